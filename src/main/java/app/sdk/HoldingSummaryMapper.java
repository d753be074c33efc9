/*
 * Coroutine step that combines a holding or instrument with an exchange rate into the state of a
 * home-tab investment row. invoke copies both inputs into a fresh instance and runs invokeSuspend
 * right away; invokeSuspend contains no suspension point. An ETF position gives a row with a
 * display name, cost and market values converted into the local currency by the rate, the absolute
 * change, and a sign. A featured ETF summary gives a row with zero amounts and zero change. Any
 * other input gives the empty state. In both content cases the name comes from the provider entry
 * whose code equals the asset code, or else from the summary's display name.
 */
package app.sdk;

import android.content.Context;
import android.content.ContextWrapper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.example.app.home.HomeTabViewModel$onCreate$23", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class HoldingSummaryMapper extends ContinuationLambda implements Function3 {
    // Typed Object because it may be an ETF position, a featured summary or something else; invoke
    // sets it on the fresh instance just before invokeSuspend reads it.
    public Object holding;
    public BigDecimal rate;
    public final HomeTabViewModel viewModel;

    public HoldingSummaryMapper(HomeTabViewModel homeTabViewModel, Continuation2<? super HoldingSummaryMapper> continuation) {
        super(3, (Continuation2) continuation);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object amount, Object continuation) {
        BigDecimal rate = (BigDecimal) amount;
        Continuation2 continuation2 = (Continuation2) continuation;
        // A new instance per call keeps this call's inputs on that instance rather than on the
        // shared lambda.
        HoldingSummaryMapper homeTabViewModelKt$onCreate$23 = new HoldingSummaryMapper(this.viewModel, continuation2);
        homeTabViewModelKt$onCreate$23.holding = obj;
        homeTabViewModelKt$onCreate$23.rate = rate;
        return homeTabViewModelKt$onCreate$23.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result carries a failure; otherwise the argument is not used.
        ResultKt.throwOnFailure(obj);
        Object obj2 = this.holding;
        BigDecimal bigDecimal = this.rate;
        Context context = this.viewModel.getContext();
        CurrencyDetailsProvider currencyDetailsProvider = Currencies.LOCAL;
        // A null holding fails here, before any type test, so it never reaches the empty-state
        // branch.
        Intrinsics.checkNotNullParameter(obj2, "holdingOrInstrument");
        Intrinsics.checkNotNullParameter(bigDecimal, "exchangeRate");
        Intrinsics.checkNotNullParameter(currencyDetailsProvider, "localCurrency");
        // Stays null unless a provider entry matches the asset code, in which case the summary's
        // display name is used as the fallback below.
        String name = null;
        EtfPosition position = obj2 instanceof EtfPosition ? (EtfPosition) obj2 : null;
        FeaturedEtfSummary summary = obj2 instanceof FeaturedEtfSummary ? (FeaturedEtfSummary) obj2 : null;
        if (position != null) {
            String assetCode = position.assetCode;
            Intrinsics.checkNotNullParameter(assetCode, "assetCode");
            // Linear scan over every provider entry for the first whose code equals the asset
            // code. If none match, the loop leaves entry null.
            EtfProvider.EtfProviderEntry[] etfProviderEntryArrValues = EtfProvider.EtfProviderEntry.values();
            int length = etfProviderEntryArrValues.length;
            int i = 0;
            EtfProvider.EtfProviderEntry entry;
            while (true) {
                if (i >= length) {
                    entry = null;
                    break;
                }
                entry = etfProviderEntryArrValues[i];
                if (Intrinsics.areEqual(entry.code, assetCode)) {
                    break;
                }
                i++;
            }
            if (entry != null) {
                // The view model's context must be a ContextWrapper here, or this cast throws.
                name = SelectionFormatter.format((ContextWrapper) context, entry);
            }
            FeaturedEtfSummary summary2 = position.summary;
            String assetCode2 = name == null ? summary2.displayName : name;
            NumberFormat numberFormat = NumberFormatter.DEFAULT_FORMAT;
            // The absolute value is formatted, so the text carries no sign; the direction is
            // passed separately in the last field of the content.
            String formattedChange = NumberFormatter.format(Math.abs(position.changeAmount()), 0, 6);
            String instrumentId = summary2.instrumentId;
            // Converts the cost basis into the local currency. For example, a cost of 100 at a
            // rate of 1.5 gives 150.0.
            BigDecimal costValue = position.costBasis.amount.multiply(bigDecimal);
            Intrinsics.checkNotNullExpressionValue(costValue, "this.multiply(other)");
            CharSequence charSequenceFormatWithSymbol = MoneyFormatAndFieldMath.formatWithSymbol(new CurrencyAmount(currencyDetailsProvider, costValue), true);
            BigDecimal marketValue = position.marketValue().amount.multiply(bigDecimal);
            Intrinsics.checkNotNullExpressionValue(marketValue, "this.multiply(other)");
            CharSequence charSequenceFormatWithSymbolAndSign = MoneyFormatAndFieldMath.formatWithSymbolAndSign(new CurrencyAmount(currencyDetailsProvider, marketValue));
            // The sign is forced to 0 when the formatted change has the same text as formatted
            // zero, so a change too small to show is not marked as a gain or loss. Otherwise the
            // sign comes from the market value amount, not from the change.
            int iSignum = !Intrinsics.areEqual(formattedChange, NumberFormatter.format(0.0f, 0, 6)) ? position.marketValue().amount.signum() : 0;
            return new InvestmentContentState.Content(instrumentId, assetCode2, charSequenceFormatWithSymbol, charSequenceFormatWithSymbolAndSign, formattedChange, iSignum);
        }
        // A bare summary gets zero cost, zero market value, zero change text and sign 0.
        if (summary != null) {
            String assetCode3 = summary.assetCode;
            Intrinsics.checkNotNullParameter(assetCode3, "assetCode");
            EtfProvider.EtfProviderEntry[] etfProviderEntryArrValues2 = EtfProvider.EtfProviderEntry.values();
            int length2 = etfProviderEntryArrValues2.length;
            int i2 = 0;
            EtfProvider.EtfProviderEntry entry2;
            while (true) {
                if (i2 >= length2) {
                    entry2 = null;
                    break;
                }
                entry2 = etfProviderEntryArrValues2[i2];
                if (Intrinsics.areEqual(entry2.code, assetCode3)) {
                    break;
                }
                i2++;
            }
            if (entry2 != null) {
                name = SelectionFormatter.format((ContextWrapper) context, entry2);
            }
            String assetCode4 = name == null ? summary.displayName : name;
            String instrumentId2 = summary.instrumentId;
            BigDecimal zero = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
            CharSequence charSequenceFormatWithSymbol2 = MoneyFormatAndFieldMath.formatWithSymbol(new CurrencyAmount(currencyDetailsProvider, zero), true);
            CharSequence charSequenceFormatWithSymbolAndSign2 = MoneyFormatAndFieldMath.formatWithSymbolAndSign(new CurrencyAmount(currencyDetailsProvider, zero));
            String formattedChange2 = NumberFormatter.format(0.0f, 0, 6);
            return new InvestmentContentState.Content(instrumentId2, assetCode4, charSequenceFormatWithSymbol2, charSequenceFormatWithSymbolAndSign2, formattedChange2, 0);
        }
        // Any non-null object that is neither a position nor a summary ends here.
        return InvestmentContentState.Empty.INSTANCE;
    }
}
