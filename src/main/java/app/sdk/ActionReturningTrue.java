/*
 * Callback that asks the held refresher to refresh and then returns true, so callers that expect a
 * boolean result always see success.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionReturningTrue extends Lambda implements Function0 {
    public final Refresher refresher;

    public ActionReturningTrue(Refresher refresher) {
        super(0);
        this.refresher = refresher;
    }

    @Override
    public final Object invoke() {
        this.refresher.refresh();
        return Boolean.TRUE;
    }
}
