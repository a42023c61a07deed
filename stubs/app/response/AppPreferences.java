package app.response;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

// Plain stand-in for Firebase messaging's topics store under the name the code uses: one instance
// per process over the messaging library's preferences; lock guards writes, load and refresh read
// the stored state (which a stand-in keeps nothing of).
public final class AppPreferences {

    private static AppPreferences instance;

    public final SharedPreferences sharedPreferences;
    public final ReentrantLock lock = new ReentrantLock();

    private AppPreferences(Context context) {
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public void load() {
    }

    public void refresh() {
    }
}
