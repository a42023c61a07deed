package I4;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// Stands in for okhttp3.MultipartBody.Part under the shrunk build's name (the real class is final,
// so this wraps one); a is createFormData. real gives the real parts (null stays null) for the
// API interfaces, which take MultipartBody.Part.
public final class E_2 {

    public final MultipartBody.Part part;

    public E_2(MultipartBody.Part part) {
        this.part = part;
    }

    public static E_2 a(String name, String filename, RequestBody body) {
        return new E_2(MultipartBody.Part.createFormData(name, filename, body));
    }

    public static MultipartBody.Part real(E_2 part) {
        return part == null ? null : part.part;
    }

    public static List<MultipartBody.Part> real(List<E_2> parts) {
        if (parts == null) {
            return null;
        }
        List<MultipartBody.Part> real = new ArrayList<>(parts.size());
        for (E_2 part : parts) {
            real.add(part.part);
        }
        return real;
    }
}
