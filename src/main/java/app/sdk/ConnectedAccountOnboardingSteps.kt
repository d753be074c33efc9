package app.sdk

import android.app.Application
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingMessageDialogObserver
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The connect-a-bank onboarding: ConnectedAccountOnboardingRootFragment's coordinator, and the members its
// landing and success screens call on their view models, written from those calls.

/**
 * The connect-a-bank onboarding's coordinator: the root shows [destinations]; the landing reports a connected bank
 * ([updateActivationStep]: the success screen) or its skip ([events] Dismiss: onboarding goes on past this step).
 */
class ConnectedAccountOnboardingCoordinator(
    application: Application,
    sessionManager: SessionManager,
    userRepository: UserRepository,
    backgroundFlowCollector: BackgroundFlowCollector,
) : ActivationViewModel(application, sessionManager, userRepository, backgroundFlowCollector) {
    sealed class Destination {
        object Landing : Destination()
        object Success : Destination()
    }

    enum class Action { Dismiss }

    val navigationEvents = EventChannel<Destination>()
    val destinations = navigationEvents
    val events = EventChannel<Action>()

    /** A bank was connected at [step]: the success screen follows. */
    fun updateActivationStep(step: ActivationStep) = navigationEvents.post(Destination.Success)

    init {
        viewModelScope.launch { events.collect { sendStep(stepEvents, activationSteps.next(ActivationStep.CONNECT_ACCOUNT)) } }
    }
}

/** The onboarding's step after another: [ActivationSteps.next]; a step sent on [stepEvents] becomes the user's step, here and on the server. */
open class ActivationViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val backgroundFlowCollector: BackgroundFlowCollector,
) : AndroidViewModel(application) {
    val activationSteps = ActivationSteps(userRepository)
    /** Keeps the last step for a collector that starts after it was sent (a screen may create this model as it sends). */
    val stepEvents = MutableSharedFlow<ActivationStep>(replay = 1)

    init {
        viewModelScope.launch {
            stepEvents.collect { step ->
                sessionManager.saveActivationStep(step)
                backgroundFlowCollector.collect("update_user_activation_step", userRepository.updateActivationStep(step))
            }
        }
    }
}

/** The onboarding steps in their order for the user's region. */
class ActivationSteps(private val userRepository: UserRepository) {
    fun next(step: ActivationStep): ActivationStep = userRepository.nextStep(step)
}

fun sendStep(stepEvents: MutableSharedFlow<ActivationStep>, step: ActivationStep) = stepEvents.post(step)

object ActivationViewModelDefinition : (Scope, ParametersHolder) -> ActivationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivationViewModel {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return ActivationViewModel(scope.get(), scope.get(), session.get<UserRepository2>(), session.get())
    }
}

object ConnectedAccountOnboardingCoordinatorDefinition : (Scope, ParametersHolder) -> ConnectedAccountOnboardingCoordinator {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectedAccountOnboardingCoordinator {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return ConnectedAccountOnboardingCoordinator(scope.get(), scope.get(), session.get<UserRepository2>(), session.get())
    }
}

// ---- the landing (ConnectedAccountOnboardingLandingViewModel's fields: errorMessageEvents loads the link token,
// dismissEvents the bank's connection)

/** While the landing is started: a fetched link token opens the bank link; a connected bank is reported. */
suspend fun ConnectedAccountOnboardingLandingViewModel.initialize() = coroutineScope {
    launch { errorMessageEvents.source.collect { token -> isLoading.post(plaidHandlerFactory.create(token)) } }
    launch { dismissEvents.source.collect { buttonEnabled.post(Unit) } }
}

/** Add account: asks the server for a link token (the bank link opens with it). */
fun ConnectedAccountOnboardingLandingViewModel.openPlaidLink() = errorMessageEvents.load(accountsRepository.fetchPlaidLinkToken())

