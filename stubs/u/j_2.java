package u;

// Plain stand-in for the resolver of androidx.concurrent's callback adapter under the shrunk
// build's name; a attaches the completer and returns a label for it.
public interface j_2 {

    Object a(i completer);
}
