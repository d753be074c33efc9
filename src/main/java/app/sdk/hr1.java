/*
 * Runs once settings arrive. Null settings log a message and produce a task that completes with
 * null. Otherwise it returns a Tasks.whenAll task over two tasks, lr1.b on the sender's e and
 * e.n.g on the stored executor. That task fails if either of the two fails.
 */
package app.sdk;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class hr1 implements SuccessContinuation {
    public final ir1 b;
    public final Executor a;

    public hr1(ir1 b, Executor a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final Task then(Object settings) throws Exception {
        Task task;
        if ((cv) settings == null) {
            vyd.m("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            task = Tasks.forResult(null);
        } else {
            Task[] tasks = new Task[2];
            ir1 sender = this.b;
            tasks[0] = lr1.b(sender.e);
            tasks[1] = sender.e.n.g(a);
            task = Tasks.whenAll(tasks);
        }
        return task;
    }
}
