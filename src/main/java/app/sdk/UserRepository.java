/*
 * Contract for reading the user's profile and rewards under a cache policy, and for each
 * onboarding submission and account change; every result comes back as a Flow.
 */
package app.sdk;

import java.io.File;
import java.time.LocalDate;
import kotlinx.coroutines.flow.Flow;

/** The user's profile and onboarding submissions (UserRepositoryImpl). */
public interface UserRepository {
    /**
     * Given the current step, returns the one after it; VerifyEmailMapper passes null to get the
     * first onboarding step for a new user.
     */
    ActivationStep nextStep(ActivationStep step);
    /**
     * Emits Resource wrappers around UserInfo, which pairs the profile with its activation step.
     */
    Flow<Resource<UserInfo>> observeProfile(CachePolicy cacheStrategy);
    Flow<Resource<ProfileStatus>> observeRewards(CachePolicy cacheStrategy);
    /**
     * Each submit method sends one onboarding answer; the element type of these Flows is not
     * declared, so callers receive raw Flow.
     */
    Flow submitCountry(String countryCode);
    Flow submitAddressDetails(Gender gender);
    Flow submitSsn(Password ssn);
    Flow submitOccupation(int profession);
    Flow submitEmployment(Address2 address);
    Flow submitTaxStatus(String taxStatus);
    Flow submitTfn(String tfn);
    Flow submitTaxNumberNoOptOut(String taxIdentifier);
    Flow submitTaxIdentifier(String countryCode, String taxIdentifier);
    Flow submitTin(String countryCode, String tin);
    Flow update(Disclosures declaration);
    OnEachFlow retrySignup();
    Flow getAccounts();
    Flow submitSourceOfFunds(DriversLicense source);
    Flow getContent();
    Flow submitAddressForOnboarding(String authKey);
    Flow loadDetails();
    Flow uploadDocument(UploadDocumentType type, File file);
    Flow uploadFile(File file);
    Flow deleteProfilePicture();
    Flow updateActivationStep(ActivationStep step);
    Flow fetchSignupData(String userInfo);
    Flow updatePhoneNumber(String phoneNumber);
    /**
     * Replaces the signed-in user's password through VerifyIdentityCoroutine.
     */
    Flow updatePassword(Password password);
    /**
     * Creates the user from the email address and password through VerifyEmailCoroutine.
     */
    Flow verifyEmail(String email, Password password);
    Flow verifyMobileCode(String code);
    Flow resend(String emailAddress);
    Flow requestCode();
    Flow submitAccountPurpose(EmploymentStatus employmentStatus);
    Flow submitIncome(Occupation income);
    Flow submitDateOfBirth(LocalDate days);
    Flow submitNationality(String countryCode);
    Flow checkFraud(String sessionKey);
    Flow submitPepDeclaration(DetailItem declaration);
    OnEachFlow acceptTerms(TermsVersion termsVersion);
    OnEachFlow submitBankDetails(Contract.CompleteProfile declaration);
    Flow loadDocumentList();
    Flow saveAddress(DocumentInfo address);
    Flow deleteDocument(String documentId);
    Flow submitIndustry(Industry industryType);
    Flow submitPurpose(IncomeSource source);
}
