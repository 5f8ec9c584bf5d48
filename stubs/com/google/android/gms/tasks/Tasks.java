// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Tasks): tasks that complete with a given result or failure.
package com.google.android.gms.tasks;

public final class Tasks {
    /** A task that completes with the result on the main looper. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        // This task is not complete until the main looper runs the post, whereas the Play services
        // one is complete at once.
        Task<TResult> task = new Task<>();
        task.setResult(result);
        return task;
    }

    /** A task that fails with the exception on the main looper. */
    public static <TResult> Task<TResult> forException(Exception exception) {
        Task<TResult> task = new Task<>();
        task.setException(exception);
        return task;
    }
}
