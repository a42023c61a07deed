package image.header;

import java.io.IOException;

// Plain stand-in for Glide's image header reader interface, an internal that only TaggedCallback's
// merged stream branches implement.
public interface ByteReader {

    long skipBytes(long n) throws IOException;

    short readShort() throws IOException;

    int readUnsignedShort() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;
}
