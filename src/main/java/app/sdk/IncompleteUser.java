/*
 * Holds a user's identity, contact, verification, KYC, tax, employment and agreement data. Several
 * interface getters return fields under other names: getVersion returns citizenship, getTitle
 * returns email, getUrl returns id, isAccepted returns firstCreditFound and getItems returns
 * documents. getKycState works out which verification documents are still owed. equals, hashCode
 * and toString cover all sixteen fields, so instances behave as data values.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class IncompleteUser extends AgreementState implements KycUser {

    public final String id;
    public final String email;
    public final String profilePictureUrl;

    /**
     * getKycState reads the identity and address flags from here, but only when the sign-up and
     * KYC checks pass. hashCode dereferences this field without a null check.
     */
    public final UserVerification verificationInfo;
    public final boolean firstCreditFound;

    public final UserDetails profile;
    public final KycStatus kycStatus;
    /**
     * getKycState can report documents only when this is a TaxResidency.ReviewStatus and kycStatus
     * is PENDING.
     */
    public final TaxResidency signUpStatus;

    public final Employment employment;
    /**
     * The constructor keeps the caller's list itself, without copying it, so later changes the
     * caller makes to that list show through getItems, equals and hashCode.
     */
    public final List<AgreementItem> documents;

    public final ProvidedStatus taxStatus;
    public final String citizenship;
    public final boolean isGoodments;
    public final UserAgreements agreements;
    public final boolean failedAgreements;

    public final boolean maxKycAttemptReached;

    public IncompleteUser(
            String id,
            String email,
            String profilePictureUrl,
            UserVerification verificationInfo,
            boolean firstCreditFound,
            UserDetails profile,
            KycStatus kycStatus,
            TaxResidency signUpStatus,
            Employment employment,
            List<? extends AgreementItem> documents,
            ProvidedStatus taxStatus,
            String citizenship,
            boolean isGoodments,
            UserAgreements agreements,
            boolean failedAgreements,
            boolean maxKycAttemptReached
    ) {
        this.id = id;
        this.email = email;
        this.profilePictureUrl = profilePictureUrl;
        this.verificationInfo = verificationInfo;
        this.firstCreditFound = firstCreditFound;
        this.profile = profile;
        this.kycStatus = kycStatus;
        this.signUpStatus = signUpStatus;
        this.employment = employment;
        this.documents = (List<AgreementItem>) documents;
        this.taxStatus = taxStatus;
        this.citizenship = citizenship;
        this.isGoodments = isGoodments;
        this.agreements = agreements;
        this.failedAgreements = failedAgreements;
        this.maxKycAttemptReached = maxKycAttemptReached;
    }

    @Override
    public final UserAgreements getAgreements() {
        return this.agreements;
    }

    @Override
    public final String getVersion() {
        return this.citizenship;
    }

    @Override
    public final List<AgreementItem> getItems() {
        return this.documents;
    }

    @Override
    public final String getTitle() {
        return this.email;
    }

    /** The mobile number on the profile, if one was saved. */
    public final String getPhoneNumber() {
        // Only ReviewRecord and CompleteUserProfile carry a phone number. Any other profile type,
        // or a null profile, gives null, because instanceof is false for null.
        if (this.profile instanceof ReviewRecord) {
            return ((ReviewRecord) this.profile).phoneNumber;
        }
        return this.profile instanceof CompleteUserProfile ? ((CompleteUserProfile) this.profile).phoneNumber : null;
    }

    @Override
    public final boolean isAccepted() {
        return this.firstCreditFound;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // A null argument, or one of another type, fails the pattern match and is not equal.
        if (!(other instanceof IncompleteUser user)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.id, user.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, user.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profilePictureUrl, user.profilePictureUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verificationInfo, user.verificationInfo)) {
            return false;
        }

        if (this.firstCreditFound != user.firstCreditFound) {
            return false;
        }

        if (!Intrinsics.areEqual(this.profile, user.profile)) {
            return false;
        }
        // kycStatus and taxStatus are compared by reference with !=. The other object fields go
        // through areEqual, which also treats two nulls as equal.
        if (this.kycStatus != user.kycStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signUpStatus, user.signUpStatus)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.employment, user.employment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documents, user.documents)) {
            return false;
        }

        if (this.taxStatus != user.taxStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.citizenship, user.citizenship)) {
            return false;
        }

        if (this.isGoodments != user.isGoodments) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agreements, user.agreements)) {
            return false;
        }

        if (this.failedAgreements != user.failedAgreements) {
            return false;
        }

        return this.maxKycAttemptReached == user.maxKycAttemptReached;
    }

    /**
     * While the check is under review and pending, each of the identity and the address that the
     * server has not verified yet is a document to upload.
     */
    @Override
    public final KycState getKycState() {
        // Any other sign-up status or KYC status returns here, before verificationInfo is read.
        if (!(this.signUpStatus instanceof TaxResidency.ReviewStatus) || this.kycStatus != KycStatus.PENDING) {
            return KycState.NoDocumentsRequired.INSTANCE;
        }
        // IDENTITY is always added before ADDRESS, so the order of the list is fixed.
        List<KycDocumentType> documents = new java.util.ArrayList<>();
        if (!this.verificationInfo.isIdentityVerified) {
            documents.add(KycDocumentType.IDENTITY);
        }
        if (!this.verificationInfo.isAddressVerified) {
            documents.add(KycDocumentType.ADDRESS);
        }
        // Example: a ReviewStatus sign-up with PENDING status, a verified identity and an
        // unverified address gives DocumentsRequired with only ADDRESS. If both are verified, the
        // empty list falls back to NoDocumentsRequired.
        return documents.isEmpty() ? KycState.NoDocumentsRequired.INSTANCE : new KycState.DocumentsRequired(documents);
    }

    @Override
    public final String getUrl() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        // Follows equals field by field, using the usual multiplier of 31, with booleans adding 1
        // or 0. id, email, profilePictureUrl, verificationInfo, documents, taxStatus and
        // agreements are dereferenced without a null check, so hashing requires them to be
        // non-null. profile, kycStatus, signUpStatus, employment and citizenship add 0 when null.
        int result = this.id.hashCode();

        result = 31 * result + this.email.hashCode();
        result = 31 * result + this.profilePictureUrl.hashCode();

        result = 31 * result + this.verificationInfo.hashCode();
        result = 31 * result + (this.firstCreditFound ? 1 : 0);

        result = 31 * result + (this.profile == null ? 0 : this.profile.hashCode());
        result = 31 * result + (this.kycStatus == null ? 0 : this.kycStatus.hashCode());
        result = 31 * result + (this.signUpStatus == null ? 0 : this.signUpStatus.hashCode());

        result = 31 * result + (this.employment == null ? 0 : this.employment.hashCode());
        result = 31 * result + this.documents.hashCode();

        result = 31 * result + this.taxStatus.hashCode();
        result = 31 * result + (this.citizenship == null ? 0 : this.citizenship.hashCode());

        result = 31 * result + (this.isGoodments ? 1 : 0);
        result = 31 * result + this.agreements.hashCode();

        result = 31 * result + (this.failedAgreements ? 1 : 0);
        result = 31 * result + (this.maxKycAttemptReached ? 1 : 0);

        return result;
    }

    @Override
    public final String toString() {
        // Writes the fields as name=value pairs in the order they are declared.
        return "IncompleteUser(" +
                "id=" + this.id + ", " +
                "email=" + this.email + ", " +
                "profilePictureUrl=" + this.profilePictureUrl + ", " +
                "verificationInfo=" + this.verificationInfo + ", " +
                "firstCreditFound=" + this.firstCreditFound + ", " +
                "profile=" + this.profile + ", " +
                "kycStatus=" + this.kycStatus + ", " +
                "signUpStatus=" + this.signUpStatus + ", " +
                "employment=" + this.employment + ", " +
                "documents=" + this.documents + ", " +
                "taxStatus=" + this.taxStatus + ", " +
                "citizenship=" + this.citizenship + ", " +
                "isGoodments=" + this.isGoodments + ", " +
                "agreements=" + this.agreements + ", " +
                "failedAgreements=" + this.failedAgreements + ", " +
                "maxKycAttemptReached=" + this.maxKycAttemptReached +
                ')'
                ;
    }
}
