package image.codec;

import java.io.File;

/**
 * Success is reported through the boolean result; no IOException is declared.
 */
public interface FileEncoder {
  /**
   * Writes the given data to the given file using the given options.
   *
   * @param data The data to write.
   * @param file The File to write the data to.
   * @param options The set of configurations to apply when writing the data.
   */
  boolean encode(Object data, File file, Options options);
}
