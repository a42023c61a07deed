package e4;

import kotlin.Unit;

// Stands in for kotlin.Unit under the shrunk build's name; a is Unit.INSTANCE.
public final class i {

    public static final Unit a = Unit.INSTANCE;

    private i() {
    }
}
