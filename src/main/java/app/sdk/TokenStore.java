/*
 * Keeps queued operations in a queue backed by SharedPreferences and run on an executor. initQueue
 * must run before peekOperation or removeOperation, since both use the queue, and all three
 * methods are synchronized on the instance.
 */
package app.sdk;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class TokenStore {
    public static WeakReference<TokenStore> instanceRef;
    public PrefsQueue queue;
    public final Executor executor;
    public final SharedPreferences preferences;

    public TokenStore(SharedPreferences sharedPreferences, ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
        this.preferences = sharedPreferences;
    }

    public final synchronized QueuedOperation peekOperation() {
        // queue stays null until initQueue runs, so calling this method first throws
        // NullPointerException.
        String strB = this.queue.peek();
        Pattern pattern = QueuedOperation.PATTERN;
        if (!TextUtils.isEmpty(strB)) {
            // An entry must split into exactly two parts on "!", or null is returned. For example,
            // "a!b" gives ("a", "b") and "a!b!c" gives null; the limit -1 keeps a trailing empty
            // part, so "a!" gives ("a", "").
            String[] strArrSplit = strB.split("!", -1);
            if (strArrSplit.length == 2) {
                return new QueuedOperation(strArrSplit[0], strArrSplit[1]);
            }
        }
        return null;
    }

    public final synchronized void initQueue() {
        this.queue = PrefsQueue.create(this.preferences, this.executor);
    }

    public final synchronized void removeOperation(QueuedOperation operation) {
        // Removal matches the operation's serialized form.
        this.queue.remove(operation.serialized);
    }
}
