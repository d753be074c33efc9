/*
 * Koin single-definition factory: invoke receives a Scope and a ParametersHolder, rejects null for
 * either, and returns FirebaseMessaging.getInstance() without using the scope or the parameters.
 */
package app.sdk;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.messaging.FirebaseMessaging;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Provides the FirebaseMessaging instance. */
public final class FirebaseMessagingProvider extends Lambda implements Function2 {
    /**
     * The 2 passed to Lambda matches the two arguments of invoke.
     */
    public static final FirebaseMessagingProvider INSTANCE = new FirebaseMessagingProvider(2);

    public FirebaseMessagingProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseMessaging instance;
        // Holding the FirebaseMessaging class lock serializes this lookup with any other code
        // synchronized on that class object.
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance();
        }
        return instance;
    }
}
