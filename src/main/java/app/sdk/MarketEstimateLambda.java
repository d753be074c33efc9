/*
 * Builds the approximate order-estimate label from five combined inputs: instrument, estimate
 * type, two amounts and an optional price. invoke copies the inputs into a fresh instance and runs
 * invokeSuspend at once. It returns null when the type's required input is missing or not
 * positive.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

@CoroutineDebugInfo(
        c= "com.minolia.douughapp.stocks.orders.InstrumentOrderPadViewModel$marketEstimate$1",
        f= "InstrumentOrderPadViewModel.kt",
        l= {},
        m= "invokeSuspend"
)
public final class MarketEstimateLambda extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public FeaturedEtfSummary state;
    public OrderPadModel.EstimateType estimateType;
    public CurrencyAmount amountFirst;
    public CurrencyAmount amountSecond;
    public Double estimate;
    public MarketEstimateLambda(Continuation<? super MarketEstimateLambda> dis) {
        super(6, (Continuation) dis);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        final MarketEstimateLambda lambda = new MarketEstimateLambda((Continuation) p6);
        lambda.state = (FeaturedEtfSummary) p1;
        lambda.estimateType = (OrderPadModel.EstimateType) p2;
        lambda.amountFirst = (CurrencyAmount) p3;
        lambda.amountSecond = (CurrencyAmount) p4;
        lambda.estimate = (Double) p5;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        final FeaturedEtfSummary instrumentState = this.state;
        final OrderPadModel.EstimateType type = this.estimateType;
        final CurrencyAmount one = this.amountFirst;
        final CurrencyAmount nullable = this.amountSecond;
        final Double estimate = this.estimate;
        // Only the first two EstimateType ordinals are handled; any other ordinal throws
        // UnexpectedBranchException.
        final int n = type.ordinal();
        String amount = null;
        if (n != 0) {
            if (n != 1) {
                throw new UnexpectedBranchException();
            }
            // Ordinal 1 multiplies amountFirst by a positive estimate. For example, 10 times 2.5
            // is formatted as "~" followed by the formatted 25.
            if (estimate != null && estimate > 0.0) {
                amount = "~" + NumberFormatting.formatAmount(one.multiply(estimate), true);
            }
        } else if (nullable != null && nullable.isPositive()) {
            amount = "~" + nullable.divide(one, instrumentState.decimals) + " " + instrumentState.symbol;
        }
        return amount;
    }
}
