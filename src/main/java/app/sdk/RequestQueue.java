/*
 * Queue of up to 10 requests guarded by one lock. enqueue drops the oldest entry when the queue is
 * full, stamps the new request with the next sequence number, prepares it and appends it.
 * removeDuplicate drops at most one other queued request that matches by key or by id, depending
 * on the current settings.
 */
package app.sdk;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class RequestQueue {
    /**
     * Incremented under the lock in enqueue, so stamped orders increase in the order requests are
     * added.
     */
    public int sequenceNumber;
    public final Object lock = new Object();
    public final LinkedList queue = new LinkedList();

    // Removes the first other queued request that matches the given one
    public final void removeDuplicate(QueuedRequest requestWrapper) {
        synchronized (lock) {
            Iterator queueIter = queue.iterator();
            while (true) {
                if (queueIter.hasNext()) {
                    QueuedRequest pendingRequest = (QueuedRequest) queueIter.next();
                    // Settings are read again for every element. When disabled, requests match by
                    // key; when enabled and not paused, they match by id; when enabled and paused,
                    // nothing is removed.
                    if (!AppContainer.instance.settings.get().isEnabled()) {
                        // The identity check skips the given request itself, so passing an already
                        // queued request never removes that request.
                        if (requestWrapper != pendingRequest && pendingRequest.key.equals(requestWrapper.key)) {
                            queueIter.remove();
                            break;
                        }
                    } else if (!AppContainer.instance.settings.get().isPaused() && requestWrapper != pendingRequest && pendingRequest.id.equals(requestWrapper.id)) {
                        queueIter.remove();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    public final void enqueue(QueuedRequest requestWrapper) {
        synchronized (lock) {
            // The oldest request is dropped once the queue holds 10 entries
            if (queue.size() >= 10) {
                int size = queue.size();
                AdLogger.log("Queue is full, current size = " + size);
                queue.remove(0);
            }
            // The sequence number is assigned before prepare runs.
            requestWrapper.order = sequenceNumber++;
            requestWrapper.prepare();
            queue.add(requestWrapper);
        }
    }
}
