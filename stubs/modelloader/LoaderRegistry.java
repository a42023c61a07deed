package modelloader;

// Plain stand-in for Glide's MultiModelLoaderFactory, handed to a loader factory.
public class LoaderRegistry {

    public LoaderRegistry() {
    }
}
