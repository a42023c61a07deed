/*
 * A FileEncoder that also reports, for given Options, which encode strategy it uses as an int.
 */
package image.codec;

public interface ResourceEncoder extends FileEncoder {

  int getEncodeStrategy(Options options);
}
