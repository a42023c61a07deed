package u;

// Plain stand-in for the completer of androidx.concurrent's callback adapter under the shrunk
// build's name: c is its future, a sets the result, b the failure.
public abstract class i {

    public h c;

    public abstract boolean a(Object result);

    public abstract boolean b(Throwable failure);
}
