/*
 * Turns session states, deeplinks and screen requests into CoordinatorAction values on the shared
 * actions flow, which MainActivity collects through actionFlow and shows as fragments or intents.
 * handleUserState picks routes from each session state and the one before it. The SavedStateHandle
 * records which complete user and step, or which incomplete user, was last routed, so a repeated
 * state for the same user and step emits nothing. A deeplink waits in pendingDeeplink until
 * navigateToDeeplinkTargetOrHome opens its main screen, then its target, then clears it. Restarts,
 * back presses and the personal-details screen go out on separate flows, and most screen-facing
 * methods are thin names for a single tryEmit.
 */
package com.minolia.douughapp.main

import android.app.Application
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import app.sdk.AccountId
import app.sdk.AccountStore
import app.sdk.FlowFieldUtils
import app.sdk.ActionFlow
import app.sdk.ActivationStep
import app.sdk.AppLockManager
import app.sdk.AppLockManagerProvider
import app.sdk.ApprovedSignUp
import app.sdk.AssetCode
import app.sdk.CardPinSetupUrlInfo
import app.sdk.CropImageRequest
import app.sdk.DeeplinkTarget
import app.sdk.DepositSweeperPrefRequest
import app.sdk.DocumentType
import app.sdk.FeatureFlag
import app.sdk.FlagStore
import app.sdk.FlagStoreProvider
import app.sdk.HistoryDetailsNavigation
import app.sdk.IncompleteUser
import app.sdk.InsightType
import app.sdk.Jar
import app.sdk.JarId
import app.sdk.LockedUserState
import app.sdk.LoggedOutState
import app.sdk.ResourceViewModel
import app.sdk.SessionManager
import app.sdk.SharedPreferencesProvider
import app.sdk.SignedOutUserState
import app.sdk.TutorialType
import app.sdk.UiEvent
import app.sdk.UserIdentityManager
import app.sdk.UserIdentityManagerProvider
import app.sdk.UserSession
import app.sdk.sendEvent
import com.minolia.douughapp.fraud.SardineFraudDetector
import io.intercom.android.sdk.Intercom
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A view model whose providers are invoked at each use rather than once, so every flag check,
 * app-lock read or preference read goes to whatever the provider returns at that moment.
 */
