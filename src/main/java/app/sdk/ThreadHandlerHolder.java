package app.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public final class ThreadHandlerHolder extends HandlerThread {
    // Handler bound to this thread's looper
    public Handler mHandler = null;

    public ThreadHandlerHolder(String tag) {
        super(tag, Process.THREAD_PRIORITY_BACKGROUND);
    }

    // Creates the handler on first use
    public final synchronized void ensureHandler() {
        if (this.mHandler == null) {
            this.mHandler = new Handler(getLooper());
        }
    }
}
