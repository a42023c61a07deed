package modelloader;

// Plain stand-in for Glide's ModelLoader, an internal that only TaggedCallback's merged loader
// branches build.
public interface Loader {
}
