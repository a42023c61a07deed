package viewcompat;

// Plain stand-in for Material's ExtendedFloatingActionButton size interface under the name the code
// uses here (fab.FabSize is the same interface under another).
public interface ContentInfoActions extends fab.FabSize {
}
