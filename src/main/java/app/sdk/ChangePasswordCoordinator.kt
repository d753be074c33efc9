package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The change-password flow (ChangePasswordRootFragment): the current password is verified, the new
 * one is set, then the done screen closes the flow.
 */
class ChangePasswordCoordinator(application: Application) : AndroidViewModel(application) {

    enum class Destination { CurrentPassword, NewPassword, Success }

    /** What the flow's screens report. */
    sealed class Intake {
        object CurrentPasswordVerified : Intake()
        object Done : Intake()
    }

    /** The current password, once verified; the new-password screen's parameter. */
    var password: Password? = null

    val navigationEvents = FlowFieldUtils.createChannel<Intake>()

    /** The new password is saved. */
    val passwordChanged = FlowFieldUtils.createChannel<Unit>()

    private val start = FlowFieldUtils.createChannel<Unit>()

    fun getDestination(): Flow<Destination> = merge(
        start.map { Destination.CurrentPassword },
        navigationEvents.filter { it == Intake.CurrentPasswordVerified }.map { Destination.NewPassword },
        passwordChanged.map { Destination.Success },
    )

    fun getFinished(): Flow<Intake> = navigationEvents.filter { it == Intake.Done }

    fun startChangePassword() {
        password = null
        start.sendEvent(Unit)
    }
}
