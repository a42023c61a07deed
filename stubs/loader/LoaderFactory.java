package loader;

// Plain stand-in for a Glide model loader factory under the name the code uses.
public interface LoaderFactory {

    Loader createLoader(LoaderRequest request);
}
