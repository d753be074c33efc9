package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Drives the retry of the ID check: the document choice, then the name, licence state and number
 * or passport number, and expiry of the chosen document. The expiry screen submits the document,
 * and its result closes the flow.
 */
class KycRetryIdCoordinator(
    application: Application,
    private val sessionManager: SessionManager,
    val retryIdData: KycRetryIdMode,
) : AndroidViewModel(application), KycDocumentNavigator {

    enum class Destination {
        Start,
        LicenseName,
        LicenseState,
        LicenseNumber,
        LicenseExpiry,
        PassportName,
        PassportNumber,
        PassportExpiry,
        MedicareName,
        MedicareNumber,
        MedicareReference,
        MedicareExpiry,
    }

    /** Requests wait here until the root collects them, so one sent before its view starts is kept. */
    val destinationRequests = Channel<Destination>(Channel.UNLIMITED)

    val destinations: Flow<Destination> = destinationRequests.receiveAsFlow().onEach { currentDestination = it }

    private val closeChannel = Channel<Unit>(Channel.UNLIMITED)
    val closeEvents: Flow<Unit> = closeChannel.receiveAsFlow()

    var currentDestination: Destination? = null

    private var driversLicense: DriversLicense? = null
    private var passport: DetailItem? = null

    override fun currentDriversLicense(): DriversLicense? = driversLicense

    override fun detailItem(): DetailItem? = passport

    override fun navigateWithDriversLicense(license: DriversLicense) {
        driversLicense = license
        next(LICENSE_STEPS)
    }

    override fun navigateWithPassport(passport: DetailItem) {
        this.passport = passport
        next(PASSPORT_STEPS)
    }

    /** The root refuses Medicare destinations, so the Medicare choice leads nowhere yet. */
    fun navigateWithMedicare(event: Unit) {}

    override fun onResult(user: Any?) {
        closeChannel.trySend(Unit)
    }

    /** One step back along the chosen document's steps; back from the first screen closes the flow. */
    fun navigateBackward() {
        val steps = if (currentDestination in PASSPORT_STEPS) PASSPORT_STEPS else LICENSE_STEPS
        val index = steps.indexOf(currentDestination)
        if (index > 0) destinationRequests.trySend(steps[index - 1]) else closeChannel.trySend(Unit)
    }

    private fun next(steps: List<Destination>) {
        val index = steps.indexOf(currentDestination ?: Destination.Start)
        if (index >= 0 && index < steps.lastIndex) destinationRequests.trySend(steps[index + 1])
    }

    private companion object {
        val LICENSE_STEPS = listOf(
            Destination.Start,
            Destination.LicenseName,
            Destination.LicenseState,
            Destination.LicenseNumber,
            Destination.LicenseExpiry,
        )
        val PASSPORT_STEPS = listOf(
            Destination.Start,
            Destination.PassportName,
            Destination.PassportNumber,
            Destination.PassportExpiry,
        )
    }
}
