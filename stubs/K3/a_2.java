package K3;

// Plain stand-in for Firebase's library version (a name and a version) under the shrunk build's
// name.
public final class a_2 {

    public final String name;
    public final String version;

    public a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
