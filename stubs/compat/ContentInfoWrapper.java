package compat;

import android.content.ClipData;
import android.view.ContentInfo;

// Plain stand-in for androidx.core's ContentInfoCompat compat interface under the name the code
// gives it; only TaggedCallback's merged kind 1 implements it.
public interface ContentInfoWrapper {

    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
