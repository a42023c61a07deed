package u3;

// Stands in for the encoders library's EncodingException under the shrunk build's name.
public final class b_2 extends RuntimeException {

    public b_2(String message) {
        super(message);
    }
}
