package a3;

import I4.C_2;

import okhttp3.MediaType;

// Stands in for the shrunk build's merged static helper that holds okhttp3.MediaType.get; r is
// that call.
public final class a_2 {

    private a_2() {
    }

    public static C_2 r(String mediaType) {
        return new C_2(MediaType.get(mediaType));
    }
}
