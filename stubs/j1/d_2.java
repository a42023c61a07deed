package j1;

import android.content.Context;

import i1.r_2;

// Plain stand-in for Glide's media store URI loader (a library's internals reached only by a
// merged dispatch class): it holds the file and URI loaders it is made from.
public final class d_2 implements r_2 {

    public final Context context;
    public final r_2 fileDelegate;
    public final r_2 uriDelegate;
    public final Class dataClass;

    public d_2(Context context, r_2 fileDelegate, r_2 uriDelegate, Class dataClass) {
        this.context = context;
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }
}
