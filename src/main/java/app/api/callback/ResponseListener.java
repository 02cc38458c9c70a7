/*
 * The screen subclasses this once per request and fills the two abstract hooks. ResponseObserver
 * calls onRefused before onFailure, and only classes in this package can override it.
 */
package app.api.callback;

/**
 * What a screen does with the answer to one OrderApi request. Both hooks run on the main thread:
 * onSuccess with the answer's data, onFailure with the server's message as is (the Throwable is
 * null when the server refused the request, or the transport error otherwise).
 */
public abstract class ResponseListener<T> {

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(Throwable error, String message);

    /** Hears the code of a refusal, just before onFailure; nothing by default. */
    void onRefused(int code) {
    }
}
