/*
 * Chooses the next onboarding screen for an incomplete user and passes it to the listener given to
 * resolveNextStep. With no current destination, it walks the user's stored data in a fixed
 * priority order and picks the first requirement still missing. With a current destination, it
 * advances along a fixed step sequence, branching on answers held in the public fields. Callers
 * must set those fields before asking for the step that follows the screen recording them. A
 * terminal or Exit destination ends the call silently, and a null next step is never reported.
 */
package app.sdk;

import app.sdk.AnswerViewModel.KycDestination;

import kotlin.jvm.internal.Intrinsics;

public final class NextStepResolver implements StepResolver {
    /**
     * When true, a retry-id mode other than NONE sends the user to RetryId ahead of every other
     * check in the walk and in the fallback of the sequence.
     */
    public final boolean requiresCheck;
    public PrimaryStore primaryStore = new PrimaryStore(CountryCodes.DEFAULT.code, null, 479);
    public SecondaryStore secondaryStore = new SecondaryStore(CountryCodes.DEFAULT.code, null, 119);
    /**
     * Answers recorded by earlier screens. Each one is read only when the current destination is
     * the step that branches on it, and a null value takes the non-YES or default branch.
     */
    public AnswerViewModel.TermsAnswer termsState;
    public AnswerViewModel.DocumentType documentType;
    public AnswerViewModel.ConsentAnswer consentState;
    public AnswerViewModel.EmailAnswer emailVerification;
    public AnswerViewModel.PhoneOption phoneState;
    public Boolean verified;
    public String token;

    public NextStepResolver(boolean z) {
        this.requiresCheck = z;
    }

