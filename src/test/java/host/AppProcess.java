package host;

import java.security.Security;

import keystore.AndroidKeyStore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * What an Android process has and Robolectric's JVM lacks: the "AndroidKeyStore" security
 * provider (the stand-in in stubs/keystore) that the app's encrypted preferences need, and the VM
 * name "Dalvik", by which libraries tell Android apart (Retrofit then hands its answers to the
 * main thread, as the app's callbacks expect). Robolectric finds this class through
 * META-INF/services and calls it as it sets up each test's application.
 */
public final class AppProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStore());
        }
        try {
            // Plain JUnit tests outside the sandbox keep the JVM's own OkHttp platform.
            Class.forName("okhttp3.internal.platform.Platform", true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("java.vm.name", "Dalvik");
    }
}
