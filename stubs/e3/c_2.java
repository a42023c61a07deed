package e3;

// Plain stand-in for Material's clear-text end icon delegate, a TextInputLayout internal that the
// shrunk build named so and that only a merged focus-listener branch reaches: u is whether the
// icon should show, t shows or hides it.
public class c_2 {

    public boolean iconVisible;

    public c_2() {
    }

    public void t(boolean visible) {
        iconVisible = visible;
    }

    public boolean u() {
        return iconVisible;
    }
}
