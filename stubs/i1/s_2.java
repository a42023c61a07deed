package i1;

// Plain stand-in for Glide's ModelLoaderFactory (a library's internals reached only by a merged
// dispatch class): r builds the loader from the multi-model factory.
public interface s_2 {

    r_2 r(x_2 factory);
}
