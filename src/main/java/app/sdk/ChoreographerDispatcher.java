/*
 * Runs registered FrameListeners once per Choreographer frame on the thread that owns the
 * dispatcher. doFrame calls each listener in list order, with two exceptions: it skips null slots,
 * and it holds back any listener whose delayed start time has not yet passed. After the pass it
 * compacts null slots if listenersDirty is set, and it posts itself again while any listener
 * remains. The FrameScope inner object lets the static FrameDispatcher reach the dispatcher that
 * owns it.
 */
package app.sdk;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerDispatcher {
    /**
     * Holds one dispatcher per thread, matching the per-thread Choreographer used below.
     */
    public static final ThreadLocal<ChoreographerDispatcher> instances = new ThreadLocal<>();

    public FrameDispatcher frameDispatcher;
    /**
     * Holds each delayed listener's start time in uptime milliseconds. A listener with an entry is
     * not run until a frame whose time is past that value; the entry is then removed, so the
     * listener runs on every frame after that.
     */
    public final ArrayMapCompat<FrameListener, Long> delayedStartTimes = new ArrayMapCompat<>();
    /**
     * Removed listeners may be left as null slots instead of being deleted; doFrame skips them and
     * later compacts them.
     */
    public final ArrayList<FrameListener> listeners = new ArrayList<>();
    public final FrameScope scope = new FrameScope();
    public boolean listenersDirty = false;

    public interface FrameListener {
        boolean onFrame(long frameTime);
    }

    public final class FrameScope {
        // Gives the static frame callback access to the owning dispatcher.
        public ChoreographerDispatcher getDispatcher() {
            return ChoreographerDispatcher.this;
        }
    }

    public static abstract class CallbackBinding {
        public final FrameScope scope;

        public CallbackBinding(FrameScope frameScope) {
            this.scope = frameScope;
        }
    }

    public static final class FrameDispatcher extends CallbackBinding {
        /**
         * Choreographer.getInstance is bound to the calling thread's Looper, so a FrameDispatcher
         * must be created on a looper thread.
         */
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public final void doFrame(long frameTimeNanos) {
                FrameScope frameScope = FrameDispatcher.this.scope;
                frameScope.getClass();
                // Both the time passed to listeners and the time compared with delays come from
                // SystemClock.uptimeMillis; frameTimeNanos is not used.
                long frameTime = SystemClock.uptimeMillis();
                ChoreographerDispatcher dispatcher = frameScope.getDispatcher();
                dispatcher.getClass();
                long now = SystemClock.uptimeMillis();
                int i = 0;
                ArrayList<FrameListener> arrayList;
                while (true) {
                    arrayList = dispatcher.listeners;
                    // The list size is read again on every pass, so listeners appended during a
                    // callback still run in this same frame.
                    if (i >= arrayList.size()) {
                        break;
                    }
                    FrameListener frameListener = arrayList.get(i);
                    if (frameListener != null) {
                        ArrayMapCompat<FrameListener, Long> startTimes = dispatcher.delayedStartTimes;
                        Long startTime = startTimes.getOrDefault(frameListener, null);
                        if (startTime != null) {
                            // The comparison is strict. With a start time of 1000, frames at 990
                            // and 1000 skip the listener, and a frame at 1005 removes the entry
                            // and calls it.
                            if (startTime.longValue() < now) {
                                startTimes.remove(frameListener);
                                frameListener.onFrame(frameTime);
                            }
                        } else {
                            frameListener.onFrame(frameTime);
                        }
                    }
                    i++;
                }
                if (dispatcher.listenersDirty) {
                    // Walking backwards keeps the indices of slots not yet checked unchanged as
                    // nulls are removed.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    dispatcher.listenersDirty = false;
                }
                // Frames keep being requested only while listeners remain; an empty list stops the
                // cycle until something posts a frame again.
                if (arrayList.size() > 0) {
                    if (dispatcher.frameDispatcher == null) {
                        dispatcher.frameDispatcher = new FrameDispatcher(dispatcher.scope);
                    }
                    FrameDispatcher frameDispatcher = dispatcher.frameDispatcher;
                    Choreographer.FrameCallback callback = frameDispatcher.frameCallback;
                    frameDispatcher.choreographer.postFrameCallback(callback);
                }
            }
        };

        public FrameDispatcher(FrameScope frameScope) {
            super(frameScope);
        }
    }
}
