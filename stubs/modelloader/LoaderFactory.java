package modelloader;

// Plain stand-in for Glide's ModelLoaderFactory, an internal that only TaggedCallback's merged
// loader branches implement.
public interface LoaderFactory {

    Loader createLoader(LoaderRegistry registry);
}
