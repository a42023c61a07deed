package M;

// Plain stand-in for a cancellation signal of the shrunk build (a library's internals reached
// only by a merged dispatch class).
public final class c_2 {
}
