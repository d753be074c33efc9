/*
 * Function that, given a trading jar, turns the stored auto-invest order preferences into request
 * bodies and starts an update as a future. Each preference becomes an AssetOrderPreferenceBody
 * with asset id, order type, priority and a percentage; these bodies, the jar's candidate, account
 * id, repository, currency and the original preferences go into an UpdateContext. A
 * ReportingCoroutine runs with that context and invoke returns its future without waiting.
 */
package app.sdk;

import com.minolia.api.autopilot.json.AssetOrderPreferenceBody;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssetOrderPreferenceMapper extends Lambda implements Function1 {
    public final String accountId;
    public final String currency;
    public final AuAutoInvestPreferences orderPreferences;
    public final DepositSweepRepository tradingContext;

    public AssetOrderPreferenceMapper(AuAutoInvestPreferences orderPreferences, String accountId, DepositSweepRepository depositSweepRepository, String currency) {
        super(1);
        this.orderPreferences = orderPreferences;
        this.accountId = accountId;
        this.tradingContext = depositSweepRepository;
        this.currency = currency;
    }

    @Override
    public final Object invoke(Object obj) {
        Jar.TradingJar tradingJar = (Jar.TradingJar) obj;
        Intrinsics.checkNotNullParameter(tradingJar, "tradingJar");
        AccountId candidate = tradingJar.candidate;
        AuAutoInvestPreferences userOrderPreferences = this.orderPreferences;
        Iterable iterable = userOrderPreferences.orderPreferences;
        // Pre-sizes the list to the preference count, or 10 when the iterable is not a collection.
        ArrayList<AssetOrderPreferenceBody> mList = new ArrayList<>(ArrayUtilsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            AuAutoInvestPreferences.OrderPreference orderPreference = (AuAutoInvestPreferences.OrderPreference) it.next();
            Intrinsics.checkNotNullParameter(orderPreference, "assetOrderPreference");
            // Only percent-buy preferences carry a percentage; every other kind is sent with 0.0f,
            // e.g. a percent preference at 25.0 keeps 25.0 while any other type gets 0.0.
            AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference percentPreference = orderPreference instanceof AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference ? (AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference) orderPreference : null;
            mList.add(new AssetOrderPreferenceBody(orderPreference.getAsset().id, orderPreference.getOrderType(), orderPreference.getPriority(), percentPreference != null ? percentPreference.percentage : 0.0f));
        }
        UpdateContext updateContext = new UpdateContext(this.accountId, this.tradingContext, candidate, this.currency, this.orderPreferences, mList, null);
        // The future is returned immediately, so failures surface through it rather than from
        // invoke.
        return CoroutineFutures.future(new ReportingCoroutine(updateContext, null));
    }
}
