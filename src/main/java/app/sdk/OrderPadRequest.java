/*
 * Immutable value object for an order pad request: a quote direction plus crypto and fiat asset
 * codes. equals, hashCode and toString all cover these three fields.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class OrderPadRequest {

    public final QuoteDirection flowType;

    public final AssetCode cryptoAssetCode;

    public final AssetCode fiatAssetCode;

    public OrderPadRequest(QuoteDirection flowType, AssetCode cryptoAssetCode, AssetCode fiatAssetCode) {
        // Only the crypto code is checked for null. hashCode dereferences it directly, while flow
        // type and fiat code are null-guarded there.
        Intrinsics.checkNotNullParameter(cryptoAssetCode, "cryptoAssetCode");
        this.flowType = flowType;
        this.cryptoAssetCode = cryptoAssetCode;
        this.fiatAssetCode = fiatAssetCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderPadRequest)) {
            return false;
        }
        OrderPadRequest other = (OrderPadRequest)obj;
        // flowType is compared by identity with !=, while both asset codes use null-safe equality.
        if (this.flowType != other.flowType) {
            return false;
        } else if (!Intrinsics.areEqual(this.cryptoAssetCode, other.cryptoAssetCode)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.fiatAssetCode, other.fiatAssetCode);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares: flowType times 31, combined with the
        // crypto code by HashCombiner.combine, plus the fiat code's hash.
        return (this.fiatAssetCode == null ? 0 : this.fiatAssetCode.code.hashCode()) + HashCombiner.combine(this.cryptoAssetCode.code, (this.flowType == null ? 0 : this.flowType.hashCode()) * 31, 31);
    }

    @Override
    public final String toString() {
        return "OrderPadRequest(flowType=" + this.flowType + ", cryptoAssetCode=" + this.cryptoAssetCode + ", fiatAssetCode=" + this.fiatAssetCode + ')';
    }
}
