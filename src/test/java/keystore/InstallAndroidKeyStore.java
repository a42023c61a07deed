package keystore;

import java.security.Security;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * What Android does when it starts an app's process, before the application: installs the
 * "AndroidKeyStore" provider (here the stand-in in stubs/keystore). Robolectric finds this class
 * through META-INF/services and calls it before each test's application is created.
 */
public final class InstallAndroidKeyStore implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStore());
        }
    }
}
