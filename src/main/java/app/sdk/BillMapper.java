/*
 * Converts a bill group response into a BillGroup: it resolves the category from a supplied list,
 * the frequency from the occurrence string, and each amount with a fallback currency. Also holds
 * two helpers that read or write one entry of a table stored as a byte, short or int array,
 * treating bytes and shorts as unsigned.
 */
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
 * Maps bill API responses to BillGroup (its JsonValueParser member and the rest of the
 * merged hash-table helpers are in BillMapperRest).
 */
public final class BillMapper {
    /**
     * Shared instance; the mapping methods themselves are static.
     */
    public static final BillMapper INSTANCE = new BillMapper();

    /**
     * Throws NoSuchElementException when no category matches, IllegalArgumentException when two
     * do, and IllegalStateException when an upcoming date cannot be parsed.
     */
    public static BillGroup toBill(BillGroupResponse response, List categories, Currency fallbackCurrency) {
        CurrencyAmount currencyAmount;
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(fallbackCurrency, "currency");
        String id = response.getId();
        String merchantName = response.getMerchantName();
        // Falls back to the bill name when no merchant name is given.
        if (merchantName == null) {
            merchantName = response.getName();
        }
        // Exactly one category must match the bill's category id.
        Object match = null;
        boolean found = false;
        // Scans the whole list even after a match, so a second match is caught.
        for (Object element : categories) {
            // The response category id is turned into text with String.valueOf before comparing.
            if (Intrinsics.areEqual(((Category) element).id, String.valueOf(response.getCategoryId()))) {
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
        String imageUrl = response.getMerchantLogoUrl();
        BillStatus status = TypeUtils.parseBillStatus(response.getStatus());
        String occurrence = response.getOccurrence();
        // A null occurrence fails this check before the switch.
        Intrinsics.checkNotNullParameter(occurrence, "response");
        BillFrequency frequency;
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
            // Any other string, including one cased differently, maps to UNKNOWN.
            default:
                frequency = BillFrequency.UNKNOWN;
                break;
        }
        CurrencyAmountBody lastPaidAmount = response.getLastPaidAmount();
        // A missing amount becomes zero in the fallback currency.
        if (lastPaidAmount == null) {
            BigDecimal zero = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
            currencyAmount = new CurrencyAmount(fallbackCurrency, zero);
        } else {
            // Asset type "primitive" uses the fallback currency; any other type is looked up by
            // its asset code.
            Currency currency = Intrinsics.areEqual(lastPaidAmount.getAssetType(), "primitive") ? fallbackCurrency : Currency.Companion.fromCode(lastPaidAmount.getAssetCode());
            double d = lastPaidAmount.getValue();
            currencyAmount = new CurrencyAmount(currency, d);
        }
        CurrencyAmount convertedLastPaidAmount = currencyAmount;
        List<UpcomingBillOccurrenceResponse> list = response.getUpcoming();
        // A null upcoming list is treated as empty.
        Iterable occurrences = (Iterable) (list == null ? kotlin.collections.CollectionsKt.emptyList() : list);
        // Presized with IterablesKt.sizeOrDefault, with 10 passed as the default.
        ArrayList<BillOccurrence> upcomingOccurrences = new ArrayList<>(IterablesKt.sizeOrDefault(occurrences, 10));
        for (UpcomingBillOccurrenceResponse upcomingBillOccurrenceResponse : (Iterable<UpcomingBillOccurrenceResponse>) occurrences) {
            DateTimeFormatter formatter = DateFormatUtils.DATE_FORMATTER;
            LocalDate parseDate = DateFormatUtils.parseDate(upcomingBillOccurrenceResponse.getDate());
            // Every upcoming date must parse; one bad date fails the whole mapping.
            if (parseDate == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            CurrencyAmountBody lastPaidAmount2 = upcomingBillOccurrenceResponse.getAmount();
            CurrencyAmount amount;
            // Same amount rule as for the last paid amount.
            if (lastPaidAmount2 == null) {
                BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                amount = new CurrencyAmount(fallbackCurrency, zero);
            } else {
                Currency currency = Intrinsics.areEqual(lastPaidAmount2.getAssetType(), "primitive") ? fallbackCurrency : Currency.Companion.fromCode(lastPaidAmount2.getAssetCode());
                amount = new CurrencyAmount(currency, lastPaidAmount2.getValue());
            }
            upcomingOccurrences.add(new BillOccurrence(amount, parseDate));
        }
        return new BillGroup(id, merchantName, category, imageUrl, status, frequency, convertedLastPaidAmount, upcomingOccurrences);
    }

    /**
     * Reads one entry as an unsigned value: byte -1 gives 255 and short -1 gives 65535; any other
     * table must be an int[].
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
     * Keeps only the low bits that fit the array type, e.g. 300 written to a byte[] reads back as
     * 44.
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
}
