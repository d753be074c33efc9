/*
 * RepositoryCache for PaymentMethod entries, handing the clock to the base cache.
 */
package app.sdk;

import java.time.Clock;

public final class PaymentMethodCache extends RepositoryCache<PaymentMethod> {
    public PaymentMethodCache(Clock clock) {
        super(clock);
    }
}
