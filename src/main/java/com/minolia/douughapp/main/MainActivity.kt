package com.minolia.douughapp.main

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Browser
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.BranchLogger
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.widget.snackbar.SnackBarContainerView
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Task
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.sdk.ApiUrlProvider
import app.sdk.BillTransactionDetailsFragment
import app.sdk.BillsOverviewFragment
import app.sdk.BillGroupDetailsFragment
import app.sdk.BillsAccountManagementFragment
import app.sdk.UpdateCardDetailsRootFragment
import app.sdk.SpendingAccountManagementFragment
import app.sdk.ExploreStocksFragment
import app.sdk.InstrumentDetailsFragment
import app.sdk.InstrumentOrderFragment
import app.sdk.InstrumentSearchFragment
import app.sdk.CryptoCarouselFragment
import app.sdk.CryptoOverviewFragment
import app.sdk.CryptoSetupRootFragment
import app.sdk.CryptoTransactionFragment
import app.sdk.InstrumentCategoriesFragment
import app.sdk.InstrumentCategoryFragment
import app.sdk.BranchEvent
import app.sdk.CardViewModel
import app.sdk.ProfileChangeEmailFragment
import app.sdk.ProfileEditPersonalDetailsFragment
import app.sdk.ProfileHostViewModel
import app.sdk.ProfileLegalInfoFragment
import app.sdk.ProfileSupportFragment
import app.sdk.ProfileThemesFragment
import app.sdk.ProfileSecuritySettingsFragment
import app.sdk.ProfileShareReferralCodeFragment
import app.sdk.CloseAccountConfirmationFragment
import app.sdk.CloseAccountSuccessFragment
import app.sdk.CloseAccountViewModel
import app.sdk.MinoliaPayRootFragment
import app.sdk.ChangePasswordRootFragment
import app.sdk.RepaymentCardsRootFragment
import app.sdk.CreateGlobalSpendingTargetFragment
import app.sdk.CreateSpendingTargetFragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.DeeplinkUtils
import app.sdk.ErrorEvent
import app.sdk.FeatureFlag
import app.sdk.FeeInfoFragment
import app.sdk.FlowHolderViewModel
import app.sdk.FragmentNavigator
import app.sdk.FragmentTransition
import app.sdk.FullScreenAppLockChallengeFragment
import app.sdk.ConnectedAccountOverviewFragment
import app.sdk.AuFundAccountFragment
import app.sdk.AutopilotHubFragment
import app.sdk.AuConnectAccountRootFragment
import app.sdk.AuPulseFragment
import app.sdk.BankStatementsFragment
import app.sdk.CropImageFragment
import app.sdk.CropImageRequest
import app.sdk.FundAccountDirectionBottomSheet
import app.sdk.ConnectedAccountOnboardingRootFragment
import app.sdk.FundAccountRootFragment
import app.sdk.FundAccountViewModel
import app.sdk.WithdrawRootFragment
import app.sdk.DigitalFirstRootFragment
import app.sdk.GoodmentsTermsAndConditionsFragment
import app.sdk.GoodmentsWelcomeFragment
import app.sdk.GoogleWalletTokenizationViewModel
import app.sdk.WelcomeNavViewModel
import app.sdk.IncompleteUser
import app.sdk.InsightsReportListFragment
import app.sdk.InsightsReportViewerFragment
import app.sdk.ItemMarker
import app.sdk.JarManagementFragment
import app.sdk.CreateJarRootFragment
import app.sdk.JarOverviewFragment
import app.sdk.SpendingAccountOverviewFragment
import app.sdk.AuSpendingAccountOverviewFragment
import app.sdk.AppLockChallengeFragment
import app.sdk.KycRootFragment
import app.sdk.LogEvent
import app.sdk.Logger2
import app.sdk.LoginRootFragment
import app.sdk.NonFatalEvent
import app.sdk.OnboardingStoriesFragment
import app.sdk.CreateAccountRootFragment
import app.sdk.CreateAccountSuccessFragment
import app.sdk.ActivationStep
import app.sdk.ApprovedSignUp
import app.sdk.PaymentModeCoordinator
import app.sdk.PaymentModeRootFragment
import app.sdk.PnplCreateRootFragment
import app.sdk.PnplDetailsRootFragment
import app.sdk.PnplOverviewFragment
import app.sdk.ForcedUpdateFragment
import app.sdk.TutorialRootFragment
import app.sdk.TutorialStoryFragment
import app.sdk.SplashFragment
import app.sdk.PaySomeoneRootFragment
import app.sdk.PendingOrderDetailFragment
import app.sdk.StockbackRootFragment
import app.sdk.StocksJarAccountDetailsFragment
import app.sdk.StocksJarOverviewFragment
import app.sdk.InvestJarFragment
import app.sdk.AutopilotRootFragment
import app.sdk.AuAutopilotHubFragment
import app.sdk.CachePolicy
import app.sdk.DepositGroupRepository
import app.sdk.SdkUtils
import app.sdk.isActive
import app.sdk.loadItems
import app.sdk.TutorialType
import app.sdk.TutorialTypeViewModel
import app.sdk.PendingOrderListFragment
import app.sdk.TradingTransactionListFragment
import app.sdk.FeaturedEtfSelectionRootFragment
import app.sdk.DepositSweeperHistoryDetailsFragment
import app.sdk.DepositSweeperOverviewFragment
import app.sdk.LinkedAccountsSelectionFragment
import app.sdk.DepositSweeperSetupRootFragment
import app.sdk.RoundUpsOverviewFragment
import app.sdk.DepositSweeperTutorialFragment
import app.sdk.RoundUpsMoreInfoFragment
import app.sdk.PortfolioJarDocumentsFragment
import app.sdk.RectViewModel
import app.sdk.Resource
import app.sdk.asCancellableFlow
import app.sdk.SnackBarSpec
import app.sdk.TokenizationData
import app.sdk.TransactionCategoryOverviewFragment
import app.sdk.TransactionDetailsFragment
import app.sdk.PortfolioJarDocumentListFragment
import app.sdk.TransferFundsRootFragment
import app.sdk.TransitionType
import app.sdk.UiEvent
import app.sdk.UserSession
import app.sdk.collectWithLifecycle
import app.sdk.post
import app.sdk.dp
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Single activity that hosts every screen in one fragment container. It turns coordinator
 * actions into fragments or outgoing intents and locks the session when the app returns from the
 * background.
 */
