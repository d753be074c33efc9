/*
 * Value object that pairs a card's last four digits, which must not be null, with an optional
 * IsTokenizedRequest; equals, hashCode and toString each cover both fields.
 */
package app.sdk;

import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePayCardTokenRequest {
    public final String last4;
    public final IsTokenizedRequest request;

    public GooglePayCardTokenRequest(
            String last4,
            IsTokenizedRequest request
    ) {
        Intrinsics.checkNotNullParameter(last4, "last4");
        this.last4 = last4;
        this.request = request;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GooglePayCardTokenRequest)) {
            return false;
        }
        GooglePayCardTokenRequest request2 = (GooglePayCardTokenRequest) other;
        if (!Intrinsics.areEqual(this.last4, request2.last4)) {
            return false;
        }
        return Intrinsics.areEqual(this.request, request2.request);
    }
    @Override
    public final int hashCode() {
        // A null request contributes 0. For example, last4 "1234" with no request hashes to
        // "1234".hashCode()*31.
        return (this.request == null ? 0 : this.request.hashCode()) + (this.last4.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IsGooglePayCardTokenizedRequest(last4=" + this.last4 + ", request=" + this.request + ")";
    }
}
