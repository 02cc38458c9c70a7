/*
 * Ties a response listener to the screen that sent the request, so a lapsed-workbench refusal can
 * open MainActivity from that screen's Context before onFailure runs.
 */
package app.api.callback;

import android.content.Context;
import android.content.Intent;

import app.api.response.ApiResponse;

import com.example.jiajiale.MainActivity;

/**
 * A ResponseListener made for the screen (the Context) that sends the request. A refusal because
 * the chosen workbench's rights have lapsed brings the user back to MainActivity with "wbexpired".
 */
public abstract class RequestCallback<T> extends ResponseListener<T> {

    /**
     * Kept for the listener's whole life and used here only to start MainActivity.
     */
    private final Context context;

    public RequestCallback(Context context) {
        this.context = context;
    }

    @Override
    void onRefused(int code) {
        if (code == ApiResponse.WORKBENCH_LAPSED) {
            context.startActivity(new Intent(context, MainActivity.class).putExtra("wbexpired", true));
        }
    }
}
