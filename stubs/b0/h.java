package b0;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

// Stands in for androidx.exifinterface.media.ExifInterface under the shrunk build's name: the
// real class reading the given stream; c is the image's orientation tag (normal when absent).
public class h extends ExifInterface {

    public h(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    public final int c() {
        return getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
