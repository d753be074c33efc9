/*
 * Computes a payment-plan jar's total by summing the amounts of all its repayment plans; with no
 * plans it returns a zero amount in the currency of the jar's balance.
 */
package app.sdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TotalBalanceSupplier extends Lambda implements Function0 {
    public final Jar.PnplJar state;

    public TotalBalanceSupplier(Jar.PnplJar paymentPlanJar) {
        super(0);
        this.state = paymentPlanJar;
    }

    @Override
    public final Object invoke() {
        Jar.PnplJar paymentPlanJar = this.state;
        Iterable iterable = (Iterable) paymentPlanJar.getRepaymentPlansLazy();
        int initialCapacity = IterablesKt.sizeOrDefault(iterable, 10);
        ArrayList result = new ArrayList(initialCapacity);
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            PnplRepaymentPlan decorator = (PnplRepaymentPlan) iterator.next();
            // Each plan's amount is collected first, and the amounts are summed in a second pass.
            result.add(decorator.amount);
        }
        Iterator<CurrencyAmount> iterator2 = result.iterator();
        CurrencyAmount currencyAmount = null;
        // The sum starts from the first amount and adds each following one, so no zero seed is
        // needed. Example: amounts 20 and 35 give 55.
        while (iterator2.hasNext()) {
            CurrencyAmount currencyAmount2 = iterator2.next();
            if (currencyAmount == null) {
                currencyAmount = currencyAmount2;
            } else {
                currencyAmount = currencyAmount.add(currencyAmount2);
            }
        }
        // Null here means the plan list was empty.
        if (currencyAmount == null) {
            Currency currency = paymentPlanJar.balance.currency;
            Intrinsics.checkNotNullParameter(currency, "currency");
            BigDecimal bigDecimal = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
            return new CurrencyAmount(currency, bigDecimal);
        }
        return currencyAmount;
    }
}
