/*
 * Picks the next onboarding destination for an incomplete user and hands it to the handler. Checks
 * run in a fixed order: contact-us need, failed review, status, rejection info, formatted profile,
 * then verification details, and the first that matches sets the result. When none sets it, the
 * default ContactUs is sent. The handler is not called when the current destination is completed
 * or every check passes.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class UserStateResolver implements DestinationResolver {
    /**
     * Passed into the PasswordSetup destination, which is chosen only while this object is
     * visible; the field is public and can be reassigned.
     */
    public Password pendingText = new Password("");

    public UserStateResolver() {
        // The int constructor has an empty body, but field initializers still run through it, so
        // pendingText is set either way.
        this(0);
    }

    @Override
    public final void resolveState(AgreementState agreementState, boolean returning, AnswerViewModel.KycDestination kycDestination, DestinationHandler handler) {
        Intrinsics.checkNotNullParameter(agreementState, "incompleteUser");
        // A completed current destination leaves nothing to route, so the handler is not called.
        if (kycDestination != null && kycDestination.completed) {
            return;
        }
        // An unchecked cast, so any other AgreementState type throws ClassCastException here.
        IncompleteUser incompleteUser = (IncompleteUser) agreementState;
        AnswerViewModel.KycDestination next = AnswerViewModel.KycDestination.ContactUs.INSTANCE;
        if (!SignUpStatusKt.needsContactUs(incompleteUser)) {
            if (SignUpStatusKt.hasFailedReview(incompleteUser)) {
                next = AnswerViewModel.KycDestination.FailedReview.INSTANCE;
            } else {
                KycStatus kycStatus = incompleteUser.kycStatus;
                // A FAIL status, a pending review or finished verification skips every further
                // check and keeps ContactUs.
                if (kycStatus != KycStatus.FAIL && !SignUpStatusKt.isPendingReview(incompleteUser) && !SignUpStatusKt.isVerificationDone(incompleteUser)) {
                    // Missing rejection info leads to Rejection; present info moves on to the
                    // profile checks.
                    if (SignUpStatusKt.getRejectionInfo(incompleteUser) == null) {
                        next = new AnswerViewModel.KycDestination.Rejection(false);
                    } else {
                        UserDetails phoneNumber = incompleteUser.profile;
                        String formatted = phoneNumber != null ? PhoneNumberFormatter.format(phoneNumber) : null;
                        AnswerViewModel.KycDestination.ProfileEntry profileEntry = AnswerViewModel.KycDestination.ProfileEntry.INSTANCE;
                        if (formatted == null) {
                            // Without a formatted profile, a user returning from a Rejection
                            // screen goes to ProfileRetry and anyone else to ProfileEntry.
                            next = kycDestination instanceof AnswerViewModel.KycDestination.Rejection && returning ? AnswerViewModel.KycDestination.ProfileRetry.INSTANCE : profileEntry;
                        } else {
                            VerificationInfo verificationInfo = incompleteUser.verificationInfo;
                            if (verificationInfo.enabled) {
                                // With verification enabled, the first missing profile detail
                                // picks the screen: national number, then country code, then
                                // region.
                                if ((phoneNumber != null ? PhoneNumberFormatter.nationalNumber(phoneNumber) : null) == null) {
                                    next = new AnswerViewModel.KycDestination.IdentityDetails(false);
                                } else if ((phoneNumber != null ? PhoneNumberFormatter.countryCode(phoneNumber) : null) == null) {
                                    next = ((AnswerViewModel.KycDestination.PersonalInfo) null).INSTANCE;
                                } else if ((phoneNumber != null ? PhoneNumberFormatter.region(phoneNumber) : null) == null) {
                                    next = AnswerViewModel.KycDestination.ResidenceInfo.INSTANCE;
                                } else {
                                    Password pendingText;
                                    if (!verificationInfo.hasPassword && (pendingText = this.pendingText).visible) {
                                        next = new AnswerViewModel.KycDestination.PasswordSetup(pendingText, false);
                                    } else if (!KycChecks.isComplete(incompleteUser)) {
                                        // An incomplete check leads to PendingReview only with a
                                        // current destination or a PENDING status; otherwise the
                                        // starting ContactUs stays.
                                        if (kycDestination != null || kycStatus == KycStatus.PENDING) {
                                            next = AnswerViewModel.KycDestination.PendingReview.INSTANCE;
                                        }
                                    } else {
                                        // Everything is done, and a null result means the handler
                                        // is not called.
                                        next = null;
                                    }
                                }
                            } else if (Intrinsics.areEqual(kycDestination, profileEntry)) {
                                // When the current destination is already ProfileEntry the user
                                // moves on to ProfileConfirm; otherwise ProfileEntry is sent.
                                next = AnswerViewModel.KycDestination.ProfileConfirm.INSTANCE;
                            } else {
                                next = profileEntry;
                            }
                        }
                    }
                }
            }
        }
        if (next != null) {
            handler.invoke(next);
        }
    }

    public UserStateResolver(int unused) {
    }
}
