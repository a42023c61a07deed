package contentcompat;

import android.net.Uri;
import android.os.Bundle;

// Plain stand-in for androidx.core's ContentInfoCompat.BuilderCompat under the name the code uses.
public interface ContentBuilderCompat {

    viewcompat.ContentInfoCompat build();

    void setExtras(Bundle extras);

    void setFlags(int flags);

    void setLinkUri(Uri linkUri);
}
