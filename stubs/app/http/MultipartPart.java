package app.http;

import okhttp3.MultipartBody;

// Stands in for okhttp3.MultipartBody.Part (a final class, so this wraps one) under the name the
// code uses: part is the real part.
public final class MultipartPart {

    public final MultipartBody.Part part;

    public MultipartPart(MultipartBody.Part part) {
        this.part = part;
    }

    public static MultipartPart createFormData(String name, String filename, RequestBody body) {
        return new MultipartPart(MultipartBody.Part.createFormData(name, filename, body.body));
    }
}
