/*
 * A decoder first answers whether it accepts a source with the given options, then decodes that
 * source into a Resource at a target width and height.
 */
package image.codec;

import engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
  boolean handles(Object source, Options options)
      throws IOException;

  Resource decode(Object source, int width, int height, Options options)
      throws IOException;
}
