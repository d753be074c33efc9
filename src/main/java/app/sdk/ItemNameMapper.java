package app.sdk;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemNameMapper extends Lambda implements Function1 {
    public static final ItemNameMapper instance = new ItemNameMapper(1);

    @Override
    public final Object invoke(Object p0) {
        TradingState.TradingJar tradingJar = (TradingState.TradingJar) p0;
        Intrinsics.checkNotNullParameter(tradingJar, "");
        Iterable<PriceChange> assetHoldings = (Iterable) tradingJar.assetHoldings;
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(assetHoldings, 10));
        for (PriceChange priceChange : assetHoldings) {
            list.add(priceChange.name);
        }
        return list;
    }

    public ItemNameMapper(int i) {
        super(i);
    }
}
