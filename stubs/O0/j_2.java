package O0;

// Plain stand-in for a piece of WorkManager work handed to the processor under the shrunk build's
// name.
public final class j_2 {
}
