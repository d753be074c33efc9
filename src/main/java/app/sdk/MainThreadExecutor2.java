/*
 * Runs submitted tasks on the Android main thread by posting them to a Handler bound to the main
 * Looper, so execute returns without waiting for the task to run.
 */
package app.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {
    public final Handler mainHandler;

    public MainThreadExecutor2() {
        // Binding to getMainLooper lets the executor be constructed on any thread while its tasks
        // still run on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override  // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
