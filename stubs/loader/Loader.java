package loader;

// Plain stand-in for a Glide model loader under the name the code uses.
public interface Loader {
}
