/*
 * Implements the user repository by turning each profile, onboarding, tax, document, fraud and
 * terms operation into a Flow built from a request object wrapped by ApiUtilsKt.asFlow, often
 * reshaped with FlowBuilder helpers. Most profile updates share wrapWithRetry. The profile and
 * investor-status reads go through cachedResource helpers, each with its own CacheFlowHolder.
 * nextStep derives the onboarding order from the session country, feature flags and a lazily built
 * list of steps that remote config marks as skipped. acceptTerms chooses between an
 * agreements-service body and a legacy submission by flag and terms version, starting from the
 * fraud detector's submitDataAndWait flow.
 */
package app.sdk;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import com.minolia.api.user.json.AcceptAgreementsRequestBody;
import com.minolia.douughapp.fraud.SardineFraudDetector;

import java.time.LocalDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;
import kotlin.LazyKt;

public final class UserRepositoryImpl implements UserRepository2 {
    public final ApiUrlProvider serverEnvironment;
    public final SessionManager sessionManager;
    public final UserApi userApiService;
    public final FlagStore featureFlagManager;
    public final ItemSource remoteConfigManager;
    public final UserInstitutionsCache userInstitutionsCache;
    public final RewardsCache rewardsCache;
    public final TransactionsCache transactionsCache;
    public final SardineFraudDetector sardineFraudDetector;
    /**
     * Cache holder that observeProfile passes to cachedResource; each holder wraps its own state
     * flow created from null.
     */
    public final CacheFlowHolder profileFlow;
    /**
     * Cache holder that observeRewards passes to cachedResourceDefault.
     */
    public final CacheFlowHolder institutionsFlow;
    /**
     * Kotlin Lazy holding the skipped onboarding steps. It is computed on the first nextStep call
     * and then reused, so later flag or remote config changes do not alter it for this instance.
     */
    public final Lazy onboardingSteps;

