/*
 * Exercises account creation and the KYC questionnaire against the server StubServer runs. Every
 * test shares one users repository, fraud detector and authTokens, and the flags turn on AU
 * registration only while auRegistration is true. Each test body runs in test(), which sets the
 * session region to AU under a 20-second timeout; results are taken with next(), which subscribes
 * before the action, and awaitOnMain, which runs the main looper until the value arrives. Screen
 * tests start Koin through startKyc, add the KYC root fragment to an activity and wait for each
 * step with awaitScreen, stopping Koin in finally. The AnswerViewModel test feeds user snapshots
 * and reads destinations directly.
 */
package app.sdk

import android.content.Context
import android.os.Looper
import android.view.View
import com.google.android.libraries.places.api.net.PlacesClient
import java.lang.reflect.Proxy
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.CompositeLogger
import com.minolia.stubserver.StubServer
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.time.LocalDate
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import org.koin.dsl.koinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Account creation's password step and the KYC questionnaire's shared answers, against the API stand-in. */
class SignUpAndKycTest : StandInTest() {
    /**
     * One CompositeLogger serves the view models here, and startKyc binds it to Logger, Logger4
     * and Logger2.
     */
    override val logger = CompositeLogger()
    /** The users API maps the employment, citizenship and documents of AU users only while AU registration is on. */
    private var auRegistration = false
    private val flags = object : FlagStore {
        // Read on every call, so flipping auRegistration mid-test changes the answer for
        // everything holding this store; every other flag is off.
        override fun isFlagEnabled(flag: FeatureFlag) = auRegistration && flag == FeatureFlag.IS_AU_REGISTRATION_ENABLED
        override fun close() {}
    }
    /**
     * flags comes through a lambda; this detector is shared by users, detector() and the Koin
     * module.
     */
    private val fraudDetector = SardineFraudDetector(app, sessions, UuidGenerator(), urls) { flags }
    override fun detector() = fraudDetector
    /**
     * The AuthApi comes from api() on first use.
     */
    private val authTokens = AuthTokenManagerImpl(lazy { api(AuthApi::class.java) },
        app.getSharedPreferences("tokens", Context.MODE_PRIVATE), app.getSharedPreferences("tokens_encrypted", Context.MODE_PRIVATE), sessions, logger)
    /**
     * Built eagerly on the shared flags and fraudDetector; every test's sign-ups and answers go
     * through it.
     */
    private val users = UserRepositoryImpl(urls, sessions, api(UserApi::class.java), flags, LaunchDarklyConfigStore(ldClient),
        UserInstitutionsCache(Clock.systemUTC()), RewardsCache(Clock.systemUTC()), TransactionsCache(Clock.systemUTC()), fraudDetector)

    private val login by lazy { AuthRepositoryImpl(authTokens, api(UserApi::class.java)) }


    /**
     * The base class gets snapshots and refreshes from the same authTokens.
     */
    override fun sync() = object : SyncManager {
        override fun getSnapshot() = authTokens.getTokens()
        override suspend fun await(): TokenInfo? = authTokens.refreshTokenInfo()
    }

    /**
     * UNDISPATCHED runs the collector up to its first suspension right away, so it is subscribed
     * before the next action emits; the Deferred completes with the first value.
     */
    private fun <T> CoroutineScope.next(flow: Flow<T>) = async(start = CoroutineStart.UNDISPATCHED) { flow.first() }

    /**
     * runBlocking keeps every coroutine on the test thread's event loop.
     */
    private fun test(block: suspend CoroutineScope.() -> Unit) = runBlocking {
        // The sign-up's answer is mapped with the session's region.
        sessions.setRegion("AU")
        // The whole body fails with TimeoutCancellationException after 20,000 ms.
        withTimeout(20_000) { block() }
    }

    /** The view models load on the main looper, which the test's thread runs by hand. */
    private suspend fun <T> Deferred<T>.awaitOnMain(): T {
        // idle() runs the main looper's queued work, and delay lets runBlocking's loop resume
        // coroutines such as next()'s; the loop ends once the value is in.
        while (!isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(10)
        }
        return await()
    }

