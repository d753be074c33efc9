/*
 * Builds the home screen's balance summary for one trading jar. It may first drop holdings with
 * excluded symbols, then totals the remaining holdings' value, cost and gain and derives a return
 * ratio. It converts value and gain into the local currency with the given exchange rate and
 * formats them. invoke copies its two arguments into a fresh instance and runs invokeSuspend at
 * once, which reads them back from the fields. A jar with no holdings left yields the Empty
 * result.
 */
package app.sdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@ContinuationLambdaInfo(c = "com.minolia.douughapp.home.HomeTabViewModel$onCreate$21", f = "HomeTabViewModel.kt", l = {  }, m = "invokeSuspend")
public final class HomeJarSummaryLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    // Set by invoke before invokeSuspend runs; both are read back there.
    public Jar.TradingJar jar;
    public BigDecimal exchangeRate;
    public final HomeTabViewModel viewModel;

    public HomeJarSummaryLambda(final HomeTabViewModel viewModel, Continuation<? super HomeJarSummaryLambda> completion) {
        super(3, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Jar.TradingJar tradingJar = (Jar.TradingJar) p1;
        BigDecimal rate = (BigDecimal) p2;
        Continuation completion = (Continuation) p3;
        // A new instance per call keeps one call's jar and rate from overwriting another's.
        HomeJarSummaryLambda lambda = new HomeJarSummaryLambda(viewModel, completion);
        lambda.jar = tradingJar;
        lambda.exchangeRate = rate;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure.
        ResultKt.throwOnFailure(obj);
        Jar.TradingJar jar = this.jar;
        BigDecimal exchangeRate = this.exchangeRate;

        boolean stocksEnabled = viewModel.isStocksEnabled();
        Currency localCurrency = Currencies.localCurrency;

        Intrinsics.checkNotNullParameter(jar, "jar");
        Intrinsics.checkNotNullParameter(exchangeRate, "exchangeRate");
        Intrinsics.checkNotNullParameter(localCurrency, "localCurrency");

        List positions = jar.assetHoldings;
        // Excluded symbols are filtered out only when stocks are enabled; otherwise every holding
        // counts.
        if (stocksEnabled) {
            // Убираем позиции с исключёнными символами
            ArrayList filtered = new ArrayList<>();

            for (Object element : (Iterable) positions) {
                EtfPosition it = (EtfPosition) element;
                if (!EtfProvider.excludedSymbols.contains(it.symbol)) {
                    filtered.add(element);
                }
            }
            positions = filtered;
        }

        BalanceSummaryResult summaryResult;

        // Checked after filtering, so a jar whose holdings are all excluded also gives Empty.
        if (positions.isEmpty()) {
            summaryResult = BalanceSummaryResult.Empty.INSTANCE;
        } else {
            Iterable positionList = (Iterable) positions;

            // Суммируем стоимость позиций
            ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positionList, 10));
            for (EtfPosition it : (Iterable<EtfPosition>) positionList) {
                values.add(it.value);
            }

            CurrencyAmount totalGainLocal = null;
            CurrencyAmount totalValueLocal = null;
            // The first amount seeds the total and each later one is added to it, e.g. 100 then 50
            // gives 150.
            for (CurrencyAmount currAmount : (ArrayList<CurrencyAmount>) values) {
                if (totalValueLocal == null) {
                    totalValueLocal = currAmount;
                    continue;
                }
                totalValueLocal = totalValueLocal.add(currAmount);
            }

            Currency currency = jar.tradingCurrency;
            // If no amount was summed, the total becomes zero in the jar's trading currency; the
            // cost and gain totals below use the same fallback.
            if (totalValueLocal == null) {
                BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                totalValueLocal = new CurrencyAmount(currency, zero);
            }

            // Суммируем затраты
            ArrayList costs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positionList, 10));
            for (EtfPosition it : (Iterable<EtfPosition>) positionList) {
                costs.add(it.cost());
            }

            CurrencyAmount totalCostLocal = null;
            for (CurrencyAmount currAmount : (ArrayList<CurrencyAmount>) costs) {
                if (totalCostLocal == null) {
                    totalCostLocal = currAmount;
                    continue;
                }
                totalCostLocal = totalCostLocal.add(currAmount);
            }

            if (totalCostLocal == null) {
                BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                totalCostLocal = new CurrencyAmount(currency, zero);
            }

            // Суммируем прибыль
            ArrayList gains = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positionList, 10));
            for (EtfPosition it : (Iterable<EtfPosition>) positionList) {
                gains.add(it.gain());
            }

            // Same fold as for value: each amount in turn is added to the running total.
            for (CurrencyAmount currAmount : (ArrayList<CurrencyAmount>) gains) {
                if (totalGainLocal != null) {
                    currAmount = totalGainLocal.add(currAmount);
                }

                totalGainLocal = currAmount;
            }

            if (totalGainLocal == null) {
                BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                totalGainLocal = new CurrencyAmount(currency, zero);
            }

            // The ratio is the absolute gain over cost, and 0 when cost counts as zero so nothing
            // is divided by zero; e.g. a gain of -50 on a cost of 200 gives 0.25, and the sign is
            // kept in the trend instead.
            float roiPercent = totalCostLocal.isZero(false) ? 0.0F : Math.abs(totalGainLocal.amount.floatValue() / totalCostLocal.amount.floatValue());
            String roiString = NumberFormatter.format(roiPercent, 0, 6);

            // Value and gain are converted by multiplying by the exchange rate and relabelled in
            // the local currency, e.g. 100 at rate 1.25 gives 125.
            BigDecimal totalValueConverted = totalValueLocal.amount.multiply(exchangeRate);
            Intrinsics.checkNotNullExpressionValue(totalValueConverted, "this.multiply(other)");
            CharSequence totalValueLocalString = MoneyFormatAndFieldMath.formatWithSymbol(new CurrencyAmount(localCurrency, totalValueConverted), true);

            BigDecimal totalGainConverted = totalGainLocal.amount.multiply(exchangeRate);
            Intrinsics.checkNotNullExpressionValue(totalGainConverted, "this.multiply(other)");
            CharSequence totalGainLocalString = MoneyFormatAndFieldMath.formatWithSymbolAndSign(new CurrencyAmount(localCurrency, totalGainConverted));

            // Тренд равен нулю, если доходность округляется до нуля
            int totalGainTrend = Intrinsics.areEqual(roiString, NumberFormatter.format(0.0F, 0, 6)) ? 0 : totalGainLocal.amount.signum();
            summaryResult = new BalanceSummaryResult.Value(totalValueLocalString, totalGainLocalString, roiString, totalGainTrend);
        }

        return summaryResult;
    }
}
