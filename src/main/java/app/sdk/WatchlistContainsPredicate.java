/*
 * A function object that returns whether a WatchlistResponse's assets contain the symbol given at
 * construction, boxed as a Boolean.
 */
package app.sdk;

import com.minolia.api.stocks.json.WatchlistResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class WatchlistContainsPredicate extends Lambda implements Function1 {
    public final String symbol;

    public WatchlistContainsPredicate(String symbol) {
        // Arity 1: the function takes one argument.
        super(1);
        this.symbol = symbol;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean contains;
        WatchlistResponse watchlistResponse = (WatchlistResponse) arg;
        // A null response throws here instead of reaching getAssets.
        Intrinsics.checkNotNullParameter(watchlistResponse, "");
        if (!watchlistResponse.getAssets().contains(this.symbol)) {
            contains = false;
        } else {
            contains = true;
        }
        return Boolean.valueOf(contains);
    }
}
