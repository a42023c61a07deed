/*
 * An IOException whose constructors build messages for a write that ran past the end of a flat
 * byte array, or for a status code. For example, pos 10, limit 16 and len 8 give a message that
 * ends "Pos: 10, limit: 16, len: 8".
 */
package image.codec;

import java.io.IOException;

public final class FlatBufferOverflowException extends IOException {

  public FlatBufferOverflowException(long pos, long limit, int len, IndexOutOfBoundsException cause) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.: "
        .concat("Pos: " + pos + ", limit: " + limit + ", len: " + len), cause);
  }

  public FlatBufferOverflowException(IndexOutOfBoundsException cause) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
  }

  public FlatBufferOverflowException(String str, int i, IOException iotr) {
    // For example, ("read", 500, cause) gives "read, status code: 500".
    super(str + ", status code: " + i, iotr);
  }

  public FlatBufferOverflowException(final String msg) {
    super(msg);
  }
}
