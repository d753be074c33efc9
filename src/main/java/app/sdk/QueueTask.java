/*
 * AsyncTask base that, when it finishes, starts the next task waiting in its serial queue on that
 * queue's executor, so queued tasks run one after another.
 */
package app.sdk;

import android.os.AsyncTask;

public abstract class QueueTask extends AsyncTask<Object, Void, String> {
    public SerialTaskExecutor queue;
    public final TaskListener listener;

    public QueueTask(TaskListener listener) {
        this.listener = listener;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(String str) {
        SerialTaskExecutor serialQueue22 = this.queue;
        // With no queue attached the task just finishes and starts nothing further.
        if (serialQueue22 != null) {
            serialQueue22.currentTask = null;
            // Start the next pending task, if any.
            QueueTask nextTask = serialQueue22.pendingTasks.poll();
            serialQueue22.currentTask = nextTask;
            if (nextTask != null) {
                nextTask.executeOnExecutor(serialQueue22.executor);
            }
        }
    }
}
