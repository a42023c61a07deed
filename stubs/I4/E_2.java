package I4;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// Stands in for okhttp3.MultipartBody.Part under the shrunk build's name (the real class is final,
// so this wraps one); a is createFormData.
public final class E_2 {

    public final MultipartBody.Part part;

    public E_2(MultipartBody.Part part) {
        this.part = part;
    }

    public static E_2 a(String name, String filename, RequestBody body) {
        return new E_2(MultipartBody.Part.createFormData(name, filename, body));
    }
}
