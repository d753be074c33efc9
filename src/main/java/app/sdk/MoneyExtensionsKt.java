/*
 * Extracts the CurrencyAmount held by a MoneyResult, reading the money field from both the Present
 * and the Absent variant.
 */
package app.sdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MoneyExtensionsKt {
    public static final CurrencyAmount toMoney(MoneyResult moneyResult) {
        Intrinsics.checkNotNullParameter(moneyResult, "<this>");
        if (moneyResult instanceof MoneyResult.Present) {
            return ((MoneyResult.Present) moneyResult).money;
        }
        if (moneyResult instanceof MoneyResult.Absent) {
            return ((MoneyResult.Absent) moneyResult).money;
        }
        // Any other MoneyResult subtype throws NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }
}
