/*
 * Models an agreement state as an abstract class whose subclasses supply a version, title, URL,
 * acceptance flag, a list of items and a UserAgreements record. UserAgreements groups four
 * UserAgreement values, each pairing an agreed flag with a TaxResidency status. Both nested
 * classes define value equality, hashing and a readable toString over all their fields.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class AgreementState {
    public abstract UserAgreements getAgreements();
    public abstract String getVersion();
    public abstract List<AgreementItem> getItems();
    public abstract String getTitle();
    public abstract boolean isAccepted();
    public abstract String getUrl();

    /**
     * Declares no methods; it only gives a type to the entries that getItems returns.
     */
    public static interface AgreementItem {
    }

    public static final class UserAgreements {

        public final UserAgreement primary;

        public final UserAgreement secondary;

        public final UserAgreement tertiary;

        public final UserAgreement quaternary;
        /**
         * No slot is null-checked here, yet hashCode dereferences all four, so every slot must be
         * non-null before the object is hashed or put in a hash-based collection.
         */
        public UserAgreements(UserAgreement primary, UserAgreement secondary, UserAgreement tertiary, UserAgreement quaternary) {
            super();
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
            this.quaternary = quaternary;
        }

        public static final class UserAgreement {

            public final boolean agreed;

            public final TaxResidency status;
            public UserAgreement(boolean agreed, TaxResidency status) {
                super();
                // Rejects a null status at construction, which is what lets hashCode call
                // status.hashCode without a null check.
                Intrinsics.checkNotNullParameter(status, "status");
                this.agreed = agreed;
                this.status = status;
            }
            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof UserAgreements.UserAgreement)) {
                    return false;
                } else {
                    UserAgreements.UserAgreement other = (UserAgreements.UserAgreement) o;
                    if (this.agreed != other.agreed) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.status, other.status);
                    }
                }
            }
            @Override
            public final int hashCode() {
                // Folds the flag in as 0 or 1 ahead of the status hash, so agreed=true with a
                // status hash of 7 gives 1*31+7=38.
                return (this.agreed ? 1 : 0) * 31 + this.status.hashCode();
            }
            @Override
            public final String toString() {
                return "UserAgreement(agreed=" + this.agreed + ", status=" + this.status + ")";
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof UserAgreements)) {
                return false;
            } else {
                UserAgreements other = (UserAgreements) o;
                // Compares slots in field order with Intrinsics.areEqual, which treats two nulls
                // as equal, and stops at the first mismatch.
                if (!Intrinsics.areEqual(this.primary, other.primary)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.secondary, other.secondary)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tertiary, other.tertiary)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.quaternary, other.quaternary);
                }
            }
        }
        @Override
        public final int hashCode() {
            // Standard multiply-by-31 fold in field order; slot hashes 1, 2, 3 and 4 give
            // ((1*31+2)*31+3)*31+4 = 31810.
            return ((this.primary.hashCode() * 31 + this.secondary.hashCode()) * 31 + this.tertiary.hashCode()) * 31 + this.quaternary.hashCode();
        }
        @Override
        public final String toString() {
            // Prints each slot under its own label, in the same order as the constructor
            // parameters.
            return "UserAgreements(homebank=" + this.primary + ", drivewealth=" + this.secondary + ", onederful=" + this.tertiary + ", zerohash=" + this.quaternary + ")";
        }
    }


}