class MainActivity : AppCompatActivity(), ComponentCallbacks2 {

    private val rectViewModel: RectViewModel by viewModel()
    private val cardViewModel: CardViewModel by viewModels()
    private val fundAccountViewModel: FundAccountViewModel by viewModel()
    private val flowHolderViewModel: FlowHolderViewModel by viewModels()
    private val googleWalletTokenizationViewModel: GoogleWalletTokenizationViewModel by viewModel()
    private val profileHostViewModel: ProfileHostViewModel by viewModels()
    private val closeAccountViewModel: CloseAccountViewModel by viewModels()
    private val welcomeNavViewModel: WelcomeNavViewModel by viewModels()

    /**
     * Every token-listing failure goes to all three sinks under the same message; the exception
     * reaches the logger and analytics events but not the Branch event.
     */
    class ListTokensErrorHandler(private val activity: MainActivity) : (Exception) -> Unit {
        override fun invoke(e: Exception) {
            activity.analyticsTracker.log(LogEvent(
                BranchEvent("Error listing tokens"),
                ErrorEvent("Error listing tokens", e),
                NonFatalEvent("Error listing tokens", e)
            ))
        }
    }

    /**
     * TokenMapFilter drops resources without data, so collectors see only data lists, and a source
     * that never carries data emits nothing.
     */
    class TokenListFlow(private val source: Flow<Resource<List<TokenInfo>>>) : Flow<List<TokenInfo>> {
        override suspend fun collect(collector: FlowCollector<List<TokenInfo>>) {
            source.collect(TokenMapFilter(collector))
        }
    }

