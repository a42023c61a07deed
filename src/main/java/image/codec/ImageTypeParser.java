/*
 * Declares image header queries for type, alpha and orientation, each offered for an InputStream
 * and for a ByteBuffer. The alpha and orientation queries also take an ArrayPool, and every method
 * may throw IOException.
 */
package image.codec;

import com.bumptech.glide.load.ImageHeaderParser;

import pool.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {

  ImageHeaderParser.ImageType getImageType(InputStream is)
      throws IOException;

  ImageHeaderParser.ImageType getImageType(ByteBuffer byteBuffer)
      throws IOException;

  boolean hasAlpha(InputStream is, ArrayPool byteArrayPool)
      throws IOException;

  boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool byteArrayPool)
      throws IOException;

  int getOrientation(InputStream is, ArrayPool byteArrayPool)
      throws IOException;

  int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool)
      throws IOException;
}