    public UserRepositoryImpl(ApiUrlProvider serverEnvironment, SessionManager sessionManager, UserApi userApiService, FlagStore featureFlagManager, ItemSource remoteConfigManager, UserInstitutionsCache userInstitutionsCache, RewardsCache rewardsCache, TransactionsCache transactionsCache, SardineFraudDetector sardineFraudDetector) {
        // Each check throws for a null argument before any field is assigned.
        Intrinsics.checkNotNullParameter(serverEnvironment, "serverEnvironment");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(userApiService, "userApiService");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(userInstitutionsCache, "userInstitutionsCache");
        Intrinsics.checkNotNullParameter(rewardsCache, "rewardsCache");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(sardineFraudDetector, "sardineFraudDetector");
        this.serverEnvironment = serverEnvironment;
        this.sessionManager = sessionManager;
        this.userApiService = userApiService;
        this.featureFlagManager = featureFlagManager;
        this.remoteConfigManager = remoteConfigManager;
        this.userInstitutionsCache = userInstitutionsCache;
        this.rewardsCache = rewardsCache;
        this.transactionsCache = transactionsCache;
        this.sardineFraudDetector = sardineFraudDetector;
        this.profileFlow = new CacheFlowHolder(StateFlowFactory.create(null));
        this.institutionsFlow = new CacheFlowHolder(StateFlowFactory.create(null));
        // Resolves the onboarding steps that remote config asks to skip (only when the to-do list is enabled).
        final class OnboardingStepsLoader extends Lambda implements Function0 {
            public OnboardingStepsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                UserRepositoryImpl repository = UserRepositoryImpl.this;
                // With the to-do list flag off the result stays the empty list, so nextStep never
                // skips a step.
                boolean todoListEnabled = repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_TODO_LIST_ENABLED);
                List skippedSteps = CollectionsKt.emptyList();
                if (todoListEnabled) {
                    List allSteps = ArraysKt.toList(ActivationStep.values());
                    FeaturedEtfUrls key = FeaturedEtfUrls.SKIP_ONBOARDING_STEPS;
                    List<String> configuredIds = repository.remoteConfigManager.getNames(key);
                    // A null list from remote config leaves skippedSteps empty, giving an empty
                    // result.
                    if (configuredIds != null) {
                        skippedSteps = configuredIds;
                    }
                    ArrayList steps = new ArrayList<>();
                    // Each configured id resolves to the first ActivationStep whose id field
                    // equals it, in config order. Ids with no match are dropped, and a repeated id
                    // adds its step again. For example, ids ["x", "y"] where only "y" matches give
                    // a one-element list.
                    for (String id : (Iterable<String>) skippedSteps) {
                        Iterator iterator = allSteps.iterator();
                        Object candidate;
                        // Linear search: candidate ends as null when the iterator runs out without
                        // a match.
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (!Intrinsics.areEqual(((ActivationStep) candidate).id, id));
                        ActivationStep step = (ActivationStep) candidate;
                        if (step != null) {
                            steps.add(step);
                        }
                    }
                    // The string list is replaced by the resolved steps, which is what nextStep's
                    // contains check compares against.
                    skippedSteps = steps;
                }
                return skippedSteps;
            }
        }
        this.onboardingSteps = LazyKt.lazy(new OnboardingStepsLoader());
    }

    @Override // app.sdk.UserRepository2
    public final ActivationStep nextStep(ActivationStep step) {
        // Intrinsics.areEqual tolerates a null country code, which takes the non-AU path.
        boolean isAustralia = Intrinsics.areEqual(this.sessionManager.getCountryCode(), "AU");
        // WELCOME is kept only for a null step; every other step replaces it in the branches
        // below.
        ActivationStep next = ActivationStep.WELCOME;
        ActivationStep finished = ActivationStep.FINISHED;
        FlagStore flagStore = this.featureFlagManager;
        if (isAustralia) {
            int index;
            // A null step gets index -1 and skips the switch. Any ordinal the table did not set
            // reads 0, which is not -1 and ends in FINISHED on both paths.
            if (step == null) {
                index = -1;
            } else {
                index = StepSwitchMap.ACTIVATION_STEP[step.ordinal()];
            }
            if (index != -1) {
                next = ActivationStep.DIGITAL_FIRST;
                ActivationStep stories = ActivationStep.AU_ONBOARDING_STORIES;
                FeatureFlag spendRegistration = FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED;
                FeatureFlag spendingJar = FeatureFlag.IS_SPENDING_JAR_ENABLED;
                // Index 1 goes to PAY_NOW_PAY_LATER when spending jar and card payment are both
                // on. Otherwise it, like index 2, stays on DIGITAL_FIRST only when spending jar
                // and spend registration are both on, and drops to the stories step when either is
                // off. Index 3 always gives the stories step, and every other index gives
                // FINISHED. Example: index 1 with spending jar on, card payment off and spend
                // registration on yields DIGITAL_FIRST.
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            next = finished;
                        } else {
                            next = stories;
                        }
                    } else if (!flagStore.isFlagEnabled(spendingJar) || !flagStore.isFlagEnabled(spendRegistration)) {
                        next = stories;
                    }
                } else if (flagStore.isFlagEnabled(spendingJar) && flagStore.isFlagEnabled(FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED)) {
                    next = ActivationStep.PAY_NOW_PAY_LATER;
                } else if (!flagStore.isFlagEnabled(spendingJar) || !flagStore.isFlagEnabled(spendRegistration)) {
                    next = stories;
                }
            }
        } else {
            int index;
            if (step == null) {
                index = -1;
            } else {
                index = StepSwitchMap.ACTIVATION_STEP[step.ordinal()];
            }
            if (index != -1) {
                next = ActivationStep.FUND_ACCOUNT;
                // Outside AU, index 1 becomes CONNECT_ACCOUNT when the connect-account flag is on
                // and FUND_ACCOUNT otherwise. Index 5 becomes FUND_ACCOUNT, and every other index,
                // including 0, gives FINISHED.
                if (index == 1) {
                    if (flagStore.isFlagEnabled(FeatureFlag.IS_CONNECT_ACCOUNT_ONBOARDING_ENABLED)) {
                        next = ActivationStep.CONNECT_ACCOUNT;
                    }
                } else if (index != 5) {
                    next = finished;
                }
            }
        }
        // Steps configured as skipped are passed over until a shown step or the end is reached.
        return ((List) this.onboardingSteps.getValue()).contains(next) && next != finished ? nextStep(next) : next;
    }

    @Override // app.sdk.UserRepository2
    public Flow<Resource<UserInfo>> observeProfile(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // The loader below is handed to cachedResource as a Function0, together with this holder
        // and a fixed key, rather than being run here.
        CacheFlowHolder cacheFlowHolder = this.profileFlow;
        final class DefaultCacheLoader extends Lambda implements Function0 {
            public DefaultCacheLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                UserRepositoryImpl repository;
                // The profile side is an AcceptTermsAndConditionsContinuation request passed
                // through wrapWithRetry. The progress side is the activation-progress request
                // mapped by ProgressMapper, the same mapper updateActivationStep uses.
                AcceptTermsAndConditionsContinuation profileDataCoroutine = new AcceptTermsAndConditionsContinuation(repository = UserRepositoryImpl.this);
                Flow profileResource = repository.wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(profileDataCoroutine)));
                FetchActivationProgressStepCoroutine fetchActivationProgressStepCoroutine = new FetchActivationProgressStepCoroutine(repository);
                Flow progressFlow = FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(fetchActivationProgressStepCoroutine)), ProgressMapper.INSTANCE);
                UserInfoSuspendLambda userInfoSuspendLambda = new UserInfoSuspendLambda(3, null);
                // The two flows are joined by combineInParallel with UserInfoSuspendLambda; the
                // merged flow then passes through ContentFlow with FlowErrorHandler and is wrapped
                // in ResourceFlow2.
                Flow combined = CombineInParallelFlowKt.combineInParallel(profileResource, progressFlow, (Function3) userInfoSuspendLambda);
                Flow content = new ContentFlow(combined, FlowErrorHandler.INSTANCE);
                return new ResourceFlow2(content);
            }
        }
        return ApiUtilsKt.cachedResource(cacheFlowHolder, cacheStrategy, "default_cache_key", new DefaultCacheLoader());
    }

    @Override // app.sdk.UserRepository2
    public Flow<Resource<ProfileStatus>> observeRewards(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Investor status is cached in institutionsFlow; cachedResourceDefault takes no key,
        // unlike the profile read.
        CacheFlowHolder cacheFlowHolder = this.institutionsFlow;
        final class ProfileLoader extends Lambda implements Function0 {
            public ProfileLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ObserveRewardsCoroutine observeRewardsCoroutine = new ObserveRewardsCoroutine(UserRepositoryImpl.this);
                // Responses are mapped by InvestorProfileMapper, the same mapper that update and
                // submitBankDetails use, and then wrapped in InvestorProfileStatusFlow.
                Flow rewardsFlow = FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(observeRewardsCoroutine)), InvestorProfileMapper.INSTANCE);
                return new InvestorProfileStatusFlow(rewardsFlow);
            }
        }
        return ApiUtilsKt.cachedResourceDefault(cacheFlowHolder, cacheStrategy, new ProfileLoader());
    }

    @Override // app.sdk.UserRepository2
    public Flow submitCountry(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // Most profile updates share this shape: the request runs through
        // UserInfoResponseCoroutine and the result through wrapWithRetry.
        UpdateCountryCoroutine updateCountryCoroutine = new UpdateCountryCoroutine(this, countryCode);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateCountryCoroutine)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitAddressDetails(Gender gender) {
        // The gender argument is not null-checked, unlike the country and SSN arguments.
        UpdateGenderCoroutine updateGenderCoroutine = new UpdateGenderCoroutine(this, gender);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateGenderCoroutine)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitSsn(Password ssn) {
        Intrinsics.checkNotNullParameter(ssn, "ssn");
        UpdateSsnCoroutine updateSsnCoroutine = new UpdateSsnCoroutine(this, ssn);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateSsnCoroutine)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitOccupation(int profession) {
        UpdateAnnualIncomeLambda updateAnnualIncomeLambda = new UpdateAnnualIncomeLambda(this, profession);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateAnnualIncomeLambda)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitEmployment(Address2 address) {
        UpdateLegalNameContinuation updateLegalNameContinuation = new UpdateLegalNameContinuation(this, address);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateLegalNameContinuation)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitTaxStatus(String taxStatus) {
        Intrinsics.checkNotNullParameter(taxStatus, "taxStatus");
        TaxStatusUpdateFunction taxStatusUpdateFunction = new TaxStatusUpdateFunction(this, taxStatus);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(taxStatusUpdateFunction)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitTfn(String tfn) {
        // Mask 4 nulls only the identifier slot, which is already null here. The Boolean is true
        // exactly when a TFN is given, and the TFN itself goes in the last slot. Example:
        // submitTfn(null) sends doc type "TFN", the AU code and a false Boolean, with no other
        // values.
        return submitTaxIdentity$default(this, "TFN", CountryCodes.AU.code, null, tfn != null, tfn, 4);
    }

    @Override // app.sdk.UserRepository2
    public Flow submitTaxNumberNoOptOut(String taxIdentifier) {
        // Mask 16 nulls the last slot. The identifier goes in the identifier slot with the Boolean
        // fixed to false, which is the second of the two argument shapes the tax methods use.
        return submitTaxIdentity$default(this, "TFN", CountryCodes.AU.code, taxIdentifier, Boolean.FALSE, null, 16);
    }

    /**
     * Each set bit in mask replaces one argument with null: 2 the country, 4 the identifier, 8 the
     * Boolean and 16 the last string. For mask 4 (binary 00100) only the identifier is cleared.
     * Bit 1 is not tested, so the document type always passes through.
     */
    public static Flow submitTaxIdentity$default(UserRepositoryImpl userRepositoryImpl, String taxDocType, String taxCountry, String taxIdentifier, Boolean doesOptOut, String isOptOutGroup, int mask) {
        if ((mask & 2) != 0) {
            taxCountry = null;
        }
        if ((mask & 4) != 0) {
            taxIdentifier = null;
        }
        if ((mask & 8) != 0) {
            doesOptOut = null;
        }
        if ((mask & 16) != 0) {
            isOptOutGroup = null;
        }
        // The coroutine takes the identifier before the country, the reverse of this method's
        // parameter order.
        UpdateTaxRequirementCoroutine updateTaxRequirementCoroutine = new UpdateTaxRequirementCoroutine(userRepositoryImpl, taxDocType, taxIdentifier, taxCountry, doesOptOut, isOptOutGroup);
        return userRepositoryImpl.wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateTaxRequirementCoroutine)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitTaxIdentifier(String countryCode, String taxIdentifier) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // Same shape as submitTfn, but with doc type "TIN" and the caller's country: a null
        // identifier sends a false Boolean and an empty last slot.
        return submitTaxIdentity$default(this, "TIN", countryCode, null, taxIdentifier != null, taxIdentifier, 4);
    }

    @Override // app.sdk.UserRepository2
    public Flow submitTin(String countryCode, String tin) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(tin, "tin");
        // Same shape as submitTaxNumberNoOptOut, with doc type "TIN"; both arguments must be
        // non-null.
        return submitTaxIdentity$default(this, "TIN", countryCode, tin, Boolean.FALSE, null, 16);
    }

    @Override // app.sdk.UserRepository2
    public Flow update(Disclosures declaration) {
        UpdateRegulatoryDisclosuresAction updateRegulatoryDisclosuresAction = new UpdateRegulatoryDisclosuresAction(this, declaration);
        // The mapped investor-profile data is returned directly, without wrapWithRetry.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(updateRegulatoryDisclosuresAction)), InvestorProfileMapper.INSTANCE);
    }

    @Override // app.sdk.UserRepository2
    public OnEachFlow retrySignup() {
        // Delegates to acceptTerms, so the flag and terms-version rules there decide which
        // submission runs.
        return acceptTerms(TermsVersion.AU_RETRY_SIGNUP);
    }

    @Override // app.sdk.UserRepository2
    public Flow getAccounts() {
        RequiredKycDocumentsFetch getAccountsCoroutine = new RequiredKycDocumentsFetch(this);
        // Returned exactly as asFlow produces it, with no mapping or retry step.
        return ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(getAccountsCoroutine));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitSourceOfFunds(DriversLicense source) {
        SourceOfFundsCoroutine sourceOfFundsCoroutine = new SourceOfFundsCoroutine(this, source);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(sourceOfFundsCoroutine)));
    }

    @Override // app.sdk.UserRepository2
    public Flow getContent() {
        AccountClosureRequestCoroutine accountClosureRequestCoroutine = new AccountClosureRequestCoroutine(this);
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(accountClosureRequestCoroutine));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitAddressForOnboarding(String authKey) {
        UpdateEmailAddressContinuation updateAddressKeyedCoroutine = new UpdateEmailAddressContinuation(this, authKey);
        // Unlike the other UserInfoResponseCoroutine calls, this result is not passed through
        // wrapWithRetry.
        return ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateAddressKeyedCoroutine));
    }

    @Override // app.sdk.UserRepository2
    public Flow loadDetails() {
        UpdateZeroHashTermsCoroutine updateZeroHashTermsCoroutine = new UpdateZeroHashTermsCoroutine(this);
        // loadDetails and loadDocumentList both map their data with AgreementAcceptedMapper.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(updateZeroHashTermsCoroutine)), AgreementAcceptedMapper.INSTANCE);
    }

    @Override // app.sdk.UserRepository2
    public Flow uploadDocument(UploadDocumentType type, File file) {
        // Only the type is null-checked; the file goes to the upload request as given.
        Intrinsics.checkNotNullParameter(type, "type");
        UploadDocumentContinuation uploadDocumentContinuation = new UploadDocumentContinuation(this, type, file);
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(uploadDocumentContinuation)), UploadDocumentResultMapper.INSTANCE);
    }

    @Override // app.sdk.UserRepository2
    public Flow uploadFile(File file) {
        UpdateProfilePhotoContinuation updateProfilePhotoContinuation = new UpdateProfilePhotoContinuation(this, file);
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(updateProfilePhotoContinuation));
    }

    @Override // app.sdk.UserRepository2
    public Flow deleteProfilePicture() {
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new DeleteProfilePhotoContinuation(this)));
    }

    public final Flow<Resource<AgreementState>> wrapWithRetry(Flow contentFlow) {
        // Applies three steps in order. First, UserInfoMapper, built with this repository, maps
        // each resource's data. Next, FlowBuilder.filterLoading is applied with false. Last,
        // RetryResultTransform maps the whole resource, so it sees data that is already mapped.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(contentFlow, new UserInfoMapper(this)), false), new RetryResultTransform(this));
    }

    @Override // app.sdk.UserRepository2
    public Flow updateActivationStep(ActivationStep step) {
        UpdateActivationProgressStepContinuation updateActivationProgressStepContinuation = new UpdateActivationProgressStepContinuation(this, step);
        // Maps with ProgressMapper, the same mapper observeProfile uses for its progress side.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(updateActivationProgressStepContinuation)), ProgressMapper.INSTANCE);
    }

    @Override // app.sdk.UserRepository2
    public Flow fetchSignupData(String userInfo) {
        FetchSignupDataCoroutine fetchSignupDataCoroutine = new FetchSignupDataCoroutine(this, userInfo);
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(fetchSignupDataCoroutine));
    }

    @Override // app.sdk.UserRepository2
    public Flow updatePhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        UpdateMobilePhoneCoroutine updateMobilePhoneCoroutine = new UpdateMobilePhoneCoroutine(this, phoneNumber);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateMobilePhoneCoroutine)));
    }

    @Override // app.sdk.UserRepository2
    public Flow updatePassword(Password password) {
        VerifyIdentityCoroutine verifyIdentityCoroutine = new VerifyIdentityCoroutine(this, password);
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(verifyIdentityCoroutine));
    }

    @Override // app.sdk.UserRepository2
    public Flow verifyEmail(String email, Password password) {
        Intrinsics.checkNotNullParameter(email, "email");
        VerifyEmailCoroutine verifyEmailCoroutine = new VerifyEmailCoroutine(this, email, password);
        // VerifyEmailMapper is applied after wrapWithRetry, so it receives that method's mapped
        // data.
        return FlowBuilder.mapData(wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(verifyEmailCoroutine))), new VerifyEmailMapper(this));
    }

    @Override // app.sdk.UserRepository2
    public Flow verifyMobileCode(String code) {
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new CheckMobilePhoneVerificationCode(this, code)));
    }

    @Override // app.sdk.UserRepository2
    public Flow resend(String emailAddress) {
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        RequestEmailVerificationCoroutine requestEmailVerificationCoroutine = new RequestEmailVerificationCoroutine(this, emailAddress);
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(requestEmailVerificationCoroutine));
    }

    @Override // app.sdk.UserRepository2
    public Flow requestCode() {
        RequestMobilePhoneVerificationCoroutine requestMobilePhoneVerificationCoroutine = new RequestMobilePhoneVerificationCoroutine(this);
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(requestMobilePhoneVerificationCoroutine));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitAccountPurpose(EmploymentStatus employmentStatus) {
        UpdateEmploymentStatusCoroutine updateEmploymentStatusCoroutine = new UpdateEmploymentStatusCoroutine(this, employmentStatus);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateEmploymentStatusCoroutine)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitIncome(Occupation income) {
        UpdateOccupationJob updateOccupationJob = new UpdateOccupationJob(this, income);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateOccupationJob)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitDateOfBirth(LocalDate days) {
        UpdateDateOfBirthContinuation updateDateOfBirthContinuation = new UpdateDateOfBirthContinuation(this, days);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateDateOfBirthContinuation)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitNationality(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        UpdateBirthCountryJob updateBirthCountryJob = new UpdateBirthCountryJob(this, countryCode);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateBirthCountryJob)));
    }

    @Override // app.sdk.UserRepository2
    public Flow checkFraud(String sessionKey) {
        // Begins with the fraud detector's submitDataAndWait flow; FraudCheckTransform, given the
        // session key, then maps each resource it emits.
        return FlowBuilder.mapResource(this.sardineFraudDetector.submitDataAndWait(), new FraudCheckTransform(this, sessionKey));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitPepDeclaration(DetailItem declaration) {
        PassportUpdater passportUpdater = new PassportUpdater(this, declaration);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(passportUpdater)));
    }

    @Override // app.sdk.UserRepository2
    public OnEachFlow acceptTerms(TermsVersion termsVersion) {
        Flow smsAgreements;
        AcceptAgreementsRequestBody body;
        Intrinsics.checkNotNullParameter(termsVersion, "termsVersion");
        // The agreements-service path needs the flag on and a version other than US_LEGACY; every
        // other case falls to the legacy switch.
        if (this.featureFlagManager.isFlagEnabled(FeatureFlag.IS_NEW_AGREEMENTS_SERVICE_ENABLED) && termsVersion != TermsVersion.US_LEGACY) {
            // The switch reads the raw enum ordinal rather than a mapping table, so reordering
            // TermsVersion changes which body each version sends. Example: ordinal 5 with the flag
            // on sends three accepted agreements.
            switch (termsVersion.ordinal()) {
                case 1:
                case 2:
                    // Only the first two agreements are set, each accepted.
                    body = new AcceptAgreementsRequestBody(new AcceptAgreementsRequestBody.AcceptAgreement(true), new AcceptAgreementsRequestBody.AcceptAgreement(true), null, null);
                    break;
                case 3:
                case 5:
                    // The first three agreements are set.
                    body = new AcceptAgreementsRequestBody(new AcceptAgreementsRequestBody.AcceptAgreement(true), new AcceptAgreementsRequestBody.AcceptAgreement(true), new AcceptAgreementsRequestBody.AcceptAgreement(true), null);
                    break;
                case 4:
                    // Only the third agreement is set.
                    body = new AcceptAgreementsRequestBody(null, null, new AcceptAgreementsRequestBody.AcceptAgreement(true), null);
                    break;
                default:
                    // Versions not listed set no agreement explicitly.
                    body = new AcceptAgreementsRequestBody(null, null, null, null);
                    break;
            }
            // Fraud data is submitted first, then AcceptAgreementsTransform receives the chosen
            // body, and TermsAcceptedTransform maps its outcome.
            smsAgreements = FlowBuilder.mapResource(FlowBuilder.mapResource(this.sardineFraudDetector.submitDataAndWait(), new AcceptAgreementsTransform(this, body)), new TermsAcceptedTransform(this));
        } else {
            // On the legacy path, ordinals 0, 1, 2 and 5 submit through SubmitLegacyTermsTransform
            // after the fraud data. Ordinals 3, 4 and any higher ordinal get an immediate failure
            // without calling the fraud detector. Example: flag off and ordinal 4 yields the
            // IncompatibleTermsError failure.
            switch (termsVersion.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 5:
                    smsAgreements = FlowBuilder.mapResource(this.sardineFraudDetector.submitDataAndWait(), new SubmitLegacyTermsTransform(this));
                    break;
                default:
                    smsAgreements = new MutableValue(new Resource.Failure<>(new IncompatibleTermsError("Incompatible terms and conditions, please update to latest version.", null), null));
                    break;
            }
        }
        // AcceptTermsAndConditionsContinuation2 is attached to whichever flow was chosen,
        // including the immediate-failure one.
        return FlowBuilder.onEach(new AcceptTermsAndConditionsContinuation2(this, null), smsAgreements);
    }

    @Override // app.sdk.UserRepository2
    public OnEachFlow submitBankDetails(Contract.CompleteProfile declaration) {
        InvestorProfileCreator investorProfileCreator = new InvestorProfileCreator(this, declaration);
        // The created profile's status is mapped as observeRewards maps it, and the onEach step
        // sees the mapped result.
        Flow creatorFlow = FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(investorProfileCreator)), InvestorProfileMapper.INSTANCE);
        return FlowBuilder.onEach(new CreateInvestorProfileContinuation(this), creatorFlow);
    }

    @Override // app.sdk.UserRepository2
    public Flow loadDocumentList() {
        LoadDocumentListCoroutine loadDocumentListCoroutine = new LoadDocumentListCoroutine(this);
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(loadDocumentListCoroutine)), AgreementAcceptedMapper.INSTANCE);
    }

    @Override // app.sdk.UserRepository2
    public Flow saveAddress(DocumentInfo address) {
        Intrinsics.checkNotNullParameter(address, "address");
        UpdateAddressSuspend updateAddressSuspend = new UpdateAddressSuspend(this, address);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateAddressSuspend)));
    }

    @Override // app.sdk.UserRepository2
    public Flow deleteDocument(String documentId) {
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        DeleteUserDocumentAction deleteUserDocumentAction = new DeleteUserDocumentAction(this, documentId);
        // The mapping step is given the same id that the delete request uses.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(deleteUserDocumentAction)), new DocumentIdTransform(documentId));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitIndustry(Industry industryType) {
        Intrinsics.checkNotNullParameter(industryType, "industryType");
        UpdateIndustryContinuation updateIndustryContinuation = new UpdateIndustryContinuation(this, industryType);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updateIndustryContinuation)));
    }

    @Override // app.sdk.UserRepository2
    public Flow submitPurpose(IncomeSource source) {
        UpdatePurposeCoroutine updatePurposeCoroutine = new UpdatePurposeCoroutine(this, source);
        return wrapWithRetry(ApiUtilsKt.asFlow(new UserInfoResponseCoroutine(updatePurposeCoroutine)));
    }

    // Maps ActivationStep ordinals to the branch indices used by nextStep.
    public static final class StepSwitchMap {
        public static final int[] ACTIVATION_STEP;

        static {
            int[] termsVersionMap = new int[TermsVersion.values().length];
            try {
                termsVersionMap[1] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                termsVersionMap[2] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                termsVersionMap[4] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                termsVersionMap[3] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                termsVersionMap[5] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                termsVersionMap[0] = 6;
            } catch (NoSuchFieldError e) {}
            // Indices read by nextStep: ordinals 0, 1, 2, 5, 3 and 4 get 1 to 6 in that order. Any
            // further ordinal keeps the array default 0, which nextStep sends to FINISHED.
            int[] stepMap = new int[ActivationStep.values().length];
            try {
                stepMap[0] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                stepMap[1] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                stepMap[2] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                stepMap[5] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                stepMap[3] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                stepMap[4] = 6;
            } catch (NoSuchFieldError e) {}
            ACTIVATION_STEP = stepMap;
        }
    }
}
