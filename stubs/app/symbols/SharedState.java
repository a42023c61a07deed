package app.symbols;

// Plain stand-in for a kotlinx.coroutines flow's internal shared state, which a suspended collect
// frame keeps.
public final class SharedState {
}
