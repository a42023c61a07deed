package app.flow;

// Stands in for kotlinx.coroutines.flow.StateFlow under the name the code uses.
public interface StateValue extends kotlinx.coroutines.flow.StateFlow {
}
