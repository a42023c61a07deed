package K1;

// Plain stand-in for one metadata entry of a stored transport event under the shrunk build's
// name: a is the name, b the value.
public final class h {

    public final String a;
    public final String b;

    public h(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
