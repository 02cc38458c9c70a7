/*
 * Static server settings, read once when the class loads, from system properties with fallbacks.
 */
package app.config;

/**
 * Where the app's server is. baseUrl (scheme and host, no trailing slash) is a setting: the system
 * property "piece.baseUrl" or, by default, the app's own host; tests and local runs point it at
 * this machine. buildType is "release" for a release build ("piece.buildType", default "debug").
 */
public class SharedPaths {

    /** Root of the app's own paths on the server. */
    public static final String SHARED_PATH = "/piece";

    /**
     * Not final, so it can be reassigned at run time, for example by a test.
     */
    public static String baseUrl = System.getProperty("piece.baseUrl", "http://piece.example");

    public static String buildType = System.getProperty("piece.buildType", "debug");
}
