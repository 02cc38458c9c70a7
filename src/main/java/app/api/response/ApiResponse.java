/*
 * A generic envelope read by ResponseObserver. isSuccess looks at the code alone, so data means
 * something only when code is 0.
 */
package app.api.response;

/**
 * The envelope of every answer of the app's server: {"code": 0, "msg": "...", "data": ...}.
 * code 0 means success and data holds the result; any other code is a refusal and msg is the
 * server's message, shown to the user as is.
 */
public class ApiResponse<T> {

    /**
     * The refusal of a request because the chosen workbench's rights have lapsed (RequestCallback
     * takes the user back to the profile tab's prompt). 403 is the app's own reading: no code here names it.
     */
    public static final int WORKBENCH_LAPSED = 403;

    /**
     * An int field left unset is 0, which isSuccess reads as success.
     */
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
