package i1;

// Plain stand-in for Glide's ModelLoader (a library's internals reached only by a merged dispatch
// class).
public interface r_2 {
}
