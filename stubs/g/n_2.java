package g;

// Plain stand-in for androidx.appcompat.app.AppCompatDelegate's internals under the shrunk
// build's name, reached only by StartupTask's locale branch: v the live delegates (held weakly),
// r the requested app locales, u whether locales are stored automatically.
public class n_2 {

    public static final s.f_2 v = new s.f_2();
    public static M.f_2 r;
    public static boolean u;

    public n_2() {
    }
}
