package app.api.response;

/**
 * The envelope of every answer of the app's server: {"code": 0, "msg": "...", "data": ...}.
 * code 0 means success and data holds the result; any other code is a refusal and msg is the
 * server's message, shown to the user as is.
 */
public class ApiResponse<T> {

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
