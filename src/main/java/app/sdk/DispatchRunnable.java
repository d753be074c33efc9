/*
 * Runs one of four unrelated jobs picked by kind, casting the untyped first and second slots to
 * what that job needs: 0 sends JSON to an active-view target as an event, 1 destroys a WebView, 2
 * hands a finished Future's outcome to a ResultCallback, and any other kind marks a scheduled item
 * removed and drops it from its tracker.
 */
package app.sdk;

import android.webkit.WebView;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The slots must match the casts run makes for the given kind, or run throws
     * ClassCastException.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ActiveViewNotifier activeViewNotifier = (ActiveViewNotifier) this.first;
                    JSONObject jSONObject = (JSONObject) this.second;
                    activeViewNotifier.target.dispatchEvent(jSONObject, "AFMA_updateActiveView");
                    return;
                }
            case 1:
                ((WebView) this.first).destroy();
                return;
            case 2:
                {
                    Future future = (Future) this.first;
                    Object callback = this.second;
                    // If the future itself exposes an error, that error is reported at once and
                    // the value is never read.
                    if (future instanceof ThrowableResult) {
                        Throwable e = ((ThrowableResult) future).getError();
                        if (e != null) {
                            ((ResultCallback) callback).onFailure(e);
                            return;
                        }
                    }
                    Object result;
                    // An ExecutionException is unwrapped so the callback sees the task's own
                    // cause; other runtime exceptions and errors go through unchanged, and
                    // onSuccess runs only when reading succeeded.
                    try {
                        result = FutureUtils.getDone(future);
                    } catch (ExecutionException e) {
                        ((ResultCallback) callback).onFailure(e.getCause());
                        return;
                    } catch (RuntimeException | Error e) {
                        ((ResultCallback) callback).onFailure(e);
                        return;
                    }
                    ((ResultCallback) callback).onSuccess(result);
                    return;
                }
            // Kind 3 and any unlisted kind land here; the removed flag is set before the item
            // leaves the tracker's list.
            default:
                {
                    ((ScheduledItem) this.first).removed = true;
                    ((ItemTracker) this.second).items.remove((ScheduledItem) this.first);
                    return;
                }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                {
                    ObjectDescriber toStringHelper = new ObjectDescriber(DispatchRunnable.class.getSimpleName());
                    ResultCallback resultCallback = (ResultCallback) this.second;
                    ValueHolder valueHolder = new ValueHolder();
                    // Links a new node after the describer's current tail and advances tail to it,
                    // so the callback appears as a value in the description.
                    toStringHelper.tail.next = valueHolder;
                    toStringHelper.tail = valueHolder;
                    valueHolder.value = resultCallback;
                    return toStringHelper.toString();
                }
            default:
                return super.toString();
        }
    }

    public DispatchRunnable(ItemTracker second, ScheduledItem first) {
        kind = 3;
        this.second = second;
        this.first = first;
    }

    public DispatchRunnable(WebViewHolder second) {
        kind = 1;
        this.second = second;
        first = second.webView;
    }
}
