/*
 * One-argument function that takes a pair of jar list state and preference request and returns a
 * cached resource for the deposit sweep preference. It uses the owner's preference cache under one
 * fixed key and the stored cache policy. The loader it hands over is built from the owner and both
 * pair values.
 */
package app.sdk;
import kotlin.Pair;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreferenceCacheLoader extends Lambda implements Function1 {
    public final DepositSweepRepositoryImpl owner;
    public final CachePolicy scope;

    public PreferenceCacheLoader(final DepositSweepRepositoryImpl owner, final CachePolicy scope) {
        super(1);
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke(final Object object) {
        final Pair pair2 = (Pair) object;
        // A null pair fails here with the destructuring label.
        Intrinsics.checkNotNull(pair2, "<name for destructuring parameter 0>");
        final JarListState jarListState = (JarListState) pair2.first;
        final PreferenceRequest preferenceRequest = (PreferenceRequest) pair2.second;
        final DepositSweepRepositoryImpl owner = this.owner;
        final SweepAllocationCache depositSweeperPreferenceCache = owner.depositSweeperPreferenceCache;
        final SweepPreferenceLoader loader = new SweepPreferenceLoader(owner, jarListState, preferenceRequest);
        return ApiUtilsKt.cachedResource(depositSweeperPreferenceCache, this.scope, "LOCAL_PREFERENCE_CACHE_KEY", loader);
    }
}
