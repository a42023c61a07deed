package modelloader;

// Plain stand-in for Glide's ModelCache: size is the number of entries it keeps.
public class LoaderCache {

    public final int size;

    public LoaderCache(int size) {
        this.size = size;
    }
}
