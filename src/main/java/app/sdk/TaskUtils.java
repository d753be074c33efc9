/*
 * asTask turns a ResultSource into a Play services Task. A ResultListener receives the source, a
 * TaskCompletionSource and a new CancelToken. The returned Task finishes only when that listener
 * completes the source.
 */
package app.sdk;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskUtils {

    public interface ResultCallback<R extends Result, T> {
        void onResult(Result result);
    }

    public static <R extends Result> Task<Void> asTask(ResultSource<R> resultSource) {
        CancelToken cancelToken = new CancelToken();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        resultSource.addListener(new ResultListener(resultSource, taskCompletionSource, cancelToken));
        return taskCompletionSource.getTask();
    }
}
