/*
 * Converts a currency amount for display as a Kotlin suspend lambda taking an amount, a Resource,
 * a flag and a continuation. invoke copies the first three arguments into a fresh instance's
 * fields and runs invokeSuspend at once with Unit, so no suspension happens. When the flag is true
 * and the Resource holds a BigDecimal rate, the result is the amount times that rate in
 * DISPLAY_CURRENCY; otherwise the original amount comes back unchanged.
 */
package app.sdk;

import java.math.BigDecimal;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.minolia.douughapp.featuredetfs.details.FeaturedEtfDetailsViewModel$convertToDisplayCurrency$1", f = "FeaturedEtfDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConvertCurrencyContinuation extends ContinuationLambda implements Function4 {
    public CurrencyAmount L$0;
    public Resource L$1;
    public boolean Z$0;

    public ConvertCurrencyContinuation(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        CurrencyAmount currencyAmount = (CurrencyAmount) obj;
        Resource resource = (Resource) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Continuation2 continuation = (Continuation2) obj4;
        // Each call gets its own instance, so captured arguments are not shared between calls.
        ConvertCurrencyContinuation convertCurrencyContinuation = new ConvertCurrencyContinuation(4, continuation);
        convertCurrencyContinuation.L$0 = currencyAmount;
        convertCurrencyContinuation.L$1 = resource;
        convertCurrencyContinuation.Z$0 = booleanValue;
        return convertCurrencyContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        CurrencyAmount currencyAmount = this.L$0;
        Resource resource = this.L$1;
        boolean z = this.Z$0;
        BigDecimal bigDecimal = (BigDecimal) resource.getData();
        if (z && bigDecimal != null) {
            Currency currency = Currencies.DISPLAY_CURRENCY;
            // Example: amount 10 with rate 3.5 gives 35.0 in the display currency, whatever
            // currency the input had.
            BigDecimal scale = currencyAmount.amount.multiply(bigDecimal);
            Intrinsics.checkNotNullExpressionValue(scale, "this.multiply(other)");
            return new CurrencyAmount(currency, scale);
        }
        return currencyAmount;
    }
}
