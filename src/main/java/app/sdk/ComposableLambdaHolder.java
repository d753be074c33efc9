/*
 * A two-argument function that takes a ye1 composer and an integer of change bits, and always
 * returns Unit.
 */
package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ComposableLambdaHolder extends Lambda implements o54 {

    /**
     * Shared instance; the arity 2 given to Lambda matches the two parameters of invoke.
     */
    public static final ComposableLambdaHolder instance = new ComposableLambdaHolder(2);

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        ye1 composer = (ye1) obj;
        int changed = ((Number) changedObj).intValue();
        // Masking with 11 keeps bits 0, 1 and 3. Only a result of exactly 2 with composer.k() true
        // leads to composer.C() and an early return; for example, changed = 6 gives 6 & 11 = 2.
        if ((changed & 11) == 2) {
            if (composer.k()) {
                composer.C();
                return Unit.INSTANCE;
            }
        }
        xf1.b o = xf1.companion;
        return Unit.INSTANCE;
    }

    public ComposableLambdaHolder(int i) {
        super(i);
    }
}
