/*
 * Keeps the latest display frame time on a dedicated handler thread and samples vsync only while
 * there is at least one subscriber. Every state change runs as a message on that thread, so the
 * Choreographer and the subscriber count are touched from that one thread only. While anyone is
 * subscribed, doFrame re-posts itself.
 */
package app.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

public final class VsyncFrameTicker implements Choreographer.FrameCallback, Handler.Callback {
    public static final VsyncFrameTicker INSTANCE = new VsyncFrameTicker();
    public Choreographer choreographer;
    public final Handler handler;
    public int subscriberCount;
    /**
     * Volatile so other threads can read the last frame time; it is 0 before the first frame and
     * after the last unsubscribe.
     */
    public volatile long lastFrameTimeNanos;

    public VsyncFrameTicker() {
        HandlerThread handlerThread = new HandlerThread("ChoreographerOwner:Handler");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), this);
        this.handler = handler;
        // Message 0 is queued first, so when subscribe messages go through this handler the
        // Choreographer exists before any of them is handled.
        handler.sendEmptyMessage(0);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNanos = frameTimeNanos;
        // The 500 ms delay samples about two frames a second instead of every vsync.
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // 0: obtain the Choreographer on the handler thread, 1: add a subscriber, 2: remove a subscriber.
        int what = message.what;
        if (what == 0) {
            this.choreographer = Choreographer.getInstance();
            return true;
        } else if (what == 1) {
            int previousCount = this.subscriberCount;
            this.subscriberCount = previousCount + 1;
            // Only the first subscriber starts the callback; a count going from 0 to 1 posts it,
            // and one going from 1 to 2 does not.
            if (previousCount + 1 == 1) {
                this.choreographer.postFrameCallback(this);
            }
            return true;
        } else if (what != 2) {
            return false;
        } else {
            int newCount = this.subscriberCount - 1;
            this.subscriberCount = newCount;
            // The last unsubscribe stops the callback and clears the time, so readers see 0 and
            // not a stale frame time.
            if (newCount == 0) {
                this.choreographer.removeFrameCallback(this);
                this.lastFrameTimeNanos = 0L;
            }
            return true;
        }
    }
}
