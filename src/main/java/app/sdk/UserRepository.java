package app.sdk;

import java.io.File;
import java.time.LocalDate;
import kotlinx.coroutines.flow.Flow;

/** The user's profile and onboarding submissions (UserRepositoryImpl). */
public interface UserRepository {
    ActivationStep nextStep(ActivationStep step);
    Flow<Resource<ProfileSnapshot>> observeProfile(CachePolicy cacheStrategy);
    Flow<Resource<ProfileStatus>> observeRewards(CachePolicy cacheStrategy);
    ResourceFlow submitCountry(String countryCode);
    ResourceFlow submitAddressDetails(Gender gender);
    ResourceFlow submitSsn(Password ssn);
    ResourceFlow submitOccupation(int profession);
    ResourceFlow submitEmployment(Address2 address);
    ResourceFlow submitTaxStatus(String taxStatus);
    ResourceFlow submitTfn(String tfn);
    ResourceFlow submitTaxNumberNoOptOut(String taxIdentifier);
    ResourceFlow submitTaxIdentifier(String countryCode, String taxIdentifier);
    ResourceFlow submitTin(String countryCode, String tin);
    CacheRequest submitDeclaration(Disclosures declaration);
    OnEachFlow retrySignup();
    ContentFlow getAccounts();
    ResourceFlow submitSourceOfFunds(DriversLicense source);
    ContentFlow fetchOnboardingData();
    ContentFlow submitAddressForOnboarding(String authKey);
    CacheRequest loadDetails();
    CacheRequest uploadDocument(DocumentType2 type, File file);
    ContentFlow uploadFile(File file);
    CacheRequest fetchStepProgress(ActivationStep step);
    ContentFlow fetchSignupData(String userInfo);
    ResourceFlow updatePhoneNumber(String phoneNumber);
    ContentFlow verifyIdentity(Password password);
    CacheRequest verifyEmail(String email, Password password);
    ContentFlow updateEmail(String emailAddress);
    ContentFlow getAddresses();
    ResourceFlow submitAccountPurpose(EmploymentStatus employmentStatus);
    ResourceFlow submitIncome(IncomeDetails income);
    ResourceFlow submitDateOfBirth(LocalDate days);
    ResourceFlow submitNationality(String countryCode);
    ResourceFlow checkFraud(String sessionKey);
    ResourceFlow submitPepDeclaration(DetailItem declaration);
    OnEachFlow acceptAgreements(TermsVersion termsVersion);
    OnEachFlow submitBankDetails(UserProfile.CompleteProfile declaration);
    CacheRequest loadDocumentList();
    ResourceFlow submitCurrentOccupation(DocumentInfo address);
    CacheRequest getDocument(String documentId);
    ResourceFlow submitIndustry(NullableValue industryType);
    ResourceFlow submitPurpose(IncomeSource source);
}
