package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services tasks API (not served for this build): the outcome of a piece of
 * work, either a result or an exception. The stand-in producers finish their work before handing
 * out the task, so a listener runs at once on the thread that adds it.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
