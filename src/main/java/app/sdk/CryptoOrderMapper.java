/*
 * Maps an order response to a buy or sell CryptoTransaction. createOrder finds the asset in the
 * given list whose code matches the order's quantity code and builds the quantity at that asset's
 * precision. It then computes a two-decimal price per unit from the order value and quantity, and
 * parses the status and creation time. parseStatus maps three known status strings and throws for
 * any other.
 */
package app.sdk;

import com.minolia.api.crypto.json.AssetOrderResponse;
import com.minolia.api.crypto.json.PriceData;

import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoOrderMapper {

    public static CryptoTransaction createOrder(AssetOrderResponse orderResponse, List cryptoAssetList, Currency currency) {
        CryptoTransaction transaction;
        Intrinsics.checkNotNullParameter(orderResponse, "orderResponse");
        Intrinsics.checkNotNullParameter(cryptoAssetList, "cryptoAssetList");
        Intrinsics.checkNotNullParameter(currency, "currency");
        PriceData priceData = orderResponse.getQuantity();
        AssetCode orderCode = AssetCode.Factory.fromCode(priceData.getAssetCode());
        // The first matching asset wins; if no asset matches, the loop ends and
        // NoSuchElementException is thrown.
        for (CryptoCoin cryptoCoin : (List<CryptoCoin>) cryptoAssetList) {
            if (Intrinsics.areEqual(cryptoCoin.asset.code, orderCode)) {
                AssetCode cryptoCode = AssetCode.Factory.fromCode(priceData.getAssetCode());
                int precision = cryptoCoin.asset.precision;
                String amount = priceData.getValue();
                Intrinsics.checkNotNullParameter(amount, "amount");
                // A precision of zero or less raises IllegalArgumentException before the quantity
                // is built.
                if (precision > 0) {
                    CurrencyPair createOrder = new CurrencyPair(AssetType.CRYPTO, cryptoCode, new BigDecimal(amount), precision);
                    PriceData priceData2 = orderResponse.getAssetValue();
                    AssetCode valueCode = AssetCode.Factory.fromCode(priceData2.getAssetCode());
                    String amount2 = priceData2.getValue();
                    Intrinsics.checkNotNullParameter(amount2, "amount");
                    // A value string that is not a decimal number makes the BigDecimal constructor
                    // throw NumberFormatException.
                    BigDecimal orderValue = new BigDecimal(amount2);
                    // Any side other than exactly "buy" is treated as a sell.
                    boolean isBuy = Intrinsics.areEqual(orderResponse.getSide(), "buy");
                    BigDecimal bigDecimal = createOrder.amount;
                    CryptoTransaction.Status status = parseStatus(orderResponse.getOrderStatus());
                    CurrencyAmount currencyAmount = new CurrencyAmount(currency, orderValue);
                    // Price per unit is the value divided by the quantity, rounded half-up to 2
                    // places; for example, 150.00 over 0.3 gives 500.00. A zero quantity throws
                    // ArithmeticException.
                    BigDecimal divide = orderValue.divide(bigDecimal, 2, RoundingMode.HALF_UP);
                    Intrinsics.checkNotNullExpressionValue(divide, "newAmount");
                    CurrencyAmount pricePerUnit = new CurrencyPair(AssetType.CURRENCY, valueCode, divide, 2).toCurrencyAmount(currency);
                    LocalDateTime createdAt = DateFormatUtils.parseDateTime(orderResponse.getCreateDateTime());
                    // A null result from date parsing ends in IllegalStateException, so no
                    // transaction is built without a creation time.
                    if (createdAt != null) {
                        String id = orderResponse.getId();
                        if (isBuy) {
                            // The fee is recorded in the caller's currency, the same as the order
                            // value.
                            transaction = new CryptoTransaction.Buy(id, cryptoCoin.asset, status, createOrder, currencyAmount, pricePerUnit, createdAt, new CurrencyAmount(currency, new BigDecimal(orderResponse.getFee().getValue())));
                        } else {
                            transaction = new CryptoTransaction.Sell(id, cryptoCoin.asset, status, createOrder, currencyAmount, pricePerUnit, createdAt, new CurrencyAmount(currency, new BigDecimal(orderResponse.getFee().getValue())));
                        }
                        return transaction;
                    }
                    throw new IllegalStateException("Required value was null.".toString());
                }
                throw new IllegalArgumentException("createCrypto needs a precision > 0".toString());
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public static CryptoTransaction.Status parseStatus(String s) {
        // Switches on the string's hash first, then confirms with equals, so a different string
        // with a colliding hash still reaches the exception.
        int hashCode = s.hashCode();
        if (hashCode != -985774019) {
            if (hashCode != 620084950) {
                if (hashCode == 1028554472 && s.equals("created")) {
                    return CryptoTransaction.Status.CREATED;
                }
            } else if (s.equals("reconciled")) {
                return CryptoTransaction.Status.RECONCILED;
            }
        } else if (s.equals("placed")) {
            return CryptoTransaction.Status.PLACED;
        }
        // Puts the unrecognized status in the message; a null status fails earlier, at hashCode,
        // with NullPointerException.
        throw new IllegalStateException("Unknown order status: ".concat(s).toString());
    }
}
