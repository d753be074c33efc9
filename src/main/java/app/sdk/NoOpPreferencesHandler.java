/*
 * One shared one-argument function that accepts a salary sweeper preferences response, checks that
 * it is not null, and does nothing else.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse;

public final class NoOpPreferencesHandler extends Lambda implements Function1 {
    public static final NoOpPreferencesHandler INSTANCE = new NoOpPreferencesHandler(1);

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type fails at the cast; a null passes the cast and fails the
        // check.
        Intrinsics.checkNotNullParameter((SalarySweeperPreferencesResponse) obj, "it");
        return Unit.INSTANCE;
    }

    public NoOpPreferencesHandler(int i) {
        super(i);
    }
}
