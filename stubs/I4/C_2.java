package I4;

import okhttp3.MediaType;

// Stands in for okhttp3.MediaType under the shrunk build's name (the real class is final, so this
// wraps one).
public final class C_2 {

    public final MediaType type;

    public C_2(MediaType type) {
        this.type = type;
    }

    public static MediaType real(Object mediaType) {
        return mediaType instanceof C_2 ? ((C_2) mediaType).type : (MediaType) mediaType;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
