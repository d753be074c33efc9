package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.minolia.douughapp.fraud.SardineFraudDetector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** The KYC root's name for the questionnaire's coordinator. */
typealias KycCoordinator = AnswerViewModel

/**
 * The KYC questionnaire's coordinator (KycRootFragment's `KycCoordinator`): it picks the step the
 * signed-in user still has to answer, moves on when a step hands in its answer, and the root shows
 * each step of [destinations]. [mode] is the flow's entry (0 the whole questionnaire, 1 the mobile
 * number only). Back from the first step shown closes the flow ([parentPopEvents]), and so does the
 * last step's answer.
 */
class AnswerViewModel(
    application: Application,
    @JvmField val mode: Int,
    @JvmField val sessionManager: SessionManager,
    fraudDetector: SardineFraudDetector,
    @JvmField val featureFlags: FlagStore,
    @JvmField val region: String,
) : AndroidViewModel(application), KycDocumentNavigator, TermsCoordinator, DisclosureCallbacks {

    /** The summary's requests: a section to edit, or the terms to sign. */
    sealed class Action {
        /** The ID document's section (0), or another editor section. */
        data class SectionRequested(val section: Int) : Action()
        data class SsnVisibilityChanged(val visible: Boolean) : Action()
        data class EmploymentVisibilityChanged(val visible: Boolean) : Action()
        data class IncomeVisibilityChanged(val visible: Boolean) : Action()
        data class CitizenshipVisibilityChanged(val visible: Boolean) : Action()
        data class PendingTextChanged(val text: String?, val visible: Boolean) : Action()
        data class DocumentInfoLoaded(val visible: Boolean) : Action()
        data class TermsVersionChanged(val termsVersion: TermsVersion) : Action()
    }

    /** A yes/no answer of a prompt step. */
    enum class AnswerChoice { YES, NO }

    /** The questionnaire's steps, and the two requests a step may send instead ([Next], [Back]). */
    sealed class KycDestination {
        open val presentAsModal: Boolean get() = false

        /** The step after the current one. */
        object Next : KycDestination()

        /** Back to the step before. */
        object Back : KycDestination()

        /** From the address search to its confirmation, with the picked address or an empty form. */
        data class Navigate(val isEnterManualChecked: Boolean) : KycDestination()

        data class DateOfBirth(override val presentAsModal: Boolean = false) : KycDestination()
        data class Name(override val presentAsModal: Boolean = false) : KycDestination()
        object Gender : KycDestination()
        object Address : KycDestination()
        object AddressConfirmation : KycDestination()
        object MobileNumber : KycDestination()
        object MobileNumberVerification : KycDestination()
        object EmploymentStatus : KycDestination()
        object Occupation : KycDestination()
        object IncomeSource : KycDestination()
        object AnnualIncome : KycDestination()
        object TaxFileNumber : KycDestination()

        /** The US tax number; [password] prefills it. */
        data class Ssn(override val presentAsModal: Boolean = false, val password: Password? = null) : KycDestination()
        object LicenseDocumentName : KycDestination()
        object LicenseState : KycDestination()
        object LicenseNumber : KycDestination()
        object LicenseExpiry : KycDestination()
        object PassportDocumentName : KycDestination()
        object PassportNumber : KycDestination()
        object PassportExpiry : KycDestination()
        object ReferralCode : KycDestination()
        object Summary : KycDestination()
        data class Terms(val termsVersion: TermsVersion) : KycDestination()
        object Failed : KycDestination()

        /** The terms are signed: the application is being reviewed (the questionnaire's last screen). */
        object Review : KycDestination()

        /** The summary's editor of one section ([editMode]: see KycSummaryEditCoordinator). */
        data class SummaryEditor(val editMode: Int) : KycDestination()
        data class RetryId(val retryIdMode: KycRetryIdMode) : KycDestination()

        /** Whether an AU user is an Australian citizen; else [Citizenship] asks the country. */
        object AuCitizenPrompt : KycDestination()
        data class Citizenship(override val presentAsModal: Boolean = false) : KycDestination()

        /** Whether an AU user was born in Australia; else [BirthCountry] asks the country. */
        object BirthPrompt : KycDestination()
        data class BirthCountry(override val presentAsModal: Boolean = false) : KycDestination()
        object Industry : KycDestination()
        object TfnExemption : KycDestination()

        /** Whether the user pays tax in another country: then its country and that country's number ([token] the country). */
        object TaxObligationsPrompt : KycDestination()
        object TaxObligationsCountry : KycDestination()
        data class TaxpayerIdentification(val token: String? = null) : KycDestination()

        /** An AU user picks the ID they give: a licence or a passport. */
        object AuDocumentChoice : KycDestination()

        /** A check under review asks for documents: the type to upload, then the uploaded files ([request] the first). */
        object DocumentUploadLanding : KycDestination()
        object DocumentUploadLandingNext : KycDestination()

        /** How to photograph or scan a document: the landing's message opens it (Next from a landing). */
        object DocumentUploadGuide : KycDestination()
        data class DocumentUploadSummary(val flowMode: DocumentFlowMode, val request: DocumentUploadRequest) : KycDestination()

        /** The investor profile's regulatory questions, and the details a shareholder or political yes asks for. */
        object PortfolioProfileRegulatory : KycDestination()
        object RegulatoryShareholder : KycDestination()
        object CreatePortfolioProfileRegulatoryPolitical : KycDestination()
    }

    /** The ID an AU user chose to give. */
    enum class IdType { DL, PASSPORT }

    /** The answers of the yes/no prompts, which the server keeps only as the country they lead to. */
    var citizenAnswer: AnswerChoice? = null
    var birthAnswer: AnswerChoice? = null
    var taxObligationsAnswer: AnswerChoice? = null

    /** The flow's fraud signals are tagged with the step the root names ("kyc"). */
    val analytics: SardineFraudDetector = fraudDetector

    /** Requests wait here until the root collects them, so a step chosen before its view starts is kept. */
    private val destinationRequests = Channel<KycDestination>(Channel.UNLIMITED)
    val destinations: Flow<KycDestination> = destinationRequests.receiveAsFlow()

    private val popBackStack = Channel<Unit>(Channel.UNLIMITED)

    /** Pops the root's own stack of steps. */
    val popBackStackEvents: Flow<Unit> = popBackStack.receiveAsFlow()

    private val parentPop = Channel<Unit>(Channel.UNLIMITED)

    /** Closes the whole flow. */
    val parentPopEvents: Flow<Unit> = parentPop.receiveAsFlow()

    /** The step on screen; the root's back-stack listener keeps it in step with the child shown. */
    var currentStep: KycDestination? = null

    /** The steps shown before the current one, for [goBack]. */
    private val shownSteps = ArrayDeque<KycDestination>()

    /** The signed-in user as the last answer or session update left it. */
    private var user: IncompleteUser? = null
    var driversLicense: DriversLicense? = null
        private set
    private var passport: DetailItem? = null

    private val lastAnswer = MutableStateFlow<Any?>(null)

    /** The answer the last step handed on. */
    val answer: StateFlow<Any?> = lastAnswer

    fun navigateTo(destination: KycDestination) {
        currentStep?.let { shownSteps.addLast(it) }
        currentStep = destination
        destinationRequests.trySend(destination)
    }

    /** The address picked in the address search. */
    var selectedSuggestion: DocumentInfo? = null

    /** What the address confirmation's form starts from: the picked address, if any. */
    val kycAddress: AddressSource? get() = selectedSuggestion?.let(::DocumentAddressSource)

    /** Times the mobile number step asked the server to text a code. */
    var resendCount = 0

    /** The server texted a code to [mobileNumber]: the code step checks it. */
    fun submit(mobileNumber: String) {
        resendCount++
        lastAnswer.value = mobileNumber
        navigateTo(KycDestination.MobileNumberVerification)
    }

    fun dispatch(destination: KycDestination) = navigate(destination)

    /** What the summary shows of answers the server doesn't hand back (a typed SSN): nothing yet. */
    val profileState: PendingProfileState? = null

    /**
     * A summary section was tapped: the summary editor opens over the summary for the sections it
     * edits (employment, income, the ID document); the SSN and citizenship open their steps.
     */
    fun dispatch(action: Action) {
        val editMode = when (action) {
            is Action.SectionRequested -> if (action.section != 0) action.section else documentEditMode()
            is Action.EmploymentVisibilityChanged -> 0
            is Action.IncomeVisibilityChanged -> 1
            // The disclosures section's tap: the regulatory answers.
            is Action.PendingTextChanged -> 4
            // The SSN and citizenship sections open their own steps over the summary.
            is Action.SsnVisibilityChanged -> {
                navigateTo(KycDestination.Ssn(presentAsModal = true))
                null
            }
            is Action.CitizenshipVisibilityChanged -> {
                navigateTo(KycDestination.Citizenship(presentAsModal = true))
                null
            }
            is Action.TermsVersionChanged -> {
                navigateTo(KycDestination.Terms(action.termsVersion))
                null
            }
            else -> null
        } ?: return
        // Not a step: the root puts the editor on its back stack, and closing it shows the summary again.
        destinationRequests.trySend(KycDestination.SummaryEditor(editMode))
    }

    /** The summary editor's licence (2) or passport (3) section, for the document the user has. */
    private fun documentEditMode(): Int? {
        val items = user?.items.orEmpty()
        return when {
            driversLicense != null || items.any { it is DriversLicense } -> 2
            passport != null || items.any { it is DetailItem } -> 3
            else -> null
        }
    }

    /** The summary was confirmed: [user] is the server's user; the terms follow. */
    fun onAgreement(user: AgreementState) {
        (user as? IncompleteUser)?.let { this.user = it }
    }

    /** The terms were accepted: the questionnaire is done and its answers are reviewed; back no longer returns to them. */
    override fun handleState(state: AgreementState?) {
        if (state == null) return
        shownSteps.clear()
        currentStep = KycDestination.Review
        destinationRequests.trySend(KycDestination.Review)
    }

    /** Whether the user took the referral offer on the name step. */
    var applyReferralCode = false

    /** The name step saved the legal name: [user] is the server's answer. */
    fun setUser(user: AgreementState) = onResult(user)

    /** The flow's entry: 1 when the mobile number is changed on its own. */
    val flowType: Int get() = mode

    /** Mode 1: the session's user has the new number, saved and then verified by its code: the flow closes. */
    fun onMobileNumberResult(user: ApprovedSignUp) {
        if (user.verificationInfo.isMobileVerified) close()
    }

    /** The server's user after a step (the mobile code check): later steps are picked from it. */
    fun userValueUpdated(user: Any?) {
        (user as? IncompleteUser)?.let { this.user = it }
    }

    fun navigate(destination: KycDestination) {
        when (destination) {
            KycDestination.Next -> moveOn()
            KycDestination.Back -> goBack()
            is KycDestination.Navigate -> navigateTo(KycDestination.AddressConfirmation)
            else -> navigateTo(destination)
        }
    }

    /**
     * Back to the step shown before; back from the first step leaves the flow. A closed ID retry
     * leaves the check under review, which the failure screen names.
     */
    fun goBack() {
        val previous = shownSteps.removeLastOrNull()
        if (previous == null && currentStep is KycDestination.RetryId) {
            currentStep = KycDestination.Failed
            destinationRequests.trySend(KycDestination.Failed)
        } else if (previous == null) {
            parentPop.trySend(Unit)
        } else {
            currentStep = previous
            destinationRequests.trySend(previous)
        }
    }

    /**
     * The session's user changed: the flow starts at the failure screen when the check failed or is
     * under review, else at the first step the user still lacks.
     */
    fun onKycCompletionChanged(user: IncompleteUser) {
        this.user = user
        if (currentStep == null) {
            val retryIdMode = Assertions.getRetryIdMode(user)
            // A check under review that lacks an ID asks for one again first.
            if (retryIdMode != KycRetryIdMode.NONE) navigateTo(KycDestination.RetryId(retryIdMode))
            // Documents asked for while the check is under review are uploaded first.
            else if (user.kycState is KycState.DocumentsRequired) navigateTo(KycDestination.DocumentUploadLanding)
            // A check that failed or waits for review shows why instead of the questions.
            else if (user.isFraudCheckFailed || user.isInsufficientKyc || user.signUpStatus is TaxResidency.ReviewStatus ||
                user.isLoginFlowFailed || user.isAgreementsRequired
            ) navigateTo(KycDestination.Failed) else moveOn()
        }
    }

    /** Keeps a step's answer and moves on to the next step (a prompt's yes or no decides the steps after it). */
    fun setAnswer(answer: Any) {
        lastAnswer.value = answer
        if (answer is AnswerChoice && currentStep == KycDestination.TaxObligationsPrompt) taxObligationsAnswer = answer
        onResult(answer)
    }

    /** The country the user pays tax in: its taxpayer number follows. */
    fun onTaxCountrySelected(countryCode: String) = navigateTo(KycDestination.TaxpayerIdentification(countryCode))

    /** An AU user chose the licence: its steps follow. */
    fun showDriversLicense(license: DriversLicense) {
        driversLicense = license
        navigateTo(KycDestination.LicenseDocumentName)
    }

    /** An AU user chose the passport: its steps follow. */
    fun showDetail(passport: DetailItem) {
        this.passport = passport
        navigateTo(KycDestination.PassportDocumentName)
    }

    /** The regulatory answers the regulatory steps show and hand back: a shareholder or political yes asks for its details, else the flow moves on. */
    private val answers = DisclosureAnswers(
        { navigateTo(KycDestination.RegulatoryShareholder) }, { navigateTo(KycDestination.CreatePortfolioProfileRegulatoryPolitical) }, ::moveOn,
    )

    override fun getState(): Contract.IncompleteProfile = answers.profile

    override fun onDisclosuresChanged(disclosures: Disclosures) = answers.changed(disclosures)

    override fun onDisclosureRemoved(disclosure: DisclosureChange.Removed) = answers.removed(disclosure)

    override fun onDisclosureAdded(disclosure: DisclosureChange.Added) = answers.added(disclosure)

    /** Leaves the flow: the regulatory steps show no cancel in KYC mode. */
    override fun close() {
        parentPop.trySend(Unit)
    }

    override fun cancel() = close()

    override fun currentDriversLicense(): DriversLicense? = driversLicense

    override fun detailItem(): DetailItem? = passport

    override fun navigateWithDriversLicense(license: DriversLicense) {
        driversLicense = license
        moveOn()
    }

    override fun navigateWithPassport(passport: DetailItem) {
        this.passport = passport
        moveOn()
    }

    /** A step saved its answer; [user] is the user the server answered with. */
    override fun onResult(user: Any?) {
        (user as? IncompleteUser)?.let { this.user = it }
        moveOn()
    }

    /** Shows the next step the user still has to answer after the current one, or ends the flow. */
    private fun moveOn() {
        // Mode 1 has no steps after the code: it ends with the verified number (onMobileNumberResult).
        if (mode == 1) return
        val current = currentStep
        // A step opened from the summary goes back to it.
        if (current?.presentAsModal == true) return navigateTo(KycDestination.Summary)
        // The ID's uploads are followed by the statement's when both are asked for; then the flow ends.
        if (current is KycDestination.DocumentUploadSummary && current.flowMode == DocumentFlowMode.ID_AND_STATEMENT) {
            return navigateTo(KycDestination.DocumentUploadLandingNext)
        }
        // A landing moves on by the type picked; its message (Next) is the link to the upload guide.
        if (current == KycDestination.DocumentUploadLanding || current == KycDestination.DocumentUploadLandingNext) {
            return navigateTo(KycDestination.DocumentUploadGuide)
        }
        if (current is KycDestination.DocumentUploadSummary) {
            parentPop.trySend(Unit)
            return
        }
        val steps = if (current in PASSPORT_STEPS) STEPS - LICENSE_STEPS.toSet() else STEPS - PASSPORT_STEPS.toSet()
        val next = steps.drop(steps.indexOfFirst { current != null && it::class == current::class } + 1).firstOrNull { isAsked(it, current) }
        if (next != null) navigateTo(next) else parentPop.trySend(Unit)
    }

    /** Whether [step] is still to be asked when the flow moves on from [current]. */
    private fun isAsked(step: KycDestination, current: KycDestination?): Boolean {
        val user = user
        val profile = user?.profile
        val employment = user?.employment
        val employed = employment?.isEmployed() == true
        return when (step) {
            is KycDestination.Name -> user?.identity() == null
            is KycDestination.DateOfBirth -> user?.birthDate() == null
            KycDestination.Address -> user?.address() == null
            KycDestination.Gender -> ((profile as? ReviewRecord)?.gender ?: (profile as? CompleteUserProfile)?.gender) == null
            KycDestination.MobileNumber -> user?.getDisplayName() == null
            KycDestination.EmploymentStatus -> employment?.status == null
            // Employees and the self-employed are asked for their occupation.
            KycDestination.Occupation -> employed && employment?.occupation == null
            KycDestination.IncomeSource -> employment?.incomeSource == null
            KycDestination.AnnualIncome -> employment?.annualIncome == null
            // Only AU users have a tax file number.
            KycDestination.TaxFileNumber -> region == "AU" && user?.taxStatus in listOf(null, ProvidedStatus.DEFAULT)
            // US users give their SSN instead.
            is KycDestination.Ssn -> region == "US" && user?.taxStatus in listOf(null, ProvidedStatus.DEFAULT)
            // An AU user picks the document first; others give the licence.
            KycDestination.AuDocumentChoice -> region == "AU" && user?.items?.none { it is DriversLicense || it is DetailItem } ?: true
            KycDestination.LicenseDocumentName -> region != "AU" && user?.items?.none { it is DriversLicense || it is DetailItem } ?: true
            KycDestination.AuCitizenPrompt -> region == "AU" && user?.citizenship == null
            is KycDestination.Citizenship -> user?.citizenship == null && (region != "AU" || citizenAnswer == AnswerChoice.NO)
            KycDestination.BirthPrompt -> region == "AU" && user?.birthCountry() == null
            is KycDestination.BirthCountry -> user?.birthCountry() == null && birthAnswer == AnswerChoice.NO
            KycDestination.Industry -> employed && employment?.industry == null
            // Asked once on the way through; a yes asks the country, whose choice opens its number step.
            KycDestination.TaxObligationsPrompt -> region == "AU" && current != null && taxObligationsAnswer == null
            KycDestination.TaxObligationsCountry -> taxObligationsAnswer == AnswerChoice.YES && current == KycDestination.TaxObligationsPrompt
            // The rest of a document's steps follow its first one.
            in LICENSE_STEPS -> current in LICENSE_STEPS
            in PASSPORT_STEPS -> current in PASSPORT_STEPS
            // Asked once on the way through, never as the first step.
            KycDestination.ReferralCode -> current != null
            // The questionnaire ends with the summary of the answers, then the terms it asks for.
            KycDestination.Summary -> current != null
            else -> false
        }
    }

    private companion object {
        val LICENSE_STEPS = listOf(
            KycDestination.LicenseDocumentName,
            KycDestination.LicenseState,
            KycDestination.LicenseNumber,
            KycDestination.LicenseExpiry,
        )
        val PASSPORT_STEPS = listOf(
            KycDestination.PassportDocumentName,
            KycDestination.PassportNumber,
            KycDestination.PassportExpiry,
        )

        /** The questionnaire's order; a document takes the licence or the passport steps. */
        val STEPS: List<KycDestination> = listOf(
            KycDestination.Name(),
            KycDestination.DateOfBirth(),
            KycDestination.Address,
            // Shown only from the address search (Navigate).
            KycDestination.AddressConfirmation,
            KycDestination.Gender,
            KycDestination.MobileNumber,
            // Shown only once a code was sent (submit).
            KycDestination.MobileNumberVerification,
            KycDestination.AuCitizenPrompt,
            KycDestination.Citizenship(),
            KycDestination.BirthPrompt,
            KycDestination.BirthCountry(),
            KycDestination.EmploymentStatus,
            KycDestination.Occupation,
            KycDestination.Industry,
            KycDestination.IncomeSource,
            KycDestination.AnnualIncome,
            KycDestination.TaxFileNumber,
            KycDestination.Ssn(),
            KycDestination.TaxObligationsPrompt,
            KycDestination.TaxObligationsCountry,
            // Shown only from the country's choice (onTaxCountrySelected).
            KycDestination.TaxpayerIdentification(),
            KycDestination.AuDocumentChoice,
        ) + LICENSE_STEPS + PASSPORT_STEPS + KycDestination.ReferralCode + KycDestination.Summary
    }
}

/** Answers the user typed that the server doesn't hand back, shown by the summary. */
class PendingProfileState(@JvmField val pendingText: String?)
