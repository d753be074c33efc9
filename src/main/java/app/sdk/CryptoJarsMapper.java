/*
 * Maps one page of crypto jar responses to domain crypto jars, valuing each jar's coin balance in
 * the user's currency. For every jar, the price list is searched for a coin with the same asset
 * code. A match decides the balance precision and the fiat value; with no match, precision is 2
 * and the value is zero. Goals, cost basis and timestamps are converted alongside, and the output
 * has one jar per response in page order.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.crypto.json.CryptoJarResponse;
import com.minolia.api.crypto.json.PriceData;
import com.minolia.api.jars.json.JarGoalResponse;

import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** The crypto jars of a page, each valued with its coin's price in the user's currency. */
public final class CryptoJarsMapper {
    /**
     * Fiat currency applied to every jar value and goal amount this mapper builds.
     */
    public final Currency currency;

    public CryptoJarsMapper(Currency currency) {
        this.currency = currency;
    }

    /**
     * Null results give an empty list. The price lookup is a linear scan per jar, so cost grows
     * with jars times prices, and if codes repeat the first matching coin wins.
     */
    public final List<Jar.CryptoJar> invoke(List<CryptoCoin> prices, PaginatedResponse<CryptoJarResponse> paginatedResponse) {
        Object firstOrNull;
        List results = paginatedResponse.getResults();
        if (results == null) {
            results = java.util.Collections.emptyList();
        }
        Iterable<CryptoJarResponse> iterable = results;
        Currency currency = this.currency;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CryptoJarResponse cryptoJarResponse : iterable) {
            Iterator it = prices.iterator();
            while (true) {
                if (!it.hasNext()) {
                    firstOrNull = null;
                    break;
                }
                firstOrNull = it.next();
                if (Intrinsics.areEqual(((CryptoCoin) firstOrNull).asset.code.code, cryptoJarResponse.getBalance().getAssetCode())) {
                    break;
                }
            }
            CryptoCoin cryptoCoin = (CryptoCoin) firstOrNull;
            Intrinsics.checkNotNullParameter(cryptoJarResponse, "response");
            Intrinsics.checkNotNullParameter(currency, "currency");
            AssetInfo assetInfo = cryptoCoin != null ? cryptoCoin.asset : null;
            // A matched coin's asset precision drives the crypto balance; unmatched jars fall back
            // to 2 decimal places.
            int precision = assetInfo != null ? assetInfo.precision : 2;
            PriceData priceData = cryptoJarResponse.getBalance();
            String balanceAssetCode = priceData.getAssetCode();
            Intrinsics.checkNotNullParameter(balanceAssetCode, "assetCode");
            AssetCode assetCode = AssetCode.fromCode(balanceAssetCode);
            String balanceValue = priceData.getValue();
            Intrinsics.checkNotNullParameter(balanceValue, "amount");
            // A precision of 0 or less aborts the whole mapping with IllegalArgumentException, not
            // just this jar.
            if (precision <= 0) {
                throw new IllegalArgumentException("createCrypto needs a precision > 0");
            }
            AssetType cryptoType = AssetType.CRYPTO;
            // Throws NumberFormatException if the balance text is not a decimal number.
            BigDecimal balanceAmount = new BigDecimal(balanceValue);
            CurrencyPair createCrypto = new CurrencyPair(cryptoType, assetCode, balanceAmount, precision);
            String id = cryptoJarResponse.getId();
            JarId jarId = new JarId(id);
            String responseAccountId = cryptoJarResponse.getAccountId();
            // A missing account id falls back to the jar id, so both wrappers then hold the same
            // string.
            if (responseAccountId != null) {
                id = responseAccountId;
            }
            AccountId accountId = new AccountId(id);
            String name = cryptoJarResponse.getName();
            Integer orderOrNull = cryptoJarResponse.getOrder();
            // A missing order is treated as 0.
            int order = orderOrNull != null ? orderOrNull.intValue() : 0;
            CurrencyAmount jarAmount;
            if (cryptoCoin != null) {
                CurrencyPair priceAmount = cryptoCoin.priceAmount;
                Intrinsics.checkNotNullParameter(priceAmount, "priceAmount");
                AssetInfo cryptoCurrency = cryptoCoin.asset;
                Intrinsics.checkNotNullParameter(cryptoCurrency, "cryptoCurrency");
                // Fiat value is balance times coin price, rounded half-up to the coin's precision:
                // a balance of 0.5 at a price of 20000 with precision 2 gives 10000.00.
                BigDecimal newAmount = balanceAmount.multiply(priceAmount.amount).setScale(cryptoCurrency.precision, RoundingMode.HALF_UP);
                Intrinsics.checkNotNullExpressionValue(newAmount, "newAmount");
                jarAmount = new CurrencyAmount(currency, newAmount);
            } else {
                BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                jarAmount = new CurrencyAmount(currency, zero);
            }
            List goalResponses = cryptoJarResponse.getGoals();
            if (goalResponses == null) {
                goalResponses = java.util.Collections.emptyList();
            }
            Iterable<JarGoalResponse> iterable2 = goalResponses;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (JarGoalResponse jarGoalResponse : iterable2) {
                String goalId = jarGoalResponse.getId();
                String heading = jarGoalResponse.getHeading();
                int goalOrder = jarGoalResponse.getOrder();
                Number number = jarGoalResponse.getPercentage();
                // Dividing by 100 and clamping to 0..1 turns 40 into 0.4, 150 into 1.0 and -5 into
                // 0.0; a missing percentage stays null.
                Float percentage = number != null ? Float.valueOf(RangesKt.coerceIn(number.floatValue() / 100.0f, 0.0f, 1.0f)) : null;
                String goalDateText = jarGoalResponse.getDate();
                LocalDateTime goalDate = goalDateText != null ? DateFormatUtils.parseIso8601Local(goalDateText) : null;
                String goalAmountText = jarGoalResponse.getAmount();
                BigDecimal goalValue;
                // Amount text that is not a number becomes a null amount instead of throwing, so
                // such a goal survives only if it has a date.
                CurrencyAmount amount = goalAmountText != null && (goalValue = kotlin.text.StringsKt.toBigDecimalOrNull(goalAmountText)) != null ? new CurrencyAmount(currency, goalValue) : null;
                // A goal needs a positive amount if one is given, and an amount or a date at all
                arrayList2.add((amount != null && !amount.isPositive()) || (amount == null && goalDate == null) ? null : new JarGoal(goalId, heading, amount, goalDate, goalOrder, percentage));
            }
            // Only the first goal in response order is used. Rejected goals stay in the list as
            // null, so an invalid first goal leaves the jar with no goal even when later ones are
            // valid.
            JarGoal jarGoal = (JarGoal) CollectionsKt.firstOrNull(arrayList2);
            PriceData costBasisData = cryptoJarResponse.getCostBasis();
            CurrencyPair costBasis;
            if (costBasisData != null) {
                String costAssetCode = costBasisData.getAssetCode();
                Intrinsics.checkNotNullParameter(costAssetCode, "assetCode");
                AssetCode costAsset = AssetCode.fromCode(costAssetCode);
                String costValue = costBasisData.getValue();
                Intrinsics.checkNotNullParameter(costValue, "amount");
                AssetType currencyType = AssetType.CURRENCY;
                BigDecimal costAmount = new BigDecimal(costValue);
                // Cost basis is built as a fiat currency with 2 decimal places, independent of the
                // coin's precision.
                costBasis = new CurrencyPair(currencyType, costAsset, costAmount, 2);
            } else {
                costBasis = null;
            }
            String createDateTimeText = cryptoJarResponse.getCreateDateTime();
            // Both timestamps are optional; absent text gives a null date without parsing.
            LocalDateTime createdAt = createDateTimeText != null ? DateFormatUtils.parseIso8601Local(createDateTimeText) : null;
            String modifiedDateTimeText = cryptoJarResponse.getModifiedDateTime();
            LocalDateTime modifiedAt = modifiedDateTimeText != null ? DateFormatUtils.parseIso8601Local(modifiedDateTimeText) : null;
            // The image option is fixed to ANY for every crypto jar built here.
            arrayList.add(new Jar.CryptoJar(jarId, accountId, name, order, jarAmount, createCrypto, costBasis, ImageOption.ANY, createdAt, modifiedAt, jarGoal));
        }
        return arrayList;
    }
}
