package app.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** A trading jar's held instruments, in holding order. */
public final class TradingJarHoldingsMapper extends Lambda implements Function1 {
    public static final TradingJarHoldingsMapper instance = new TradingJarHoldingsMapper(1);

    /** The AU autopilot's holdings list: the loaded trading jar's instruments, as the jar loads or fails. */
    public static Resource<List<FeaturedEtfSummary>> map(Resource<Jar.TradingJar> tradingJar) {
        return tradingJar.map(instance);
    }

    @Override
    public final Object invoke(Object p0) {
        Jar.TradingJar tradingJar = (Jar.TradingJar) p0;
        Intrinsics.checkNotNullParameter(tradingJar, "");
        Iterable<EtfPosition> assetHoldings = (Iterable) tradingJar.assetHoldings;
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(assetHoldings, 10));
        for (EtfPosition priceChange : assetHoldings) {
            list.add(priceChange.summary);
        }
        return list;
    }

    public TradingJarHoldingsMapper(int i) {
        super(i);
    }
}
