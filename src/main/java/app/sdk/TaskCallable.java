/*
 * Runs one of two tasks on call, chosen by kind, which the constructor takes from its arity
 * argument.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {

    public final int kind;       // 0 runs the Plaid task; any other value refreshes the cached host name
    public final Object payload;

    public TaskCallable(Object payload, int arity) {
        this.kind = arity;
        this.payload = payload;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0:
                return com.plaid.internal.q6.a((com.plaid.internal.q6) payload);
            default: {
                HostNameCache task = (HostNameCache) payload;
                HostNameCache instance = HostNameCache.INSTANCE;
                try {
                    // Resolves the address, stores its canonical name and sets expiry to now plus
                    // ttlMillis, so a ttl of 60000 expires a minute later. If the lookup throws,
                    // the name and expiry keep their old values.
                    String canonicalHostname = task.addressLookup.call().getCanonicalHostName();
                    task.hostName = canonicalHostname;
                    task.expiresAt = System.currentTimeMillis() + task.ttlMillis;
                    return null;
                } finally {
                    // The refreshing flag is cleared even when the lookup fails, so it never stays
                    // set after this call.
                    task.refreshing.set(false);
                }
            }
        }
    }
}
