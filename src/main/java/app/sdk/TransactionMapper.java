/*
 * Converts a transaction API response into a Subscription. Along the way it resolves the amount's
 * currency, bill group, tracked state, status and type enums, merchant, a single matching category
 * and the first round-up link. An unknown status or an unparseable date stops the mapping with
 * IllegalStateException.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.minolia.api.transactions.json.LinkedTransactionResponse;
import com.minolia.api.transactions.json.MerchantResponse;
import com.minolia.api.transactions.json.TransactionExtensionResponse;
import com.minolia.api.transactions.json.TransactionResponse;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionMapper {
    /**
     * The extension is dereferenced without a check, so a response without an extension throws
     * NullPointerException, as does a null extension status in the switch below.
     */
    public static Subscription toTransaction(TransactionResponse transactionResponse, List categories, Currency currency) {
        RoundUpTransaction roundUpTransaction;
        boolean untracked;
        Subscription.Status status;
        Subscription.Type type;
        Intrinsics.checkNotNullParameter(transactionResponse, "response");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(currency, "currency");
        CurrencyAmountBody currencyAmountBody = transactionResponse.getAmount();
        // A missing amount becomes zero in the given currency. Asset type "primitive" keeps the
        // given currency, and any other asset type looks the currency up by its asset code.
        CurrencyAmount currencyAmount = currencyAmountBody == null ? new CurrencyAmount(currency, BigDecimal.ZERO) : new CurrencyAmount(Intrinsics.areEqual(currencyAmountBody.getAssetType(), "primitive") ? currency : Currency.Companion.fromCode(currencyAmountBody.getAssetCode()), currencyAmountBody.getValue());
        String billGroupStatus = transactionResponse.getBillGroupStatus();
        BillStatus parseBillStatus = billGroupStatus != null ? TypeUtils.parseBillStatus(billGroupStatus) : null;
        String billGroupId = transactionResponse.getBillGroupId();
        // A bill group is only built when both the id and a parsed status are present.
        SubscriptionMetadata billGroup = (billGroupId == null || parseBillStatus == null) ? null : new SubscriptionMetadata(billGroupId, parseBillStatus);
        // Untracked unless the amount is positive or the bill group is still tracked
        if (currencyAmount.isPositive() || (billGroup != null && ((parseBillStatus = billGroup.status) != BillStatus.INACTIVE && parseBillStatus != BillStatus.DELETED && parseBillStatus != BillStatus.SUGGESTED && parseBillStatus != BillStatus.UNTRACKED))) {
            // A positive amount is never untracked. Otherwise, with no bill group, or with status
            // INACTIVE, DELETED, SUGGESTED or UNTRACKED, the transaction is untracked.
            untracked = false;
        } else {
            untracked = true;
        }
        String id = transactionResponse.getId();
        TransactionExtensionResponse transactionExtensionResponse = transactionResponse.getExtension();
        String extensionId = transactionExtensionResponse.getId();
        String accountId = transactionResponse.getAccountId();
        AccountId candidate = new AccountId(accountId);
        AccountType accountType = MoneyFormatAndFieldMath.accountTypeFromString(transactionResponse.getAccountType());
        String name = NameFormatter.format(transactionResponse.getName());
        String description = transactionResponse.getDescription();
        String statusName = transactionExtensionResponse.getStatus();
        switch (statusName) {
            case "active":
                status = Subscription.Status.ACTIVE;
                break;
            case "expired":
                status = Subscription.Status.EXPIRED;
                break;
            case "pending":
                status = Subscription.Status.PENDING;
                break;
            case "inactive":
                status = Subscription.Status.INACTIVE;
                break;
            case "deleted":
                status = Subscription.Status.DELETED;
                break;
            default:
                // Only the five listed statuses are accepted; any other value throws.
                throw new IllegalStateException("Unknown status: ".concat(statusName).toString());
        }
        String typeName = transactionResponse.getType();
        if (typeName != null) {
            switch (typeName) {
                case "payment":
                    type = Subscription.Type.PAYMENT;
                    break;
                case "pending_transaction":
                    type = Subscription.Type.PENDING_PAYMENT;
                    break;
                case "authorization":
                    type = Subscription.Type.AUTHORIZATION;
                    break;
                case "expired":
                    type = Subscription.Type.EXPIRED;
                    break;
                case "backout":
                    type = Subscription.Type.BACKOUT;
                    break;
                case "fee":
                    type = Subscription.Type.FEE;
                    break;
                case "hold":
                    type = Subscription.Type.HOLD;
                    break;
                case "settlement":
                    type = Subscription.Type.SETTLEMENT;
                    break;
                case "fee_reversal":
                    type = Subscription.Type.FEE_REVERSAL;
                    break;
                case "adjustment":
                    type = Subscription.Type.ADJUSTMENT;
                    break;
                default:
                    // Unlike status, an unrecognised or missing type falls back to UNKNOWN instead
                    // of failing.
                    type = Subscription.Type.UNKNOWN;
                    break;
            }
        } else {
            type = Subscription.Type.UNKNOWN;
        }
        DateTimeFormatter formatter = DateFormatUtils.FORMATTER;
        // A date that parses to null leads to the IllegalStateException at the end of the method.
        LocalDateTime date = DateFormatUtils.parseIso8601Local(transactionResponse.getDate());
        if (date != null) {
            MerchantResponse merchantResponse = transactionResponse.getMerchant();
            // A merchant without an id gets a fresh random UUID as its id.
            Merchant merchant = merchantResponse == null ? null : new Merchant(merchantResponse.getId() != null ? merchantResponse.getId() : UUID.randomUUID().toString(), merchantResponse.getName() != null ? merchantResponse.getName() : "", merchantResponse.getLogoUrl());
            Integer categoryId = transactionExtensionResponse.getCategoryId();
            Iterator iterator = ((Iterable) categories).iterator();
            Object match = null;
            boolean found = false;
            // Only a single matching category counts; none or several give null
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    // The category id is compared as text, so categoryId 7 matches a Category with
                    // id "7". A null categoryId matches categories whose id is null.
                    if (Intrinsics.areEqual(((Category) element).id, categoryId != null ? categoryId.toString() : null)) {
                        if (found) {
                            match = null;
                            break;
                        }
                        match = element;
                        found = true;
                    }
                } else {
                    if (!found) {
                        match = null;
                    }
                    break;
                }
            }
            Category category = (Category) match;
            List<LinkedTransactionResponse> linkedTransactions = transactionResponse.getLinkedTransactions();
            // Only links of type "roundup" are kept, and only the first of them becomes the
            // round-up transaction. Its amounts use the given currency, and missing values become
            // 0.0.
            if (linkedTransactions != null && !linkedTransactions.isEmpty()) {
                Iterable iterable = (Iterable) linkedTransactions;
                ArrayList roundUpLinks = new ArrayList();
                Iterator linkIterator = iterable.iterator();
                while (linkIterator.hasNext()) {
                    Object link = linkIterator.next();
                    if (Intrinsics.areEqual(((LinkedTransactionResponse) link).getType(), "roundup")) {
                        roundUpLinks.add(link);
                    }
                }
                // The list is pre-sized from the filtered list, with 10 as the fallback capacity.
                ArrayList roundUps = new ArrayList(IterablesKt.sizeOrDefault(roundUpLinks, 10));
                Iterator roundUpIterator = roundUpLinks.iterator();
                while (roundUpIterator.hasNext()) {
                    LinkedTransactionResponse linkedTransactionResponse = (LinkedTransactionResponse) roundUpIterator.next();
                    Double amountValue = linkedTransactionResponse.getAmount();
                    CurrencyAmount roundUpAmount = new CurrencyAmount(currency, amountValue != null ? amountValue.doubleValue() : 0.0);
                    Double roundedValue = linkedTransactionResponse.getRoundedTotalAmount();
                    CurrencyAmount roundedTotal = new CurrencyAmount(currency, roundedValue != null ? roundedValue.doubleValue() : 0.0);
                    String transactionId = linkedTransactionResponse.getTransactionId();
                    roundUps.add(new RoundUpTransaction(roundUpAmount, roundedTotal, transactionId));
                }
                roundUpTransaction = (RoundUpTransaction) CollectionsKt.firstOrNull(roundUps);
            } else {
                roundUpTransaction = null;
            }
            return new Subscription(id, extensionId, candidate, accountType, currencyAmount, name, description, date, category, merchant, billGroup, untracked, status, type, roundUpTransaction);
        }
        throw new IllegalStateException("Required value was null.".toString());
    }
}
