package app.flow;

// Plain stand-in for a kotlinx.coroutines shared flow's collector slot, which a suspended collect
// frame keeps.
public final class CollectorSlot {
}
