/*
 * Turns one user info response into either an ApprovedSignUp or an IncompleteUser, as a
 * one-argument function object that reads session, server environment and feature flag state from
 * the repository it holds. invoke first builds the profile picture URL and requires a country
 * code, id and email, throwing when any is null. It then normalises agreements, verification, KYC
 * status, tax residency, creation date, profile, progress, employment and tax status into domain
 * values. An AU path, picked by a feature flag and the country code, also gathers identity
 * documents and a spend-registration check before deciding approval. Every other case uses a
 * shorter approval test with no documents, employment or citizenship.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.user.json.UserAgreementsResponse;
import com.minolia.api.user.json.UserDocumentResponse;
import com.minolia.api.user.json.UserEmploymentResponse;
import com.minolia.api.user.json.UserInfoResponse;
import com.minolia.api.user.json.UserProfileResponse;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Maps a user info response to either an approved sign-up or an incomplete user
public final class UserInfoMapper extends Lambda implements Function1 {
    /**
     * Supplies the session manager, server environment and feature flag manager read on every
     * invoke; the mapper keeps no other state.
     */
    public final UserRepositoryImpl dependencies;

    public UserInfoMapper(UserRepositoryImpl dependencies) {
        // Arity 1 given to the Lambda base matches invoke taking a single argument.
        super(1);
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object input) {
        // The cast throws ClassCastException for any other input type, and the check after it
        // throws for null before any field is read.
        UserInfoResponse it = (UserInfoResponse) input;
        Intrinsics.checkNotNullParameter(it, "it");
        UserRepositoryImpl dependencies = this.dependencies;

        // The base URL is looked up by the session country code before that code is null-checked
        // below, so getBaseUrl may be handed null.
        String baseUrl = dependencies.serverEnvironment.getBaseUrl(dependencies.sessionManager.getCountryCode());
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // The fixed picture path is joined onto the base URL directly, with no separator inserted
        // between them.
        String profilePictureUrl = baseUrl + "v1/users/profile_pic/picture.png/";
        String countryCode = dependencies.sessionManager.getCountryCode();
        // A missing country code stops mapping here, before any feature flag is read.
        if (countryCode == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            // All three flags are read once up front: AU registration selects the document path,
            // Goodments migration gates the consent check, and AU spend registration gates the
            // agreement check.
            FeatureFlag flag = FeatureFlag.IS_AU_REGISTRATION_ENABLED;
            boolean isAuRegistrationEnabled = dependencies.featureFlagManager.isFlagEnabled(flag);
            boolean isGoodmentsMigrationEnabled = dependencies.featureFlagManager.isFlagEnabled(FeatureFlag.IS_GOODMENTS_MIGRATION_ENABLED);
            boolean isAuSpendRegistrationEnabled = dependencies.featureFlagManager.isFlagEnabled(FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED);
            Intrinsics.checkNotNullParameter(profilePictureUrl, "profilePictureUrl");
            String id = it.getId();
            // id and email appear in every result, so a null for either throws
            // IllegalStateException instead of yielding a partial user.
            if (id == null) {
                throw new IllegalStateException("Required value was null.".toString());
            } else {
                String email = it.getEmail();
                if (email == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                } else {
                    UserAgreementsResponse agreements = it.getAgreements();
                    // With no agreements object, each of the four OptionalField wrappers is built
                    // from null instead of the whole structure being null, so later code reads
                    // userAgreements without a null check.
                    AgreementState.UserAgreements userAgreements = new AgreementState.UserAgreements(OptionalField.of(agreements != null ? agreements.getAppAgreement() : null), OptionalField.of(agreements != null ? agreements.getDrivewealth() : null), OptionalField.of(agreements != null ? agreements.getOnederful() : null), OptionalField.of(agreements != null ? agreements.getZerohash() : null));
                    // The AU approval test reads identity and email verification from this object,
                    // while the other path reads identity straight from the response.
                    UserVerification verification = new UserVerification(it.getVerifiedMobile(), it.getVerifiedEmail(), it.getVerifiedAddress(), it.isDocumentVerified, it.isIdentityVerified, it.isMigrationConsented);

                    String rawKycStatus = it.getKycStatus();
                    KycStatus kycStatus;
                    // A null KYC status stays null and so never equals PASS; manual_pass and pass
                    // both map to PASS, and any other string, empty included, throws and aborts
                    // the whole mapping.
                    if (rawKycStatus != null) {
                        switch (rawKycStatus) {
                            case "pending":
                                kycStatus = KycStatus.PENDING;
                                break;
                            case "manual_pass":
                                kycStatus = KycStatus.PASS;
                                break;
                            case "fail":
                                kycStatus = KycStatus.FAIL;
                                break;
                            case "pass":
                                kycStatus = KycStatus.PASS;
                                break;
                            default:
                                throw new IllegalStateException(
                                        ("Unknown kyc status: " + rawKycStatus)
                                                .toString()
                                );
                        }
                    } else {
                        kycStatus = null;
                    }

                    TaxResidency taxResidency;
                    // Residency is parsed only when a sign-up status is present; a null leaves it
                    // null, which fails both approval tests because they need the Australian
                    // instance.
                    if (it.getSignUpStatus() != null) {
                        taxResidency = TaxResidencyParser.parse(
                                it.getSignUpStatus()
                        );
                    } else {
                        taxResidency = null;
                    }

                    LocalDate accountCreatedAt;
                    // The creation date is converted only when present and is passed on only in an
                    // ApprovedSignUp.
                    if (it.createdAt != null) {
                        accountCreatedAt = DateFormatUtils.toDate(
                                it.createdAt
                        );
                    } else {
                        accountCreatedAt = null;
                    }

                    UserProfileResponse profile = it.getProfile();
                    UserDetails mappedProfile;
                    // A null profile gives a null mappedProfile, which can only lead to an
                    // IncompleteUser, and also leaves employment null further down.
                    if (profile != null) {
                        String mobilePhone = profile.getMobilePhone();
                        String rawGender = profile.getGender();
                        Gender gender;
                        // Matching is case-sensitive and lists only lowercase and leading-capital
                        // spellings, so male and Male both give MALE while MALE throws
                        // IllegalStateException.
                        if (rawGender != null) {
                            switch (rawGender) {
                                case "female":
                                    gender = Gender.FEMALE;
                                    break;
                                case "Male":
                                    gender = Gender.MALE;
                                    break;
                                case "male":
                                    gender = Gender.MALE;
                                    break;
                                case "Other":
                                    gender = Gender.OTHER;
                                    break;
                                case "other":
                                    gender = Gender.OTHER;
                                    break;
                                case "Female":
                                    gender = Gender.FEMALE;
                                    break;
                                default:
                                    throw new IllegalStateException(
                                            ("Unknown gender: " + rawGender).toString()
                                    );
                            }
                        } else {
                            gender = null;
                        }

                        String rawDateOfBirth = profile.getDateOfBirth();
                        LocalDate dob;
                        if (rawDateOfBirth != null) {
                            dob = DateFormatUtils.toDate(
                                    rawDateOfBirth
                            );
                        } else {
                            dob = null;
                        }

                        String firstName = profile.getFirstName();
                        Address2 address;
                        // The name triple needs non-empty first and last names; the middle name is
                        // passed through as given and may be null or empty.
                        if (firstName != null && firstName.length() != 0) {
                            String lastName = profile.getLastName();
                            if (lastName != null && lastName.length() != 0) {
                                address = new Address2(firstName, profile.getMiddleName(), lastName);
                            } else {
                                address = null;
                            }
                        } else {
                            address = null;
                        }

                        String addressLine2 = profile.getAddress2();
                        String addressLine1 = profile.getAddress1();

                        DocumentInfo DocumentInfo;
                        if (addressLine1 != null && addressLine1.length() != 0) {
                            String postcode = profile.getPostCode();
                            if (postcode != null && postcode.length() != 0) {
                                String suburb = profile.getCity();
                                if (suburb != null && suburb.length() != 0) {
                                    String state = profile.getStateCode();
                                    if (state != null && state.length() != 0) {
                                        DocumentInfo = new DocumentInfo(addressLine1, addressLine2, suburb, state, postcode, countryCode);
                                    } else {
                                        DocumentInfo = null;
                                    }
                                } else {
                                    DocumentInfo = null;
                                }
                            } else {
                                DocumentInfo = null;
                            }
                        } else {
                            DocumentInfo = null;
                        }

                        // Only a profile with every required part filled counts as complete
                        if (mobilePhone != null && gender != null && dob != null && address != null && DocumentInfo != null) {
                            mappedProfile = new CompleteUserProfile(
                                    mobilePhone, address, DocumentInfo, gender, dob, profile.getBirthCountry()
                            );
                        } else {
                            // Any missing part, such as a null date of birth, yields a
                            // ReviewRecord holding the same fields with nulls left in place; the
                            // mobile phone is only null-checked, so an empty string still counts
                            // as present.
                            mappedProfile = new ReviewRecord(mobilePhone, address, DocumentInfo, gender, dob, profile.getBirthCountry());
                        }
                    } else {
                        mappedProfile = null;
                    }

                    int instantFundCount = it.getInstantFundCount();
                    int maxNumberOfJars = it.getMaxNumberOfJars();
                    UserInfoResponse.ProgressResponse progress = it.getProgress();
                    // With no progress object in the response, all three progress flags default to
                    // true, so missing data reads as every step being done.
                    ProgressState progressState = new ProgressState(instantFundCount, maxNumberOfJars, progress != null ? progress.getFirstAccountFunded() : true, progress != null ? progress.getBillsJarSetup() : true, progress != null ? progress.getFirstBillPaid() : true);
                    boolean firstCreditFound = it.getFirstCreditFound();
                    // Employment comes only from the profile, so a null profile and a profile with
                    // no employment both give null.
                    UserEmploymentResponse employmentResponse = profile != null ? profile.getEmployment() : null;
                    Employment employment;
                    if (employmentResponse != null) {
                        employment = new Employment(employmentResponse.getStatus(), employmentResponse.getOccupation(), employmentResponse.getIndustry(), employmentResponse.getEmployerName(), employmentResponse.getAnnualIncome(), employmentResponse.getIncomeSource(), employmentResponse.getNetWorth());
                    } else {
                        employment = null;
                    }
                    String taxStatus = it.getTaxStatus();
                    ProvidedStatus providedStatus;
                    if (taxStatus != null) {
                        // The switch branches on the string's hash code and each case confirms
                        // with equals, so an unlisted status, or one sharing a hash with a listed
                        // value, falls to DEFAULT just as null does.
                        switch (String.valueOf(taxStatus).hashCode()) {
                            case -987494941:
                                if (String.valueOf(taxStatus).equals("provided")) {
                                    providedStatus = ProvidedStatus.PROVIDED;
                                } else {
                                    providedStatus = ProvidedStatus.DEFAULT;
                                }
                                break;
                            case -809301047:
                                if (String.valueOf(taxStatus).equals("exemption")) {
                                    providedStatus = ProvidedStatus.EXEMPTION;
                                } else {
                                    providedStatus = ProvidedStatus.DEFAULT;
                                }
                                break;
                            case 1498352079:
                                if (String.valueOf(taxStatus).equals("not_provided")) {
                                    providedStatus = ProvidedStatus.NOT_PROVIDED;
                                } else {
                                    providedStatus = ProvidedStatus.DEFAULT;
                                }
                                break;
                            default:
                                providedStatus = ProvidedStatus.DEFAULT;
                        }
                    } else {
                        providedStatus = ProvidedStatus.DEFAULT;
                    }
                    // Both null and false from the response give false.
                    boolean isGoodments = Intrinsics.areEqual(it.getGoodments(), Boolean.TRUE);
                    // Stays a nullable Boolean until an IncompleteUser is built, where only TRUE
                    // becomes true.
                    Boolean maxKycAttemptReached = it.getMaxKycAttemptReached();
                    List<UserDocumentResponse> documentResponses;
                    // The document and spend-registration path runs only with the AU flag on and a
                    // country code of exactly AU; au or any other code takes the shorter branch.
                    if (isAuRegistrationEnabled && Intrinsics.areEqual(countryCode, "AU")) {

                        documentResponses = it.getDocuments();
                        Object found;
                        DriversLicense driverLicense;
                        if (documentResponses != null && !((Collection) documentResponses).isEmpty()) {
                            // Linear search for the first element whose document type is
                            // drivers_license; null elements and null types never match, and
                            // reaching the end sets found to null.
                            Iterator iterator = ((Iterable) documentResponses).iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }

                                found = iterator.next();
                                UserDocumentResponse userDocumentResponse = (UserDocumentResponse) found;
                                String documentCategory = userDocumentResponse != null ? userDocumentResponse.getDocumentType() : null;
                                if (Intrinsics.areEqual(documentCategory, "drivers_license")) {
                                    break;
                                }
                            }

                            UserDocumentResponse userDocument = (UserDocumentResponse) found;
                            if (userDocument != null) {
                                // Only the expiry flag of the matched document is carried over;
                                // the other constructor arguments are fixed values.
                                driverLicense = new DriversLicense(null, userDocument.getExpiryExists(), 255);
                            } else {
                                driverLicense = null;
                            }
                        } else {
                            driverLicense = null;
                        }

                        DetailItem passport;
                        // Same first-match search, restarted from the head of the full list, for
                        // passport.
                        if (documentResponses != null && !((Collection) documentResponses).isEmpty()) {
                            Iterator iterator = ((Iterable) documentResponses).iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }

                                found = iterator.next();
                                UserDocumentResponse userDocumentResponse = (UserDocumentResponse) found;
                                String documentCategory = userDocumentResponse != null ? userDocumentResponse.getDocumentType() : null;
                                if (Intrinsics.areEqual(documentCategory, "passport")) {
                                    break;
                                }
                            }

                            UserDocumentResponse userDocument = (UserDocumentResponse) found;
                            if (userDocument != null) {
                                passport = new DetailItem(null, null, null, null, null, null, userDocument.getExpiryExists());
                            } else {
                                passport = null;
                            }
                        } else {
                            passport = null;
                        }

                        Medicare medicare;
                        // Same search again for medicare; none of the three searches reuses
                        // another's result.
                        if (documentResponses != null && !((Collection) documentResponses).isEmpty()) {
                            Iterator iterator = ((Iterable) documentResponses).iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }

                                found = iterator.next();
                                UserDocumentResponse userDocumentResponse = (UserDocumentResponse) found;
                                String documentCategory = userDocumentResponse != null ? userDocumentResponse.getDocumentType() : null;
                                if (Intrinsics.areEqual(documentCategory, "medicare")) {
                                    break;
                                }
                            }

                            UserDocumentResponse userDocument = (UserDocumentResponse) found;
                            if (userDocument != null) {
                                medicare = new Medicare(userDocument.getExpiryExists());
                            } else {
                                medicare = null;
                            }
                        } else {
                            medicare = null;
                        }

                        // The list always has three slots in licence, passport, medicare order,
                        // with null for each type not found; for example, a user with only a
                        // passport gives [null, passport, null].
                        ArrayList agreementItems = CollectionsKt.arrayListOf(new AgreementState.AgreementItem[]{driverLicense, passport, medicare});

                        String citizenship;
                        // Citizenship comes only from the profile, so it is null when the profile
                        // is absent.
                        if (profile != null) {
                            citizenship = profile.getCitizenship();
                        } else {
                            citizenship = null;
                        }

                        // Both agreements accepted with a non-Australian status blocks approval
                        boolean requiresSpendRegistration;
                        if (isAuSpendRegistrationEnabled) {
                            // The secondary agreement is read only once the tertiary one is agreed
                            // with a non-Australian status; for example, tertiary agreed with an
                            // Australian status gives false without looking at secondary.
                            AgreementState.UserAgreements.UserAgreement tertiary = userAgreements.tertiary;
                            if (tertiary.agreed) {
                                TaxResidency.Australian australian = TaxResidency.Australian.INSTANCE;
                                AgreementState.UserAgreements.UserAgreement secondary;
                                if (!Intrinsics.areEqual(tertiary.status, australian) && (secondary = userAgreements.secondary).agreed
                                        && !Intrinsics.areEqual(secondary.status, australian)) {
                                    requiresSpendRegistration = true;
                                } else {
                                    requiresSpendRegistration = false;
                                }
                            } else {
                                requiresSpendRegistration = false;
                            }
                        } else {
                            requiresSpendRegistration = false;
                        }

                        // Every clause must hold for approval; the Goodments clause fails only
                        // when the migration flag is on, the user is a Goodments user and
                        // migration consent is missing, so with the flag off consent is never
                        // checked.
                        if (verification.isIdentityVerified && verification.isEmailVerified && kycStatus == KycStatus.PASS
                                && Intrinsics.areEqual(taxResidency, TaxResidency.Australian.INSTANCE)
                                && mappedProfile instanceof CompleteUserProfile
                                && (!isGoodmentsMigrationEnabled || !isGoodments || verification.isMigrationConsented) && !requiresSpendRegistration) {
                            // The cast is guarded by the instanceof clause in the condition above.
                            CompleteUserProfile completeProfile = (CompleteUserProfile) mappedProfile;
                            // Investment goals are always passed as unset on this path.
                            boolean areInvestmentGoalsSet = false;
                            return new ApprovedSignUp(id, email, profilePictureUrl, verification, firstCreditFound, completeProfile, progressState, employment, agreementItems, accountCreatedAt,
                                    providedStatus, citizenship, isGoodments, userAgreements, areInvestmentGoalsSet);
                        } else {
                            // Only an explicit TRUE marks the KYC attempt limit as reached; null
                            // gives false.
                            boolean maxKycAttemptReachedFlag = Intrinsics.areEqual(maxKycAttemptReached, Boolean.TRUE);
                            return new IncompleteUser(id, email, profilePictureUrl, verification, firstCreditFound, mappedProfile, kycStatus, taxResidency, employment, agreementItems, providedStatus, citizenship, isGoodments, userAgreements, requiresSpendRegistration, maxKycAttemptReachedFlag);
                        }
                    } else {
                        // Outside the AU path no documents are looked up, so both results get this
                        // empty list, null employment and citizenship, and false for spend
                        // registration.
                        List emptyDocuments = CollectionsKt.emptyList();
                        // This test reads identity verification straight from the response and
                        // skips the email and Goodments consent checks, but still needs PASS KYC,
                        // Australian tax residency and a complete profile.
                        if (it.isIdentityVerified && kycStatus == KycStatus.PASS && Intrinsics.areEqual(taxResidency, TaxResidency.Australian.INSTANCE) && mappedProfile instanceof
                                CompleteUserProfile) {
                            CompleteUserProfile completeProfile = (CompleteUserProfile) mappedProfile;
                            // Employment and citizenship are passed as null here even when the
                            // profile holds them, and investment goals as unset.
                            return new ApprovedSignUp(id, email, profilePictureUrl, verification, firstCreditFound, completeProfile, progressState, null, emptyDocuments, accountCreatedAt, providedStatus, null, isGoodments, userAgreements, false);
                        } else {
                            // As on the AU path, a null attempt flag counts as not reached.
                            boolean kycAttemptReached = Intrinsics.areEqual(maxKycAttemptReached, Boolean.TRUE);
                            return new IncompleteUser(id, email, profilePictureUrl, verification, firstCreditFound, mappedProfile, kycStatus, taxResidency, null, emptyDocuments, providedStatus, null, isGoodments, userAgreements, false, kycAttemptReached);
                        }
                    }
                }
            }
        }
    }
}
