// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): completes and calls its listeners on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Completes the task with a result on the main looper. */
    void setResult(TResult result) {
        post(() -> finish(result, null));
    }

    /** Completes the task with a failure on the main looper. */
    void setException(Exception exception) {
        post(() -> finish(null, exception));
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Before completion this returns null, whereas Play services throws IllegalStateException, and
     * a failure is wrapped in a plain RuntimeException rather than a RuntimeExecutionException.
     */
    public TResult getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /**
     * The activity is ignored, so the listener is not removed when the activity stops, unlike in
     * Play services.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> { if (exception == null) listener.onSuccess(result); });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> { if (exception != null) listener.onFailure(exception); });
        return this;
    }

    /** The continuation runs once this task completes; what it returns or throws completes the new task. */
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> {
            try {
                next.finish(continuation.then(this), null);
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }

    /** The new task completes as the task that the continuation returns. */
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> {
            try {
                Task<R> inner = continuation.then(this);
                inner.whenComplete(() -> next.finish(inner.result, inner.exception));
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }

    private void finish(TResult result, Exception exception) {
        complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable r : waiting) r.run();
        waiting.clear();
    }

    private void whenComplete(Runnable r) {
        if (complete) post(r);
        else waiting.add(r);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
