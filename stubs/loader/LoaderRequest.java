package loader;

// Plain stand-in for the request a Glide model loader factory builds for under the name the code uses.
public class LoaderRequest {
}
