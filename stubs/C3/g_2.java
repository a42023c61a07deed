package C3;

// Plain stand-in for a merged lambda class of the shrunk build (an int type): 13 is the HTTP
// logger's default, which ApiClient creates and drops.
public final class g_2 {

    public final int type;

    public g_2(int type) {
        this.type = type;
    }
}
