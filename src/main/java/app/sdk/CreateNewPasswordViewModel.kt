package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Password requirement states are derived from passwordInput; a null input marks every requirement
 * as not passed.
 */
class CreateNewPasswordViewModel(
    application: Application,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "profile_password_set_new"

    /**
     * We track the user input to update the requirement states.
     */
    private val passwordInput = MutableStateFlow<Password?>(null)
    /**
     * The list of requirements for the new password.
     */
    private val requirements: List<PasswordRequirement> = PasswordRequirements.create(
        context = context,
    )
    /**
     * A Flow of list of simple validation checks.
     */
    val requirementsFlow: Flow<List<PasswordValidationCheck>> = passwordInput.map(
        transform = { password ->
            requirements.map { requirement ->
                PasswordValidationCheck(
                    requirement.displayText,
                    password?.let(requirement::isMetBy) ?: false,
                )
            }
        }
    )
    /**
     * Check whether all requirements are met.
     */
    val allRequirementsMet: Flow<Boolean> = requirementsFlow.map { items ->
        items.all(PasswordValidationCheck::hasPassed)
    }

    /**
     * Null means no error is shown.
     */
    private val errorState = MutableStateFlow<ErrorMessage?>(null)
    val errorFlow: StateFlow<ErrorMessage?> = errorState

    /**
     * With no replay, an event emitted while nothing collects is dropped, not delivered later.
     */
    private val eventState = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = eventState
}
