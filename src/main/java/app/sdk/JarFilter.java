/*
 * A stateless singleton Function1 that tests a TradingJar's asset holdings against
 * ExcludedInstruments.codes and returns a boxed Boolean.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;

public final class JarFilter extends Lambda implements Function1 {
    public static final JarFilter INSTANCE = new JarFilter(1);

    public JarFilter(int i) {
        super(i);
    }

    // True when the jar holds at least one instrument that is not in the excluded set.
    @Override
    public final Object invoke(Object o) {
        Jar.TradingJar jar = (Jar.TradingJar) o;
        Intrinsics.checkNotNullParameter(jar, "jar");
        Iterable<PriceChange> holdings = (Iterable) jar.assetHoldings;
        boolean isCollection = holdings instanceof Collection;
        boolean valid = false;
        // An empty collection returns false without creating an iterator. Other iterables still go
        // through the loop, which also yields false when it runs out.
        if (!isCollection || !((Collection) holdings).isEmpty()) {
            Iterator<PriceChange> it = holdings.iterator();
            PriceChange holding;
            do {
                if (!it.hasNext()) {
                    return valid;
                }
                holding = it.next();
            } while (ExcludedInstruments.codes.contains(holding.symbol));
            valid = true;
        }
        return valid;
    }
}
