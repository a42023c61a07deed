package i1;

// Plain stand-in for Glide's MultiModelLoaderFactory (a library's internals reached only by a
// merged dispatch class): a is build(modelClass, dataClass).
public interface x_2 {

    r_2 a(Class modelClass, Class dataClass);
}