    @Override
    public final void resolveNextStep(AgreementState agreementState, boolean z, KycDestination kycDestination, DestinationListener listener) {
        // Starts as the current destination and is replaced only by the priority walk, so in the
        // sequence mode it equals the argument.
        KycDestination kycDestination2 = kycDestination;
        Intrinsics.checkNotNullParameter(agreementState, "incompleteUser");
        // && binds tighter than ||, so a non-null terminal destination or any Exit returns at once
        // and the listener is never called.
        if (kycDestination != null && kycDestination.terminal || kycDestination instanceof KycDestination.Exit) {
            return;
        }
        // The argument must be an IncompleteUser; any other AgreementState subtype throws
        // ClassCastException here.
        IncompleteUser incompleteUser = (IncompleteUser) agreementState;
        // NONE is the sentinel that both modes compare the user's retry-id mode against.
        KycRetryIdMode kycRetryIdMode = KycRetryIdMode.NONE;
        boolean flagged = incompleteUser.flagged;
        TaxResidency taxResidency = incompleteUser.signUpStatus;
        // Without a current step, the first step still missing for this user is chosen.
        resolve:
        {
            if (kycDestination == null) {
                // Order matters: retry id (only when requiresCheck), review status and a locked
                // account all outrank missing data. For example, a flagged user who never accepted
                // the agreement goes to ContactSupport, not Start.
                if (this.requiresCheck && Assertions.getRetryIdMode(incompleteUser) != kycRetryIdMode) {
                    kycDestination2 = new KycDestination.RetryId(Assertions.getRetryIdMode(incompleteUser));
                } else if (taxResidency instanceof TaxResidency.ReviewStatus) {
                    kycDestination2 = KycDestination.UnderReview.INSTANCE;
                } else if (Assertions.isLocked(incompleteUser)) {
                    kycDestination2 = KycDestination.ContactSupport.INSTANCE;
                } else {
                    KycStatus kycStatus = incompleteUser.kycStatus;
                    // Failed KYC, a suspended or closed account, or the flagged bit all end at
                    // ContactSupport before any data check.
                    if (kycStatus == KycStatus.FAIL || Assertions.isSuspended(incompleteUser) || Assertions.isClosed(incompleteUser) || flagged) {
                        kycDestination2 = KycDestination.ContactSupport.INSTANCE;
                    } else if (!incompleteUser.agreement.accepted) {
                        kycDestination2 = KycDestination.Start.INSTANCE;
                    } else if (Assertions.getName(incompleteUser) == null) {
                        kycDestination2 = new KycDestination.NameEntry(false);
                    } else {
                        UserDetails phoneNumber = incompleteUser.profile;
                        // A null profile makes this read null too, so a user with no profile at
                        // all is sent to DateOfBirth.
                        if ((phoneNumber != null ? PhoneNumberFormatter.countryCode(phoneNumber) : null) == null) {
                            if (kycDestination instanceof KycDestination.NameEntry && z) {
                                kycDestination2 = KycDestination.NameConfirmation.INSTANCE;
                            } else {
                                kycDestination2 = new KycDestination.DateOfBirth(false);
                            }
                        } else if ((phoneNumber != null ? PhoneNumberFormatter.nationalNumber(phoneNumber) : null) == null) {
                            kycDestination2 = KycDestination.Nationality.INSTANCE;
                        } else if ((phoneNumber != null ? PhoneNumberFormatter.extension(phoneNumber) : null) == null) {
                            kycDestination2 = KycDestination.Residence.INSTANCE;
                        } else if (Assertions.getEmployment(incompleteUser) == null) {
                            kycDestination2 = KycDestination.EmploymentStatus.INSTANCE;
                        } else {
                            // Employer and JobTitle are asked for only when
                            // EmploymentRules.requiresDetails accepts the employment; Industry and
                            // Income are asked for whenever their field is null. break resolve
                            // skips the remaining checks once a step is chosen.
                            if (Assertions.getEmployment(incompleteUser) != null) {
                                Employment employment = Assertions.getEmployment(incompleteUser);
                                if ((employment != null ? employment.employerName : null) == null) {
                                    Employment employment2 = Assertions.getEmployment(incompleteUser);
                                    if (employment2 != null && EmploymentRules.requiresDetails(employment2)) {
                                        kycDestination2 = KycDestination.Employer.INSTANCE;
                                        break resolve;
                                    }
                                }
                            }
                            if (Assertions.getEmployment(incompleteUser) != null) {
                                Employment employment = Assertions.getEmployment(incompleteUser);
                                if ((employment != null ? employment.occupation : null) == null) {
                                    Employment employment2 = Assertions.getEmployment(incompleteUser);
                                    if (employment2 != null && EmploymentRules.requiresDetails(employment2)) {
                                        kycDestination2 = KycDestination.JobTitle.INSTANCE;
                                        break resolve;
                                    }
                                }
                            }
                            if (Assertions.getEmployment(incompleteUser) != null) {
                                Employment employment = Assertions.getEmployment(incompleteUser);
                                if ((employment != null ? employment.industry : null) == null) {
                                    kycDestination2 = KycDestination.Industry.INSTANCE;
                                    break resolve;
                                }
                            }
                            if (Assertions.getEmployment(incompleteUser) != null) {
                                Employment employment = Assertions.getEmployment(incompleteUser);
                                if ((employment != null ? employment.annualIncome : null) == null) {
                                    kycDestination2 = KycDestination.Income.INSTANCE;
                                    break resolve;
                                }
                            }
                            // The address step is chosen only when both the home and the mailing
                            // address are missing; either one alone satisfies it.
                            if (Assertions.getAddress(incompleteUser) == null && Assertions.getMailingAddress(incompleteUser) == null) {
                                kycDestination2 = KycDestination.HomeAddress.INSTANCE;
                            } else {
                                boolean approved = (Object) incompleteUser instanceof ApprovedSignUp;
                                String email = incompleteUser.email;
                                // An empty email string counts as missing, just like null.
                                if (approved ? email == null || email.length() == 0 : email == null || email.length() == 0) {
                                    kycDestination2 = KycDestination.Email.INSTANCE;
                                } else {
                                    UserDetails contactPhone = Assertions.getContactPhone(incompleteUser);
                                    String formatted;
                                    if (contactPhone != null) {
                                        formatted = PhoneNumberFormatter.formatted(contactPhone);
                                    } else {
                                        formatted = null;
                                    }
                                    // The contact phone must format to a non-empty string; a
                                    // missing contact record or an empty formatted number both
                                    // select ContactPhone.
                                    if (formatted == null || formatted.length() == 0) {
                                        kycDestination2 = KycDestination.ContactPhone.INSTANCE;
                                    } else if (incompleteUser.taxStatus == ProvidedStatus.DEFAULT) {
                                        kycDestination2 = KycDestination.Disclosures.INSTANCE;
                                    } else if (SubmissionChecks.isSubmitted(incompleteUser)) {
                                        // A null here falls into the sequence branch below, where
                                        // a null destination maps to Start.
                                        kycDestination2 = null;
                                    } else if (kycStatus == KycStatus.PENDING) {
                                        kycDestination2 = KycDestination.Pending.INSTANCE;
                                    } else {
                                        kycDestination2 = KycDestination.ContactSupport.INSTANCE;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a walk that found a step reports it directly; every other case, including a
        // non-null current destination, goes through the sequence.
        if (kycDestination == null && kycDestination2 != null) {
            listener.invoke(kycDestination2);
        } else {
            // Otherwise the step that follows the current one is chosen.
            KycDestination kycDestination3 = KycDestination.NameConfirmation.INSTANCE;
            if (kycDestination2 == null) {
                kycDestination3 = KycDestination.Start.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.Start) {
                kycDestination3 = new KycDestination.NameEntry(false);
            } else if (kycDestination2 instanceof KycDestination.NameEntry) {
                if (!z) {
                    kycDestination3 = new KycDestination.DateOfBirth(false);
                }
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.NameConfirmation.INSTANCE)) {
                kycDestination3 = new KycDestination.DateOfBirth(false);
            } else if (kycDestination2 instanceof KycDestination.DateOfBirth) {
                kycDestination3 = KycDestination.Nationality.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.Nationality) {
                kycDestination3 = new KycDestination.NationalityConfirmation(false);
            } else if (kycDestination2 instanceof KycDestination.NationalityConfirmation) {
                kycDestination3 = KycDestination.Residence.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.Residence) {
                kycDestination3 = KycDestination.EmploymentStatus.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.EmploymentStatus) {
                // The same requiresDetails rule as the walk decides whether Employer and JobTitle
                // come before Industry; a null employment skips straight to Industry.
                Employment employment = Assertions.getEmployment(incompleteUser);
                if (employment != null && EmploymentRules.requiresDetails(employment)) {
                    kycDestination3 = KycDestination.Employer.INSTANCE;
                } else {
                    kycDestination3 = KycDestination.Industry.INSTANCE;
                }
            } else if (kycDestination2 instanceof KycDestination.Employer) {
                kycDestination3 = KycDestination.JobTitle.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.JobTitle.INSTANCE)) {
                kycDestination3 = KycDestination.Industry.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.Industry) {
                kycDestination3 = KycDestination.Income.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.Income) {
                kycDestination3 = KycDestination.HomeAddress.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.HomeAddress) {
                // Only an explicit PASSPORT answer takes the passport path (scan, selfie, review).
                // Null or any other type takes the ID card path (front, back, selfie, review).
                // Both paths rejoin at Email.
                if (this.documentType != AnswerViewModel.DocumentType.PASSPORT) {
                    kycDestination3 = KycDestination.IdCardFront.INSTANCE;
                } else {
                    kycDestination3 = KycDestination.PassportScan.INSTANCE;
                }
            } else if (kycDestination2 instanceof KycDestination.IdCardFront) {
                kycDestination3 = KycDestination.IdCardBack.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.IdCardBack) {
                kycDestination3 = KycDestination.IdCardSelfie.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.IdCardSelfie.INSTANCE)) {
                kycDestination3 = KycDestination.IdCardReview.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.PassportScan.INSTANCE)) {
                kycDestination3 = KycDestination.PassportSelfie.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.PassportSelfie.INSTANCE)) {
                kycDestination3 = KycDestination.PassportReview.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.IdCardReview.INSTANCE) || Intrinsics.areEqual(kycDestination2, KycDestination.PassportReview.INSTANCE)) {
                kycDestination3 = KycDestination.Email.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.Email.INSTANCE)) {
                // A YES email answer skips EmailVerification; null or any other answer inserts it
                // before ContactPhone.
                kycDestination3 = this.emailVerification != AnswerViewModel.EmailAnswer.YES ? new KycDestination.EmailVerification(false) : KycDestination.ContactPhone.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.EmailVerification) {
                kycDestination3 = KycDestination.ContactPhone.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.ContactPhone.INSTANCE)) {
                // consentState works the same way for PhoneVerification before Disclosures.
                kycDestination3 = this.consentState != AnswerViewModel.ConsentAnswer.YES ? new KycDestination.PhoneVerification(false) : KycDestination.Disclosures.INSTANCE;
            } else if (kycDestination2 instanceof KycDestination.PhoneVerification) {
                kycDestination3 = KycDestination.Disclosures.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.Disclosures.INSTANCE)) {
                AnswerViewModel.PhoneOption phoneOption = this.phoneState;
                // Ordinal 1 leads to PreferenceSummary and 0 to PreferenceDetails; null maps to -1
                // and, like any other ordinal, goes straight to Terms.
                int ordinal = phoneOption == null ? -1 : phoneOption.ordinal();
                if (ordinal == 1) {
                    kycDestination3 = KycDestination.PreferenceSummary.INSTANCE;
                } else if (ordinal == 0) {
                    kycDestination3 = KycDestination.PreferenceDetails.INSTANCE;
                } else {
                    kycDestination3 = KycDestination.Terms.INSTANCE;
                }
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.PreferenceDetails.INSTANCE) || Intrinsics.areEqual(kycDestination2, KycDestination.PreferenceSummary.INSTANCE)) {
                kycDestination3 = KycDestination.Terms.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.Terms.INSTANCE)) {
                // Only a YES terms answer adds TermsDetails and Verification; otherwise Terms
                // leads straight to Summary.
                kycDestination3 = this.termsState == AnswerViewModel.TermsAnswer.YES ? KycDestination.TermsDetails.INSTANCE : KycDestination.Summary.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.TermsDetails.INSTANCE)) {
                kycDestination3 = KycDestination.Verification.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.Verification.INSTANCE)) {
                // verified must be exactly Boolean.TRUE; null or false skips VerificationComplete.
                kycDestination3 = Intrinsics.areEqual(this.verified, Boolean.TRUE) ? KycDestination.VerificationComplete.INSTANCE : KycDestination.Summary.INSTANCE;
            } else if (Intrinsics.areEqual(kycDestination2, KycDestination.VerificationComplete.INSTANCE)) {
                kycDestination3 = KycDestination.Summary.INSTANCE;
            } else if (this.requiresCheck && Assertions.getRetryIdMode(incompleteUser) != kycRetryIdMode) {
                kycDestination3 = new KycDestination.RetryId(Assertions.getRetryIdMode(incompleteUser));
            } else if (taxResidency instanceof TaxResidency.ReviewStatus) {
                kycDestination3 = KycDestination.UnderReview.INSTANCE;
            } else if (!Assertions.isClosed(incompleteUser) && !Assertions.isSuspended(incompleteUser) && !flagged) {
                kycDestination3 = null;
            } else {
                kycDestination3 = KycDestination.ContactSupport.INSTANCE;
            }
            if (kycDestination3 != null) {
                listener.invoke(kycDestination3);
            }
        }
    }
}
