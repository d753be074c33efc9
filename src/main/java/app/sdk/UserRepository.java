package app.sdk;

import java.io.File;
import java.time.LocalDate;
import kotlinx.coroutines.flow.Flow;

/** The user's profile and onboarding submissions (UserRepositoryImpl). */
public interface UserRepository {
    ActivationStep nextStep(ActivationStep step);
    Flow<Resource<UserInfo>> observeProfile(CachePolicy cacheStrategy);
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
    Flow submitDeclaration(Disclosures declaration);
    OnEachFlow retrySignup();
    Flow getAccounts();
    ResourceFlow submitSourceOfFunds(DriversLicense source);
    Flow fetchOnboardingData();
    Flow submitAddressForOnboarding(String authKey);
    Flow loadDetails();
    Flow uploadDocument(DocumentType2 type, File file);
    Flow uploadFile(File file);
    Flow fetchStepProgress(ActivationStep step);
    Flow fetchSignupData(String userInfo);
    ResourceFlow updatePhoneNumber(String phoneNumber);
    Flow verifyIdentity(Password password);
    Flow verifyEmail(String email, Password password);
    Flow updateEmail(String emailAddress);
    Flow getAddresses();
    ResourceFlow submitAccountPurpose(EmploymentStatus employmentStatus);
    ResourceFlow submitIncome(Occupation income);
    ResourceFlow submitDateOfBirth(LocalDate days);
    ResourceFlow submitNationality(String countryCode);
    ResourceFlow checkFraud(String sessionKey);
    ResourceFlow submitPepDeclaration(DetailItem declaration);
    OnEachFlow acceptAgreements(TermsVersion termsVersion);
    OnEachFlow submitBankDetails(Contract.CompleteProfile declaration);
    Flow loadDocumentList();
    ResourceFlow submitCurrentOccupation(DocumentInfo address);
    Flow getDocument(String documentId);
    ResourceFlow submitIndustry(NullableValue industryType);
    ResourceFlow submitPurpose(IncomeSource source);
}
