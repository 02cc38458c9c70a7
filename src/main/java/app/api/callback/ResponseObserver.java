/*
 * Adapts an RxJava Observer of response envelopes to a ResponseListener. The envelope's code alone
 * decides between the success path and the refusal path.
 */
package app.api.callback;

import app.api.response.ApiResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands one answer of the server to a ResponseListener: a success code gives onSuccess(data), any
 * other code gives onRefused(code) then onFailure(null, the server's message), a transport error gives
 * onFailure(error, its message).
 */
public class ResponseObserver<T> implements Observer<ApiResponse<T>> {

    private final ResponseListener<? super T> listener;

    public ResponseObserver(ResponseListener<? super T> listener) {
        this.listener = listener;
    }

    /**
     * There is nothing to keep here, and the subscription is never disposed from this class.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<T> response) {
        if (response.isSuccess()) {
            listener.onSuccess(response.data);
        } else {
            // The refusal hook runs first, so RequestCallback can start MainActivity before the
            // screen shows the message.
            listener.onRefused(response.code);
            listener.onFailure(null, response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The message is taken from the Throwable and is null when the error carries none.
        listener.onFailure(e, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
