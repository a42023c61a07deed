package G;

// Plain stand-in for a merged runnable of the shrunk build (an int type and two values). Branch
// 12 is AuthInterceptor's redirect after a forced logout: it runs the redirect handler when that
// handler is a Runnable (nothing in the app registers one).
public final class j_2 implements Runnable {

    public final int type;
    public final Object a;
    public final Object b;

    public j_2(int type, Object a, Object b) {
        this.type = type;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (type == 12 && b instanceof Runnable) {
            ((Runnable) b).run();
        }
    }
}
