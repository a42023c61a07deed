package app.core;

// Stands in for kotlin.Unit under the name the code uses: INSTANCE is the real Unit.
public final class Unit {

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
