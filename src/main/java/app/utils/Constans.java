package app.utils;

public class Constans {

    /** "debug" in a test build of the app, where the profile tab keeps its top row. */
    public static final String HTTP = "release";
}
