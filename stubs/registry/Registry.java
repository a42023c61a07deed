package registry;

// Plain stand-in for the saved-state registry under the name the code uses.
public final class Registry {
}
