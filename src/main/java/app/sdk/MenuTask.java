/*
 * Runs one of two actions chosen by kind: 0 refreshes an activity's options menu, and any other
 * value starts a BackgroundContextTask off the calling thread.
 */
package app.sdk;

import android.content.Context;

import androidx.activity.ComponentActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MenuTask implements Runnable {
    public final int kind;
    public final Context context;

    public MenuTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                ((ComponentActivity) context).invalidateMenu();
                return;
            default:
                // Runs the task on a single short-lived background thread.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                // A new executor is built on every run and not kept, so each run gets its own
                // thread.
                threadPoolExecutor.execute(new BackgroundContextTask(context, 0));
                return;
        }
    }
}
