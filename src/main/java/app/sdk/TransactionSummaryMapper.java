/*
 * Builds a TransactionSummary from a list by keeping only its CryptoJar entries. It sums those
 * jars through BalanceSelector and through CostBasisSelector. It then forms a ratio of the second
 * sum to the sum of cost bases converted to each jar's asset code. Finally it lists the asset
 * codes of jars with a crypto balance and takes the sign of the CostBasisSelector sum.
 */
package app.sdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionSummaryMapper extends Lambda implements Function1 {
    /**
     * Shared instance with arity 1.
     */
    public static final TransactionSummaryMapper INSTANCE = new TransactionSummaryMapper(1);

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "");
        ArrayList<Jar.CryptoJar> arrayList = new ArrayList<>();
        for (Object item : (Iterable) list) {
            if (item instanceof Jar.CryptoJar) {
                arrayList.add((Jar.CryptoJar) item);
            }
        }
        CurrencyAmount currencyAmountSumBy = DelayUtils.sumBy(arrayList, BalanceSelector.INSTANCE);
        CurrencyAmount currencyAmountSumBy2 = DelayUtils.sumBy(arrayList, CostBasisSelector.INSTANCE);
        ArrayList arrayList2 = new ArrayList();
        for (Jar.CryptoJar cryptoJar2 : arrayList) {
            CurrencyPair currencyPair = cryptoJar2.costBasis;
            // Jars with no cost basis, or whose conversion returns null, are left out of this sum.
            CurrencyAmount currencyAmountConvert = currencyPair != null ? currencyPair.convert(cryptoJar2.asset.assetCode) : null;
            if (currencyAmountConvert != null) {
                arrayList2.add(currencyAmountConvert);
            }
        }
        CurrencyAmount currencyAmountSum = DelayUtils.sum(arrayList2);
        // The text stays null unless both sums exist.
        CharSequence charSequenceFormatFloat = (currencyAmountSumBy2 == null || currencyAmountSum == null) ? null : AppUtils.formatFloat(Float.valueOf(currencyAmountSumBy2.divideAsFloat(currencyAmountSum)));
        ArrayList arrayList3 = new ArrayList();
        for (Jar.CryptoJar cryptoJar3 : arrayList) {
            CurrencyPair currencyPair2 = cryptoJar3.cryptoBalance;
            AssetCode assetCode = currencyPair2 != null ? currencyPair2.assetCode : null;
            // Asset codes keep the input order; jars without cryptoBalance add nothing.
            if (assetCode != null) {
                arrayList3.add(assetCode);
            }
        }
        BigDecimal amount;
        int signum;
        // The sign is −1, 0 or 1 from the amount, and 0 when the sum or its amount is null.
        if (currencyAmountSumBy2 != null && (amount = currencyAmountSumBy2.amount) != null) {
            signum = amount.signum();
        } else {
            signum = 0;
        }
        return new TransactionSummary(currencyAmountSumBy, charSequenceFormatFloat, signum, arrayList3);
    }

    public TransactionSummaryMapper(int i) {
        super(i);
    }
}
