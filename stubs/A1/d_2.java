package A1;

// Stands in for the transport library's event priority (an enum, so not extensible) under the
// second shrunk name the code gives it (A1.Priority is the first).
public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
