/*
 * Stores a user's agreement state together with a referral-code flag, and compares, hashes and
 * prints by both fields.
 */
package app.sdk;


import kotlin.jvm.internal.Intrinsics;

public final class KycNameInputResult {
    public final boolean hasReferralCode;
    public final AgreementState user;

    public KycNameInputResult(AgreementState user, boolean hasReferralCode) {
        // A null user is rejected here, so hashCode can call user.hashCode safely.
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
        this.hasReferralCode = hasReferralCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KycNameInputResult)) {
            return false;
        }
        KycNameInputResult kycNameInputResult = (KycNameInputResult) other;
        // Both the user and the flag must match for equality.
        if (!Intrinsics.areEqual(this.user, kycNameInputResult.user) || this.hasReferralCode != kycNameInputResult.hasReferralCode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.user.hashCode() * 31;
        boolean b = this.hasReferralCode;
        if (b) {
            return hashCode + 1;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // Prints, for example, KycNameInputResult(user=..., hasReferralCode=true).
        return "KycNameInputResult(user=" + this.user + ", hasReferralCode=" + this.hasReferralCode + ')';
    }
}
