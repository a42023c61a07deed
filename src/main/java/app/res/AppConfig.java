package app.res;

/**
 * Holds the server setting that PelmetixApp reads by reflection when ApiClient.baseUrl is still
 * unset. BASE_URL points at the stand-in server (stubs/server, started by the README's command) on
 * this machine's loopback, under the same path the fallback URL uses, and ends with '/' as
 * Retrofit requires. It is not final, so it is not a constant: a test may point it at a server of
 * its own port before the application starts, and an empty value counts as unset.
 */
public abstract class AppConfig {
    public static String BASE_URL = "http://localhost:8089/android/new_app/";
}