/** The bank link's accounts are connected on the server. */
fun ConnectedAccountOnboardingLandingViewModel.onLinkSuccess(success: LinkSuccess) =
    dismissEvents.load(accountsRepository.link(success))

/** The bank link closed; its error, if any, is told. */
fun ConnectedAccountOnboardingLandingViewModel.onLinkExit(exit: LinkExit) {
    exit.error?.displayMessage?.let { error.post(it) }
}

class LinkSuccessHandler(private val viewModel: ConnectedAccountOnboardingLandingViewModel) : (LinkSuccess) -> Unit {
    override fun invoke(success: LinkSuccess) = viewModel.onLinkSuccess(success)
}

class LinkExitHandler(private val viewModel: ConnectedAccountOnboardingLandingViewModel) : (LinkExit) -> Unit {
    override fun invoke(exit: LinkExit) = viewModel.onLinkExit(exit)
}

/** The bank link's error message, shown by the activity in a snack bar. */
fun requestVerification(message: Any?, viewModel: FundAccountViewModel) = viewModel.postMessage(message.toString())

/** A loading dialog that says [message]; it goes away when the screen stops. */
fun createConnectingDialog(fragment: Fragment, message: CharSequence): Dialog {
    val dialog = AlertDialog.Builder(fragment.requireContext(), R.style.LoadingDialogTheme).setMessage(message).setCancelable(false).create()
    (if (fragment.view != null) fragment.viewLifecycleOwner else fragment).lifecycle.addObserver(LoadingMessageDialogObserver(dialog))
    return dialog
}

fun Fragment.createLoadingIndicatorDialog(message: CharSequence) = createConnectingDialog(this, message)

typealias DialogLauncherActivity = ErrorDialogLauncher

// ---- the success screen (ConnectedAccountOnboardingSuccessViewModel's fields: errorMessageTrigger loads a link
// token, completionTrigger another bank's connection)

val ConnectedAccountOnboardingSuccessViewModel.errors: StateFlow<Exception?> get() = resultState
val ConnectedAccountOnboardingSuccessViewModel.showProgressDialog get() = errorMessageTrigger.loading
val ConnectedAccountOnboardingSuccessViewModel.showConnectingAccountProgressDialog get() = completionTrigger.loading

fun ConnectedAccountOnboardingSuccessViewModel.onScreenStarted() = start()
fun ConnectedAccountOnboardingSuccessViewModel.onScreenStopped() = stop()

/** Add another account: a link token first. */
fun ConnectedAccountOnboardingSuccessViewModel.onAddAccountSelected() = errorMessageTrigger.load(accountsRepository.fetchPlaidLinkToken())

/** A link token arrived: the bank link opens. */
fun ConnectedAccountOnboardingSuccessViewModel.onErrorMessage(linkToken: String) = startPlaid.post(plaidHandlerFactory.create(linkToken))

fun ConnectedAccountOnboardingSuccessViewModel.handlePlaidSuccess(success: LinkSuccess) =
    completionTrigger.load(accountsRepository.link(success))

fun ConnectedAccountOnboardingSuccessViewModel.handlePlaidExit(exit: LinkExit) {
    exit.error?.displayMessage?.let { phoneVerificationRequests.post(it) }
}

/** Another bank is connected, or the user goes on to the account: onboarding goes on past this step. */
fun ConnectedAccountOnboardingSuccessViewModel.onCompletionTriggered(unit: Unit) = showAccountUpdateMandate.post(unit)
fun ConnectedAccountOnboardingSuccessViewModel.onGoToAccountSelected() = showAccountUpdateMandate.post(Unit)

/** The bank link's error on the success screen, told as on the landing. */
object PhoneVerificationRequester {
    fun start(request: String, sharedViewModel: FundAccountViewModel) = requestVerification(request, sharedViewModel)
    fun request(request: String, sharedViewModel: FundAccountViewModel) = requestVerification(request, sharedViewModel)
}
