package app.sdk;

import com.minolia.api.bills.json.BillGroupResponse;
import com.minolia.api.bills.json.UpcomingBillOccurrenceResponse;
import com.minolia.api.common.json.CurrencyAmountBody;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps bill API responses to BillGroup; as a JsonValueParser it delegates scaled values to
 * JsonParseUtil.
 */
public final class BillMapper implements JsonValueParser {
    public static final BillMapper INSTANCE = new BillMapper();

    @Override
    public Object parse(JsonStreamReader reader, float scale) throws IOException {
        return JsonParseUtil.parseScaled(reader, scale);
    }

    /**
     * Throws unless exactly one category has an id equal to the response's categoryId.
     */
    public static BillGroup toBill(BillGroupResponse response, List categories, Currency fallbackCurrency) {
        CurrencyAmount currencyAmount;
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(fallbackCurrency, "currency");
        String id = response.id;
        String merchantName = response.merchantName;
        // A missing merchant name falls back to the bill's own name.
        if (merchantName == null) {
            merchantName = response.name;
        }
        // Exactly one category must match the bill's category id.
        Object match = null;
        boolean found = false;
        for (Object element : categories) {
            // Category ids are strings, so the numeric categoryId is compared in its
            // String.valueOf form.
            if (Intrinsics.areEqual(((Category) element).id, String.valueOf(response.categoryId))) {
                // A second match is an error, not a silent first-wins pick.
                if (found) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                found = true;
                match = element;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        Category category = (Category) match;
        String imageUrl = response.merchantLogoUrl;
        BillStatus status = TypeUtils.parseBillStatus(response.status);
        String occurrence = response.occurrence;
        Intrinsics.checkNotNullParameter(occurrence, "response");
        BillFrequency frequency;
        // Matching is exact and case-sensitive; any other value, including a new one, maps to
        // UNKNOWN rather than failing.
        switch (occurrence) {
            case "bimonthly":
                frequency = BillFrequency.BIMONTHLY;
                break;
            case "quarterly":
                frequency = BillFrequency.QUARTERLY;
                break;
            case "weekly":
                frequency = BillFrequency.WEEKLY;
                break;
            case "annually":
                frequency = BillFrequency.ANNUALLY;
                break;
            case "semiannually":
                frequency = BillFrequency.SEMI_ANNUALLY;
                break;
            case "once":
                frequency = BillFrequency.ONCE;
                break;
            case "biweekly":
                frequency = BillFrequency.BIWEEKLY;
                break;
            case "monthly":
                frequency = BillFrequency.MONTHLY;
                break;
            case "semimonthly":
                frequency = BillFrequency.SEMI_MONTHLY;
                break;
            default:
                frequency = BillFrequency.UNKNOWN;
                break;
        }
        CurrencyAmountBody lastPaidAmount = response.lastPaidAmount;
        // A missing amount becomes zero in the fallback currency, so the result is never null.
        if (lastPaidAmount == null) {
            BigDecimal zero = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
            currencyAmount = new CurrencyAmount(fallbackCurrency, zero);
        } else {
            // Only amounts typed "primitive" use the fallback currency.
            Currency currency = Intrinsics.areEqual(lastPaidAmount.assetType, "primitive") ? fallbackCurrency : ((Currency.Lookup) null).forCode(lastPaidAmount.assetCode);
            double d = lastPaidAmount.value;
            currencyAmount = new CurrencyAmount(currency, d);
        }
        CurrencyAmount convertedLastPaidAmount = currencyAmount;
        List<UpcomingBillOccurrenceResponse> list = response.upcoming;
        // A null upcoming list is treated as empty.
        Iterable occurrences = (Iterable) (list == null ? EmptyDocuments.INSTANCE : list);
        ArrayList<BillOccurrence> upcomingOccurrences = new ArrayList<>(IterablesKt.sizeOrDefault(occurrences, 10));
        for (UpcomingBillOccurrenceResponse upcomingBillOccurrenceResponse : (Iterable<UpcomingBillOccurrenceResponse>) occurrences) {
            DateTimeFormatter formatter = DateFormatUtils.DATE_FORMATTER;
            LocalDate parseDate = DateFormatUtils.parseDate(upcomingBillOccurrenceResponse.date);
            // One unparseable occurrence date fails the whole bill.
            if (parseDate == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            CurrencyAmountBody lastPaidAmount2 = upcomingBillOccurrenceResponse.amount;
            CurrencyAmount amount;
            if (lastPaidAmount2 == null) {
                BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                amount = new CurrencyAmount(fallbackCurrency, zero);
            } else {
                Currency currency = Intrinsics.areEqual(lastPaidAmount2.assetType, "primitive") ? fallbackCurrency : ((Currency.Lookup) null).forCode(lastPaidAmount2.assetCode);
                amount = new CurrencyAmount(currency, lastPaidAmount2.value);
            }
            upcomingOccurrences.add(new BillOccurrence(amount, parseDate));
        }
        return new BillGroup(id, merchantName, category, imageUrl, status, frequency, convertedLastPaidAmount, upcomingOccurrences);
    }

    /**
     * Uses the narrowest array whose unsigned range holds every index below buckets: 256 gives
     * byte[], 512 gives short[], 131072 gives int[].
     */
    public static Object newTable(int buckets) {
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException(StringConcat.withInt(52, "must be power of 2 between 2^1 and 2^30: ", buckets));
        }
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    /**
     * Reads back unsigned, so a stored 200 in a byte table returns 200, not -56.
     */
    public static int readTable(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 0xff;
        }
        if (table instanceof short[]) {
            return (char) ((short[]) table)[index];
        }
        return ((int[]) table)[index];
    }

    /**
     * The value is truncated to the array's width; it must fit the range newTable chose for this
     * size.
     */
    public static void writeTable(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
            return;
        }
        if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
            return;
        }
        ((int[]) table)[index] = value;
    }

    // Unlinks the matching entry from its bucket chain; returns its index, or -1 if absent.
    public static int removeEntry(@NullableDecl Object key, @NullableDecl Object value, int mask, Object table, int[] entries, Object[] keys,
            @NullableDecl Object[] values) {
        // Low hash bits (hash & mask) pick the bucket; the high bits are kept in each entry beside
        // its next link. With mask 0xF and hash 0x37 the bucket is 7 and the prefix 0x30.
        int hash = HashMixer.smearedHash(key);
        int bucket = hash & mask;
        int next = readTable(bucket, table);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntry = -1;
            while (true) {
                // Links are entry index plus one, so 0 marks an empty bucket or the end of a
                // chain.
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                // The cheap prefix check runs before equals; a null values array matches on key
                // alone.
                if ((entry & hashPrefixMask) == hashPrefix && ObjectEquality.equal(key, keys[entryIndex]) && (values == null || ObjectEquality.equal(value, values[entryIndex]))) {
                    int newNext = entry & mask;
                    // Removing the chain head rewrites the bucket; otherwise the predecessor's
                    // link is replaced while its prefix bits are kept.
                    if (lastEntry == -1) {
                        writeTable(bucket, newNext, table);
                    } else {
                        entries[lastEntry] = newNext & mask | entries[lastEntry] & hashPrefixMask;
                    }
                    return entryIndex;
                }
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                lastEntry = entryIndex;
            }
        }
        return -1;
    }
}
