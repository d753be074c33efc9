package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.minolia.api.transactions.json.MerchantResponse;
import com.minolia.api.transfer.json.MinoliaPayTransferResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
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
        // Every amount marked "primitive" uses this currency, as do the zero fallbacks below.
        Currency defaultCurrency = transferRepository.currencySettings.getDefaultCurrency();
        Intrinsics.checkNotNullParameter(defaultCurrency, "defaultCurrency");
        String id = body.id;
        // A missing id gets a random UUID, so mapping the same body twice gives two different ids.
        if (id == null) {
            id = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        }
        CurrencyAmountBody amountBody = body.amount;
        CurrencyAmount amount;
        if (amountBody != null) {
            // Type "primitive" means the amount carries no currency of its own; any other type
            // looks the currency up by its code.
            Currency currency = Intrinsics.areEqual(amountBody.type, "primitive") ? defaultCurrency : ((Currency.Companion) null).fromCode(amountBody.currency);
            double value = amountBody.amount;
            amount = new CurrencyAmount(currency, value);
        } else {
            // A missing total or amount becomes zero in the default currency, never null.
            amount = new CurrencyAmount(defaultCurrency, 0.0d);
        }
        CurrencyAmountBody totalAmountBody = body.totalAmount;
        CurrencyAmount totalAmount;
        if (totalAmountBody != null) {
            Currency currency = Intrinsics.areEqual(totalAmountBody.type, "primitive") ? defaultCurrency : ((Currency.Companion) null).fromCode(totalAmountBody.currency);
            double value = totalAmountBody.amount;
            totalAmount = new CurrencyAmount(currency, value);
        } else {
            totalAmount = new CurrencyAmount(defaultCurrency, 0.0d);
        }
        MerchantResponse merchantResponse = body.merchant;
        String merchantId;
        // No merchant, or a merchant without an id, also gets a random UUID; the name falls back
        // to "" while image and category stay null.
        if (merchantResponse == null || (merchantId = merchantResponse.id) == null) {
            merchantId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(merchantId, "randomUUID().toString()");
        }
        String merchantName = merchantResponse != null ? merchantResponse.name : null;
        String name = merchantName == null ? "" : merchantName;
        String imageUrl = merchantResponse != null ? merchantResponse.imageUrl : null;
        String category = merchantResponse != null ? merchantResponse.category : null;
        MinoliaPayTransfer.Merchant merchant = new MinoliaPayTransfer.Merchant(merchantId, name, imageUrl, category);
        List<MinoliaPayTransferResponseBody.ItemResponse> list = body.items;
        if (list == null) {
            // Null items map to an empty list, so the result's item list is never null.
            list = EmptyList.INSTANCE;
        }
        Iterable<MinoliaPayTransferResponseBody.ItemResponse> iterable = list;
        // Sized to the list's size when it is a collection, otherwise 10.
        ArrayList arrayList = new ArrayList(IterablesKt.collectionSizeOrDefault(iterable, 10));
        for (MinoliaPayTransferResponseBody.ItemResponse itemResponse : iterable) {
            Intrinsics.checkNotNullParameter(itemResponse, "itemResponse");
            String itemId = itemResponse.id;
            if (itemId == null) {
                itemId = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(itemId, "randomUUID().toString()");
            }
            String itemName = itemResponse.name;
            if (itemName == null) {
                itemName = "";
            }
            CurrencyAmountBody itemAmountBody = itemResponse.amount;
            CurrencyAmount itemAmount;
            if (itemAmountBody != null) {
                Currency currency;
                if (Intrinsics.areEqual(itemAmountBody.type, "primitive")) {
                    currency = defaultCurrency;
                } else {
                    currency = ((Currency.Companion) null).fromCode(itemAmountBody.currency);
                }
                double value = itemAmountBody.amount;
                itemAmount = new CurrencyAmount(currency, value);
            } else {
                // Unlike the transfer totals, an item without an amount keeps a null amount rather
                // than zero.
                itemAmount = null;
            }
            String description = itemResponse.description;
            arrayList.add(new MinoliaPayTransfer.Item(itemId, itemName, description, itemAmount));
        }
        return new MinoliaPayTransfer(id, amount, totalAmount, merchant, arrayList);
    }
}
