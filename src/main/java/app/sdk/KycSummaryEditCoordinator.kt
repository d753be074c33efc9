package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Drives the editor of one section of the KYC summary. [currentStep] is the edit mode the summary
 * hands in (0 employment, 1 income, 2 driver's licence, 3 passport, 4 the regulatory answers): the
 * editor shows the section's steps one after the other, the document steps prefilled with the
 * signed-in user's document, and closes ([popEvents]) after the section's last step or on back.
 * The regulatory steps (BaseKycFragment's `KycEditViewModel`) save their answers themselves and hand
 * them on here: a shareholder or political yes asks for its details next.
 */
typealias KycEditViewModel = KycSummaryEditCoordinator

class KycSummaryEditCoordinator(
    application: Application,
    private val sessionManager: SessionManager,
    val currentStep: Int,
) : AndroidViewModel(application), KycDocumentNavigator, DisclosureCallbacks {

    enum class Destination {
        EmploymentStatus,
        OccupationSelector,
        IncomeSource,
        AnnualIncome,
        DocumentNameLicense,
        LicenseState,
        LicenseNumber,
        DocumentExpiryLicense,
        DocumentNamePassport,
        PassportNumber,
        DocumentExpiryPassport,
        IndustrySelector,
        PortfolioProfileRegulatory,
        CreatePortfolioProfileRegulatory,
        RegulatoryShareholder,
    }

    /** Requests wait here until the editor collects them, so one sent before its view starts is kept. */
    private val destinationRequests = Channel<Destination>(Channel.UNLIMITED)
    val destinations: Flow<Destination> = destinationRequests.receiveAsFlow()

    private val popChannel = Channel<Unit>(Channel.UNLIMITED)
    val popEvents: Flow<Unit> = popChannel.receiveAsFlow()

    /** The step on screen; the editor's back-stack listener keeps it in step with the child shown. */
    var currentDestination: Destination? = null

    private var driversLicense: DriversLicense? = null
    private var passport: DetailItem? = null

    fun dispatch(destination: Destination) {
        currentDestination = destination
        destinationRequests.trySend(destination)
    }

    override fun close() {
        popChannel.trySend(Unit)
    }

    /** The regulatory answers the steps show and hand back. */
    private val answers = DisclosureAnswers({ dispatch(Destination.RegulatoryShareholder) }, { dispatch(Destination.CreatePortfolioProfileRegulatory) }, ::close)

    override fun getState(): Contract.IncompleteProfile = answers.profile

    override fun onDisclosuresChanged(disclosures: Disclosures) = answers.changed(disclosures)

    override fun onDisclosureRemoved(disclosure: DisclosureChange.Removed) = answers.removed(disclosure)

    override fun onDisclosureAdded(disclosure: DisclosureChange.Added) = answers.added(disclosure)

    /** Leaves the section: the regulatory steps show no cancel in KYC mode. */
    override fun cancel() = close()

    override fun currentDriversLicense(): DriversLicense? =
        driversLicense ?: sessionManager.currentUser?.items?.firstNotNullOfOrNull { it as? DriversLicense }

    override fun detailItem(): DetailItem? =
        passport ?: sessionManager.currentUser?.items?.firstNotNullOfOrNull { it as? DetailItem }

    override fun navigateWithDriversLicense(license: DriversLicense) {
        driversLicense = license
        moveOn(null)
    }

    override fun navigateWithPassport(passport: DetailItem) {
        this.passport = passport
        moveOn(null)
    }

    /** A step saved its answer; [user] is the user the server answered with. */
    override fun onResult(user: Any?) {
        moveOn(user as? AgreementState)
    }

    private fun moveOn(user: AgreementState?) {
        val employment = user?.employmentInfo()
        val next = when (currentDestination) {
            // Employees and the self-employed also give their occupation.
            Destination.EmploymentStatus -> Destination.OccupationSelector.takeIf {
                employment?.isEmployed() == true
            }
            // The employed are asked their industry after the occupation, as in the questionnaire.
            Destination.OccupationSelector -> Destination.IndustrySelector.takeIf {
                employment?.isEmployed() == true
            }
            Destination.IncomeSource -> Destination.AnnualIncome
            Destination.DocumentNameLicense -> Destination.LicenseState
            Destination.LicenseState -> Destination.LicenseNumber
            Destination.LicenseNumber -> Destination.DocumentExpiryLicense
            Destination.DocumentNamePassport -> Destination.PassportNumber
            Destination.PassportNumber -> Destination.DocumentExpiryPassport
            else -> null
        }
        if (next != null) dispatch(next) else close()
    }
}
