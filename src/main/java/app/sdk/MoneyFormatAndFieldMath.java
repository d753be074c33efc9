/*
 * Groups two unrelated sets of static helpers: currency and asset amount formatting built on
 * java.text.NumberFormat, and multi-word integer arithmetic over little-endian 32-bit words, with
 * word 0 least significant. The formatters format the absolute value first, then attach the
 * symbol, the short name and a sign according to the symbol position ordinal. The field routines
 * take ten-word products from Bouncy Castle's Nat160 and pass them through reduceField, which
 * folds the high half back into five words. It also maps account type strings, searches sorted
 * arrays and checks that a serializer runs on a Json encoder or decoder.
 */
package app.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat160;

public final class MoneyFormatAndFieldMath {
    /**
     * Shared zero-length arrays, so callers can return an empty array without allocating one.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Five-word modulus that Nat160.gte checks against in the final correction step of the field
     * routines.
     */
    public static final int[] FIELD_PRIME = {-21389, -2, -1, -1, -1};
    /**
     * Ten-word bound for addModOrder; GROUP_ORDER is the seven-word amount added into the low
     * words when a sum reaches this bound or carries out.
     */
    public static final int[] PRIME_ORDER = {457489321, 42778, 1, 0, 0, -42778, -3, -1, -1, -1};
    public static final int[] GROUP_ORDER = {-457489321, -42779, -2, -1, -1, 42777, 2};
    public static final MoneyFormatAndFieldMath GLOBAL_INSTANCE = new MoneyFormatAndFieldMath();
    public static final MoneyFormatAndFieldMath ALT_INSTANCE = new MoneyFormatAndFieldMath();

    public MoneyFormatAndFieldMath(Context context) {
        context.getApplicationContext();
    }

    /**
     * Only validates: it throws IllegalStateException naming the actual encoder class when the
     * encoder is not a JsonEncoder, and returns nothing on success.
     */
    public static final void requireJsonEncoder(Encoder encoder) {
        JsonEncoder jsonEncoder;
        Intrinsics.checkNotNullParameter(encoder, "<this>");
        if (encoder instanceof JsonEncoder) {
            jsonEncoder = (JsonEncoder) encoder;
        } else {
            jsonEncoder = null;
        }
        if (jsonEncoder == null) {
            throw new IllegalStateException(Intrinsics.stringPlus("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ", Reflection.getOrCreateKotlinClass(encoder.getClass())));
        }
    }

