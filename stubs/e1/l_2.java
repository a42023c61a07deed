package e1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy under the shrunk build's name:
// b is AUTOMATIC, Glide's default and the strategy the app's Glide module also names.
public final class l_2 {

    public static final DiskCacheStrategy b = DiskCacheStrategy.AUTOMATIC;

    private l_2() {
    }
}
