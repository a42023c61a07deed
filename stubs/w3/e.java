package w3;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

// Plain stand-in for the encoders library's JSON encoding context under the shrunk build's name:
// b is the writer, f encodes an object (as its string form), h closes the document.
public final class e {

    public final Writer b;

    public e(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = writer;
    }

    public e f(Object value) throws IOException {
        b.write(String.valueOf(value));
        return this;
    }

    public void h() throws IOException {
        b.flush();
    }
}
