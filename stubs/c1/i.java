package c1;

// Plain stand-in for Glide's decode options under the shrunk build's name.
public final class i {
}
