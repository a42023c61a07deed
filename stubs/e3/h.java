package e3;

// Plain stand-in for Material's dropdown end icon delegate, a TextInputLayout internal that the
// shrunk build named so and that only a merged focus-listener branch reaches: l is whether the
// field has focus, m whether the popup was just dismissed, q refreshes the icon, t checks it.
public class h {

    public boolean l;
    public boolean m;
    public boolean checked;

    public h() {
    }

    public void q() {
    }

    public void t(boolean checked) {
        this.checked = checked;
    }
}
