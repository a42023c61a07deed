package app.flow;

// Stands in for kotlinx.coroutines.flow.MutableStateFlow under the name the code uses.
public interface MutableStateValue extends StateValue, kotlinx.coroutines.flow.MutableStateFlow {
}
