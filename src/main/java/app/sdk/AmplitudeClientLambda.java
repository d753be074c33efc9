/*
 * A zero-argument lookup of the AmplitudeClient. Holding the scope puts off resolving the client
 * until invoke runs, rather than when this object is made.
 */
package app.sdk;

import com.amplitude.api.AmplitudeClient;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.scope.Scope;

public final class AmplitudeClientLambda extends Lambda implements Function0 {

    public final Scope scope;

    public AmplitudeClientLambda(final Scope scope) {
        // An arity of 0; the scope is the only captured state.
        super(0);
        this.scope = scope;
    }

    /**
     * Each call resolves AmplitudeClient from the scope again; nothing is cached here.
     */
    @Override
    public final Object invoke() {
        return this.scope.get(Reflection.getOrCreateKotlinClass(AmplitudeClient.class), null, null);
    }
}
