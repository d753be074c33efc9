/*
 * Callback base that receives result items one at a time, plus a separate completion signal.
 */
package app.sdk;

import android.annotation.SuppressLint;

public abstract class ResultHandler<I> {
    public abstract void onResult(@SuppressLint("UnknownNullness") Object item);

    public abstract void onComplete();
}
