/*
 * Rewrites selected LDContexts so that their key becomes a generated key held per context kind.
 * anonymize decides which contexts to rewrite and rebuilds multi-part contexts; anonymizeContext
 * copies one context and sets its key. Keys are looked up first in keyCache, then in the store,
 * and are generated only if neither has one. Reads and writes of keyCache happen only inside
 * synchronized(lock), so concurrent callers asking for the same kind get the same key.
 */
package app.sdk;

import com.launchdarkly.sdk.LDContext;

import java.util.HashMap;
import java.util.UUID;

public final class AnonymousKeyProvider {
    /**
     * Maps a context kind to its key. This code only ever adds entries, so once a kind has a key
     * it stays the same for the life of this provider.
     */
    public final HashMap keyCache = new HashMap<>();
    public final Object lock = new Object();
    public final com.launchdarkly.sdk.android.h store;
    public final boolean enabled;

    public AnonymousKeyProvider(com.launchdarkly.sdk.android.h store) {
        this.store = store;
        this.enabled = false;
    }

    public final LDContext anonymize(LDContext context, Logger5 logger) {
        // When enabled is false, the input context comes back unchanged and no key lookup happens.
        if (!this.enabled) {
            return context;
        }
        if (!context.o()) {
            return context.n() ? anonymizeContext(context, logger) : context;
        }
        // If any child reports n(), every child is copied in order into a new d builder, and only
        // the children that report n() are rewritten. If no child reports n(), the original object
        // is returned.
        for (int i = 0; i < context.g(); i++) {
            if (context.f(i).n()) {
                com.launchdarkly.sdk.d multiBuilder = new com.launchdarkly.sdk.d();
                for (int j = 0; j < context.g(); j++) {
                    LDContext child = context.f(j);
                    if (child.n()) {
                        child = anonymizeContext(child, logger);
                    }
                    multiBuilder.a(child);
                }
                return multiBuilder.b();
            }
        }
        return context;
    }

    public final LDContext anonymizeContext(LDContext context, Logger5 logger) {
        com.launchdarkly.sdk.b builder = LDContext.a(context);
        com.launchdarkly.sdk.c kind = context.i();
        String str;
        synchronized (this.lock) {
            str = (String) this.keyCache.get(kind);
            // A cache miss falls back to the store entry named "anonKey_" plus kind.a. Only if
            // that is also absent is a random UUID generated, cached, logged and handed to
            // KeyPersister together with its kind.
            if (str == null) {
                com.launchdarkly.sdk.android.h store = this.store;
                store.getClass();
                str = store.c("LaunchDarkly", "anonKey_" + kind.a);
                if (str != null) {
                    this.keyCache.put(kind, str);
                } else {
                    String string = UUID.randomUUID().toString();
                    this.keyCache.put(kind, string);
                    logger.delegate.log(LogLevel.INFO, "Did not find a generated anonymous key for context kind \"{}\". Generating a new one: {}", kind, string);
                    new Thread(new KeyPersister(this, kind, string)).run();
                    str = string;
                }
            }
        }
        // The builder starts as a copy of the input context, so only the key changes here.
        builder.b = str;
        return builder.a();
    }
}
