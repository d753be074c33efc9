/*
 * Converts a paginated page of order responses into a list of OrderEntity objects, one per
 * response and in the same order. Each order's side, type, status and unit strings become enums,
 * and its asset is matched against the instrument list given at construction. Optional money
 * amounts become value objects, and the created and expiration timestamps are parsed. Any
 * unrecognised string aborts the whole mapping with IllegalStateException.
 */
package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.stocks.json.OrderResponse;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderResponseMapper extends Lambda implements Function1 {
    /**
     * Instruments searched for each order's asset; the list must be non-null when invoke runs.
     */
    public final List<FeaturedEtfSummary> $instruments;

    public OrderResponseMapper(List<FeaturedEtfSummary> list) {
        super(1);
        this.$instruments = list;
    }

    @Override
    public final Object invoke(Object obj) {
        PaginatedResponse paginatedResponse = (PaginatedResponse) obj;
        Intrinsics.checkNotNullParameter(paginatedResponse, "it");
        List results = paginatedResponse.getResults();
        // A page with null results maps to an empty list rather than failing.
        if (results == null) {
            results = kotlin.collections.CollectionsKt.emptyList();
        }
        Iterable iterable = (Iterable) results;
        // Presizes the output through sizeOrDefault, with 10 as the fallback capacity.
        ArrayList arrayList = new ArrayList(IterablesKt.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            OrderResponse orderResponse = (OrderResponse) it.next();
            Intrinsics.checkNotNullParameter(orderResponse, "response");
            List<FeaturedEtfSummary> list = this.$instruments;
            Intrinsics.checkNotNullParameter(list, "instruments");
            String id = orderResponse.getId();
            OrderType orderStatus;
            // Side and type combine into one enum: buy with market gives MARKET_BUY, and sell with
            // limit gives LIMIT_SELL. The comparisons are null-safe, so a null side reaches the
            // final branch and throws "Invalid order side: null".
            if (Intrinsics.areEqual(orderResponse.getSide(), "buy")) {
                if (Intrinsics.areEqual(orderResponse.getOrderType(), "market")) {
                    orderStatus = OrderType.MARKET_BUY;
                } else if (Intrinsics.areEqual(orderResponse.getOrderType(), "limit")) {
                    orderStatus = OrderType.LIMIT_BUY;
                } else {
                    throw new IllegalStateException("Invalid order type: " + orderResponse.getOrderType());
                }
            } else if (Intrinsics.areEqual(orderResponse.getSide(), "sell")) {
                if (Intrinsics.areEqual(orderResponse.getOrderType(), "market")) {
                    orderStatus = OrderType.MARKET_SELL;
                } else if (Intrinsics.areEqual(orderResponse.getOrderType(), "limit")) {
                    orderStatus = OrderType.LIMIT_SELL;
                } else {
                    throw new IllegalStateException("Invalid order type: " + orderResponse.getOrderType());
                }
            } else {
                throw new IllegalStateException("Invalid order side: " + orderResponse.getSide());
            }
            OrderEntity.Status status = null;
            // Eight status strings are recognised; any other leaves status null, which is caught
            // below.
            switch (orderResponse.getStatus()) {
                case "filled":
                    status = OrderEntity.Status.FILLED;
                    break;
                case "placed":
                    status = OrderEntity.Status.PLACED;
                    break;
                case "rejected":
                    status = OrderEntity.Status.REJECTED;
                    break;
                case "canceled":
                    status = OrderEntity.Status.CANCELED;
                    break;
                case "partial_fill":
                    status = OrderEntity.Status.PARTIAL_FILL;
                    break;
                case "reconciled":
                    status = OrderEntity.Status.RECONCILED;
                    break;
                case "created":
                    status = OrderEntity.Status.CREATED;
                    break;
                case "pending_cancel":
                    status = OrderEntity.Status.PENDING_CANCEL;
                    break;
            }
            // An unmatched status such as "expired" throws here and fails the whole page.
            if (status == null) {
                throw new IllegalStateException("Invalid order status: ".concat(orderResponse.getStatus()));
            }
            OrderEntity.QuantityUnit quantityUnit;
            // The unit must be exactly "quantity" or "value"; any other text, including a
            // different case, throws.
            if (Intrinsics.areEqual(orderResponse.getOrderedWithUnit(), "quantity")) {
                quantityUnit = OrderEntity.QuantityUnit.QUANTITY;
            } else if (Intrinsics.areEqual(orderResponse.getOrderedWithUnit(), "value")) {
                quantityUnit = OrderEntity.QuantityUnit.VALUE;
            } else {
                throw new IllegalStateException("Invalid unit: " + orderResponse.getOrderedWithUnit());
            }
            String assetCode = orderResponse.getAsset().getAssetCode();
            // Linear search for the first instrument with the same asset code; if none matches,
            // the entity gets a null instrument rather than failing.
            Iterator<FeaturedEtfSummary> it2 = list.iterator();
            Object element;
            while (true) {
                if (!it2.hasNext()) {
                    element = null;
                    break;
                }
                element = it2.next();
                if (Intrinsics.areEqual(((FeaturedEtfSummary) element).getAssetCode(), orderResponse.getAsset().getAssetCode())) {
                    break;
                }
            }
            FeaturedEtfSummary featuredEtfSummary = (FeaturedEtfSummary) element;
            CurrencyAmountBody value = orderResponse.getValue();
            // Value, quantity and limit price are optional: a missing one becomes null, and a
            // present one keeps its asset code and value.
            CurrencyAmount currencyAmount = value == null ? null : new CurrencyAmount(Currency.Companion.fromCode(value.getAssetCode()), value.getValue());
            CurrencyAmountBody quantity = orderResponse.getQuantity();
            AssetAmount assetAmount = quantity == null ? null : new AssetAmount(quantity.getValue(), quantity.getAssetCode(), quantity.getAssetType());
            CurrencyAmountBody limitPrice = orderResponse.getLimitPrice();
            CurrencyAmount currencyAmount2 = limitPrice == null ? null : new CurrencyAmount(Currency.Companion.fromCode(limitPrice.getAssetCode()), limitPrice.getValue());
            DateTimeFormatter formatter = DateFormatUtils.FORMATTER;
            // The created timestamp is always parsed, whereas expiration is parsed only when
            // present.
            LocalDateTime parseIso8601Local = DateFormatUtils.parseIso8601Local(orderResponse.getCreated());
            String expiration = orderResponse.getExpiration();
            // Example: side sell, type limit, status partial_fill and unit value give LIMIT_SELL,
            // PARTIAL_FILL and VALUE in the entity.
            arrayList.add(new OrderEntity(id, orderStatus, status, quantityUnit, assetCode, featuredEtfSummary, currencyAmount, assetAmount, currencyAmount2, parseIso8601Local, expiration == null ? null : DateFormatUtils.parseIso8601Local(expiration)));
        }
        return arrayList;
    }
}
