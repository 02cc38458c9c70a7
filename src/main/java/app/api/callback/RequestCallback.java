package app.api.callback;

import android.content.Context;

/**
 * A ResponseListener made for the screen (the Context) that sends the request.
 */
public abstract class RequestCallback<T> extends ResponseListener<T> {

    public RequestCallback(Context context) {
    }
}
