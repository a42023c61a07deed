package S;

// Plain stand-in for a library's value holder under the shrunk build's name, reached only by
// DeferredWorkRunnable's result branch: q is the value.
public class h {

    public Object q;

    public h() {
    }
}
