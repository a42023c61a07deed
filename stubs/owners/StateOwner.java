package owners;

// Plain stand-in for a saved-state registry owner under the name the code uses.
public interface StateOwner {
}
