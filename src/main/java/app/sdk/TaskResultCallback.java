/*
 * Continuation for a Task whose result is a w0g. On success it builds a v0g from that result and
 * the bytes from storage.l().O(), sets the event's c to the request code, calls a(), and returns
 * TRUE. On failure it returns FALSE without touching storage.
 */
package app.sdk;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskResultCallback implements Continuation {
    public final t0e storage;
    public final int requestCode;

    public TaskResultCallback(t0e storage, int requestCode) {
        this.storage = storage;
        this.requestCode = requestCode;
    }

    @Override
    public final Object then(Task task) {
        Boolean success;
        if (task.isSuccessful()) {
            // The result is read only after isSuccessful, because Task.getResult throws on a
            // failed task.
            w0g logger = (w0g) task.getResult();
            byte[] payload = this.storage.l().O();
            v0g event = new v0g(logger, payload);
            event.c = this.requestCode;
            event.a();
            success = Boolean.TRUE;
        } else {
            success = Boolean.FALSE;
        }

        return success;
    }
}