    private class TokenCollectJob(
        private val tokens: Flow<List<TokenInfo>>,
        private val activity: MainActivity,
        private val tokenizationData: TokenizationData
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Every list the flow emits is matched anew, so each emission can call pushTokenize() or tokenize()
            // again.
            tokens.collect(TokenMatchCollector(activity, tokenizationData))
        }
    }

    val analyticsTracker: Logger2 by inject()
    private val branchLogger: BranchLogger by inject()
    private val apiUrlProvider: ApiUrlProvider by inject()
    private val sardineFraudDetector: SardineFraudDetector by inject()

    /**
     * Must be assigned before TokenListSupplier or TokenMatchCollector runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tapAndPayClient: TapAndPayClient

    // Continues with a matching token in state 3 via tokenize(); without such a token, pushTokenize() is called with the push data.
    private class TokenMatchCollector(private val activity: MainActivity, private val tokenizationData: TokenizationData) : FlowCollector<List<TokenInfo>> {
        override suspend fun emit(value: List<TokenInfo>) {
            // All four fields must match; if several tokens do, the first in list order wins. An
            // empty list falls through to pushTokenize().
            val existingToken = value.firstOrNull {
                it.tokenState == 3 && it.network == tokenizationData.network && it.fpanLastFour == tokenizationData.lastDigits && it.tokenServiceProvider == tokenizationData.tokenServiceProvider
            }
            if (existingToken == null) {
                activity.tapAndPayClient.pushTokenize(activity, tokenizationData.pushRequest, 1337331)
            } else {
                activity.tapAndPayClient.tokenize(activity, existingToken.issuerTokenId, tokenizationData.tokenServiceProvider, tokenizationData.displayName, tokenizationData.network, 1337331)
            }
        }
    }

    private class TokenListSupplier(private val activity: MainActivity) : () -> Task<List<TokenInfo>> {
        override fun invoke(): Task<List<TokenInfo>> {
            return activity.tapAndPayClient.listTokens()
        }
    }

    // Forwards only the resources that carry data.
    private class TokenMapFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<Resource<T>> {
        override suspend fun emit(value: Resource<T>) {
            value.data?.let { collector.emit(it) }
        }
    }

    lateinit var appCoordinator: AppCoordinator

    internal lateinit var snackBarContainer: SnackBarContainerView
    lateinit var fragmentContainer: ViewGroup

    val pidHolder = PidHolder()

    /**
     * Holds the id of the current process, to recognise state saved by another process.
     */
    class PidHolder {
        // Computed once per PidHolder. A new process gets a new pid, so a saved value that differs
        // marks state written by an earlier process.
        val lastPid: String by lazy(LazyThreadSafetyMode.NONE) { Process.myPid().toString() }
    }

    /**
     * Every screen goes into fragmentContainer. By default it is pushed onto the back stack with
     * no transition.
     */
    private fun navigateToFragment(
        fragment: Fragment,
        clearBackStack: Boolean = false,
        replaceRoot: Boolean = false,
        transition: FragmentTransition = FragmentTransition.None,
        sharedElements: List<Pair<View, String>> = emptyList(),
    ) {
        // A new root clears the back stack and is not added to it, so back leaves the app there.
        FragmentNavigator.showFragment(
            supportFragmentManager,
            fragmentContainer.id,
            fragment,
            null,
            clearBackStack || replaceRoot,
            !replaceRoot,
            when (transition) {
                FragmentTransition.None -> TransitionType.Default
                FragmentTransition.Fade -> TransitionType.Fade
                FragmentTransition.SlideUp, FragmentTransition.Modal -> TransitionType.Modal
            },
            sharedElements,
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The recents entry takes the status bar color as its background.
        setTaskDescription(
            ActivityManager.TaskDescription(
                /* label */ null,
                /* icon */ null,
                /* backgroundColor */ window.statusBarColor,
            ),
        )

        // lay the content out behind the system bars
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // True only when the bundle holds a "last_pid" that differs from this process's id. A
        // fresh launch (null bundle) or a bundle without the key gives false. For example, state
        // saved as "1234" and restored in process 5678 counts as a session restart.
        val isSessionRestart =
            pidHolder.run {
                savedInstanceState?.getString("last_pid") != null &&
                    savedInstanceState.getString("last_pid") != lastPid
            }

        // state saved by another process is not restored
        super.onCreate(if (isSessionRestart) null else savedInstanceState)

        appCoordinator = getViewModel()
        // The lock check in onStart reads this detector, which learns when the app goes to the
        // background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appCoordinator.appBackgroundDetector)

        // Views are looked up only after the layout is set. The coordinator is obtained after
        // super.onCreate.
        setContentView(R.layout.act_main)

        snackBarContainer = ActivityCompat.requireViewById(this, R.id.snackbar_container)
        fragmentContainer = ActivityCompat.requireViewById(this, R.id.fragment_container)
        // The environment warning is always hidden here.
        ActivityCompat.requireViewById<View>(this, R.id.production_environment_warning).visibility = View.GONE

        collectWithLifecycle(appCoordinator.actionFlow, ::handleDestination)
        collectWithLifecycle(profileHostViewModel.actions, ::openProfileScreen)
        // The account is closed: the success screen replaces the app's screens; its close button
        // ends the session, which restarts the app on the splash.
        collectWithLifecycle(closeAccountViewModel.events) {
            navigateToFragment(CloseAccountSuccessFragment(), replaceRoot = true)
        }
        collectWithLifecycle(closeAccountViewModel.closeAppEvent) { appCoordinator.sessionManager.logout() }
        collectWithLifecycle(appCoordinator.profileDetailsEvents) { navigateToFragment(ProfileEditPersonalDetailsFragment()) }
        // The legacy account migration's welcome: its Next opens the migration terms.
        collectWithLifecycle(welcomeNavViewModel.destinations) { navigateToFragment(GoodmentsTermsAndConditionsFragment()) }
        // A screen's picture to crop (the profile photo): the crop screen hands its result back through the same holder.
        collectWithLifecycle(flowHolderViewModel.errorFlow) { request ->
            navigateToFragment(CropImageFragment.newInstance(request as CropImageRequest), transition = FragmentTransition.SlideUp)
        }
        collectWithLifecycle(appCoordinator.backEvents) { onBackPressedDispatcher.onBackPressed() }
        // A screen's passcode check (CardViewModel.authenticate): the sheet hands its result back to CardViewModel.
        collectWithLifecycle(cardViewModel.challengeRequests) { request ->
            AppLockChallengeFragment().apply { arguments = Bundle().apply { putString("challenge_id", request.id) } }.show(supportFragmentManager, null)
        }
        // The intent is captured before finish. viewModelStore is cleared so the relaunched
        // activity builds fresh view models, including a new coordinator.
        collectWithLifecycle(appCoordinator.restartEvents) {
            val intent = intent

            viewModelStore.clear()
            finish()
            // Called after both finish and startActivity, so neither the close nor the reopen
            // animates.
            overridePendingTransition(0, 0)

            // Data is cleared so the relaunch does not handle the same deep link again.
            intent.data = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)

            overridePendingTransition(0, 0)
        }
        // A card's push data goes to the device's wallet (a card waiting there is resumed, else
        // it is pushed); a screen's ask whether its card is in the wallet goes to the wallet, its answer
        // back to the wallet view model.
        tapAndPayClient = TapAndPay.getClient(this)
        collectWithLifecycle(googleWalletTokenizationViewModel.tokenizations) { data ->
            val tokens = CancellationTokenSource().asCancellableFlow(TokenListSupplier(this))
                .onEach { (it as? Resource.Failure)?.let { failure -> ListTokensErrorHandler(this).invoke(failure.error) } }
            TokenCollectJob(TokenListFlow(tokens), this, data).invoke(lifecycleScope)
        }
        collectWithLifecycle(googleWalletTokenizationViewModel.tokenChecks) { request ->
            val answers = CancellationTokenSource().asCancellableFlow(TokenizedCheckTaskLambda(this, request)).mapNotNull { it.data }
            TokenStateCollectJob(answers, this, request)
        }
        collectWithLifecycle(fundAccountViewModel.errorEvents, ::showSnackBar)
        // Matches by spec equality and dismisses the first match only. If no view matches, the
        // snackbar is already gone and nothing happens.
        collectWithLifecycle(fundAccountViewModel.errorDismisses) { snackBarSpec ->
            val container = snackBarContainer
            val snackBarView =
                container.children
                    .filterIsInstance<ItemMarker>()
                    .filter { it.spec == snackBarSpec }
                    .firstOrNull()
            if (snackBarView != null) {
                container.swipeOut(snackBarView)
            }
        }

        lifecycleScope.launchWhenResumed {
            // Receives the original savedInstanceState even when super.onCreate was given null,
            // together with the flag saying why it was dropped.
            IntentHandlingSuspend(isSessionRestart, savedInstanceState, this@MainActivity)
        }
    }

    /**
     * The fraud detector is updated after resuming and before pausing, so it sees both sides of
     * each visibility change.
     */
    override fun onResume() {
        super.onResume()

        sardineFraudDetector.submitData()
    }

    override fun onPause() {
        sardineFraudDetector.submitData()

        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new session is started for every new intent, as it is in onStart.
        branchLogger.startSession(this)
        val deepLink = intent?.data
        if (intent?.action == "intent.action.IntercomDeepLinkAction") {
            val coordinator = appCoordinator
            // With the help flag disabled, the action opens the coordinator's own support route.
            if (!coordinator.featureFlagsProvider().isFlagEnabled(FeatureFlag.IS_INTERCOM_HELP_ENABLED)) {
                coordinator.navigateToContactEmailOrIntercomChat()
            } else {
                // intercomProvider() is called before Intercom.client() is used.
                coordinator.intercomProvider()
                Intercom.client().displayMessageComposer()
            }
        }
        if (deepLink != null) {
            val coordinator = appCoordinator
            val pendingDeepLink = DeeplinkUtils.getDestinationFromUri(deepLink)
            // Always overwritten, even when parsing gives null. The query is reset and is set
            // again only if the link opens now.
            coordinator.pendingDeeplink = pendingDeepLink
            coordinator.pendingDeeplinkId = null

            // The link opens immediately only when it parsed and the current account is active.
            // Active: the state in which the router opens the tabs (navigateToDeeplinkTargetOrHome);
            // in any other the link waits as pendingDeeplink until the router gets there.
            val session = coordinator.sessionManager.currentSession()
            if (pendingDeepLink != null && session is UserSession && session.hasSetAppLock && session.user is ApprovedSignUp && session.activationProgressStep == ActivationStep.FINISHED) {
                coordinator.pendingDeeplinkId = deepLink.query
                coordinator.viewModelScope.launch { coordinator.navigateToDeeplinkTargetOrHome() }
            }
        }

        // Runs last so getIntent returns this intent, which the restart handler relaunches.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the pid is in the bundle that onCreate compares against.
        outState.putString("last_pid", pidHolder.lastPid)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        branchLogger.startSession(this)
        // Deferred until resumed, so the lock decision reads session state after the activity is
        // fully visible.
        lifecycleScope.launchWhenResumed {
            val coordinator = appCoordinator
            val sessionManager = coordinator.sessionManager
            val state = sessionManager.sessionState().value
            val backgroundDetector = coordinator.appBackgroundDetector
            // The lock check runs only for an active session with an active account while the
            // detector reports the app as not in the foreground.
            if (state is UserSession && !backgroundDetector.isForeground) {
                val appLockManager = coordinator.appLockManagerProvider()
                val timeout = appLockManager.timeout
                val backgroundedAt = backgroundDetector.backgroundedAt
                // lock the session once the allowed time in the background has passed
                if (backgroundedAt == null || backgroundedAt.plus(timeout) <= coordinator.clock.instant()) {
                    // An incomplete user has the stored id cleared and is logged out before the
                    // lock is applied.
                    if (state.user is IncompleteUser) {
                        coordinator.savedState["last_incomplete_user_id"] = null
                        sessionManager.logout()
                    }
                    sessionManager.lock()
                }
            }
            // This resets on every pass. While isForeground stays true, later onStart calls skip
            // the lock check.
            backgroundDetector.isForeground = true
        }
    }

    /**
     * Adds a snack bar for [snackBarSpec] at the bottom of the container and springs it in once it
     * has a height. Its action runs the spec's action and swipes it out; once it is gone, the
     * screens may show the next error.
     */
    fun showSnackBar(snackBarSpec: SnackBarSpec) {
        val container = snackBarContainer
        // Each show replaces the container's dismiss handler with one bound to this activity.
        container.onDismissed = { fundAccountViewModel.currentError = null }
        val snackBarView = ItemMarker(container.context, null)
        // INVISIBLE keeps the view in layout so its height is measured before entry.
        snackBarView.visibility = View.INVISIBLE
        snackBarView.isHapticFeedbackEnabled = true
        snackBarView.spec = snackBarSpec
        snackBarView.messageView.text = snackBarSpec.message
        val actionButton = snackBarView.actionButton
        val action = snackBarSpec.action
        if (action == null) {
            // GONE removes the button from layout when the spec has no action.
            actionButton.visibility = View.GONE
        } else {
            actionButton.text = action.label
            actionButton.setOnClickListener {
                action.onClick()
                snackBarView.onDismiss?.invoke(snackBarView)
            }
            actionButton.visibility = View.VISIBLE
        }
        snackBarView.onDismiss = { container.swipeOut(it as ItemMarker) }
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM
        val margin = container.dp(R.dimen.padding_default)
        layoutParams.setMargins(margin, margin, margin, margin)
        container.addView(snackBarView, layoutParams)
        // Shifts the view down by the container's bottom padding plus its height, then springs it
        // in; a view not laid out yet waits for its first layout.
        val enter = {
            snackBarView.visibility = View.VISIBLE
            snackBarView.translationY = container.paddingBottom.toFloat() + snackBarView.height
            SnackBarContainerView.animateEntry(snackBarView, container)
        }
        if (ViewCompat.isLaidOut(snackBarView) && !snackBarView.isLayoutRequested) {
            enter()
        } else {
            snackBarView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    enter()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The wallet's answer to a push, true only for RESULT_OK, posted once the activity is resumed.
        if (requestCode == 1337331) {
            lifecycleScope.launchWhenResumed {
                googleWalletTokenizationViewModel.tokenizationSucceeded.post(resultCode == RESULT_OK)
            }
        }
    }

    /** The wallet view model under the name the token state collectors call it by. */
    fun getSecurityViewModel() = googleWalletTokenizationViewModel

    companion object {
        fun getTapAndPayClient(activity: MainActivity) = activity.tapAndPayClient
    }

    override fun onBackPressed() {
        // Tracked before super, since super may finish the activity.
        analyticsTracker.log(Event.EventFactory.clickEvent("system_back_button"))
        super.onBackPressed()
    }


    /** The profile tab's rows that open a screen of their own (ProfileHostViewModel's keys); the others have none yet. */
    private fun openProfileScreen(key: String) {
        when (key) {
            "themes" -> navigateToFragment(ProfileThemesFragment())
            "help_and_support" -> navigateToFragment(ProfileSupportFragment())
            "legal" -> navigateToFragment(ProfileLegalInfoFragment())
            "repayment_cards" -> navigateToFragment(RepaymentCardsRootFragment())
            "fees" -> navigateToFragment(FeeInfoFragment())
            "stockback" -> navigateToFragment(StockbackRootFragment())
            "referral" -> navigateToFragment(ProfileShareReferralCodeFragment())
            "close_account" -> navigateToFragment(CloseAccountConfirmationFragment())
        }
    }

    /**
     * Shows the screen that does the job of each coordinator action (the consumer of actionFlow,
     * referenced by SnackBarSpecHandler). As in the earlier Destination routing, session and
     * onboarding steps replace the root, self-contained flows slide up, and other screens are
     * pushed onto the back stack. Links and e-mail leave the app through intents; actions that
     * only refresh or that have no screen show nothing.
     */
    fun handleDestination(action: CoordinatorAction) {
        // While the forced-update flag is on, every screen gives way to the update screen, which
        // replaces the root and keeps the back press.
        if (appCoordinator.featureFlagsProvider().isFlagEnabled(FeatureFlag.FORCED_UPDATE)) {
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) !is ForcedUpdateFragment) {
                navigateToFragment(ForcedUpdateFragment(), replaceRoot = true)
            }
            return
        }
        when (action) {
            // Session and onboarding steps. Unlocking the app is pushed over the current screen
            // with a fade; signing back in, like each onboarding step, replaces the root.
            CoordinatorAction.Splash ->
                navigateToFragment(SplashFragment(), replaceRoot = true)
            CoordinatorAction.PortfolioSelection ->
                navigateToFragment(LoginRootFragment(), transition = FragmentTransition.SlideUp)
            // The splash's create-account button.
            CoordinatorAction.Upgrade ->
                navigateToFragment(CreateAccountRootFragment(), transition = FragmentTransition.SlideUp)
            // Sent for a signed-in user without an app lock: creating one (its confirmation marks
            // the session's app lock set) comes before the user's activation step. The session started again (the
            // sign-up's profile answer) keeps the passcode screen that shows, and what was typed on it.
            CoordinatorAction.Login ->
                if (supportFragmentManager.findFragmentById(R.id.fragment_container) !is CreateAppLockRootFragment) navigateToFragment(CreateAppLockRootFragment.newInstance(), replaceRoot = true)
            is CoordinatorAction.AppLockChallenge ->
                if (action.request == UiEvent.SignedOut) {
                    navigateToFragment(FullScreenAppLockChallengeFragment.ChallengeFragmentFactory.newInstance(action.request), replaceRoot = true, transition = FragmentTransition.SlideUp)
                } else {
                    navigateToFragment(FullScreenAppLockChallengeFragment.ChallengeFragmentFactory.newInstance(action.request), transition = FragmentTransition.Fade)
                }
            CoordinatorAction.AuthLocked ->
                navigateToFragment(FullScreenAppLockChallengeFragment.ChallengeFragmentFactory.newInstance(UiEvent.Locked), transition = FragmentTransition.Fade)
            // The WELCOME step's screen (MainActivity.2's AccountCreated): the account is created.
            CoordinatorAction.Welcome ->
                navigateToFragment(CreateAccountSuccessFragment(), replaceRoot = true)
            // The PAY_NOW_PAY_LATER step's screen: a user activating picks the card's payment mode; otherwise it is changed.
            is CoordinatorAction.PaymentModeSelection -> {
                val activating = (appCoordinator.sessionManager.currentSession() as? UserSession)?.activationProgressStep == ActivationStep.PAY_NOW_PAY_LATER
                navigateToFragment(PaymentModeRootFragment.newInstance(if (activating) PaymentModeCoordinator.FlowMode.NEW_USER_ACTIVATE else PaymentModeCoordinator.FlowMode.DEFAULT), replaceRoot = activating)
            }
            // The pay-later home (the home tab's pay-later rows, the repayments deeplink)
            CoordinatorAction.PnplHome -> navigateToFragment(PnplOverviewFragment())
            // Spot me (the AU spending overview's, once the user has a pay-later jar): a new repayment plan
            CoordinatorAction.Pnpl -> navigateToFragment(PnplCreateRootFragment())
            // A plan of the pay-later home opens its details
            is CoordinatorAction.RepaymentPlanDetails -> navigateToFragment(PnplDetailsRootFragment.newInstance(action.repaymentPlanId))
            // The pay-later home's make-repayment button opens the plan's manual repayment
            is CoordinatorAction.MakeRepayment -> navigateToFragment(PnplDetailsRootFragment.newInstanceWithRepayment(action.repaymentPlanId))
            // The DIGITAL_FIRST step's screen: the new card, added to the device's wallet.
            CoordinatorAction.Deposit ->
                navigateToFragment(DigitalFirstRootFragment(), replaceRoot = true)
            CoordinatorAction.Onboarding ->
                navigateToFragment(OnboardingStoriesFragment(), replaceRoot = true, transition = FragmentTransition.SlideUp)
            // The AU stories' pages (pay later, spend jar, stockback) carry the settings' values, which only the story screen fills in.
            is CoordinatorAction.Tutorial -> if (action.type in listOf(TutorialType.PNPL_JAR, TutorialType.SPEND_JAR_AU, TutorialType.STOCKBACK))
                navigateToFragment(TutorialStoryFragment.newInstance(action.type), transition = FragmentTransition.SlideUp)
            else navigateToFragment(TutorialRootFragment.newInstance(action.type), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.TutorialStory ->
                navigateToFragment(TutorialStoryFragment.newInstance(action.type), transition = FragmentTransition.SlideUp)
            CoordinatorAction.Auth ->
                navigateToFragment(CreateAppLockRootFragment.newInstance(), replaceRoot = true)
            CoordinatorAction.Passcode ->
                navigateToFragment(CreateAppLockRootFragment.newInstanceForConfirm())
            // A signed-in user whose KYC isn't complete answers the questionnaire.
            CoordinatorAction.IncompleteUserSetup ->
                navigateToFragment(KycRootFragment.KycRootFragmentFactory.createStandardFlow(), replaceRoot = true)
            // A legacy (Goodments) account's user consents to the migration first.
            CoordinatorAction.IncompleteUserMigration ->
                navigateToFragment(GoodmentsWelcomeFragment(), replaceRoot = true)

            // The tab host is the root; each of these opens it on its tab. No income screen exists: the salary
            // links' main screen (Income) is home, which offers a new deposit's sweep.
            CoordinatorAction.Launch, CoordinatorAction.Home, CoordinatorAction.Reset, CoordinatorAction.Income ->
                navigateToFragment(MainTabFragment.TabFactory.newHomeTab(), replaceRoot = true)
            // The jars' explore buttons: the explore screen over them, closed by its close icon (the tab bar holds an
            // Explore tab only with us-base off).
            CoordinatorAction.Explore ->
                navigateToFragment(ExploreStocksFragment())
            // The budget links: the pulse tab; an AU user's pulse is the net position (AU Pulse).
            CoordinatorAction.Budget ->
                if (appCoordinator.sessionManager.countryCode == "AU") navigateToFragment(AuPulseFragment())
                else navigateToFragment(MainTabFragment.TabFactory.newPulseTab(), replaceRoot = true)
            CoordinatorAction.JarsHome, CoordinatorAction.Savings, CoordinatorAction.Goals ->
                navigateToFragment(MainTabFragment.TabFactory.newStashJarsTab(), replaceRoot = true)
            CoordinatorAction.Wealth ->
                navigateToFragment(MainTabFragment.TabFactory.newGrowJarsTab(), replaceRoot = true)
            CoordinatorAction.Profile ->
                navigateToFragment(MainTabFragment.TabFactory.newProfileTab(), replaceRoot = true)

            // Security settings (the profile tab's row, the settings deeplink) and their change
            // password row (sent as ChangePassword)
            CoordinatorAction.SecuritySettings ->
                navigateToFragment(ProfileSecuritySettingsFragment())
            CoordinatorAction.ChangePassword ->
                navigateToFragment(ChangePasswordRootFragment())
            // Personal details' mobile number row (sent as ChangeMobileNumber): the new number and its code
            CoordinatorAction.ChangeMobileNumber ->
                navigateToFragment(KycRootFragment.KycRootFragmentFactory.createMobileNumberFlow())
            // Personal details' e-mail row
            CoordinatorAction.ChangeEmail ->
                navigateToFragment(ProfileChangeEmailFragment())

            // The spending account's overview (the home tab's spending jar, the spending links)
            CoordinatorAction.Spending, CoordinatorAction.SpendingHome ->
                navigateToFragment(if (appCoordinator.sessionManager.countryCode == "AU") AuSpendingAccountOverviewFragment() else SpendingAccountOverviewFragment())
            // The account's details and its card
            is CoordinatorAction.AccountDetails ->
                navigateToFragment(SpendingAccountManagementFragment.Factory.newInstance(action.showCardDetails))
            is CoordinatorAction.SpendingAccountManagement ->
                navigateToFragment(SpendingAccountManagementFragment.Factory.newInstance(action.showCardDetails))
            // The account's monthly statements (its statements row, the statements link)
            CoordinatorAction.Statements ->
                navigateToFragment(BankStatementsFragment.BankStatementsScreen.newInstanceForType0())

            // Transfers and payments
            // Adding money: an AU user deposits from a bank into the shares jar; the US flow opens at its
            // landing during onboarding, else at its method list.
            is CoordinatorAction.FundAccount ->
                if (appCoordinator.sessionManager.countryCode == "AU") {
                    navigateToFragment(AuFundAccountFragment.AuFundAccountFactory.newDeposit())
                } else {
                    navigateToFragment(FundAccountRootFragment.landing(action.isInOnboardingFlow))
                }
            // The salary sweeper's landing (the Salary deeplink, the profile tab's salary funds setup)
            CoordinatorAction.Salary, CoordinatorAction.SalarySweeper ->
                navigateToFragment(FundAccountRootFragment.salarySweeper())
            // Early pay's direct deposit details (the EarlyPay deeplink, sent with early pay on; the SalaryPayday deeplink)
            CoordinatorAction.EarlyPay, CoordinatorAction.SalaryPayday ->
                navigateToFragment(FundAccountRootFragment.salarySweeperOnlyInstance())
            // The direct deposit (salary sweeper) details: the ConfirmedSalary deeplink
            CoordinatorAction.SalaryDetails ->
                navigateToFragment(FundAccountRootFragment.salarySweeperDetails())
            // Moving money in or out (a jar's move-money button), and withdrawing to a bank.
            CoordinatorAction.Transfers ->
                FundAccountDirectionBottomSheet().show(supportFragmentManager, null)
            CoordinatorAction.Withdraw ->
                if (appCoordinator.sessionManager.countryCode == "AU") {
                    navigateToFragment(AuFundAccountFragment.AuFundAccountFactory.newWithdrawal())
                } else {
                    navigateToFragment(WithdrawRootFragment())
                }
            is CoordinatorAction.PaySomeone ->
                navigateToFragment(PaySomeoneRootFragment.newInstance(action.accountId))
            is CoordinatorAction.ConnectedAccountOverview ->
                navigateToFragment(ConnectedAccountOverviewFragment.Factory.newInstance(action.accountId))
            // Connecting an AU bank (the fund screen's add account, home's linked accounts and to-do).
            is CoordinatorAction.AuConnectAccount ->
                navigateToFragment(AuConnectAccountRootFragment.newInstance(action.linkAccountTypeName))
            CoordinatorAction.AuLinkBank ->
                navigateToFragment(AuConnectAccountRootFragment.newInstance(null))
            // An AU user's linked accounts (the SweeperTutorial deeplink): those to include, and a bank to link.
            CoordinatorAction.AuAccountLink ->
                navigateToFragment(LinkedAccountsSelectionFragment())
            // A US user's connect-a-bank onboarding step (Plaid).
            CoordinatorAction.AccountLink ->
                navigateToFragment(ConnectedAccountOnboardingRootFragment(), replaceRoot = true)
            // A US user's bank link (the ConnectAccount link): the pulse tab, shown, links a new account (Plaid) as its Add account does.
            CoordinatorAction.LinkBank -> {
                viewModels<TutorialTypeViewModel>().value.update(TutorialType.PULSE)
                navigateToFragment(MainTabFragment.TabFactory.newPulseTab(), replaceRoot = true)
            }
            // A merchant's Minolia Pay request (the PayTransfer deep link with the request's id).
            is CoordinatorAction.MinoliaPayTransfer ->
                navigateToFragment(MinoliaPayRootFragment.newInstance(action.id))
            is CoordinatorAction.SpendingJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newInstance(action.accountId))
            is CoordinatorAction.StashJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newInstanceMode0(action.accountId))
            is CoordinatorAction.TransactionDetails ->
                navigateToFragment(TransactionDetailsFragment.newInstance(action.transactionId))
            is CoordinatorAction.TransactionCategoryOverview ->
                navigateToFragment(TransactionCategoryOverviewFragment.Factory.newInstance(action.categoryId, action.date))
            is CoordinatorAction.GlobalSpendingTarget ->
                navigateToFragment(CreateGlobalSpendingTargetFragment.Factory.newInstance(action.spendingTargetId, action.targetDate), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.CreateSpendingTarget ->
                navigateToFragment(CreateSpendingTargetFragment.Factory.newCategoryInstance(action.categoryId, action.targetDate), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.EditSpendingTarget ->
                navigateToFragment(CreateSpendingTargetFragment.Factory.newExistingTargetInstance(action.spendingTargetId, action.targetDate), transition = FragmentTransition.SlideUp)
            CoordinatorAction.Bills -> navigateToFragment(BillsOverviewFragment())
            is CoordinatorAction.BillGroupDetails -> navigateToFragment(BillGroupDetailsFragment.newInstance(action.billGroupId))
            is CoordinatorAction.BillsAccountManagement -> navigateToFragment(BillsAccountManagementFragment.newInstance(action.showCardDetails))
            is CoordinatorAction.BillTransactionDetails ->
                navigateToFragment(BillTransactionDetailsFragment.newInstance(action.transactionId))
            is CoordinatorAction.BillsJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newInstance(action.accountId))
            is CoordinatorAction.PortfolioJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newPortfolioJarInstance(action.accountId, action.transferFromAccountId))

            // The card's PIN (its PIN page, or typed in the app) and replacing the card
            is CoordinatorAction.ChangeCardPin ->
                navigateToFragment(UpdateCardDetailsRootFragment.newInstanceWithPinSetup(action.cardPinSetupUrlInfo), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.AuChangeCardPin ->
                navigateToFragment(UpdateCardDetailsRootFragment.newInstance(action.cardId), transition = FragmentTransition.SlideUp)
            CoordinatorAction.ReplaceCard ->
                navigateToFragment(UpdateCardDetailsRootFragment.newOrderNewCard(), transition = FragmentTransition.SlideUp)
            CoordinatorAction.ReplaceBillsCard ->
                navigateToFragment(UpdateCardDetailsRootFragment.newOrderNewBillsCard(), transition = FragmentTransition.SlideUp)
            // Activating a physical card by its expiry (the account screen's button; the home reminder sends Idle)
            CoordinatorAction.CardActivation, CoordinatorAction.Idle ->
                navigateToFragment(UpdateCardDetailsRootFragment.newEmpty(), transition = FragmentTransition.SlideUp)

            // Jars
            is CoordinatorAction.JarOverview ->
                navigateToFragment(JarOverviewFragment.Factory.newInstance(action.jarId))
            is CoordinatorAction.JarManagement ->
                navigateToFragment(JarManagementFragment.newInstance(action.jarId))
            CoordinatorAction.CreateJar ->
                navigateToFragment(CreateJarRootFragment.newInstance())
            is CoordinatorAction.EditJarName ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarSummary(action.jarId))
            is CoordinatorAction.EditJarImage ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarEditing(action.jarId))
            is CoordinatorAction.EditJarGoal ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarDetails(action.jarId))
            is CoordinatorAction.AddJarGoal ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarReview(action.jarId))

            // Crypto: buying opens the setup flow on its buy type, as MainActivity.2's CryptoBuy does.
            CoordinatorAction.CryptoBuy -> navigateToFragment(
                CryptoSetupRootFragment().apply { arguments = Bundle().apply { putInt("crypto_flow_type", 2) } },
                clearBackStack = true,
                transition = FragmentTransition.SlideUp,
            )
            // The home tab's crypto jar opens the overview; a coin picked there opens its page in the setup flow.
            CoordinatorAction.CryptoHome -> navigateToFragment(CryptoOverviewFragment.Factory.newInstance(false))
            is CoordinatorAction.CryptoAssetInformation -> navigateToFragment(CryptoSetupRootFragment.newInstance(action.selectedAssetCode))
            // Accepted terms open the overview, which asks once for the tutorial carousel.
            is CoordinatorAction.CryptoSummary -> navigateToFragment(CryptoOverviewFragment.Factory.newInstance(action.showTutorial))
            is CoordinatorAction.CryptoTutorial ->
                navigateToFragment(CryptoCarouselFragment.Factory.create(action.showSkip), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.CryptoTransactionDetails -> navigateToFragment(CryptoTransactionFragment.newInstance(action.transactionId))
            // Stocks (home's stocks jar row)
            CoordinatorAction.Stocks -> navigateToFragment(StocksJarOverviewFragment())
            // The invest jar (home's invest jar row, the StartInvesting deeplink); its US shares card opens the stocks
            // overview, its autopilot buttons the AU autopilot's plan and its info the autopilot tutorial.
            CoordinatorAction.Investing -> navigateToFragment(InvestJarFragment())
            CoordinatorAction.UsSharesDetails -> navigateToFragment(StocksJarOverviewFragment())
            CoordinatorAction.AutoPilot -> navigateToFragment(AutopilotRootFragment())
            // The invest jar's auto invest: the AU hub when a plan is saved, else the plan.
            CoordinatorAction.Usage -> lifecycleScope.launch {
                val plan = SdkUtils.getScopeFromState(appCoordinator.sessionManager).get<DepositGroupRepository>().loadItems(CachePolicy.READ_THROUGH).first { it !is Resource.Loading }.data
                navigateToFragment(if (plan != null && plan.enabled && plan.isActive()) AuAutopilotHubFragment() else AutopilotRootFragment())
            }
            CoordinatorAction.ShowAutopilotTutorial ->
                navigateToFragment(TutorialRootFragment.newInstance(TutorialType.AUTOPILOT), transition = FragmentTransition.SlideUp)
            // The jar's account (the overview's wallet and pending orders' banner); from the account, all its
            // transactions by month (its Wishlist) and all its pending orders (its Watchlist).
            CoordinatorAction.Wishlist -> navigateToFragment(
                if (supportFragmentManager.findFragmentById(R.id.fragment_container) is StocksJarAccountDetailsFragment) TradingTransactionListFragment()
                else StocksJarAccountDetailsFragment()
            )
            CoordinatorAction.Watchlist -> navigateToFragment(PendingOrderListFragment())
            is CoordinatorAction.StocksPendingOrder ->
                navigateToFragment(PendingOrderDetailFragment.Factory.create(action.pendingOrderId))
            // The explore tab's search box grows into the search field.
            is CoordinatorAction.InstrumentSearch -> navigateToFragment(
                InstrumentSearchFragment.newInstance(action.sharedElement != null),
                sharedElements = listOfNotNull(action.sharedElement?.let { it to getString(R.string.instrument_search_transition) }),
            )
            is CoordinatorAction.InstrumentOverview ->
                navigateToFragment(InstrumentDetailsFragment.newInstance(action.instrumentId))
            is CoordinatorAction.BuyInstrument ->
                navigateToFragment(InstrumentOrderFragment.InstrumentOrderFactory.marketBuy(action.instrumentId))
            is CoordinatorAction.SellInstrument ->
                navigateToFragment(InstrumentOrderFragment.InstrumentOrderFactory.marketSell(action.instrumentId))
            // The explore tab's categories, a category's instruments, all companies or all ETFs.
            CoordinatorAction.Instruments -> navigateToFragment(InstrumentCategoriesFragment())
            is CoordinatorAction.InstrumentCategory ->
                navigateToFragment(InstrumentCategoryFragment.Factory.newInstanceForCategory(action.categoryId))
            is CoordinatorAction.InstrumentInsight ->
                navigateToFragment(InstrumentCategoryFragment.Factory.newInstanceForInsightType(action.insight))
            is CoordinatorAction.InstrumentViewAllCompanies ->
                navigateToFragment(InstrumentCategoryFragment.Factory.newInstanceAllCompanies(!action.etfs))

            // Stockback (its deeplink is Rewards)
            CoordinatorAction.Stockback, CoordinatorAction.Rewards ->
                navigateToFragment(StockbackRootFragment())
            // Choosing a featured ETF: home's featured ETF row (a chosen one's or none), Stockback's activate button
            is CoordinatorAction.FeaturedEtf, CoordinatorAction.FeaturedEtfDetails, CoordinatorAction.ForcePortfolioSelection ->
                navigateToFragment(FeaturedEtfSelectionRootFragment())

            // The autopilot hub (its deeplink is Autopilot)
            CoordinatorAction.Autopilot ->
                navigateToFragment(AutopilotHubFragment())
            // The deposit sweeper (its deeplinks are Sweeper and SweeperSettings; the autopilot hub's settings), whose
            // overview holds the sweeps' history (the SalaryHistory deeplink)
            CoordinatorAction.DepositSweeperHome, CoordinatorAction.Settings, CoordinatorAction.SalaryHistory ->
                navigateToFragment(DepositSweeperOverviewFragment())
            // Round-ups (the hub's spending sweeper, home's round-up prompt, the SweeperTutorial deeplink)
            CoordinatorAction.RoundUps ->
                navigateToFragment(RoundUpsOverviewFragment())
            // The sweeper / round-ups tutorial (the SweeperTutorial deeplink's first time, the hub's and the overview's
            // tutorial sheets); the round-ups tutorial's end opens round-ups' more info
            is CoordinatorAction.DepositSweeperTutorial ->
                navigateToFragment(DepositSweeperTutorialFragment.newInstance(action.fromDiscoverAutoPilot, action.fromAutoPilotHub))
            CoordinatorAction.RoundUpsTutorial ->
                navigateToFragment(RoundUpsMoreInfoFragment())
            // A new sweep (the overview's NewDepositSweep) starts at the setup's landing; a detected deposit
            // (a notification's) shows that deposit first.
            CoordinatorAction.SalarySetup ->
                navigateToFragment(DepositSweeperSetupRootFragment.newLandingPageInstance(), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.NewDepositDetected ->
                navigateToFragment(DepositSweeperSetupRootFragment.newInstanceForGroup(action.incomeGroupId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.SalarySweeperNewIncomeDetected ->
                navigateToFragment(DepositSweeperSetupRootFragment.newInstanceForGroup(action.incomeGroupId), transition = FragmentTransition.SlideUp)
            // A swept source's preferences (the overview's sweep rows)
            is CoordinatorAction.DepositSweeperUpdatePreferences ->
                navigateToFragment(DepositSweeperSetupRootFragment.newInstanceForPrefRequest(action.depositSweeperPrefRequest), transition = FragmentTransition.SlideUp)
            // A swept deposit's details (the overview's history rows)
            is CoordinatorAction.DepositSweeperHistoryDetails ->
                navigateToFragment(DepositSweeperHistoryDetailsFragment.newInstance(action.historyDetailsNavigation))

            // Portfolio jar documents
            is CoordinatorAction.JarPortfolioDocumentsOverview ->
                navigateToFragment(PortfolioJarDocumentsFragment.newInstance(action.accountId))
            is CoordinatorAction.JarPortfolioDocumentList ->
                navigateToFragment(PortfolioJarDocumentListFragment.Factory.newInstance(action.accountId, action.documentType))

            // Insights: the pulse tab's "see more" reports (its Menu) and a report's story
            CoordinatorAction.InsightsHome, CoordinatorAction.Menu ->
                navigateToFragment(InsightsReportListFragment())
            is CoordinatorAction.InsightsReport ->
                navigateToFragment(InsightsReportViewerFragment.newInstance(action.reportId), transition = FragmentTransition.SlideUp)

            // Leaving the app
            is CoordinatorAction.LaunchWebUrl -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                // Passing the package name lets the browser reuse one window for links from this
                // app instead of opening a new one each time.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
                startActivity(intent)
            }
            CoordinatorAction.Support, CoordinatorAction.PnplSupport -> {
                // Intercom's messenger when its help is on, otherwise an e-mail to the region's
                // support address.
                if (appCoordinator.featureFlagsProvider().isFlagEnabled(FeatureFlag.IS_INTERCOM_HELP_ENABLED)) {
                    Intercom.client().displayMessenger()
                } else {
                    val email =
                        when (appCoordinator.sessionManager.countryCode) {
                            "AU" -> "support-au@mail.example"
                            "US" -> "support@partner-bank.example"
                            else -> "support@mail.example"
                        }
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // no email app is installed, so there is nothing to open
                    }
                }
            }

            // No screen does these jobs, or they only ask the current screen to refresh.
            CoordinatorAction.Refresh, CoordinatorAction.Logout, CoordinatorAction.Feedback,
            CoordinatorAction.Faq, CoordinatorAction.JarsFaq, CoordinatorAction.Notifications,
            CoordinatorAction.Overview, CoordinatorAction.Scan, CoordinatorAction.Taxes,
            -> Unit

            // The screens of the other actions don't build yet (README, "What stays out").
            else -> Unit
        }
    }
}
