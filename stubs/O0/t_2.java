package O0;

// Plain stand-in for WorkManager's work launcher under the shrunk build's name.
public final class t_2 {
}