    /**
     * Returns the decoder cast to JsonDecoder, or throws IllegalStateException naming its class.
     */
    public static final JsonDecoder requireJsonDecoder(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "<this>");
        JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        throw new IllegalStateException(Intrinsics.stringPlus("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ", Reflection.getOrCreateKotlinClass(decoder.getClass())));
    }

    // i is the number of elements to search
    public static int binarySearchInt(int i, int i2, int[] iArr) {
        // Searches iArr[0..i), which must be sorted ascending, for i2 and returns its index, or
        // ~insertionPoint when it is absent. Example: {1,3,5} with i=3 and key 4: mid 1 (3<4)
        // moves low to 2, mid 2 (5>4) moves high to 1, the loop ends and ~2 = -3 is returned. With
        // duplicates, any matching index may come back.
        int hi = i - 1;
        int i3 = 0;
        while (i3 <= hi) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int i4 = (i3 + hi) >>> 1;
            int i5 = iArr[i4];
            if (i5 < i2) {
                i3 = i4 + 1;
            } else if (i5 <= i2) {
                return i4;
            } else {
                hi = i4 - 1;
            }
        }
        return ~i3;
    }

    // i is the number of elements to search
    public static int binarySearchLong(int i, long j, long[] jArr) {
        // Same contract as binarySearchInt, over longs; i=0 returns ~0 = -1 without reading the
        // array.
        int hi = i - 1;
        int i2 = 0;
        while (i2 <= hi) {
            int i3 = (i2 + hi) >>> 1;
            long j2 = jArr[i3];
            if (j2 < j) {
                i2 = i3 + 1;
            } else if (j2 <= j) {
                return i3;
            } else {
                hi = i3 - 1;
            }
        }
        return ~i2;
    }

    /**
     * Matches exactly and case-sensitively; "brokerage", "invest" and "investment" all map to
     * INVESTMENT, and null or any other string yields OTHER.
     */
    public static AccountType accountTypeFromString(String str) {
        if (str != null) {
            switch (str) {
                case "credit":
                    return AccountType.CREDIT;
                case "brokerage":
                    return AccountType.INVESTMENT;
                case "invest":
                    return AccountType.INVESTMENT;
                case "loan":
                    return AccountType.LOAN;
                case "depository":
                    return AccountType.CASH;
                case "investment":
                    return AccountType.INVESTMENT;
                default:
                    break;
            }
        }
        return AccountType.OTHER;
    }

    /**
     * Returns -1 when all five words are zero and 0 otherwise, without branching on the individual
     * words.
     */
    public static final int isZero(int[] iArr) {
        int i = iArr[0];
        for (int i2 = 1; i2 < 5; i2++) {
            i |= iArr[i2];
        }
        // If the OR is 0, (0|0)-1 = -1 and the arithmetic shift keeps -1. For any nonzero value,
        // >>>1 clears the sign bit and i&1 keeps the low bit (i=1 gives 1), so the result is
        // positive; subtracting 1 then stays non-negative and the shift gives 0.
        return ((i >>> 1) | (i & 1)) - 1 >> 31;
    }

    /**
     * Multiplies two five-word values into a ten-word product, then reduces it into iArr3; iArr3
     * may be one of the inputs because the product lives in its own buffer.
     */
    public static final void multiplyMod(int[] iArr, int[] iArr2, int[] iArr3) {
        int[] product = new int[10];
        Nat160.mul(iArr, iArr2, product);
        reduceField(product, iArr3);
    }

    public static final void addModOrder(int[] iArr, int[] iArr2, int[] iArr3) {
        // Ten-word addition into iArr3. Because of short-circuiting, GROUP_ORDER is added into the
        // low seven words only when the sum carried out of word 9, or has word 9 all ones and is
        // at least PRIME_ORDER. A carry from that addition is then pushed on from word 7.
        if ((Nat.add(10, iArr, iArr2, iArr3) != 0 || iArr3[9] == -1 && Nat.gte(10, iArr3, PRIME_ORDER)) && Nat.addTo(7, GROUP_ORDER, iArr3) != 0) {
            Nat.incAt(10, iArr3, 7);
        }
    }

    // Reduces a 10-word value into 5 words modulo FIELD_PRIME
    public static final void reduceField(int[] iArr, int[] iArr2) {
        // First pass: each high word x5..x9 is multiplied by 21389 and added to the word five
        // places lower, and also added unscaled to the word four places lower, with carries
        // chained through c0..c4. Example: an input whose only nonzero word is word 5 = 1 gives
        // word 0 = 21389 and word 1 = 1.
        long reducer = 21389 & 4294967295L;
        long x5 = iArr[5] & 4294967295L;
        long c0 = reducer * x5 + (iArr[0] & 4294967295L);
        int z0 = iArr2[0] = (int) c0;
        long x6 = iArr[6] & 4294967295L;
        long c1 = reducer * x6 + x5 + (iArr[1] & 4294967295L) + (c0 >>> 32);
        int z1 = iArr2[1] = (int) c1;
        long x7 = iArr[7] & 4294967295L;
        long c2 = reducer * x7 + x6 + (iArr[2] & 4294967295L) + (c1 >>> 32);
        int z2 = iArr2[2] = (int) c2;
        long x8 = iArr[8] & 4294967295L;
        long c3 = reducer * x8 + x7 + (iArr[3] & 4294967295L) + (c2 >>> 32);
        int z3 = iArr2[3] = (int) c3;
        long x9 = iArr[9] & 4294967295L;
        long c4 = reducer * x9 + x8 + (iArr[4] & 4294967295L) + (c3 >>> 32);
        iArr2[4] = (int) c4;
        // What lands at position 5 after the first pass is the carry out of word 4 plus x9, the
        // unscaled fold of word 9. It can exceed 32 bits, so it is split into low and high halves
        // and folded again the same way.
        long carry = (c4 >>> 32) + x9;
        long carryLow = carry & 4294967295L;
        long d0 = reducer * carryLow + (z0 & 4294967295L);
        iArr2[0] = (int) d0;
        long carryHigh = carry >>> 32;
        long d1 = reducer * carryHigh + carryLow + (z1 & 4294967295L) + (d0 >>> 32);
        iArr2[1] = (int) d1;
        // carryHigh is the part of that carry above 32 bits, so its fold sits one word higher:
        // 21389 times it in word 1 and the unscaled value in word 2; from word 3 on, only carries
        // move.
        long d2 = carryHigh + (z2 & 4294967295L) + (d1 >>> 32);
        iArr2[2] = (int) d2;
        long d3 = (d2 >>> 32) + (4294967295L & z3);
        iArr2[3] = (int) d3;
        // Final correction applies when the carry out of word 3 ripples past word 4, or when the
        // five words are at least FIELD_PRIME, which is only possible with word 4 all ones.
        // add33To then adds 21389 at word 0 and one at word 1, the same amount a single overflow
        // at position 5 folds into.
        if (d3 >>> 32 != 0 && Nat.incAt(5, iArr2, 4) != 0 || iArr2[4] == -1 && Nat160.gte(iArr2, FIELD_PRIME)) {
            Nat.add33To(5, 21389, iArr2);
        }
    }

    /**
     * Folds an overflow word i into a five-word value in place: i times 21389 goes into word 0 and
     * i unscaled into word 1, the same fold reduceField uses. Example: i=2 adds 42778 to word 0
     * and 2 to word 1 before carries.
     */
    public static final void mulSmallField(int[] iArr, int i) {
        if (i != 0) {
            long j = i & 4294967295L;
            long j2 = (j * (21389 & 4294967295L)) + (iArr[0] & 4294967295L);
            iArr[0] = (int) j2;
            long j3 = (j2 >>> 32) + j + (iArr[1] & 4294967295L);
            iArr[1] = (int) j3;
            long j4 = (j3 >>> 32) + (4294967295L & iArr[2]);
            iArr[2] = (int) j4;
            // A carry that runs past word 4 is folded once more with add33To, and the method
            // returns without the FIELD_PRIME comparison below.
            if (j4 >>> 32 != 0 && Nat.incAt(5, iArr, 3) != 0) {
                Nat.add33To(5, 21389, iArr);
                return;
            }
        }
        // Also reached when i is 0, so a zero i still gets the FIELD_PRIME check and correction.
        if (iArr[4] != -1 || !Nat160.gte(iArr, FIELD_PRIME)) {
            return;
        }
        Nat.add33To(5, 21389, iArr);
    }

    /**
     * Squares a five-word value into a ten-word buffer and reduces the result into iArr2; as in
     * multiplyMod, the output may be the input array.
     */
    public static final void squareMod(int[] iArr, int[] iArr2) {
        int[] product = new int[10];
        Nat160.square(iArr, product);
        reduceField(product, iArr2);
    }

    /**
     * Squares i times in sequence and reduces after each square: i=3 runs square, reduce, square,
     * reduce, square, reduce. Because of the do-while, an i of 0 or less still performs one
     * squaring.
     */
    public static final void squareRepeated(int[] iArr, int[] iArr2, int i) {
        int[] product = new int[10];
        Nat160.square(iArr, product);
        do {
            reduceField(product, iArr2);
            i--;
            if (i > 0) {
                // Later rounds square the reduced value already stored in iArr2, so iArr2 ends up
                // holding iArr raised to 2^i, reduced.
                Nat160.square(iArr2, product);
            } else {
                return;
            }
        } while (i > 0);
    }

    /**
     * Subtracts five-word values; on a borrow out of word 4, sub33From takes 21389 from word 0 and
     * one from word 1, the inverse of the add33To correction.
     */
    public static final void subtractMod(int[] iArr, int[] iArr2, int[] iArr3) {
        if (Nat160.sub(iArr, iArr2, iArr3) != 0) {
            Nat.sub33From(5, 21389, iArr3);
        }
    }

    public static final void normalizeField(int[] iArr, int[] iArr2) {
        // Shifts the value left by one bit into iArr2, which doubles it. It then applies the
        // add33To correction when a bit is shifted out of word 4 or the result is at least
        // FIELD_PRIME.
        if (Nat.shiftUpBit(5, iArr, 0, iArr2) != 0 || iArr2[4] == -1 && Nat160.gte(iArr2, FIELD_PRIME)) {
            Nat.add33To(5, 21389, iArr2);
        }
    }

    public static final String formatAmount(AssetInfo assetInfo, BigDecimal bigDecimal) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // The minimum fraction digits are the amount's scale capped at maxFractionDigits: scale 4
        // with a cap of 2 gives 2, and scale 1 gives 1. Trailing zeros the BigDecimal carries are
        // therefore kept up to the cap, and the maximum is left at the formatter's default.
        numberFormat.setMinimumFractionDigits(bigDecimal.scale() > assetInfo.maxFractionDigits ? assetInfo.maxFractionDigits : bigDecimal.scale());
        // The cast assumes NumberFormat.getInstance returns a DecimalFormat; the asset's
        // separators replace the locale's before formatting.
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance();
        instance.setGroupingSeparator(assetInfo.groupingSeparator);
        instance.setDecimalSeparator(assetInfo.decimalSeparator);
        decimalFormat.setDecimalFormatSymbols(instance);
        String format = numberFormat.format(bigDecimal);
        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(amount)");
        return format;
    }

    public static final String formatCurrencyAmount(CurrencyAmount currencyAmount, boolean z) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        Currency currency = currencyAmount.currency;
        // Always formats with exactly currency.fractionDigits decimals and the currency's
        // separators; with z false it then drops a fraction made only of zeros.
        numberFormat.setMaximumFractionDigits(currency.fractionDigits);
        numberFormat.setMinimumFractionDigits(currency.fractionDigits);
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance();
        instance.setGroupingSeparator(currency.groupingSeparator);
        instance.setDecimalSeparator(currency.decimalSeparator);
        decimalFormat.setDecimalFormatSymbols(instance);
        BigDecimal amount = currencyAmount.amount;
        if (z) {
            String format = numberFormat.format(amount);
            Intrinsics.checkNotNullExpressionValue(format, "{\n            formatter.format(amount)\n        }");
            return format;
        }
        String format2 = numberFormat.format(amount);
        Intrinsics.checkNotNullExpressionValue(format2, "formatter.format(amount)");
        // Only the full suffix of separator plus zeros is removed: with two digits and '.',
        // "12.00" becomes "12" but "12.50" stays. When fractionDigits is 0 the suffix is just the
        // separator, which a formatted whole number doesn't end with.
        return StringsKt.removeSuffix(format2, currency.decimalSeparator + StringsKt.repeat("0", currency.fractionDigits));
    }

    public static final CharSequence formatCompact(CurrencyAmount currencyAmount) {
        BigDecimal valueOf = BigDecimal.valueOf(1000L);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(this.toLong())");
        BigDecimal amount = currencyAmount.amount;
        // Below 1000 the full amount is shown; below 1,000,000 it is divided by 1000 with "K"
        // appended, otherwise divided by a million with "M". Example: 25,000 renders as the
        // formatted 25 followed by "K", with a zero-only fraction dropped by
        // formatWithSymbol(false). Negative amounts always compare below 1000, so they are never
        // abbreviated.
        if (amount.compareTo(valueOf) < 0) {
            return formatWithSymbol(currencyAmount, false);
        }
        BigDecimal valueOf2 = BigDecimal.valueOf(1000000L);
        Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(this.toLong())");
        if (amount.compareTo(valueOf2) < 0) {
            CharSequence concat = TextUtils.concat(formatWithSymbol(currencyAmount.divideByFloat(1000.0f), false), "K");
            Intrinsics.checkNotNullExpressionValue(concat, "{\n                TextUt…          )\n            }");
            return concat;
        }
        CharSequence concat2 = TextUtils.concat(formatWithSymbol(currencyAmount.divideByFloat(1000000.0f), false), "M");
        Intrinsics.checkNotNullExpressionValue(concat2, "{\n                TextUt…          )\n            }");
        return concat2;
    }

    public static final CharSequence formatSignedPrefix(CurrencyAmount currencyAmount, boolean z) {
        Intrinsics.checkNotNullParameter(currencyAmount, "currencyAmount");
        // Formats the absolute amount and builds the text from the symbol position ordinal: 0
        // gives shortName, symbol, amount; 1 gives amount, symbol, a space and shortName; any
        // other ordinal throws NoWhenBranchMatchedException. A "-" goes in front of the whole text
        // when the original amount is negative.
        boolean isNegative = currencyAmount.isNegative();
        String formatCurrencyAmount = formatCurrencyAmount(currencyAmount.abs(), z);
        Currency currency = currencyAmount.currency;
        Intrinsics.checkNotNullParameter(currency, "currency");
        int i = currency.symbolPosition.ordinal();
        String shortName = currency.shortName;
        String symbol = currency.symbol;
        if (i != 0) {
            if (i == 1) {
                CharSequence concat = TextUtils.concat(formatCurrencyAmount, symbol, " " + shortName);
                Intrinsics.checkNotNullExpressionValue(concat, "concat(amountText, symbol, \" $shortName\")");
                if (isNegative) {
                    return "-" + concat;
                }
                return concat;
            }
            throw new NoWhenBranchMatchedException();
        }
        CharSequence concat2 = TextUtils.concat(shortName, symbol, formatCurrencyAmount);
        Intrinsics.checkNotNullExpressionValue(concat2, "concat(shortName, symbol, amountText)");
        if (isNegative) {
            return "-" + concat2;
        }
        return concat2;
    }

    public static final CharSequence formatWithSymbol(CurrencyAmount currencyAmount, boolean z) {
        Intrinsics.checkNotNullParameter(currencyAmount, "currencyAmount");
        // Same layout rules as formatSignedPrefix without the short name: the symbol goes before
        // the amount for ordinal 0 and after it for ordinal 1, with "-" in front of the whole text
        // for negatives.
        boolean isNegative = currencyAmount.isNegative();
        String formatCurrencyAmount = formatCurrencyAmount(currencyAmount.abs(), z);
        Currency currency = currencyAmount.currency;
        Intrinsics.checkNotNullParameter(currency, "currency");
        int i = currency.symbolPosition.ordinal();
        String symbol = currency.symbol;
        if (i != 0) {
            if (i == 1) {
                CharSequence concat = TextUtils.concat(formatCurrencyAmount, symbol);
                Intrinsics.checkNotNullExpressionValue(concat, "concat(amountText, symbol)");
                if (isNegative) {
                    return "-" + concat;
                }
                return concat;
            }
            throw new NoWhenBranchMatchedException();
        }
        CharSequence concat2 = TextUtils.concat(symbol, formatCurrencyAmount);
        Intrinsics.checkNotNullExpressionValue(concat2, "concat(symbol, amountText)");
        if (isNegative) {
            return "-" + concat2;
        }
        return concat2;
    }

    public static final CharSequence formatWithSymbolAndSign(CurrencyAmount currencyAmount) {
        Intrinsics.checkNotNullParameter(currencyAmount, "currencyAmount");
        // Keeps zero fraction digits by passing true, then adds an explicit sign. Zero, as judged
        // by isZero(true), gets none; negatives get "-" and positives "+". The sign comes before
        // the symbol, e.g. "-$5.00" or "+$5.00" for a leading symbol.
        String formatCurrencyAmount = formatCurrencyAmount(currencyAmount.abs(), true);
        Currency currency = currencyAmount.currency;
        Intrinsics.checkNotNullParameter(currency, "currency");
        int i = currency.symbolPosition.ordinal();
        String symbol = currency.symbol;
        CharSequence text;
        if (i != 0) {
            if (i == 1) {
                CharSequence concat = TextUtils.concat(formatCurrencyAmount, symbol);
                Intrinsics.checkNotNullExpressionValue(concat, "concat(amountText, symbol)");
                text = concat;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            CharSequence concat2 = TextUtils.concat(symbol, formatCurrencyAmount);
            Intrinsics.checkNotNullExpressionValue(concat2, "concat(symbol, amountText)");
            text = concat2;
        }
        if (currencyAmount.isZero(true)) {
            return text;
        }
        if (currencyAmount.isNegative()) {
            return "-" + text;
        }
        if (currencyAmount.isPositive()) {
            return "+" + text;
        }
        return text;
    }

    public static final String formatSignedAmount(AssetInfo assetInfo, BigDecimal bigDecimal) {
        boolean z;
        Intrinsics.checkNotNullParameter(assetInfo, "currency");
        Intrinsics.checkNotNullParameter(bigDecimal, "amount");
        // Formats the absolute value with formatAmount and puts "-" in front only for amounts
        // below zero; zero, at any scale, gets no sign.
        if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
            z = true;
        } else {
            z = false;
        }
        String formatAmount = formatAmount(assetInfo, bigDecimal.abs());
        if (z) {
            return "-" + formatAmount;
        }
        return formatAmount;
    }

    public static final CharSequence formatAssetAmountWithSymbol(AssetInfo assetInfo, BigDecimal bigDecimal, boolean z) {
        Intrinsics.checkNotNullParameter(assetInfo, "currency");
        Intrinsics.checkNotNullParameter(bigDecimal, "amount");
        // Same ordinal 0 and ordinal 1 layout as formatWithSymbol, but the digits come from
        // formatAmount's scale-capped fraction rule.
        boolean z2 = bigDecimal.compareTo(BigDecimal.ZERO) < 0;
        String formatAmount = formatAmount(assetInfo, bigDecimal.abs());
        int i = assetInfo.symbolPosition.ordinal();
        String symbol = assetInfo.symbol;
        CharSequence text;
        if (i != 0) {
            if (i == 1) {
                CharSequence concat = TextUtils.concat(formatAmount, symbol);
                Intrinsics.checkNotNullExpressionValue(concat, "concat(amountText, symbol)");
                text = concat;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            CharSequence concat2 = TextUtils.concat(symbol, formatAmount);
            Intrinsics.checkNotNullExpressionValue(concat2, "concat(symbol, amountText)");
            text = concat2;
        }
        if (z2) {
            return "-" + text;
        }
        return text;
    }

    /**
     * Releases the given object; it must be a Releasable or the cast throws ClassCastException.
     */
    public void consume(Object obj) {
        ((Releasable) obj).release();
    }

    public void getCacheKey() {
    }

    public MoneyFormatAndFieldMath() {
    }
}
