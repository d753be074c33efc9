/*
 * A one-argument function that ignores the request it gets and asks the repository to fetch with
 * the network-only cache policy, returning that result.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NetworkOnlyFetcher extends Lambda implements Function1 {
    public final RoundUpRepositoryImpl source;

    public NetworkOnlyFetcher(RoundUpRepositoryImpl source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        // A null argument throws here; otherwise the request is not used, and each call issues the
        // same fetch.
        Intrinsics.checkNotNullParameter((FetchRequest) it, "it");
        CachePolicy policy = CachePolicy.NETWORK_ONLY;
        return this.source.fetch(policy);
    }
}
