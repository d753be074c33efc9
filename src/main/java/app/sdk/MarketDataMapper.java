/*
 * Converts a list of MarketDataResponse into a map from asset code to AssetData. Each price is
 * converted through CurrencyAmountMapper. The result is a LinkedHashMap, so entries keep the order
 * of the input list.
 */
package app.sdk;

import com.minolia.api.stocks.json.MarketDataResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarketDataMapper extends Lambda implements Function1 {
    public static final MarketDataMapper INSTANCE = new MarketDataMapper(1);

    public MarketDataMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        CurrencyAmount closePrice;
        CurrencyAmount closePriorPrice;
        CurrencyAmount bidPrice;
        CurrencyAmount askPrice;
        CurrencyAmount openPrice;
        CurrencyAmount highPrice;
        CurrencyAmount lowPrice;
        CurrencyAmount lastTradePrice;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        Iterable<MarketDataResponse> iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(IterablesKt.sizeOrDefault(iterable, 10));
        // A null required price aborts the whole call, so no partial map is returned.
        for (MarketDataResponse marketDataResponse : iterable) {
            String assetCode = marketDataResponse.getAssetCode();
            closePrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getClosePrice());
            closePriorPrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getClosePriorPrice());
            bidPrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getBidPrice());
            // The bid, ask and last-trade prices are required. The close, prior-close, open, high
            // and low prices may stay null.
            if (bidPrice == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            askPrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getAskPrice());
            if (askPrice == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            openPrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getOpenPrice());
            highPrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getHighPrice());
            lowPrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getLowPrice());
            lastTradePrice = CurrencyAmountMapper.INSTANCE.map(marketDataResponse.getLastTradePrice());
            if (lastTradePrice == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            arrayList.add(new AssetData(assetCode, closePrice, closePriorPrice, bidPrice, askPrice, openPrice, highPrice, lowPrice, lastTradePrice));
        }
        Iterable iterable2 = arrayList;
        // Presizes the map from the number of converted entries, with a floor of 16. For example,
        // 5 assets yield a computed capacity below 16, so 16 is used.
        int capacity = kotlin.collections.MapsKt.mapCapacity(IterablesKt.sizeOrDefault(iterable2, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Object obj2 : iterable2) {
            // If an asset code repeats, the later AssetData replaces the earlier value but keeps
            // the earlier entry's position in iteration order.
            linkedHashMap.put(((AssetData) obj2).assetCode, obj2);
        }
        return linkedHashMap;
    }
}
