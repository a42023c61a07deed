package C1;

// Plain stand-in for the transport backend's batched log request under the shrunk build's name.
public final class i {
}
