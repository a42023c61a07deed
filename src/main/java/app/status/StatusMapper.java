package app.status;

/**
 * Turns a state code that counts from 1 (a LocationStatus kind, a cart, store or address action
 * code, a vehicle notice code) into the 0-based index the observers switch on: 1 gives 0, 2 gives
 * 1, and so on. A code of 0 stands for no state at all, and asking for its index is a programming
 * error.
 */
public final class StatusMapper {

    private StatusMapper() {
    }

    public static int ordinal(int code) {
        if (code == 0) {
            throw new IllegalArgumentException("state code 0 has no index");
        }
        return code - 1;
    }

    public static int toIndex(int code) { return ordinal(code); }

    public static int ordinalOf(int code) { return ordinal(code); }

    public static int map(int code) { return ordinal(code); }

    public static int categoryOf(int code) { return ordinal(code); }

    public static int toCategory(int code) { return ordinal(code); }
}
