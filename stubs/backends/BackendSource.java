package backends;

// Plain stand-in for the transport library's backend registry under the name the code uses.
public interface BackendSource {
}
