/*
 * Two immutable value types under Contract describe a profile: CompleteProfile carries a signer,
 * and IncompleteProfile can be rebuilt field by field through a bitmask copy. Both compare all
 * fields in declaration order in equals, using reference comparison for employmentStatus and
 * null-safe equality for the rest. Both fold the same fields into hashCode with a multiplier of
 * 31. Residency contributes through its getValue result rather than the Password object's own
 * hash.
 */
package app.sdk;

import kotlin.ranges.ClosedRange;
import kotlin.jvm.internal.Intrinsics;


public abstract class Contract {
    public static final class CompleteProfile extends Contract {

        public final EmploymentStatus employmentStatus;
        public final EmploymentInfo employmentInfo;
        public final ClosedRange<CurrencyAmount> annualIncome;
        public final Password residency;
        public final Disclosures disclosures;
        public final String signedBy;

        /**
         * Only disclosures is null-checked here; hashCode later dereferences every field except
         * employmentInfo, so the others must be non-null before the object is hashed.
         */
        public CompleteProfile(EmploymentStatus employmentStatus, EmploymentInfo employmentInfo, ClosedRange<CurrencyAmount> annualIncome, Password passwordCombine, Disclosures disclosures, String signedBy) {
            Intrinsics.checkNotNullParameter(disclosures, "disclosures");
            this.employmentStatus = employmentStatus;
            this.employmentInfo = employmentInfo;
            this.annualIncome = annualIncome;

            this.residency = passwordCombine;
            this.disclosures = disclosures;
            this.signedBy = signedBy;
        }

        @Override
        public final boolean equals(Object other) {
            // The same object short-circuits to true; otherwise the first differing field returns
            // false.
            if (this != other) {
                if (!(other instanceof CompleteProfile)) {
                    return false;
                }
                CompleteProfile completeProfile = (CompleteProfile) other;
                // Compared by reference, so two distinct status objects never match even if they
                // would be equal.
                if (this.employmentStatus != completeProfile.employmentStatus) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.employmentInfo, completeProfile.employmentInfo)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.annualIncome, completeProfile.annualIncome)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.residency, completeProfile.residency)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.disclosures, completeProfile.disclosures)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.signedBy, completeProfile.signedBy)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: status hash 2 and null employmentInfo give (2*31 + 0)*31 = 1922 before
            // annualIncome is added; a null info hashes as 0.
            int hashCode = this.employmentStatus.hashCode() * 31;
            EmploymentInfo info = this.employmentInfo;
            hashCode = (hashCode + (info == null ? 0 : info.hashCode())) * 31;
            hashCode = (this.annualIncome.hashCode() + hashCode) * 31;
            // Residency's getValue result is folded in through HashCombiner together with the
            // running hash and 31.
            hashCode = HashCombiner.combine(this.residency.getValue(), hashCode, 31);
            hashCode = (this.disclosures.hashCode() + hashCode) * 31;
            return this.signedBy.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            return "CompleteProfile(employmentStatus=" + this.employmentStatus + ", employmentInfo=" + this.employmentInfo + ", annualIncome=" + this.annualIncome + "" + this.residency + ", disclosures=" + this.disclosures + ", signedBy=" + this.signedBy + ')';
        }
    }
    public static final class IncompleteProfile extends Contract {

        public final EmploymentStatus employmentStatus;
        public final EmploymentInfo employmentInfo;
        public final ClosedRange<CurrencyAmount> annualIncome;
        public final Password residency;
        public final Disclosures disclosures;

        /**
         * Delegates to the int constructor to get the empty default profile.
         */
        public IncompleteProfile() {
            this(0);
        }

        /**
         * Each set mask bit replaces the matching argument with source's value: 1 status, 2 info,
         * 4 income, 8 residency, 16 disclosures. Example: mask 5 keeps source's status and income
         * and takes the passed info, residency and disclosures.
         */
        public static IncompleteProfile copy(IncompleteProfile source, EmploymentStatus employmentStatus, EmploymentInfo employmentInfo, ClosedRange annualIncome, Password residency, Disclosures disclosures, int mask) {

            if ((mask & 1) != 0) {
                employmentStatus = source.employmentStatus;
            }
            if ((mask & 2) != 0) {
                employmentInfo = source.employmentInfo;
            }
            if ((mask & 4) != 0) {
                annualIncome = source.annualIncome;
            }
            if ((mask & 8) != 0) {
                residency = source.residency;
            }
            if ((mask & 16) != 0) {
                disclosures = source.disclosures;
            }

            // Forces a NullPointerException for a null source even when no mask bit read it; after
            // merging, info and disclosures must be non-null.
            source.getClass();
            Intrinsics.checkNotNullParameter(employmentInfo, "employmentInfo");
            Intrinsics.checkNotNullParameter(disclosures, "disclosures");
            return new IncompleteProfile( employmentStatus, employmentInfo, annualIncome, residency, disclosures);
        }

        @Override
        public final boolean equals(Object other) {
            // Same field order as CompleteProfile without signedBy; employmentStatus is again
            // compared by reference.
            if (this != other) {
                if (!(other instanceof IncompleteProfile)) {
                    return false;
                }
                IncompleteProfile incompleteProfile = (IncompleteProfile) other;
                if (this.employmentStatus != incompleteProfile.employmentStatus) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.employmentInfo, incompleteProfile.employmentInfo)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.annualIncome, incompleteProfile.annualIncome)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.residency, incompleteProfile.residency)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.disclosures, incompleteProfile.disclosures)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            EmploymentStatus status = this.employmentStatus;
            // Status, income and residency may be null and then hash as 0, while employmentInfo
            // and disclosures are non-null by construction.
            int hashCode = (status == null ? 0 : status.hashCode()) * 31;
            hashCode = (this.employmentInfo.hashCode() + hashCode) * 31;
            ClosedRange<CurrencyAmount> income = this.annualIncome;
            hashCode = (hashCode + (income == null ? 0 : income.hashCode())) * 31;
            Password residency = this.residency;
            // Residency hashes via getValue().hashCode(), not the Password's own hashCode.
            hashCode = (hashCode + (residency != null ? residency.getValue().hashCode() : 0)) * 31;
            return this.disclosures.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            return "IncompleteProfile(employmentStatus=" + this.employmentStatus + ", employmentInfo=" + this.employmentInfo + ", annualIncome=" + this.annualIncome + "" + this.residency + ", disclosures=" + this.disclosures + ")";
        }

        /**
         * employmentInfo and disclosures are rejected when null; the other three fields may stay
         * null.
         */
        public IncompleteProfile(EmploymentStatus employmentStatus, EmploymentInfo employmentInfo, ClosedRange<CurrencyAmount> annualIncome, Password residency, Disclosures disclosures) {
            Intrinsics.checkNotNullParameter(employmentInfo, "employmentInfo");
            Intrinsics.checkNotNullParameter(disclosures, "disclosures");
            this.employmentStatus = employmentStatus;
            this.employmentInfo = employmentInfo;
            this.annualIncome = annualIncome;
            this.residency = residency;
            this.disclosures = disclosures;
        }

        public IncompleteProfile(int mask) {
            // Builds the empty default: status, income and residency null, with EmploymentInfo and
            // Disclosures made from all-null arguments.
            this(null, new EmploymentInfo(null, null, null), null, null, new Disclosures(null, null, null));
        }
    }
}
