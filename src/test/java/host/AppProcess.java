package host;

import java.security.Security;

import keystore.AndroidKeyStore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * What an Android process has and Robolectric's JVM lacks: the "AndroidKeyStore" security
 * provider (the stand-in in stubs/keystore) that the app's encrypted preferences need.
 * Robolectric finds this class through META-INF/services and calls it as it sets up each test's
 * application.
 */
public final class AppProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStore());
        }
    }
}
