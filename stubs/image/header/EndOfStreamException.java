package image.header;

import java.io.IOException;

// Plain stand-in for Glide's image header reader's end-of-file exception.
public class EndOfStreamException extends IOException {

    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