class AppCoordinator(
    application: Application,
    internal val savedState: SavedStateHandle,
    internal val clock: Clock,
    internal val sessionManager: SessionManager,
    featureFlagsProvider: FlagStoreProvider,
    appLockManagerProvider: AppLockManagerProvider,
    preferencesProvider: SharedPreferencesProvider,
    intercomProvider: UserIdentityManagerProvider,
    private val fraudDetector: SardineFraudDetector
) : ResourceViewModel(application) {

    /**
     * The provider parameters are kept as function types and called with (), e.g.
     * featureFlagsProvider().isFlagEnabled(...); MainActivity calls the internal ones directly,
     * while preferencesProvider is read only by onSweeperTutorial.
     */
    internal val featureFlagsProvider: () -> FlagStore = featureFlagsProvider
    internal val appLockManagerProvider: () -> AppLockManager = appLockManagerProvider
    private val preferencesProvider: () -> SharedPreferences = preferencesProvider
    internal val intercomProvider: () -> UserIdentityManager = intercomProvider

    /**
     * Set by MainActivity.onNewIntent from a link's URI and read by
     * navigateToDeeplinkTargetOrHome; pendingDeeplinkId carries the link's query and is read only
     * for the PayTransfer target.
     */
    internal var pendingDeeplink: DeeplinkTarget? = null
    internal var pendingDeeplinkId: String? = null

    /**
     * Every navigation request passes through this one flow. With one extra slot and DROP_OLDEST,
     * tryEmit never fails and emit never suspends: if a second action arrives before the collector
     * takes the first, the first is dropped, and with no collector an emission is lost because
     * replay is 0.
     */
    val actions = MutableSharedFlow<CoordinatorAction>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * MainActivity collects this with handleDestination for as long as its lifecycle allows.
     */
    val actionFlow = ActionFlow(actions, this)

    /**
     * No replay, so a signal emitted while nothing collects it is lost; one buffer slot lets
     * sendEvent's tryEmit reach a collector. MainActivity restarts on it (log-out after a
     * session), so a fresh coordinator routes to the splash.
     */
    private val completeUserRouted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val restartEvents: SharedFlow<Unit> = completeUserRouted

    /**
     * Emitted in place of routing when a session returns from the signed-out challenge and a
     * complete user and step are still recorded.
     */
    private val deeplinkRouted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val deeplinkRoutedFlow: SharedFlow<Unit> = deeplinkRouted

    /**
     * MainActivity registers this with the process lifecycle; its onStart compares backgroundedAt
     * plus the app-lock timeout with clock to decide whether to lock.
     */
    internal val appBackgroundDetector = AppCoordinatorAppBackgroundDetector(clock)

    /**
     * The state handled last, so handleUserState can tell a first state from a later one and a
     * return from the signed-out challenge from other changes; every call overwrites it, ignored
     * states included.
     */
    internal var lastUserState: AccountStore? = null

    internal var isStartupPending: Boolean = true

    /**
     * Example traces: a first state of logged out emits Splash, while a later log-out sends a
     * restart instead; a locked state clears the complete-user record, so the next UserSession at
     * FINISHED finds nothing recorded and goes on to the deeplink or home.
     */
    suspend fun handleUserState(userState: AccountStore?) {
        // Captured before lastUserState is overwritten at the end, so every branch compares
        // against the state handled before this one.
        val previousState = lastUserState
        when (userState) {
            is LoggedOutState -> {
                // Forgetting both records means a user who signs in again is routed afresh, even
                // at the same step.
                savedState["last_incomplete_user_id"] = null
                clearLastCompleteUser()
                // Null only for the first state this coordinator sees.
                if (previousState == null) {
                    actions.emit(CoordinatorAction.Splash)
                } else {
                    completeUserRouted.sendEvent()
                }
            }
            is LockedUserState -> {
                // The records are cleared here too, so once unlocked the session is routed again
                // instead of being treated as a repeat.
                savedState["last_incomplete_user_id"] = null
                clearLastCompleteUser()

                actions.emit(CoordinatorAction.AppLockChallenge(UiEvent.Locked))
            }
            is SignedOutUserState -> {
                // Unlike the locked case, the last-user records are kept, which the UserSession
                // branch relies on when the user comes back from this challenge.
                fraudDetector.resetFlows()
                actions.emit(
                    CoordinatorAction.AppLockChallenge(UiEvent.SignedOut),
                )
            }
            is UserSession -> {
                when {
                    // A session without an app lock goes to creating one first, whatever its user
                    // or step.
                    !userState.hasSetAppLock -> actions.emit(CoordinatorAction.Login)
                    // Any change other than a return from the signed-out challenge is routed by
                    // user and step.
                    previousState !is SignedOutUserState -> navigateByUserState(userState)

                    else -> {
                        // A return from the signed-out challenge routes only when nothing is
                        // recorded, e.g. a user still in KYC, whose incomplete routing cleared the
                        // complete-user record; otherwise the screens under the challenge stay and
                        // only deeplinkRouted fires.
                        fraudDetector.updateFlow("home")
                        val lastCompleteUser = getLastCompleteUser()
                        if (lastCompleteUser == null) {
                            navigateByUserState(userState)
                        } else {
                            deeplinkRouted.sendEvent()
                        }
                    }
                }
            }
            else -> { }
        }

        // Written after any emit above has returned, so a state counts as handled only once its
        // routing was handed on.
        lastUserState = userState
    }

    /**
     * Routes an approved user by activation step, emitting only when user or step differs from the
     * pair recorded by the previous call, then records the new pair.
     */
    private suspend fun navigateWithCompleteUser(
        approvedSignUp: ApprovedSignUp,
        activationStep: ActivationStep,
    ) {
        // A complete user ends any incomplete-user record, so a later incomplete state for the
        // same id is routed again.
        savedState["last_incomplete_user_id"] = null

        val userId = approvedSignUp.id
        val lastCompleteUser = getLastCompleteUser()
        // True unless the same user is at the same step as last recorded. Example: with ("u1",
        // FUND_ACCOUNT) stored, a new state for "u1" at FUND_ACCOUNT emits nothing, while "u1"
        // at DIGITAL_FIRST emits Deposit.
        val navigateToLastSameStep =
            userId != lastCompleteUser?.first || lastCompleteUser?.second != activationStep

        if (navigateToLastSameStep) {
            // FUND_ACCOUNT passes true so the funding screen knows it is part of onboarding;
            // onFundAccount sends the same action with false. FINISHED is the only step that leads
            // to the tabs or a deeplink.
            when (activationStep) {
                // The steps UserRepository2.nextStep walks a new user through.
                ActivationStep.PAY_NOW_PAY_LATER -> actions.emit(CoordinatorAction.PaymentModeSelection())
                ActivationStep.DIGITAL_FIRST -> actions.emit(CoordinatorAction.Deposit)
                ActivationStep.CONNECT_ACCOUNT -> actions.emit(CoordinatorAction.AccountLink)
                ActivationStep.FUND_ACCOUNT -> actions.emit(CoordinatorAction.FundAccount(true))
                ActivationStep.AU_ONBOARDING_STORIES -> actions.emit(CoordinatorAction.Onboarding)
                ActivationStep.WELCOME -> actions.emit(CoordinatorAction.Welcome)
                ActivationStep.FINISHED -> navigateToDeeplinkTargetOrHome()
            }
        }

        // Recorded even when nothing was emitted. The step is stored as its ordinal and read back
        // by index into ActivationStep.values(), so reordering the enum changes what a saved
        // ordinal reads back as.
        savedState["last_complete_user_id"] = userId
        savedState["last_complete_act_step"] = activationStep.ordinal
    }

    /**
     * Routes an incomplete user once per id: the same id seen again emits nothing until a log-out,
     * a lock or a complete-user route resets the stored id.
     */
    private suspend fun navigateWithIncompleteUser(incompleteUser: IncompleteUser) {
        val userId = incompleteUser.id
        val lastIncompleteUserId = savedState.get<String>("last_incomplete_user_id")
        if (userId != lastIncompleteUserId) {
            // The flag is read on each new id, so turning it on takes effect the next time a
            // different user is routed.
            val isMigrationEnabled = featureFlagsProvider().isFlagEnabled(FeatureFlag.IS_GOODMENTS_MIGRATION_ENABLED)
            // Example: with the flag on, an isGoodments user without migration consent gets the
            // migration; the same user after consenting, or any user with the flag off, gets the
            // standard setup.
            if (isMigrationEnabled && incompleteUser.isGoodments && !incompleteUser.verificationInfo.isMigrationConsented) {
                actions.emit(CoordinatorAction.IncompleteUserMigration)
            } else {
                actions.emit(CoordinatorAction.IncompleteUserSetup)
            }
        }

        savedState["last_incomplete_user_id"] = userId
        // Clearing the complete-user record means that once this user is approved, their first
        // step is emitted even if it matches an old record.
        clearLastCompleteUser()
    }

    /**
     * The when has no else branch, so a user of any other type emits nothing.
     */
    private suspend fun navigateByUserState(userState: UserSession) {
        when (val user = userState.user) {
            is ApprovedSignUp ->
                navigateWithCompleteUser(user, userState.activationProgressStep)
            is IncompleteUser ->
                navigateWithIncompleteUser(user)
        }
    }

    /**
     * Both keys go together; getLastCompleteUser treats either one missing as no record.
     */
    internal fun clearLastCompleteUser() {
        savedState.remove<String>("last_complete_user_id")
        savedState.remove<Int>("last_complete_act_step")
    }

    /**
     * Returns the recorded user and step, or null when either key is missing.
     */
    private fun getLastCompleteUser(): Pair<String, ActivationStep>? {
        val userId = savedState.get<String>("last_complete_user_id")
        val actStepOrdinal = savedState.get<Int>("last_complete_act_step")
        // Turns the ordinal stored by navigateWithCompleteUser back into a step by its index.
        val actStep = actStepOrdinal?.let { ActivationStep.values()[it] }
        return if (userId != null && actStep != null) {
            Pair(userId, actStep)
        } else {
            return null
        }
    }

    /**
     * Opens the pending deeplink's target, or home when there is none or a flag it needs is off.
     * Targets inside a tab first open that tab, wait, then open the target; the link is cleared
     * only after a target was routed.
     */
    suspend fun navigateToDeeplinkTargetOrHome() {
        // Local copies let these nullable properties be smart-cast in the when below and keep the
        // same link across the suspending emit and delay.
        val pendingDeeplink = pendingDeeplink
        val pendingDeeplinkId = pendingDeeplinkId
        val featureFlags = featureFlagsProvider()

        when {
            // No deeplink set
            pendingDeeplink == null -> {
                // Returns before the clearing at the end; with pendingDeeplink already null there
                // is nothing left to clear.
                actions.emit(CoordinatorAction.Launch)
                return
            }

            // Required flags are not enabled
            pendingDeeplink.requiredFlags.any { flag ->
                !featureFlags.isFlagEnabled(flag)
            } -> {
                // Also returns before the clearing, so the link stays in pendingDeeplink and is
                // checked again by the next call. Example: a link needing a flag that is off opens
                // home now, and its target on a later call if the flag is on by then.
                actions.emit(CoordinatorAction.Launch)
                return
            }

            else -> {

                // Targets that are not main screens first open their main screen
                val mainScreenAction = when (pendingDeeplink) {
                    // Examples: Jars opens only the jars tab, being a main screen itself;
                    // CreateJar emits JarsHome, waits, then CreateJar; SalaryHistory emits Income,
                    // then SalaryHistory; an unlisted target such as Budget emits Launch, then
                    // Budget.
                    DeeplinkTarget.Launch,
                    DeeplinkTarget.Jars,
                    DeeplinkTarget.Spending,
                    DeeplinkTarget.Wealth,
                    DeeplinkTarget.Income,
                    -> null

                    DeeplinkTarget.CreateJar -> CoordinatorAction.JarsHome

                    DeeplinkTarget.Salary,
                    DeeplinkTarget.ConfirmedSalary,
                    DeeplinkTarget.UnconfirmedSalary,
                    DeeplinkTarget.SalaryHistory,
                    DeeplinkTarget.SalaryPayday,
                    -> CoordinatorAction.Income

                    else -> CoordinatorAction.Launch
                }

                // With one buffer slot and DROP_OLDEST, a target sent right after the main screen
                // could replace it before MainActivity took it; the pause below gives the
                // collector time to take the first action.
                if (mainScreenAction != null) {
                    actions.emit(mainScreenAction)
                    delay(150) // Ensure main screen launches first
                }

                // This when is a statement, so a target with no branch here gets only its main
                // screen.
                when (pendingDeeplink) {
                    DeeplinkTarget.Launch -> actions.tryEmit(CoordinatorAction.Launch)
                    DeeplinkTarget.Jars -> actions.tryEmit(CoordinatorAction.JarsHome)
                    DeeplinkTarget.Spending -> actions.tryEmit(CoordinatorAction.Spending)
                    DeeplinkTarget.Wealth -> actions.tryEmit(CoordinatorAction.Wealth)
                    DeeplinkTarget.Income -> actions.tryEmit(CoordinatorAction.Income)
                    // AU users get AuLinkBank, all others LinkBank.
                    DeeplinkTarget.ConnectAccount -> onConnectAccount()

                    DeeplinkTarget.BankDetails -> actions.tryEmit(
                        CoordinatorAction.SpendingAccountManagement(
                            showCardDetails = false,
                        ),
                    )

                    DeeplinkTarget.SpendingJar -> actions.tryEmit(CoordinatorAction.SpendingHome)
                    // Sends FundAccount(false), as outside onboarding.
                    DeeplinkTarget.FundAccount -> onFundAccount()

                    DeeplinkTarget.EarlyPay -> {
                        // The flag picks between early pay itself and its info screen.
                        if (featureFlagsProvider().isFlagEnabled(FeatureFlag.IS_EARLY_PAY_ON)) {
                            actions.tryEmit(CoordinatorAction.EarlyPay)
                        } else {
                            actions.tryEmit(CoordinatorAction.EarlyPayInfo)
                        }
                    }

                    DeeplinkTarget.Budget -> actions.tryEmit(CoordinatorAction.Budget)

                    DeeplinkTarget.BillsAccount -> actions.tryEmit(
                        CoordinatorAction.BillsAccountManagement(
                            showCardDetails = false,
                        ),
                    )

                    DeeplinkTarget.Bills -> {
                        actions.tryEmit(CoordinatorAction.Bills)
                    }

                    DeeplinkTarget.CreateJar -> actions.tryEmit(CoordinatorAction.CreateJar)

                    // Depends on country, a flag and which tutorial the user has seen; see
                    // onSweeperTutorial.
                    DeeplinkTarget.SweeperTutorial -> onSweeperTutorial()
                    DeeplinkTarget.Sweeper -> onDepositSweeper()
                    DeeplinkTarget.SweeperSettings -> onDepositSweeper()
                    DeeplinkTarget.Rewards -> actions.tryEmit(CoordinatorAction.Rewards)

                    DeeplinkTarget.Salary -> {
                        actions.tryEmit(CoordinatorAction.Salary)
                    }

                    DeeplinkTarget.ConfirmedSalary -> {
                        actions.tryEmit(CoordinatorAction.SalaryDetails)
                    }

                    DeeplinkTarget.UnconfirmedSalary -> {
                        actions.tryEmit(CoordinatorAction.SalarySetup)
                    }

                    DeeplinkTarget.SalaryHistory -> {
                        actions.tryEmit(CoordinatorAction.SalaryHistory)
                    }

                    // Budget insights open the same budget screen as Budget.
                    DeeplinkTarget.BudgetInsights -> actions.tryEmit(CoordinatorAction.Budget)

                    // Each tutorial link emits a Tutorial action for its own type; MainActivity
                    // picks the story or tutorial screen by type.
                    DeeplinkTarget.WealthJarsTutorial -> onTutorial(TutorialType.WEALTH_JARS)
                    DeeplinkTarget.RainyDayJarTutorial -> onTutorial(TutorialType.RAINY_DAY_JAR)
                    DeeplinkTarget.PortfolioJarsTutorial -> onTutorial(TutorialType.PORTFOLIO_JARS)
                    DeeplinkTarget.AutopilotTutorial -> onTutorial(TutorialType.AUTOPILOT)
                    DeeplinkTarget.SpendingJarTutorial -> onTutorial(TutorialType.SPENDING_JAR)

                    DeeplinkTarget.SalaryPayday -> {
                        actions.tryEmit(CoordinatorAction.SalaryPayday)
                    }

                    DeeplinkTarget.DisplayMessageComposer -> {
                        // LaunchWebUrl built with no argument carries its default url, which
                        // MainActivity opens with ACTION_VIEW; with the flag on, Intercom's
                        // composer opens directly and no action is emitted.
                        if (!featureFlagsProvider().isFlagEnabled(FeatureFlag.IS_INTERCOM_HELP_ENABLED)) {
                            // Fallback in case intercom help is disabled
                            actions.tryEmit(CoordinatorAction.LaunchWebUrl())
                        } else {
                            intercomProvider()
                            Intercom.client().displayMessageComposer()
                        }
                    }

                    DeeplinkTarget.PnplRepayments -> actions.tryEmit(CoordinatorAction.PnplHome)
                    DeeplinkTarget.Statements -> actions.tryEmit(CoordinatorAction.Statements)
                    DeeplinkTarget.Settings -> actions.tryEmit(CoordinatorAction.SecuritySettings)
                    DeeplinkTarget.StartInvesting -> actions.tryEmit(CoordinatorAction.Investing)
                    DeeplinkTarget.Autopilot -> actions.tryEmit(CoordinatorAction.Autopilot)

                    // MainActivity sets pendingDeeplinkId to the link's query only when it routes
                    // the link at once; a link routed later through handleUserState has no id, so
                    // only the Launch main screen opens.
                    DeeplinkTarget.PayTransfer -> {
                        pendingDeeplinkId?.let { txnId ->
                            actions.tryEmit(CoordinatorAction.MinoliaPayTransfer(id = txnId))
                        }
                    }
                }
            }
        }

        // Clear the handled deeplink
        this.pendingDeeplink = null
        this.pendingDeeplinkId = null
    }

    /**
     * Called with each session state that MainActivity's start routes (see IntentHandlingSuspend).
     */
    internal suspend fun onSessionChanged(session: AccountStore) {
        // Passes straight to handleUserState, so every rule there applies to these calls.
        handleUserState(session)
    }

    fun navigateToContactEmailOrIntercomChat() {
        // emit is a suspend call, hence the coroutine; with DROP_OLDEST it returns at once, just
        // as tryEmit would.
        viewModelScope.launch {
            actions.emit(CoordinatorAction.Support)
        }
    }

    fun onPortfolioInstrument(instrumentId: String) {
        // With the force-portfolio-selection flag on, the instrument id is not sent and the user
        // picks a portfolio; otherwise the featured ETF action carries the id.
        val isForcePortfolioSelectionEnabled =
            featureFlagsProvider()
                .isFlagEnabled(FeatureFlag.IS_FORCE_PORTFOLIO_SELECTION_ENABLED)

        if (isForcePortfolioSelectionEnabled) {
            actions.tryEmit(
                CoordinatorAction.ForcePortfolioSelection,
            )
        } else {
            actions.tryEmit(
                CoordinatorAction.FeaturedEtf(instrumentId),
            )
        }
    }

    fun onInstrumentOverview(instrumentId: String) {
        actions.tryEmit(CoordinatorAction.InstrumentOverview(instrumentId))
    }

    fun navigateToBuyInstrument(instrumentId: String) {
        actions.tryEmit(CoordinatorAction.BuyInstrument(instrumentId))
    }

    fun navigateToSellInstrument(instrumentId: String) {
        actions.tryEmit(CoordinatorAction.SellInstrument(instrumentId))
    }

    fun onTutorial(tutorialType: TutorialType) {
        actions.tryEmit(CoordinatorAction.Tutorial(tutorialType))
    }

    fun onTutorialStory(tutorialType: TutorialType) {
        actions.tryEmit(CoordinatorAction.TutorialStory(tutorialType))
    }

    fun onInstrumentCategory(categoryId: String) {
        actions.tryEmit(CoordinatorAction.InstrumentCategory(categoryId))
    }

    /**
     * false marks the request as outside onboarding; only the FUND_ACCOUNT step passes true.
     */
    fun onFundAccount() {
        actions.tryEmit(CoordinatorAction.FundAccount(false))
    }

    /** The move-money sheet's two ways: adding money, or withdrawing it to a bank. */
    fun onTransferInClick() = onFundAccount()

    /**
     * MainActivity picks the AU or the US withdrawal screen by country.
     */
    fun onTransferOutClick() {
        actions.tryEmit(CoordinatorAction.Withdraw)
    }

    fun onJarOverview(jarId: JarId) {
        actions.tryEmit(CoordinatorAction.JarOverview(jarId))
    }

    fun onPaySomeone(accountId: AccountId) {
        actions.tryEmit(CoordinatorAction.PaySomeone(accountId))
    }

    fun onTransactionDetails(transactionId: String) {
        actions.tryEmit(CoordinatorAction.TransactionDetails(transactionId))
    }

    fun onCreateTargetData(categoryId: String, targetDate: LocalDate) {
        actions.tryEmit(CoordinatorAction.CreateSpendingTarget(categoryId, targetDate))
    }

    fun onEditTargetData(spendingTargetId: String, targetDate: LocalDate) {
        actions.tryEmit(CoordinatorAction.EditSpendingTarget(spendingTargetId, targetDate))
    }

    /** A screen's request to go somewhere, handed on as it is. */
    fun setCoordinatorAction(action: CoordinatorAction) {
        // tryEmit needs no coroutine, so screens can call this from plain click handlers; with
        // DROP_OLDEST its Boolean result is always true and is dropped here.
        actions.tryEmit(action)
    }

    /** The screens' name for [setCoordinatorAction]. */
    fun send(action: CoordinatorAction) = setCoordinatorAction(action)

    /** The spending and jar overviews' names for the actions above. */
    val coordinatorActions: MutableSharedFlow<CoordinatorAction> get() = actions

    /**
     * The names from here on are aliases used by different screens; each reaches actions through
     * one of the methods above, so routing rules live only there.
     */
    fun openFundAccount() = onFundAccount()

    /**
     * The spending jar transfer for the account passed.
     */
    fun openTransfer(accountId: AccountId) = setCoordinatorAction(CoordinatorAction.SpendingJarTransfer(accountId))

    fun openPaySomeone(accountId: AccountId) = onPaySomeone(accountId)

    fun openTransaction(transactionId: String) = onTransactionDetails(transactionId)

    fun openCategoryTransactions(categoryId: String, date: LocalDate) =
        setCoordinatorAction(CoordinatorAction.TransactionCategoryOverview(categoryId, date))

    fun openGlobalSpendingTarget(spendingTargetId: String?, targetDate: LocalDate) = onGlobalSpendingTarget(spendingTargetId, targetDate)

    fun showTutorial(tutorialType: TutorialType) = onTutorial(tutorialType)
    fun navigateToTutorial(tutorialType: TutorialType) = onTutorial(tutorialType)

    fun onShowTutorial(tutorialType: TutorialType) = onTutorial(tutorialType)

    fun navigateToInstrument(instrumentId: String) = onInstrumentOverview(instrumentId)

    fun navigateToInstrumentCategory(categoryId: String) = onInstrumentCategory(categoryId)

    fun navigateToInstrumentInsight(insightType: InsightType) = setCoordinatorAction(CoordinatorAction.InstrumentInsight(insightType))

    /** The instrument lists' close icon: back to the screen that opened them. */
    fun closeInstrumentCategories() = navigateBack()

    /** The stocks jar overview's way back to the home tab. */
    fun onHome() = send(CoordinatorAction.Home)

    /** The stocks screens' names for opening a transaction and a pending order. */
    fun navigateToTransactionDetails(transactionId: String) = onTransactionDetails(transactionId)
    fun navigateToPendingStockOrder(orderId: String) = send(CoordinatorAction.StocksPendingOrder(orderId))

    /**
     * Editing a jar opens its management screen.
     */
    fun navigateToEditJar(jarId: JarId) = setCoordinatorAction(CoordinatorAction.JarManagement(jarId))

    /** Money into the jar: a portfolio jar's own transfer, a stash jar's from the stash. */
    fun navigateToAddMoney(jar: Jar) =
        setCoordinatorAction(if (jar is Jar.PortfolioJar) CoordinatorAction.PortfolioJarTransfer(jar.accountId, null) else CoordinatorAction.StashJarTransfer(jar.accountId))

    /**
     * StashJarTransfer whatever the jar's type, unlike navigateToAddMoney, which checks for a
     * portfolio jar.
     */
    fun navigateToTransferBackToStash(jar: Jar) = setCoordinatorAction(CoordinatorAction.StashJarTransfer(jar.accountId))

    fun navigateToPayNotPlanChat() = setCoordinatorAction(CoordinatorAction.PnplSupport)

    fun navigateToPlanner() = setCoordinatorAction(CoordinatorAction.Goals)

    /** The profile tab's name for [actions]: it sends the [Destination]s below. */
    val navigationEvents: MutableSharedFlow<CoordinatorAction> get() = actions

    /** The profile tab's names for the actions that do its rows' jobs. */
    object Destination {
        /**
         * Fixed mappings; several names share one action, e.g. SettingsSalaryOverview is Autopilot
         * and SavingsGoalsList is Goals, which MainActivity shows as the jars tab.
         */
        val SpendingTab: CoordinatorAction = CoordinatorAction.SpendingHome
        val TaxDetails: CoordinatorAction = CoordinatorAction.Taxes
        val SettingsSalaryOverview: CoordinatorAction = CoordinatorAction.Autopilot
        val SalaryFundsSetup: CoordinatorAction = CoordinatorAction.SalarySweeper
        val SalaryDetails: CoordinatorAction = CoordinatorAction.SalaryDetails
        val SalarySetup: CoordinatorAction = CoordinatorAction.SalarySetup
        val SecuritySettings: CoordinatorAction = CoordinatorAction.SecuritySettings
        val SalaryHistory: CoordinatorAction = CoordinatorAction.SalaryHistory
        val SavingsGoalsList: CoordinatorAction = CoordinatorAction.Goals

        // The AU spending overview's destinations
        fun Account(accountId: AccountId): CoordinatorAction = CoordinatorAction.ConnectedAccountOverview(accountId)
        /**
         * Builds SpendingAccountManagement, not the AccountDetails action; MainActivity opens the
         * same screen for either.
         */
        fun AccountDetails(showCardDetails: Boolean): CoordinatorAction = CoordinatorAction.SpendingAccountManagement(showCardDetails)
        fun SpendingCategory(categoryId: String, date: LocalDate): CoordinatorAction = CoordinatorAction.TransactionCategoryOverview(categoryId, date)
        /**
         * pnplCreateBlocked is passed through; MainActivity chooses the flow mode from the
         * session's step, not from this value.
         */
        fun CardPaymentMode(pnplCreateBlocked: Boolean): CoordinatorAction = CoordinatorAction.PaymentModeSelection(pnplCreateBlocked)
        val PayLater: CoordinatorAction = CoordinatorAction.PnplHome
        val SpotMe: CoordinatorAction = CoordinatorAction.Pnpl
        val Stockback: CoordinatorAction = CoordinatorAction.Stockback
        /** The deposit sweeper overview's: a new sweep, the account (number) deposits are paid into. */
        val NewDepositSweep: CoordinatorAction = CoordinatorAction.SalarySetup
        /**
         * The spending account's details with the card details hidden.
         */
        val DepositSweeperAccountDetails: CoordinatorAction = AccountDetails(false)
    }

    /** The AU spending overview's names: [navigator] takes the actions below as [navigate]. */
    val navigator: AppCoordinator get() = this

    fun navigate(action: CoordinatorAction) = setCoordinatorAction(action)

    fun startTutorial(tutorialType: TutorialType) = onTutorial(tutorialType)

    fun openSpendingTarget(spendingTargetId: String?, targetDate: LocalDate) = onGlobalSpendingTarget(spendingTargetId, targetDate)

    /** The bills overview's requests: the bills jar's account (or card) details, a bill group, a jar; its close button goes back. */
    fun openAccountDetails(showCardDetails: Boolean) = setCoordinatorAction(CoordinatorAction.BillsAccountManagement(showCardDetails))

    fun openBillGroup(billGroupId: String) = setCoordinatorAction(CoordinatorAction.BillGroupDetails(billGroupId))

    /** A bill group's payment opens as a bill transaction. */
    fun openTransactionDetails(transactionId: String) = setCoordinatorAction(CoordinatorAction.BillTransactionDetails(transactionId))

    fun openJar(jarId: JarId) = onJarOverview(jarId)

    fun onCloseClicked() = navigateBack()

    /** A screen's request to go back: MainActivity presses back. */
    val backEvents = FlowFieldUtils.createChannel<Unit>()
    /**
     * MainActivity answers each item by calling its back dispatcher's onBackPressed, so one call
     * goes back one step.
     */
    fun navigateBack() = backEvents.tryEmit(Unit)

    /** The deposit sweeper overview's name for [navigator]. */
    val navigation: AppCoordinator get() = this

    /** A swept source's preferences (the sweeper's setup flow). */
    fun depositSweeperUpdatePreferences(request: DepositSweeperPrefRequest) =
        setCoordinatorAction(CoordinatorAction.DepositSweeperUpdatePreferences(request))

    /**
     * The chosen history row's navigation data travels with the action.
     */
    fun showHistoryDetails(navigation: HistoryDetailsNavigation) =
        setCoordinatorAction(CoordinatorAction.DepositSweeperHistoryDetails(navigation))

    /** Personal details (the profile tab's row): MainActivity opens the screen. */
    val profileDetailsEvents = FlowFieldUtils.createChannel<Unit>()
    /**
     * MainActivity opens the personal details screen for each item.
     */
    fun openProfileDetails() = profileDetailsEvents.tryEmit(Unit)

    /** The app's settings (security, app lock). */
    fun openAppSettings() = setCoordinatorAction(CoordinatorAction.SecuritySettings)

    /** Asks the current screens to load their data again (e.g. after the primary bank changed). */
    fun refresh(userState: AccountStore?) = setCoordinatorAction(CoordinatorAction.Refresh)

    /**
     * A null spendingTargetId is passed on as is, together with the date.
     */
    fun onGlobalSpendingTarget(spendingTargetId: String?, targetDate: LocalDate) {
        actions.tryEmit(CoordinatorAction.GlobalSpendingTarget(spendingTargetId, targetDate))
    }

    /**
     * Chosen by sessionManager.countryCode at each call: exactly AU gives AuLinkBank, any other
     * value LinkBank.
     */
    fun onConnectAccount() {
        actions.tryEmit(
            when (sessionManager.countryCode) {
                "AU" -> CoordinatorAction.AuLinkBank
                else -> CoordinatorAction.LinkBank
            },
        )
    }

    fun onAuAccountLink() {
        actions.tryEmit(CoordinatorAction.AuAccountLink)
    }

    /**
     * The account type name may be null and is passed on unchanged.
     */
    fun onAuConnectAccount(linkAccountTypeName: String?) {
        actions.tryEmit(CoordinatorAction.AuConnectAccount(linkAccountTypeName))
    }

    /**
     * AU users always go to linked accounts, before any flag or preference is read. Others see the
     * tutorial once per preference key, then their feature: the deposit sweeper with round-ups
     * off, round-ups with it on. The keys are separate, so after the flag flips the tutorial shows
     * once more.
     */
    fun onSweeperTutorial() {
        if (sessionManager.countryCode == "AU") {
            onAuAccountLink()
            return
        }

        if (
            !featureFlagsProvider()
                .isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)
        ) {
            // Preferences come from the provider at each call.
            val preferences = preferencesProvider()
            val hasSeenDepositSweeper =
                preferences.getBoolean("prefs_has_seen_deposit_sweeper_tutorial", false)

            if (!hasSeenDepositSweeper) {
                onDepositSweeperTutorial(false, false)

                // Marked seen after the action is sent; edit without commit applies
                // asynchronously, so the value reads back at once but reaches disk later.
                preferences.edit {
                    putBoolean("prefs_has_seen_deposit_sweeper_tutorial", true)
                }
            } else {
                onDepositSweeper()
            }
        } else {
            val preferences = preferencesProvider()
            val hasSeenRoundUps =
                preferences.getBoolean("prefs_has_seen_round_ups_tutorial", false)

            if (!hasSeenRoundUps) {
                onDepositSweeperTutorial(false, false)

                preferences.edit {
                    putBoolean("prefs_has_seen_round_ups_tutorial", true)
                }
            } else {
                actions.tryEmit(CoordinatorAction.RoundUps)
            }
        }
    }

    fun onDepositSweeper() {
        actions.tryEmit(CoordinatorAction.DepositSweeperHome)
    }

    /**
     * The two flags tell the tutorial where it was opened from; every call in this class passes
     * false for both.
     */
    fun onDepositSweeperTutorial(
        fromDiscoverAutoPilot: Boolean,
        fromAutoPilotHub: Boolean,
    ) {
        actions.tryEmit(
            CoordinatorAction.DepositSweeperTutorial(
                fromDiscoverAutoPilot,
                fromAutoPilotHub,
            ),
        )
    }

    /**
     * Every route is one of these. Objects are single instances, so MainActivity matches them by
     * equality; data classes carry the values a screen needs and are matched by type.
     */
    sealed class CoordinatorAction {
        object AccountLink : CoordinatorAction()

        data class AddJarGoal(val jarId: JarId) : CoordinatorAction()

        /**
         * handleUserState sends Locked or SignedOut; MainActivity replaces the whole stack only
         * for SignedOut and pushes the Locked challenge over the current screen.
         */
        data class AppLockChallenge(
            val request: UiEvent
        ) : CoordinatorAction()

        object AuAccountLink : CoordinatorAction()
        object AuActivateAccount : CoordinatorAction()

        data class AuChangeCardPin(val cardId: String) : CoordinatorAction()

        data class AuConnectAccount(val linkAccountTypeName: String?) : CoordinatorAction()

        object AuthLocked : CoordinatorAction()
        object Welcome : CoordinatorAction()
        object Autopilot : CoordinatorAction()
        object AuLinkBank : CoordinatorAction()
        object BankDetails : CoordinatorAction()
        object RoundUps : CoordinatorAction()

        data class BillGroupDetails(val billGroupId: String) : CoordinatorAction()
        data class BillTransactionDetails(val transactionId: String) : CoordinatorAction()
        data class BillsAccountManagement(val showCardDetails: Boolean) : CoordinatorAction()
        object Bills : CoordinatorAction()
        data class BillsJarTransfer(val accountId: AccountId) : CoordinatorAction()
        object Budget : CoordinatorAction()

        data class BuyInstrument(val instrumentId: String) : CoordinatorAction()

        data class ChangeCardPin(
            val cardPinSetupUrlInfo: CardPinSetupUrlInfo,
        ) : CoordinatorAction()

        object CardActivation : CoordinatorAction()
        /** Reports the card lost, stolen or damaged and orders its replacement (the account screen's replace row). */
        object ReplaceCard : CoordinatorAction()
        /** The same for the bills jar's card (the bills account screen's replace row). */
        object ReplaceBillsCard : CoordinatorAction()
        object Deposit : CoordinatorAction()

        data class ConnectedAccountOverview(val accountId: AccountId) : CoordinatorAction()

        object Contacts : CoordinatorAction()
        object Login : CoordinatorAction()
        object CreateJar : CoordinatorAction()

        data class CreateSpendingTarget(
            val categoryId: String,
            val targetDate: LocalDate,
        ) : CoordinatorAction()

        data class CropImage(
            val request: CropImageRequest,
        ) : CoordinatorAction()

        data class CryptoAssetInformation(
            val selectedAssetCode: AssetCode,
        ) : CoordinatorAction()

        object CryptoBuy : CoordinatorAction()
        object CryptoHome : CoordinatorAction()

        data class CryptoSummary(
            val showTutorial: Boolean,
        ) : CoordinatorAction()

        data class CryptoTransactionDetails(
            val transactionId: String,
        ) : CoordinatorAction()

        data class CryptoTutorial(val showSkip: Boolean) : CoordinatorAction()

        data class DepositSweeperHistoryDetails(
            val historyDetailsNavigation: HistoryDetailsNavigation,
        ) : CoordinatorAction()

        object DepositSweeperHome : CoordinatorAction()

        data class DepositSweeperTutorial(
            val fromDiscoverAutoPilot: Boolean,
            val fromAutoPilotHub: Boolean,
        ) : CoordinatorAction()

        data class DepositSweeperUpdatePreferences(
            val depositSweeperPrefRequest: DepositSweeperPrefRequest,
        ) : CoordinatorAction()

        object Upload : CoordinatorAction()
        object EarlyPay : CoordinatorAction()

        /**
         * id is the PayTransfer link's query.
         */
        data class MinoliaPayTransfer(val id: String) : CoordinatorAction()

        data class EditJarGoal(val jarId: JarId) : CoordinatorAction()

        data class EditJarImage(val jarId: JarId) : CoordinatorAction()

        data class EditJarName(val jarId: JarId) : CoordinatorAction()

        data class EditSpendingTarget(
            val spendingTargetId: String,
            val targetDate: LocalDate,
        ) : CoordinatorAction()

        data class ExistingUserActivateSpend(val tutorialType: TutorialType) : CoordinatorAction()

        object Explore : CoordinatorAction()

        data class FeaturedEtf(val instrumentId: String) : CoordinatorAction()

        object Feedback : CoordinatorAction()
        object ForcePortfolioSelection : CoordinatorAction()
        object Faq : CoordinatorAction()
        object Funds : CoordinatorAction()

        /**
         * True only from the FUND_ACCOUNT onboarding step; MainActivity passes it to the US
         * landing and does not use it for AU.
         */
        data class FundAccount(val isInOnboardingFlow: Boolean) : CoordinatorAction()

        object FundingCompleted : CoordinatorAction()
        object Goals : CoordinatorAction()

        data class GlobalSpendingTarget(
            val spendingTargetId: String?,
            val targetDate: LocalDate,
        ) : CoordinatorAction()

        object IncompleteUserMigration : CoordinatorAction()
        object Launch : CoordinatorAction()
        object Help : CoordinatorAction()
        object Spending : CoordinatorAction()
        object Income : CoordinatorAction()
        object Wealth : CoordinatorAction()
        object JarsHome : CoordinatorAction()

        data class InsightsReport(val reportId: String) : CoordinatorAction()

        object InsightsHome : CoordinatorAction()
        object Instruments : CoordinatorAction()

        data class InstrumentCategory(val categoryId: String) : CoordinatorAction()

        data class InstrumentInsight(val insight: InsightType) : CoordinatorAction()

        data class InstrumentOverview(val instrumentId: String) : CoordinatorAction()

        /**
         * MainActivity uses a non-null view as the shared element of the search screen's
         * transition.
         */
        data class InstrumentSearch(
            val sharedElement: View?,
        ) : CoordinatorAction()

        data class InstrumentViewAllCompanies(val etfs: Boolean) : CoordinatorAction()

        object Investing : CoordinatorAction()

        data class JarManagement(val jarId: JarId) : CoordinatorAction()

        data class JarOverview(val jarId: JarId) : CoordinatorAction()

        data class JarPortfolioDocumentList(
            val accountId: AccountId,
            val documentType: DocumentType,
        ) : CoordinatorAction()

        data class JarPortfolioDocumentsOverview(val accountId: AccountId) : CoordinatorAction()

        object IncompleteUserSetup : CoordinatorAction()
        object JarsFaq : CoordinatorAction()

        /**
         * The default is used whenever no url is given, as in the message-composer fallback.
         */
        data class LaunchWebUrl(
            val url: String = "https://help.company.example",
        ) : CoordinatorAction()

        object Logout : CoordinatorAction()
        object Menu : CoordinatorAction()

        data class NewDepositDetected(val incomeGroupId: String) : CoordinatorAction()

        object Notifications : CoordinatorAction()
        object Auth : CoordinatorAction()
        object Onboarding : CoordinatorAction()
        object Overview : CoordinatorAction()
        object Passcode : CoordinatorAction()

        data class PaySomeone(val accountId: AccountId) : CoordinatorAction()

        data class PaymentModeSelection(val pnplCreateBlocked: Boolean = false) : CoordinatorAction()

        object Pnpl : CoordinatorAction()
        object PnplHome : CoordinatorAction()

        data class PnplRepaymentPlan(val repaymentPlanId: String) : CoordinatorAction()
        data class PnplRepaymentPlanPayment(val repaymentPlanId: String) :
            CoordinatorAction()

        object PnplSupport : CoordinatorAction()

        /**
         * navigateToAddMoney passes null as the source account.
         */
        data class PortfolioJarTransfer(
            val accountId: AccountId,
            val transferFromAccountId: AccountId?,
        ) : CoordinatorAction()

        object PortfolioSelection : CoordinatorAction()
        object Profile : CoordinatorAction()
        object ChangeMobileNumber : CoordinatorAction()
        object Salary : CoordinatorAction()
        object SalaryDetails : CoordinatorAction()
        object SalaryHistory : CoordinatorAction()
        object SalaryPayday : CoordinatorAction()
        object SalarySetup : CoordinatorAction()
        object Savings : CoordinatorAction()
        object Scan : CoordinatorAction()
        object Search : CoordinatorAction()
        object Rewards : CoordinatorAction()
        object SalarySweeper : CoordinatorAction()

        data class SalarySweeperNewIncomeDetected(val incomeGroupId: String) : CoordinatorAction()

        object EarlyPayInfo : CoordinatorAction()

        data class SellInstrument(val instrumentId: String) : CoordinatorAction()

        object SecuritySettings : CoordinatorAction()

        data class SpendingAccountManagement(val showCardDetails: Boolean) : CoordinatorAction()

        object LinkBank : CoordinatorAction()
        object SpendingHome : CoordinatorAction()

        data class SpendingJarTransfer(val accountId: AccountId) : CoordinatorAction()

        /**
         * Emitted only when the first state this coordinator sees is logged out.
         */
        object Splash : CoordinatorAction()

        data class StashJarTransfer(val accountId: AccountId) : CoordinatorAction()

        object Statements : CoordinatorAction()
        object Stocks : CoordinatorAction()

        data class StocksPendingOrder(val pendingOrderId: String) : CoordinatorAction()

        object Support : CoordinatorAction()
        object Taxes : CoordinatorAction()

        data class TransactionCategoryOverview(
            val categoryId: String,
            val date: LocalDate
        ) : CoordinatorAction()

        data class TransactionDetails(val transactionId: String) : CoordinatorAction()

        data class Tutorial(val type: TutorialType) : CoordinatorAction()

        data class TutorialStory(val type: TutorialType) : CoordinatorAction()

        object Usage : CoordinatorAction()
        object Verification : CoordinatorAction()
        object Watchlist : CoordinatorAction()

        // Sent by screens of other versions of this coordinator.
        object Wallet : CoordinatorAction()
        object Reset : CoordinatorAction()
        object Wishlist : CoordinatorAction()
        /**
         * Sent by refresh; MainActivity shows nothing for it.
         */
        object Refresh : CoordinatorAction()
        /**
         * Sent by onHome; MainActivity opens the home tab for it, as for Launch.
         */
        object Home : CoordinatorAction()
        object History : CoordinatorAction()
        object AddFunds : CoordinatorAction()
        object RoundUpsTutorial : CoordinatorAction()
        object ChangeEmail : CoordinatorAction()
        object ChangePassword : CoordinatorAction()
        object ShowAutopilotTutorial : CoordinatorAction()
        object AutoPilot : CoordinatorAction()
        object FeaturedEtfDetails : CoordinatorAction()
        object UsSharesDetails : CoordinatorAction()
        object Transfers : CoordinatorAction()
        object Withdraw : CoordinatorAction()
        object Upgrade : CoordinatorAction()
        data class AccountDetails(val showCardDetails: Boolean) : CoordinatorAction()
        /**
         * MainActivity opens card activation for it, the same as CardActivation.
         */
        object Idle : CoordinatorAction()
        data class RepaymentPlanDetails(val repaymentPlanId: String) : CoordinatorAction()
        data class MakeRepayment(val repaymentPlanId: String) : CoordinatorAction()
        object Stockback : CoordinatorAction()
        object Settings : CoordinatorAction()
    }
}
