package menu;

// Plain stand-in for AppCompat's cascading menu popup: handler posts submenu openings, items are its open entries under the name the code uses.
public class MenuPresenter {

    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public final java.util.ArrayList items = new java.util.ArrayList();
}
