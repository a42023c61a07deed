package modelloader;

// Plain stand-in for a Glide model loader built on a model cache; type picks the loader.
public class CachedLoader implements Loader {

    public final LoaderCache cache;
    public final int type;

    public CachedLoader(LoaderCache cache, int type) {
        this.cache = cache;
        this.type = type;
    }
}
