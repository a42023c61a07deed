package v;

// Stands in for helpers the shrinker wrote into the build under this name: b is the outlined
// "new StringBuilder().append(s)", c the ordinal of an unboxed enum, whose values it stores as
// ordinal + 1 (so kinds 1, 2, 3 give 0, 1, 2).
public final class e {

    private e() {
    }

    public static StringBuilder b(String s) {
        return new StringBuilder().append(s);
    }

    public static int c(int value) {
        return value - 1;
    }
}