    @Test
    fun thePasswordStepChecksTheRulesAndSignsUpOnceAnEmailIsFree() = test {
        // A fixed email and region AU, with the test's flags.
        val step = CreateAccountPasswordViewModel(app, "new@example.com", users, login, "AU", flags, logger)
        step.onPasswordChange(Password("short"))
        // "short" passes only the second of the three rule checks, so submitting stays disabled.
        assertEquals(listOf(false, true, false), step.checks.first().map { it.hasPassed })
        assertFalse(step.enabled.first())
        assertEquals(false, step.visible.value)

        step.onPasswordChange(Password("new-pass-123"))
        assertTrue(step.enabled.first())
        // Subscribed before submit.
        val signedUp = next(step.userInfo)
        step.submit()
        // The new user is logged in with that password: the session starts with the user and the authTokens.
        val (user, _, accessToken) = signedUp.awaitOnMain()
        assertEquals("new@example.com", (user as IncompleteUser).email)
        assertTrue(accessToken.isNotEmpty())

        // The same e-mail cannot sign up twice: the server's message reaches the screen.
        val again = CreateAccountPasswordViewModel(app, "new@example.com", users, login, "AU", flags, logger)
        again.onPasswordChange(Password("new-pass-123"))
        val failed = next(again.focusEvent)
        again.submit()
        // The !! fails if the error carries no displayMessage.
        assertTrue((failed.awaitOnMain() as ApiErrorException).displayMessage!!.contains("already exists"))
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun theCreateAccountFlowGoesFromTheEmailThroughTheServersMobileCheckToThePassword() = test {
        val navigator = Navigator()
        val flow = CreateAccountCoordinator(navigator)
        // authTokens is given through a lambda; the app-lock lambda throws if it is ever asked
        // for.
        val screens = AccountOverviewNavigationViewModel(app, navigator, sessions, { authTokens }, { error("no app lock") }, flags)
        // Each step is shown once, to the screen that waits for it.
        suspend fun shows(destination: CreateAccountCoordinator.Destination, action: () -> Unit) {
            // Subscribes first, then acts, then checks the one destination the action produced.
            val shown = next(flow.navigationEvents)
            action()
            assertEquals(destination, shown.awaitOnMain())
        }
        shows(CreateAccountCoordinator.Destination.GetStarted) { flow.setup() }
        shows(CreateAccountCoordinator.Destination.MobileNumber) { screens.navigationEvents.post(AccountOverviewNavigationViewModel.Event.Next) }

        // The mobile number step: the server refuses a number too short, and takes a whole one with its dialling code.
        val regions = koinApplication { modules(module { single<UserRepository2>(named("AU")) { users } }) }.koin.scopeRegistry.rootScope
        val mobile = PhoneSignupViewModel(app, sessions, UserRepositoryProvider(regions, named("AU")), logger)
        mobile.onRegionSelected(CountryCodes.AU)
        "0412".forEach { mobile.updatePhoneNumber(it - '0') }
        // Each digit character becomes its value by subtracting '0', so '4' - '0' = 4; the four
        // digits typed so far are refused with an error.
        val refused = next(mobile.errorState.filterNotNull())
        mobile.postMobileNumber()
        refused.awaitOnMain()
        "345678".forEach { mobile.updatePhoneNumber(it - '0') }
        // The accepted number is read from filteredRegions.
        val checked = next(mobile.filteredRegions.filterNotNull())
        mobile.postMobileNumber()
        // The typed digits are kept whole after the dialling code: 0412 and then 345678 give +61
        // followed by 0412345678.
        assertEquals("+610412345678", checked.awaitOnMain())

        // AU spend registration shows the overview, then the terms, then the password.
        shows(CreateAccountCoordinator.Destination.Overview) { screens.navigation.value = AccountOverviewNavigationViewModel.Navigation.Spend }
        // Each Next then moves one step on.
        shows(CreateAccountCoordinator.Destination.Terms) { screens.navigationEvents.post(AccountOverviewNavigationViewModel.Event.Next) }
        shows(CreateAccountCoordinator.Destination.Password) { screens.navigationEvents.post(AccountOverviewNavigationViewModel.Event.Next) }
    }

    @Test
    fun theGenderStepSavesTheAnswerAndTheQuestionnaireMovesOn() = test {
        // Creates the user and logs in with the same password, as signUp does.
        users.verifyEmail("kyc@example.com", Password("kyc-pass-123")).first { it !is Resource.Loading<*> }
        AuthRepositoryImpl(authTokens, api(UserApi::class.java)).login("kyc@example.com", Password("kyc-pass-123")).toList()
        val step = KycGenderOptions(app, logger, users)
        // Next stays disabled until a gender is picked.
        assertFalse(step.nextEnabled.first())
        // options.first() is the first emitted list of options.
        step.selectGender(step.options.first().first { it.gender == Gender.FEMALE })
        assertTrue(step.nextEnabled.first())
        // Subscribed before onAccept.
        val saved = next(step.answerUpdates)
        step.onAccept()
        val profile = (saved.awaitOnMain() as IncompleteUser).profile
        // The saved profile may be a ReviewRecord or a CompleteUserProfile; either must hold
        // FEMALE.
        assertEquals(Gender.FEMALE, (profile as? ReviewRecord)?.gender ?: (profile as CompleteUserProfile).gender)
    }

    @Test
    fun theKycRootShowsTheFirstStepTheUserLacksAndASavedStepMovesToTheNext() = test {
        signUp("root@example.com")
        // The first successful network fetch; data!! fails if it is null.
        val info = users.observeProfile(CachePolicy.NETWORK_ONLY).first { it is Resource.Success }.data!!
        sessions.startSession(info.user, info.activationStep, false)
        // Koin must be running before the root fragment resolves its view models.
        startKyc()
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val root = KycRootFragment.KycRootFragmentFactory.createStandardFlow()
            // commitNow attaches the root at once, so awaitScreen can read its current fragment.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
            // A new user has given no name yet: that is the first step, then the date of birth.
            val name = awaitScreen<KycNameFragment>(root)
            // The three names are set on the view model, then next is pressed with the fragment.
            name.getViewModel().apply { firstNameInput.value = "Ann"; middleNameInput.value = "Jo"; lastNameInput.value = "Lee" }
                .onNextClicked(name)
            val dob = awaitScreen<KycDobFragment>(root).getViewModel<KycBirthdayViewModel>()
            // The birthday is typed as text in the pattern for the view model's locale.
            dob.onBirthdayInputChanged(DatePatternFormatter.formatterFor(dob.locale).format(LocalDate.of(1990, 1, 2)))
            dob.onNextButtonClicked()
            // The address: a picked place opens its confirmation prefilled, which saves it.
            awaitScreen<KycAddressFragment>(root)
            val kyc = root.kycCoordinator
            // The suggestion is set on the coordinator directly, because searches through the
            // Places client fail here.
            kyc.selectedSuggestion = DocumentInfo("1 George St", null, "Sydney", "NSW", "2000", "AU")
            // Navigating with manual entry unchecked opens the confirmation with that suggestion
            // filled in.
            kyc.dispatch(AnswerViewModel.KycDestination.Navigate(isEnterManualChecked = false))
            val confirm = awaitScreen<KycAddressConfirmationFragment>(root)
            // One idle lets the confirmation bind the prefilled address before next is clicked.
            shadowOf(Looper.getMainLooper()).idle()
            confirm.requireView().findViewById<View>(R.id.next_button).performClick()
            val gender = awaitScreen<KycGenderFragment>(root).getViewModel<KycGenderOptions>()
            // The saved answers are read back from the session's user.
            val profile = (sessions.currentUser() as IncompleteUser).profile as ReviewRecord
            assertEquals(LocalDate.of(1990, 1, 2), profile.dob)
            assertEquals("2000", profile.address?.postCode)
            assertEquals(Address2("Ann", "Jo", "Lee"), profile.name)
            // The mobile number typed on the step's keypad is saved and a code texted to it.
            gender.selectGender(gender.options.first().first { it.gender == Gender.MALE })
            gender.onAccept()
            val mobile = awaitScreen<KycMobileNumberFragment>(root)
            val keyboard = mobile.requireView().findViewById<NumericKeyboard>(R.id.keyboard)
            // System.out is swapped for an in-memory stream because the server prints the texted
            // code there; finally restores it.
            val console = System.out
            val printed = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true)) }
            try {
                "0412345678".forEach { keyboard.onDigitClick!!(it - '0') }
                // The keypad's callbacks are called directly, the digits and then the action, as
                // taps would call them.
                keyboard.onActionClick!!()
                // The code the stand-in texted (it prints it) is typed on the code step's keypad.
                val codeStep = awaitScreen<KycMobileNumberVerificationFragment>(root).requireView()
                // Takes the six digits after the number; the !! fails if the server printed no
                // code.
                val code = Regex("code for \\+61412345678: (\\d{6})").find(printed.toString())!!.groupValues[1]
                code.forEach { codeStep.findViewById<NumericKeyboard>(R.id.keyboard).onDigitClick!!(it - '0') }
                // The digits are applied before the action runs.
                shadowOf(Looper.getMainLooper()).idle()
                codeStep.findViewById<NumericKeyboard>(R.id.keyboard).onActionClick!!()
            } finally {
                System.setOut(console)
            }
            // With the code accepted, the questionnaire moves to the citizenship prompt and the
            // number is on the session's user.
            awaitScreen<KycAuCitizenPromptFragment>(root)
            assertEquals("+61412345678", (sessions.currentUser() as IncompleteUser).phoneNumber)
        } finally {
            stopKoin()
        }
    }

    /** The app's KYC definitions, as DependencyModule and the signed-in session's scope give them. */
    private fun startKyc() {
        // Captured in a local so the module's lambdas use this logger.
        val log = logger
        // Global Koin: app-wide objects at the root, and the flags, users and region in the scope
        // tied to SessionManager.
        startKoin {
            modules(module {
                single { app }
                single { sessions }
                single { fraudDetector }
                single<Clock> { Clock.systemUTC() }
                // One logger instance answers all three logger types.
                single<Logger> { log }
                single<Logger4> { log }
                single<Logger2> { log }
                single<Context> { app }
                single { ConfigProvider(app) }
                // The Places SDK can't start on this JVM (it needs Java 21 classes): an offline client whose searches fail.
                single<PlacesClient> {
                    // Every call on this proxy throws IllegalStateException.
                    Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { _, _, _ ->
                        throw IllegalStateException("offline")
                    } as PlacesClient
                }
                // The coordinators and steps come from the app's own definitions, as DependencyModule registers them.
                viewModel { p -> KycAddressViewModelDefinition.INSTANCE.invoke(this, p) as KycAddressViewModel }
                viewModel { p -> KycAddressConfirmationViewModelDefinition.INSTANCE.invoke(this, p) }
                viewModel { p -> KycMobileNumberViewModelDefinition.INSTANCE.invoke(this, p) as KycMobileNumberViewModel }
                viewModel { p -> KycNameViewModelDefinition.INSTANCE.invoke(this, p) }
                viewModel { p -> KycEmploymentStatusViewModelDefinition.INSTANCE.invoke(this, p) as KycEmploymentStatusViewModel }
                viewModel { p -> KycMobileNumberVerificationViewModelDefinition.INSTANCE.invoke(this, p) as KycMobileNumberVerificationViewModel }
                viewModel { p -> AnswerViewModelDefinition.INSTANCE.invoke(this, p) as AnswerViewModel }
                viewModel { p -> KycDocumentUploadCoordinatorDefinition.INSTANCE.invoke(this, p) as KycDocumentUploadCoordinator }
                viewModel { p -> KycBirthdayViewModelDefinition.INSTANCE.invoke(this, p) as KycBirthdayViewModel }
                viewModel { p -> KycGenderOptionsDefinition.INSTANCE.invoke(this, p) as KycGenderOptions }
                viewModel { p -> KycAuCitizenPromptViewModelDefinition.invoke(this, p) }
                viewModel { p -> KycCitizenshipViewModelDefinition.invoke(this, p) }
                viewModel { p -> BirthOptionsViewModelDefinition.invoke(this, p) }
                viewModel { p -> IndustrySelectorViewModelDefinition.invoke(this, p) }
                viewModel { p -> KycTaxFileNumberViewModelDefinition.INSTANCE.invoke(this, p) as KycTaxFileNumberViewModel }
                viewModel { p -> ObligationsViewModelDefinition.INSTANCE.invoke(this, p) as ObligationsViewModel }
                viewModel { p -> KycTaxCountryViewModelDefinition.INSTANCE.invoke(this, p) as KycTaxCountryViewModel }
                viewModel { p -> KycTaxpayIdentificationNumberViewModelDefinition.INSTANCE.invoke(this, p) as KycTaxpayIdentificationNumberViewModel }
                viewModel { p -> ChoiceViewModelDefinition.invoke(this, p) }
                viewModel { p -> KycDocumentNameViewModelDefinition.INSTANCE.invoke(this, p) as KycDocumentNameViewModel }
                // Definitions here resolve from the scope that SessionScopes ties to
                // SessionManager, so they need a started session.
                scope(TypeQualifier(SessionManager::class)) {
                    scoped<FlagStore> { flags }
                    scoped<UserRepository> { users }
                    scoped<UserRepository2> { users }
                    // The region AU, under HttpClientFactory.regionKey.
                    scoped(HttpClientFactory.regionKey) { "AU" }
                }
            })
        }
    }

    private suspend inline fun <reified T : Fragment> awaitScreen(root: FlowRootFragment): T {
        // Up to 500 tries, each an idle plus 10 ms, before failing; the return inside the lambda
        // leaves awaitScreen itself, which the inline function allows.
        repeat(500) {
            (root.currentFragment as? T)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            delay(10)
        }
        // The message names the fragment the root shows instead.
        error("Waiting for ${T::class.simpleName}, the root shows ${root.currentFragment?.javaClass?.simpleName}")
    }

    @Test
    fun theQuestionnaireAsksCitizenshipBirthIndustryAndForeignTaxThenTheIdChoice() = test {
        signUp("steps@example.com")
        // Turned on after signUp, so the sign-up ran without AU registration; each saving call
        // below is collected up to its first state past Loading, one after another in list order.
        auRegistration = true
        // The personal details and the employment are on file: the questionnaire starts at the citizenship.
        listOf(users.submitEmployment(Address2("Ann", null, "Lee")), users.submitDateOfBirth(LocalDate.of(1990, 1, 2)), users.saveAddress(home),
            users.submitAddressDetails(Gender.FEMALE), users.updatePhoneNumber("+61412345678"), users.submitAccountPurpose(EmploymentStatus.EMPLOYED),
            users.submitIncome(Occupation.ACCOUNTANT), users.submitPurpose(IncomeSource.SALARY), users.submitOccupation(90000),
        ).forEach { it.first { r -> r !is Resource.Loading<*> } }
        val info = users.observeProfile(CachePolicy.NETWORK_ONLY).first { it is Resource.Success }.data!!
        sessions.startSession(info.user, info.activationStep, false)
        // Koin starts only after the session does.
        startKyc()
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val root = KycRootFragment.KycRootFragmentFactory.createStandardFlow()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
            // Not an Australian citizen: the country list follows.
            awaitScreen<KycAuCitizenPromptFragment>(root).getViewModel<KycAuCitizenPromptViewModel>()
                .apply { selectedOption.value = KycAuCitizenPromptViewModel.Answer.No }.onNext()
            // Citizenship NZ, submitted.
            awaitScreen<KycCitizenshipFragment>(root).getViewModel<KycCitizenshipViewModel>().apply { onCountrySelected("NZ") }.submit()
            // Born in Australia: no country list.
            awaitScreen<KycBirthPromptFragment>(root).getViewModel<BirthOptionsViewModel>()
                .apply { setSelectedOption(BirthOptionsViewModel.Answer.Yes) }.onNextClicked()
            // industries.first() is the first list emitted.
            val industry = awaitScreen<KycIndustrySelectorFragment>(root).getViewModel<IndustrySelectorViewModel>()
            industry.selectedIndustry.value = industry.industries.first().first { it.industry == Industry.HEALTH }
            industry.goNext()
            // The tax file number is submitted as a string.
            awaitScreen<KycTaxFileNumberFragment>(root).getViewModel<KycTaxFileNumberViewModel>().submit("123456782")
            // A tax resident of another country gives that country and its number, typed on the keypad.
            awaitScreen<KycTaxObligationsPromptFragment>(root).getViewModel<ObligationsViewModel>().selectedOption.value = ObligationsViewModel.Option.YES
            awaitScreen<KycTaxObligationsCountryFragment>(root).getViewModel<KycTaxCountryViewModel>().apply { selectedCountry.value = "NZ" }.save()
            // The identification number is typed on the keypad, and idle() applies the digits
            // before the action.
            val tin = awaitScreen<KycTaxpayIdentificationNumberFragment>(root).requireView().findViewById<NumericKeyboard>(R.id.keyboard)
            "123456789".forEach { tin.onDigitClick!!(it - '0') }
            shadowOf(Looper.getMainLooper()).idle()
            tin.onActionClick!!()
            // An AU user picks the ID: the passport's steps follow.
            awaitScreen<KycAuDocumentChoiceFragment>(root).requireView().findViewById<View>(R.id.passport_button).performClick()
            // The passport button leads to the passport's name step.
            awaitScreen<KycDocumentNameFragment>(root)
            // The coordinator is on that step.
            assertEquals(AnswerViewModel.KycDestination.PassportDocumentName, root.kycCoordinator.currentStep)
            val user = sessions.currentUser() as IncompleteUser
            // The session's user holds every answer given above.
            assertEquals("NZ", user.citizenship)
            assertEquals("AU", (user.profile as CompleteUserProfile).birthCountry)
            assertEquals("HEALTH", user.employment?.industry)
            assertEquals(ProvidedStatus.PROVIDED, user.taxStatus)
        } finally {
            stopKoin()
        }
    }

    /**
     * Used both by the saved address and by user().
     */
    private val home = DocumentInfo("1 George St", null, "Sydney", "NSW", "2000", "AU")

    /**
     * Builds an IncompleteUser with a fixed identity, name, home address, gender and number; only
     * dob, employment, documents, status and the tax residency status vary, and review picks
     * ReviewStatus over NotStartedStatus.
     */
    private fun user(dob: LocalDate?, employment: Employment?, documents: List<AgreementState.AgreementItem> = emptyList(), status: KycStatus = KycStatus.PENDING, review: Boolean = false) =
        IncompleteUser("u1", "u@example.com", null, UserVerification(false, false, false, false, false, false), false,
            ReviewRecord("+61412345678", Address2("Ann", null, "Lee"), home, Gender.FEMALE, dob, "AU"), status, if (review) TaxResidency.ReviewStatus.INSTANCE else TaxResidency.NotStartedStatus.INSTANCE,
            employment, documents, ProvidedStatus.DEFAULT, "AU", false, null, false, false)

    @Test
    fun theQuestionnaireAsksOnlyWhatTheUserLacksAndBackFromTheFirstStepShownClosesIt() = test {
        val born = LocalDate.of(1990, 1, 2)
        // Built directly, without Koin.
        val au = AnswerViewModel(app, 0, sessions, fraudDetector, flags, "AU")
        // A snapshot with a birth date but no employment starts at the employment status step.
        au.onKycCompletionChanged(user(born, null))
        assertEquals(AnswerViewModel.KycDestination.EmploymentStatus, au.destinations.first())
        // Someone not employed is asked no occupation; an AU user gives a tax file number, then an ID.
        au.onResult(user(born, Employment("UNEMPLOYED", null, null, null, null, null, null)))
        assertEquals(AnswerViewModel.KycDestination.IncomeSource, au.destinations.first())
        // With income given, an AU user goes to the tax file number.
        au.onResult(user(born, Employment("UNEMPLOYED", null, null, null, 40000, "SAVINGS", null)))
        assertEquals(AnswerViewModel.KycDestination.TaxFileNumber, au.destinations.first())
        // onResult(null) moves on without a new snapshot.
        au.onResult(null)
        // No tax residency abroad: the AU user picks the ID, here the licence.
        assertEquals(AnswerViewModel.KycDestination.TaxObligationsPrompt, au.destinations.first())
        // Answering NO skips the foreign tax steps.
        au.setAnswer(AnswerViewModel.AnswerChoice.NO)
        assertEquals(AnswerViewModel.KycDestination.AuDocumentChoice, au.destinations.first())
        // Choosing the licence opens its name step.
        au.showDriversLicense(DriversLicense("AU", null, 256))
        assertEquals(AnswerViewModel.KycDestination.LicenseDocumentName, au.destinations.first())
        val licence = DriversLicense("Lee", null, "Ann", "NSW", "123", "AU", "C1", LocalDate.of(2030, 1, 1), true)
        // The licence is stored and the state step follows; goBack returns to the name step.
        au.navigateWithDriversLicense(licence)
        assertEquals(AnswerViewModel.KycDestination.LicenseState, au.destinations.first())
        assertEquals(licence, au.currentDriversLicense())
        au.goBack()
        assertEquals(AnswerViewModel.KycDestination.LicenseDocumentName, au.destinations.first())

        // A US employee with an ID on file: the occupation, then the SSN instead of a tax file number, and no ID steps.
        val us = AnswerViewModel(app, 0, sessions, fraudDetector, flags, "US")
        // Employed with an ID on file: occupation comes first.
        us.onKycCompletionChanged(user(born, Employment("EMPLOYED", null, null, null, 90000, "SALARY", null), listOf(licence)))
        assertEquals(AnswerViewModel.KycDestination.Occupation, us.destinations.first())
        us.onResult(user(born, Employment("EMPLOYED", "Nurse", "HEALTH", null, 90000, "SALARY", null), listOf(licence)))
        assertEquals(AnswerViewModel.KycDestination.Ssn(), us.destinations.first())
        // After the SSN, the referral code follows.
        us.onResult(null)
        assertEquals(AnswerViewModel.KycDestination.ReferralCode, us.destinations.first())
        us.goBack()
        assertEquals(AnswerViewModel.KycDestination.Ssn(), us.destinations.first())
        us.goBack()
        assertEquals(AnswerViewModel.KycDestination.Occupation, us.destinations.first())
        // Back from the first step shown pops the parent; first() suspends until that event, or
        // else the test times out.
        us.goBack()
        us.parentPopEvents.first()

        // The questionnaire ends with the summary (its sections open the summary editor), then the terms; signed, the review shows and back leaves the flow.
        us.onResult(null)
        us.onResult(null)
        us.onResult(null)
        assertEquals(listOf(AnswerViewModel.KycDestination.Ssn(), AnswerViewModel.KycDestination.ReferralCode, AnswerViewModel.KycDestination.Summary),
            us.destinations.take(3).toList())
        // The visibility action opens the summary editor.
        us.dispatch(AnswerViewModel.Action.EmploymentVisibilityChanged(true))
        assertEquals(AnswerViewModel.KycDestination.SummaryEditor(0), us.destinations.first())
        us.dispatch(AnswerViewModel.Action.SectionRequested(0))
        assertEquals(AnswerViewModel.KycDestination.SummaryEditor(2), us.destinations.first())
        // onAgreement and then the terms version pick the terms destination.
        us.onAgreement(user(born, null))
        us.dispatch(AnswerViewModel.Action.TermsVersionChanged(TermsVersion.US_LEGACY))
        assertEquals(AnswerViewModel.KycDestination.Terms(TermsVersion.US_LEGACY), us.destinations.first())
        // handleState with the signed snapshot shows the review, and back from it pops the parent.
        us.handleState(user(born, null))
        assertEquals(AnswerViewModel.KycDestination.Review, us.destinations.first())
        us.goBack()
        us.parentPopEvents.first()

        // A failed check shows why instead of asking the missing answers.
        val failed = AnswerViewModel(app, 0, sessions, fraudDetector, flags, "AU")
        // With a failed status, the Failed destination comes before any missing answer.
        failed.onKycCompletionChanged(user(null, null, status = KycStatus.FAIL))
        assertEquals(AnswerViewModel.KycDestination.Failed, failed.destinations.first())

        // A pending check under review asks again for the ID it lacks (the licence first), before anything else.
        val retry = AnswerViewModel(app, 0, sessions, fraudDetector, flags, "AU")
        // Under review without documents, the retry asks for the licence first.
        retry.onKycCompletionChanged(user(null, null, review = true))
        assertEquals(AnswerViewModel.KycDestination.RetryId(KycRetryIdMode.LICENSE), retry.destinations.first())
        // With a licence on file the retry mode is the passport; a failed status gives NONE.
        assertEquals(KycRetryIdMode.PASSPORT, Assertions.getRetryIdMode(user(null, null, listOf(licence), review = true)))
        assertEquals(KycRetryIdMode.NONE, Assertions.getRetryIdMode(user(null, null, listOf(licence), status = KycStatus.FAIL, review = true)))
    }

    /**
     * Creates the user, waits past Loading, then drains a login flow with the same password.
     */
    private suspend fun signUp(email: String) {
        users.verifyEmail(email, Password("kyc-pass-123")).first { it !is Resource.Loading<*> }
        AuthRepositoryImpl(authTokens, api(UserApi::class.java)).login(email, Password("kyc-pass-123")).toList()
    }

    @Test
    fun theMobileStepSavesTheNumberAndHasACodeSentAndTheCodeStepRefusesAWrongCode() = test {
        signUp("mobile@example.com")
        // Built directly, with its config and the shared users.
        val step = KycMobileNumberViewModel(app, ConfigProvider(app), logger, sessions, users, true)
        // A partial number keeps the action disabled.
        step.updateMobileNumber("0412 345")
        assertFalse(step.actionEnabled.first())
        step.updateMobileNumber("0412 345 678")
        assertTrue(step.actionEnabled.first())
        // The stand-in texts a code only to a number saved on the profile.
        val sent = next(step.verificationRequest)
        step.requestCode()
        // The number is normalised for the request: 0412 345 678 becomes +61 followed by
        // 412345678, without the spaces and the leading 0.
        assertEquals("+61412345678", sent.awaitOnMain())

        val code = KycMobileNumberVerificationViewModel(app, MobileVerificationCodeListener(), logger, sessions, users, false)
        // Five digits are not a valid code.
        code.code.value = "12345"
        assertFalse(code.codeValidity.first())
        code.code.value = "000000"
        // Subscribed before submit; the wrong code's error arrives as an ApiErrorException.
        val refused = next(code.checkCodeStatusError.filterNotNull())
        code.submitCode()
        assertTrue(refused.awaitOnMain() is ApiErrorException)
    }

    @Test
    fun aReferralCodeIsAcceptedOnlyWhenAnotherUserOwnsIt() = test {
        // Built over the shared API with a fresh code cache.
        val referrals = ReferralRepositoryImpl(api(ReferralsApi::class.java), ReferralCodeCache(Clock.systemUTC()), CurrencyRepositoryImpl(sessions))
        signUp("referrer@example.com")
        // The referrer's own code, fetched while signed in as the referrer.
        val owned = referrals.getReferralCodeFlow(CachePolicy.NETWORK_ONLY).first { it is Resource.Success }.data!!.referralCode
        // The referee signs up and logs in next, so the code belongs to another user.
        signUp("referee@example.com")
        val step = KycReferralCodeInputViewModel(app, sessions, referrals, logger)
        step.onStart()
        // An unknown code disables submit.
        step.referralCode.value = "NOPE99"
        val refused = next(step.submitDisabled.filter { it })
        step.submitReferralCode()
        assertTrue(refused.awaitOnMain())

        // The referrer's code is accepted and a referral result arrives.
        step.referralCode.value = owned
        val accepted = next(step.referralResultFlow)
        step.submitReferralCode()
        accepted.awaitOnMain()
    }

    @Test
    fun theSummaryShowsTheSignedInUsersAddressAndDocumentsFromTheSession() = test {
        // Logs the seeded user in and starts a session from a network profile fetch.
        AuthRepositoryImpl(authTokens, api(UserApi::class.java)).login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD)).toList()
        val info = users.observeProfile(CachePolicy.NETWORK_ONLY).first { it is Resource.Success }.data!!
        sessions.startSession(info.user, info.activationStep, false)
        // Region AU decides the address format.
        val summary = KycSummaryViewModel(app, sessions, users, CurrencyRepositoryImpl(sessions), logger, "AU")
        // The street, a space and a newline, then city, state and postcode on the second line.
        assertEquals("1 George St \nSydney, NSW 2000", summary.addressTextFlow.first())
        // The seeded user gave no ID document, so the section shows none.
        assertEquals("--", summary.sectionTitleFlow.first())
        // With no document there is no section type.
        assertEquals(null, summary.sectionTypeState.value)
    }

    @Test
    fun theAccountCreatedStepShowsThePayLaterLimitAndMovesTheActivationOn() = test {
        // The first state past Loading is cast to read its UserInfo.
        val info = (users.verifyEmail("welcome@example.com", Password("new-pass-123")).first { it !is Resource.Loading<*> } as Resource<*>).data as UserInfo
        AuthRepositoryImpl(authTokens, api(UserApi::class.java)).login("welcome@example.com", Password("new-pass-123")).toList()
        sessions.startSession(info.user, ActivationStep.WELCOME, false)
        val clock = Clock.systemUTC()
        // Its flags are the test's store; the success view model gets spendFlags.
        val pnpl = PnplRepositoryImpl(api(PnplApi::class.java), JarCache(clock), RepaymentPlanCache(clock), CurrencyRepositoryImpl(sessions),
            SpendingAccountCache(clock), TransactionsCache(clock), RewardsCache(clock), CardPaymentModeCache(clock), FundingSourceListCache(clock), flags)
        val spendFlags = flagsOn(FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED)
        val success = CreateAccountSuccessViewModel(app, sessions, users, pnpl, BackgroundFlowCollector(), "AU", spendFlags, logger)
        // Subscribed before start.
        val message = next(success.successMessage)
        success.start()
        // The message names the pay-later jar's limit as the stand-in gives it (1,000).
        assertTrue(message.awaitOnMain().toString().contains("1,000"))

        // Moves the session to users.nextStep(WELCOME).
        success.updateActivationStep()
        val expected = users.nextStep(ActivationStep.WELCOME)
        assertEquals(expected, (sessions.currentSession() as UserSession).activationProgressStep)
        // The step reaches the server in the background.
        while (ProgressMapper(api(UserApi::class.java).getUserProgress().body!!) != expected) delay(20)
    }

    /** The spend activation's age rule: 18 on the day confirms the address; a day younger is ineligible, and closing that ends the flow. */
    @Test
    fun theActivationGoesOnForAUserOfAgeAndAYoungerOnesCloseEndsIt() = test {
        // The day the age check counts from.
        val today = java.time.LocalDateTime.of(2026, 3, 1, 9, 0)
        val activation = ActivationFlowViewModel(app, sessions, TutorialType.SPEND_JAR_AU, TypedSupplier { today }, flags)
        // Subscribed before the dates; collects the first two destinations.
        val steps = async(start = CoroutineStart.UNDISPATCHED) { activation.navigateToDestination.take(2).toList() }
        // Born exactly 18 years before the supplied day: old enough, so the address confirmation
        // follows.
        activation.collectDates(LocalDate.of(2008, 3, 1))
        // Born one day later: a day short of 18, so ineligible.
        activation.collectDates(LocalDate.of(2008, 3, 2))
        assertEquals(listOf(ExistingUserActivateSpendCoordinator.Destination.AddressConfirmation, ExistingUserActivateSpendCoordinator.Destination.Ineligible),
            steps.awaitOnMain())
        // Subscribed before the exit request; the dismiss event ends the flow.
        val closed = next(activation.dismissEvent)
        activation.exitRequests.post(Unit)
        closed.awaitOnMain()
    }
}
