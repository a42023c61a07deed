package A1;

// Stands in for the transport library's event priority (com.google.android.datatransport.Priority,
// an enum, so not extensible) under the shrunk build's name.
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
