/*
 * Lambda that converts a MinoliaPayTransferResponseBody into a MinoliaPayTransfer, taking a
 * fallback currency from the repository's currency repo once per call. Any amount whose asset type
 * is "primitive" uses that fallback; other amounts look up their currency by asset code. Missing
 * top-level, merchant and item ids become fresh random UUIDs, so mapping the same id-less body
 * twice gives different ids. Missing names become empty strings, and a missing item list becomes
 * empty.
 */
package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.minolia.api.transactions.json.MerchantResponse;
import com.minolia.api.transfer.json.MinoliaPayTransferResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransferResponseMapper extends Lambda<MinoliaPayTransfer> implements Function1<MinoliaPayTransferResponseBody, MinoliaPayTransfer> {
    public final TransferRepository repository;

    /**
     * Maps a transfer response body to a MinoliaPayTransfer, filling defaults for any missing
     * fields.
     */
    public TransferResponseMapper(TransferRepository transferRepository) {
        super(1);
        this.repository = transferRepository;
    }

    @Override
    public final MinoliaPayTransfer invoke(MinoliaPayTransferResponseBody body) {
        Intrinsics.checkNotNullParameter(body, "it");
        TransferRepository transferRepository = this.repository;
        // Read once per call, so every amount in one mapping shares the same fallback currency.
        Currency defaultCurrency = transferRepository.currencyRepo.getCurrency();
        Intrinsics.checkNotNullParameter(defaultCurrency, "defaultCurrency");
        String id = body.getId();
        // A fresh UUID is drawn on each call, so ids generated for one body are not stable across
        // mappings.
        if (id == null) {
            id = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        }
        CurrencyAmountBody amountBody = body.getAmount();
        CurrencyAmount amount;
        if (amountBody != null) {
            // Example: asset type "primitive" with value 12.5 gives 12.5 in the default currency
            // and ignores the asset code. Any other asset type, including null, resolves the
            // currency through fromCode on the asset code.
            Currency currency = Intrinsics.areEqual(amountBody.getAssetType(), "primitive") ? defaultCurrency : Currency.Companion.fromCode(amountBody.getAssetCode());
            double value = amountBody.getValue();
            amount = new CurrencyAmount(currency, value);
        } else {
            // A missing amount or stockback becomes zero in the default currency, never null.
            amount = new CurrencyAmount(defaultCurrency, 0.0d);
        }
        CurrencyAmountBody stockbackBody = body.getStockback();
        CurrencyAmount stockback;
        if (stockbackBody != null) {
            // Same currency rule as for the amount, applied to the stockback.
            Currency currency = Intrinsics.areEqual(stockbackBody.getAssetType(), "primitive") ? defaultCurrency : Currency.Companion.fromCode(stockbackBody.getAssetCode());
            double value = stockbackBody.getValue();
            stockback = new CurrencyAmount(currency, value);
        } else {
            stockback = new CurrencyAmount(defaultCurrency, 0.0d);
        }
        MerchantResponse merchantResponse = body.getMerchant();
        String merchantId;
        // No merchant, or a merchant without an id, also gets a random UUID; the name falls back
        // to "" while logo and color stay null.
        if (merchantResponse == null || (merchantId = merchantResponse.getId()) == null) {
            merchantId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(merchantId, "randomUUID().toString()");
        }
        // merchantResponse is checked again because the id branch above also runs when the
        // merchant itself is missing.
        String merchantName = merchantResponse != null ? merchantResponse.getName() : null;
        String name = merchantName == null ? "" : merchantName;
        String logoUrl = merchantResponse != null ? merchantResponse.getLogoUrl() : null;
        String color = merchantResponse != null ? merchantResponse.getColor() : null;
        MinoliaPayTransfer.Merchant merchant = new MinoliaPayTransfer.Merchant(merchantId, name, logoUrl, color);
        List<MinoliaPayTransferResponseBody.ItemResponse> list = body.getItems();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        Iterable<MinoliaPayTransferResponseBody.ItemResponse> iterable = list;
        // Presizes the result to the item count, or to 10 when the items are not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Items are mapped in response order, one Item for each entry.
        for (MinoliaPayTransferResponseBody.ItemResponse itemResponse : iterable) {
            Intrinsics.checkNotNullParameter(itemResponse, "itemResponse");
            String itemId = itemResponse.getId();
            if (itemId == null) {
                itemId = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(itemId, "randomUUID().toString()");
            }
            String itemName = itemResponse.getName();
            if (itemName == null) {
                itemName = "";
            }
            CurrencyAmountBody itemAmountBody = itemResponse.getAmount();
            CurrencyAmount itemAmount;
            if (itemAmountBody != null) {
                Currency currency;
                // Same "primitive" rule as the top-level amounts, using the same fallback
                // currency.
                if (Intrinsics.areEqual(itemAmountBody.getAssetType(), "primitive")) {
                    currency = defaultCurrency;
                } else {
                    currency = Currency.Companion.fromCode(itemAmountBody.getAssetCode());
                }
                double value = itemAmountBody.getValue();
                itemAmount = new CurrencyAmount(currency, value);
            } else {
                // Unlike the transfer's amount and stockback, an item without an amount keeps a
                // null amount rather than zero.
                itemAmount = null;
            }
            // Passed through unchanged, so it may be null.
            String imageUrl = itemResponse.getImageUrl();
            arrayList.add(new MinoliaPayTransfer.Item(itemId, itemName, imageUrl, itemAmount));
        }
        return new MinoliaPayTransfer(id, amount, stockback, merchant, arrayList);
    }
}
