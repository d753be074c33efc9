/*
 * Robolectric tests for the identity-verification (KYC) screens, coordinators and view models. Two
 * tests add a root fragment to a real FragmentActivity, with view models supplied by a Koin
 * module, and drive it through clicks and back presses. The remaining tests build coordinators and
 * view models directly and read the next value of their flows. Koin has to be started before a
 * fragment resolves its view models, and it is stopped after every test. The tests share a silent
 * logger, a looper-draining helper, one licence fixture and a builder for users under review.
 */
package app.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.minolia.douughapp.widget.inputfield.TextInputField
import androidx.test.core.app.ApplicationProvider
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs on Robolectric with the plain Application class, so string and resource lookups work
 * without any app-specific Application start-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KycRulesTest {
    /**
     * The context passed to every constructor, and used to resolve the expected strings, so
     * assertions compare against the same resources the code reads.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A do-nothing logger that accepts no events; the Koin modules bind this one object as both
     * Logger and Logger4.
     */
    private val logger = object : Logger4 {
        override fun logEvent(event: Event) {}
        override fun accepts(event: Event) = false
        override fun setUserPropertyValue(value: Any?, key: String?) {}
    }

    /**
     * Runs every task queued on Robolectric's main looper. Fragment transactions, posted
     * navigation and main-thread coroutine work only finish once this is called, so each step
     * below is followed by an idle before its result is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each test that builds a UI starts its own Koin context; stopping it here lets the next
     * startKoin succeed instead of finding a context already running.
     */
    @After
    fun stopDi() = stopKoin()

    @Test
    fun theRetryRootShowsTheDocumentChoiceThenTheChosenDocumentsScreensInItsContainer() {
        // The view models come from the app's own definitions, as the DI module registers them.
        val log = logger
        // The module has to be in place before the fragment is attached, because the fragments
        // resolve their view models from Koin while they are being created.
        startKoin {
            modules(module {
                single<Application> { app }
                single { SessionManager() }
                single<Logger> { log }
                single<Logger4> { log }
                viewModel { p -> KycRetryIdModeParamViewModelDefinition.INSTANCE.invoke(this, p) }
                viewModel { p -> KycRetryIdInfoViewModelDefinition.INSTANCE.invoke(this, p) as KycRetryIdInfoViewModel }
                viewModel { p -> KycDocumentNameViewModelDefinition.INSTANCE.invoke(this, p) as KycDocumentNameViewModel }
                viewModel { p -> KycLicenseStateViewModelDefinition.INSTANCE.invoke(this, p) as KycLicenseStateViewModel }
            })
        }
        // setup() takes the activity to the resumed state, so fragments added to it go through
        // their view lifecycle right away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The root reads its mode from the "mode" argument as the enum's name. LICENSE is used
        // here, so the document is fixed and not chosen by the user.
        val root = KycRetryIdRootFragment().apply { arguments = bundleOf("mode" to KycRetryIdMode.LICENSE.name) }
        // commitNow attaches the root synchronously; the idle afterwards lets the root put its
        // first child screen into the container.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        idle()
        // In LICENSE mode the first child is the info screen, and the medicare choice stays
        // hidden.
        val info = root.currentFragment as KycRetryIdInfoFragment
        assertEquals(View.GONE, info.requireView().findViewById<View>(R.id.medicare_button).visibility)
        info.requireView().findViewById<View>(R.id.next_button).performClick()
        idle()
        val names = root.currentFragment as KycDocumentNameFragment
        // Both names are entered before idling so the view model sees them and enables next before
        // the click below.
        names.requireView().findViewById<TextInputField>(R.id.input_first_name).text = "Ann"
        names.requireView().findViewById<TextInputField>(R.id.input_last_name).text = "Lee"
        idle()
        names.requireView().findViewById<View>(R.id.next_button).performClick()
        idle()
        assertTrue(root.currentFragment is KycLicenseStateFragment)
        // The licence held by the root's view model carries the entered names together with the
        // country code "AU" given at the info step.
        assertEquals(listOf("Ann", "Lee", "AU"), root.viewModel.currentDriversLicense()!!.let { listOf(it.firstName, it.lastName, it.countryCode) })
        // Back from the state step returns to the names step inside the container rather than
        // closing the root.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(root.currentFragment is KycDocumentNameFragment)
    }

    /**
     * Shared fixture. From the assertions that read it back: last name "Old", first name "Ann",
     * state "NSW", licence number "123", country "AU" and card number "C1".
     */
    private val licence = DriversLicense("Old", "M", "Ann", "NSW", "123", "AU", "C1", LocalDate.of(2030, 1, 1), true)

    @Test
    fun theSummaryEditorShowsTheSectionsStepsPrefilledWithTheUsersDocumentAndBackClosesIt() {
        // The session holds a user whose only document is the fixture licence, which the editor
        // reads to prefill its screens.
        val sessions = SessionManager()
        sessions.startSession(IncompleteUser("u1", "u@example.com", null, UserVerification(false, false, false, false, false, false), false,
            null, KycStatus.PENDING, TaxResidency.NotStartedStatus.INSTANCE, null, listOf(licence), ProvidedStatus.DEFAULT, null, false, null,
            false, false), ActivationStep.WELCOME, false)
        val log = logger
        startKoin {
            modules(module {
                single<Application> { app }
                single { sessions }
                single<Logger> { log }
                single<Logger4> { log }
                viewModel { p -> KycSummaryEditCoordinatorDefinition.INSTANCE.invoke(this, p) }
                viewModel { p -> KycDocumentNameViewModelDefinition.INSTANCE.invoke(this, p) as KycDocumentNameViewModel }
                viewModel { p -> KycLicenseStateViewModelDefinition.INSTANCE.invoke(this, p) as KycLicenseStateViewModel }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The editor takes its section from the "ARG_KYC_EDIT_MODE" integer argument.
        val editor = KycSummaryEditorRootFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to 2) }
        // Unlike the retry test, this transaction goes on the back stack and is committed
        // asynchronously, so the idle is what attaches it. The back-stack entry is what lets a
        // single back press remove the whole editor below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, editor).addToBackStack(null).commit()
        idle()
        // The licence section starts at its name, as the user's licence gives it.
        val names = editor.currentFragment as KycDocumentNameFragment
        assertEquals("Ann", names.requireView().findViewById<TextInputField>(R.id.input_first_name).text)
        // The name was prefilled from the session, so next works with no typing.
        names.requireView().findViewById<View>(R.id.next_button).performClick()
        idle()
        assertTrue(editor.currentFragment is KycLicenseStateFragment)
        // Back leaves the whole editor.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(editor.isAdded)
    }

    /**
     * The editor's regulatory section: a shareholder yes asks for its company before a political yes asks for its
     * details; the last answer handed on closes the editor, and so do answers with no yes.
     */
    @Test
    fun theEditorsRegulatorySectionAsksTheShareholderBeforeThePoliticalDetailsThenCloses() = runBlocking {
        // Built without Koin or any fragment, so the test only calls the coordinator's methods and
        // reads its flows.
        val editor = KycSummaryEditCoordinator(app, SessionManager(), 4)
        // Both yes answers arrive with empty details. The shareholder one is asked first, before
        // the political one.
        editor.onDisclosuresChanged(Disclosures(null, DisclosureChange.Removed("", ""), DisclosureChange.Added("")))
        assertEquals(KycSummaryEditCoordinator.Destination.RegulatoryShareholder, editor.destinations.first())
        // Once the shareholder's company is given, the next screen is the political-details step.
        editor.onDisclosureRemoved(DisclosureChange.Removed("Acme Ltd", "ACM"))
        assertEquals(KycSummaryEditCoordinator.Destination.CreatePortfolioProfileRegulatory, editor.destinations.first())
        editor.onDisclosureAdded(DisclosureChange.Added("Mayor"))
        // Handing on the last missing detail emits a pop event that closes the editor, and the
        // state keeps both details.
        editor.popEvents.first()
        assertEquals(Disclosures(null, DisclosureChange.Removed("Acme Ltd", "ACM"), DisclosureChange.Added("Mayor")), editor.getState().disclosures)
        // Answers with no yes close the editor straight away, with no question step in between.
        editor.onDisclosuresChanged(Disclosures(null, null, null))
        editor.popEvents.first()
    }

    @Test
    fun retryWalksTheChosenDocumentsStepsAndBackFromItsFirstScreenCloses() = runBlocking {
        val retry = KycRetryIdCoordinator(app, SessionManager(), KycRetryIdMode.LICENSE)
        // The start request goes through the request channel; the coordinator answers on
        // destinations, whose next value the test reads with first().
        retry.destinationRequests.trySend(KycRetryIdCoordinator.Destination.Start)
        assertEquals(KycRetryIdCoordinator.Destination.Start, retry.destinations.first())
        // Each call with the same licence moves one step further, giving the four licence
        // destinations in order. The coordinator keeps the licence it was handed.
        val licenceSteps = (1..4).map {
            retry.navigateWithDriversLicense(licence)
            retry.destinations.first()
        }
        assertEquals(listOf("LicenseName", "LicenseState", "LicenseNumber", "LicenseExpiry"), licenceSteps.map { it.name })
        assertEquals(licence, retry.currentDriversLicense())
        // The last step goes nowhere further: only the submission's result ends the flow.
        retry.navigateWithDriversLicense(licence)
        retry.navigateBackward()
        assertEquals(KycRetryIdCoordinator.Destination.LicenseNumber, retry.destinations.first())
        // A null submission result closes the flow.
        retry.onResult(null)
        retry.closeEvents.first()

        val passport = KycRetryIdCoordinator(app, SessionManager(), KycRetryIdMode.PASSPORT)
        passport.destinationRequests.trySend(KycRetryIdCoordinator.Destination.Start)
        passport.destinations.first()
        // A passport flow starts at its name step once the country is given, then moves to the
        // number step after the first name, keeping the updated detail item.
        passport.navigateWithPassport(DetailItem(countryCode = "AU"))
        assertEquals(KycRetryIdCoordinator.Destination.PassportName, passport.destinations.first())
        passport.navigateWithPassport(DetailItem(countryCode = "AU", firstName = "Ann"))
        assertEquals(KycRetryIdCoordinator.Destination.PassportNumber, passport.destinations.first())
        assertEquals("Ann", passport.detailItem()?.firstName)
        passport.navigateBackward()
        assertEquals(KycRetryIdCoordinator.Destination.PassportName, passport.destinations.first())
        passport.navigateBackward()
        assertEquals(KycRetryIdCoordinator.Destination.Start, passport.destinations.first())
        // Back from the first screen emits a close event instead of a destination.
        passport.navigateBackward()
        passport.closeEvents.first()
    }

    @Test
    fun retryInfoOffersAChoiceOnlyInTheOrModesAndNextGoesOnWithTheModesDocument() = runBlocking {
        val passport = KycRetryIdInfoViewModel(app, KycRetryIdMode.PASSPORT_AND_MEDICARE, logger)
        assertEquals(app.getString(R.string.kyc_retry_title_multiple), passport.title.value)
        assertFalse(passport.optionsFlow.first())
        // UNDISPATCHED starts the collector at once, so it is already waiting on the event flow
        // when clickedNext emits. Without it, the emission could come before anyone collects it.
        val passportEvent = async(start = CoroutineStart.UNDISPATCHED) { passport.actionEventsFlow.first() }
        passport.clickedNext()
        assertEquals(DetailItem(countryCode = "AU"), passportEvent.await())

        val licence = KycRetryIdInfoViewModel(app, KycRetryIdMode.LICENSE, logger)
        val licenceEvent = async(start = CoroutineStart.UNDISPATCHED) { licence.navigationFlow.first() }
        licence.clickedNext()
        assertEquals("AU", licenceEvent.await().countryCode)

        val either = KycRetryIdInfoViewModel(app, KycRetryIdMode.LICENSE_OR_MEDICARE, logger)
        assertTrue(either.optionsFlow.first())
        assertFalse(either.showMedicareFlow.first())
        assertTrue(either.licenseOrMedicare.value && !either.passportOrMedicare.value)
        // In an either-or mode the user has to pick a document, so next with none picked throws.
        assertTrue(runCatching { either.clickedNext() }.isFailure)
    }

    @Test
    fun documentNamesNeedFirstAndLastAndClearTheAnswersAskedAfterThem() = runBlocking {
        val names = KycDocumentNameViewModel(app, SessionManager(), "LICENSE", logger)
        // The stored licence prefills the names when start() runs, so the last name reads "Old".
        names.storedDriversLicense.value = licence
        names.start()
        assertEquals("Old", names.lastName.value)
        names.enteredFirstName.value = "Jo"
        // A last name of only a space counts as missing: next is disabled and onNext throws.
        names.enteredLastName.value = " "
        assertFalse(names.nextEnabled.first())
        assertTrue(runCatching { names.onNext() }.isFailure)
        names.enteredLastName.value = "Smith"
        // An empty middle name is sent as null, as the assertion on the update shows.
        names.enteredMiddleName.value = ""
        assertTrue(names.nextEnabled.first())
        val sent = async(start = CoroutineStart.UNDISPATCHED) { names.driversLicenseUpdates.first() }
        names.onNext()
        val updated = sent.await()
        assertEquals(listOf("Jo", null, "Smith"), listOf(updated.firstName, updated.middleName, updated.lastName))
        // Changing the names clears state, licence number and expiry, the answers asked after the
        // name step, while country and card number stay as they were.
        assertEquals(listOf(null, null, null), listOf(updated.state, updated.licenseNumber, updated.expiry))
        assertEquals(listOf("AU", "C1"), listOf(updated.countryCode, updated.cardNumber))

        val passport = KycDocumentNameViewModel(app, SessionManager(), "PASSPORT", logger)
        // For a passport, the number and expiry that follow the name step are cleared the same
        // way.
        passport.storedDetailItem.value = DetailItem("AU", "A", null, "B", "P1", LocalDate.of(2030, 1, 1))
        passport.enteredFirstName.value = "C"
        passport.enteredLastName.value = "D"
        val sentPassport = async(start = CoroutineStart.UNDISPATCHED) { passport.detailItemUpdates.first() }
        passport.onNext()
        assertEquals(DetailItem("AU", "C", null, "D", null, null), sentPassport.await())
    }

    @Test
    fun aCardNumberIsAskedForOnlyForStatesWhoseLicencesCarryOne() = runBlocking {
        val numbers = KycLicenseNumberViewModel(app, logger)
        // The number is prefilled from the licence once start() runs and the looper is drained,
        // and "123" counts as valid.
        numbers.licenseNumberState.value = licence
        numbers.start()
        idle()
        assertEquals("123", numbers.numberInput.value)
        assertTrue(numbers.isLicenseNumberValid.value)
        // For NSW an empty card number keeps next disabled.
        numbers.cardNumberState.value = ""
        assertFalse(numbers.isNextButtonEnabled.first())
        // Focusing the card-number field shows the NSW card image.
        numbers.focusedFieldId.value = R.id.input_card_number
        assertEquals(R.drawable.license_card_number_nsw, numbers.cardImage.first())
        numbers.numberInputState.value = "987"
        numbers.cardNumberState.value = "C2"
        assertTrue(numbers.isNextButtonEnabled.first())
        val sent = async(start = CoroutineStart.UNDISPATCHED) { numbers.events.first() }
        numbers.next()
        assertEquals(listOf("987", "C2", "NSW"), sent.await().let { listOf(it.licenseNumber, it.cardNumber, it.state) })

        val overseas = KycLicenseNumberViewModel(app, logger)
        // A licence built from the fixture with state "XX" in place of NSW. Here the number is not
        // valid, no card number is needed, and the card image is the zero resource.
        overseas.licenseNumberState.value = DriversLicense.copy(licence, null, null, null, "XX", null, null, null, 0x1FF and 8.inv())
        overseas.start()
        idle()
        assertFalse(overseas.isLicenseNumberValid.value)
        overseas.cardNumberState.value = null
        assertTrue(overseas.isNextButtonEnabled.first())
        assertEquals(0, overseas.cardImage.first())
        val sentOverseas = async(start = CoroutineStart.UNDISPATCHED) { overseas.events.first() }
        // Even with a card number typed, a state with no card sends null.
        overseas.cardNumberState.value = "ignored"
        overseas.next()
        assertNull(sentOverseas.await().cardNumber)
    }

    @Test
    fun licenceStatesAreListedWithTheChosenOneMarkedAndConfirmKeepsTheRestOfTheLicence() = runBlocking {
        val states = KycLicenseStateViewModel(app, logger)
        // The licence's state "NSW" decides which row is marked.
        states.selectedState.value = licence
        states.onStart()
        val items = states.stateItemsFlow.first()
        // The rows are the Australian states in reverse order of CountryCodes.AU.states.
        assertEquals(CountryCodes.AU.states.reversed(), items.map { it.id })
        assertEquals(listOf("NSW"), items.filter { it.isSelected }.map { it.text })
        states.onStateSelected("VIC")
        val sent = async(start = CoroutineStart.UNDISPATCHED) { states.eventsFlow.first() }
        states.onConfirmClick()
        assertEquals(DriversLicense.copy(licence, null, null, null, "VIC", null, null, null, 0x1FF and 8.inv()), sent.await())
    }

    @Test
    fun profileAnswersListTheirChoicesMarkTheChosenOneAndRefuseNextWithoutOne() = runBlocking {
        // A repository proxy that throws on any call. If a view model reaches the repository while
        // only its answers are checked, the test fails with the method's name.
        val untouched = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            error("nothing is submitted, but ${method.name} was called")
        } as UserRepository
        val employment = KycEmploymentStatusViewModel(app, logger, untouched)
        assertFalse(employment.hasSelectionFlow.first())
        assertTrue(runCatching { employment.onNextClicked() }.isFailure)
        employment.onStatusClicked(EmploymentStatus.STUDENT)
        val statuses = employment.optionsFlow.first()
        // Every EmploymentStatus value is listed, in declaration order, with only the clicked one
        // marked.
        assertEquals(EmploymentStatus.values().map { it.name }, statuses.map { it.id })
        assertEquals(listOf(app.getString(R.string.user_employment_status_student)), statuses.filter { it.isSelected }.map { it.text })

        val income = KycIncomeSourceViewModel(app, logger, untouched)
        assertTrue(runCatching { income.next() }.isFailure)
        income.onIncomeSourceClicked(IncomeSource.SALARY)
        assertEquals(listOf(IncomeSource.SALARY), income.incomeSourceOptions.first().filter { it.selected }.map { it.incomeSource })

        // The income labels load on the main looper, so idle comes before reading them.
        val annual = KycAnnualIncomeViewModel(app, CurrencyRepositoryImpl(SessionManager()), untouched, logger)
        idle()
        val bands = annual.incomeLabels.value!!
        // There is one label more than there are bands, and the last one mentions 250,000.
        assertEquals(KycAnnualIncomeViewModel.incomeBands.size + 1, bands.size)
        assertTrue(bands.last(), bands.last().contains("250,000"))
        assertFalse(annual.hasSelection.first())
        // Index 0 is a selection, so the check does not treat zero as empty.
        annual.selectedIncome.value = 0
        assertTrue(annual.hasSelection.first())

        val tfn = KycTaxFileNumberViewModel(app, untouched, logger)
        // Eight digits keep the action off, nine turn it on, and nine characters with a letter
        // keep it off.
        tfn.inputText.value = "12345678"
        assertFalse(tfn.actionEnabled.first())
        tfn.inputText.value = "123456789"
        assertTrue(tfn.actionEnabled.first())
        tfn.inputText.value = "12345678a"
        assertFalse(tfn.actionEnabled.first())
    }

    @Test
    fun anExpiryOrBirthDateOutsideItsRangeIsRefusedBeforeAnythingIsSubmitted() {
        // Fixes the default locale so date parsing and formatting in this test behave the same on
        // every machine.
        Locale.setDefault(Locale.US)
        val untouched = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            error("nothing is submitted, but ${method.name} was called")
        } as UserRepository
        // A fixed clock at 1 June 2025 UTC makes "expired", "under age" and "future" give the same
        // results on every run.
        val clock = Clock.fixed(Instant.parse("2025-06-01T00:00:00Z"), ZoneOffset.UTC)
        val expiry = KycDocumentExpiryViewModel(app, SessionManager(), "PASSPORT", clock, untouched, 5, logger)
        assertEquals(LocalDate.of(2030, 12, 31), expiry.parseExpiry("12 / 31 / 2030"))
        // Month 13 gives the invalid-date error.
        expiry.expiryInput.value = "13312030"
        expiry.onConfirm()
        assertEquals(app.getString(R.string.kyc_document_expiry_error_invalid), expiry.errorMessage.value)
        // 31 May 2025 is one day before the clock, so it gives the expired error.
        expiry.expiryInput.value = "05312025"
        expiry.onConfirm()
        assertEquals(app.getString(R.string.kyc_document_expiry_error_expired), expiry.errorMessage.value)
        // Four digits are too few for a full date, so parsing returns null.
        assertNull(expiry.parseExpiry("1231"))

        val birthday = KycBirthdayViewModel(app, SessionManager(), untouched, clock, logger)
        // A date without zero padding and spaced slashes leaves next disabled, as does 30
        // February.
        birthday.onBirthdayInputChanged("1/2/1990")
        assertFalse(runBlocking { birthday.isNextButtonEnabled.first() })
        // A day the month doesn't have is no date.
        birthday.onBirthdayInputChanged("02 / 30 / 1990")
        assertFalse(runBlocking { birthday.isNextButtonEnabled.first() })
        // 2 June 2007 is one day short of 18 years before the clock, so next is enabled but the
        // click gives the under-age error.
        birthday.onBirthdayInputChanged("06 / 02 / 2007")
        assertTrue(runBlocking { birthday.isNextButtonEnabled.first() })
        birthday.onNextButtonClicked()
        assertEquals(app.getString(R.string.kyc_dob_error_under_age), birthday.errorState.value)
        // Entering a new date clears the error; 1 January 2026 is after the clock, so the click
        // gives the future-date error.
        birthday.onBirthdayInputChanged("01 / 01 / 2026")
        assertNull(birthday.errorState.value)
        birthday.onNextButtonClicked()
        assertEquals(app.getString(R.string.kyc_dob_error_future), birthday.errorState.value)
    }

    /**
     * Builds a user in PENDING status with tax residency under review, no documents and identical
     * agreements. Only identity and address verification, status and the two failure flags change
     * between calls.
     */
    private fun underReview(identityVerified: Boolean, addressVerified: Boolean, kycStatus: KycStatus = KycStatus.PENDING,
                            failedAgreements: Boolean = false, maxAttempts: Boolean = false): IncompleteUser {
        val agreement = AgreementState.UserAgreements.UserAgreement(false, TaxResidency.NotStartedStatus.INSTANCE)
        return IncompleteUser("id", "kyc@example.com", "", UserVerification(true, true, addressVerified, false, identityVerified, false),
            false, null, kycStatus, TaxResidency.ReviewStatus.INSTANCE, null, emptyList<AgreementState.AgreementItem>(), ProvidedStatus.DEFAULT,
            null, false, AgreementState.UserAgreements(agreement, agreement, agreement, agreement), failedAgreements, maxAttempts)
    }

    @Test
    fun documentUploadAsksForWhatTheReviewHasNotVerified() {
        val coordinator = KycDocumentUploadCoordinator(app, SessionManager(), androidx.lifecycle.SavedStateHandle())
        // Each unverified item adds its document: neither verified asks for both, and both
        // verified asks for nothing.
        assertEquals(DocumentFlowMode.ID_AND_STATEMENT, coordinator.requiredDocumentsFor(underReview(false, false)))
        assertEquals(DocumentFlowMode.ID_ONLY, coordinator.requiredDocumentsFor(underReview(false, true)))
        assertEquals(DocumentFlowMode.STATEMENT_ONLY, coordinator.requiredDocumentsFor(underReview(true, false)))
        assertNull(coordinator.requiredDocumentsFor(underReview(true, true)))
        // A failed check asks for nothing to upload.
        assertNull(coordinator.requiredDocumentsFor(underReview(false, false, KycStatus.FAIL)))
    }

    @Test
    fun theFailureScreenNamesTheFirstReasonThatApplies() {
        // A fresh session holds the given user at the first activation step, and the failure view
        // model reads its title from it.
        fun titleFor(user: IncompleteUser): String {
            val sessions = SessionManager().apply { startSession(user, ActivationStep.values().first(), false) }
            return KycFailureViewModel(app, sessions, "AU", logger).titleLazy.value
        }
        // A FAIL status or reaching max attempts gives the fraud-check title. Failed agreements
        // alone give the under-review title.
        assertEquals(app.getString(R.string.kyc_failure_title_fraud_check), titleFor(underReview(true, true, KycStatus.FAIL)))
        assertEquals(app.getString(R.string.kyc_failure_title_fraud_check), titleFor(underReview(true, true, maxAttempts = true)))
        assertEquals(app.getString(R.string.kyc_failure_title_under_review), titleFor(underReview(true, true, failedAgreements = true)))
    }
}
