package com.minolia.douughapp.main

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Browser
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.BranchLogger
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.widget.snackbar.SnackBarContainerView
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Task
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.sdk.ApiUrlProvider
import app.sdk.AuAutopilotRootFragment
import app.sdk.AuConnectAccountRootFragment
import app.sdk.AutopilotHubFragment
import app.sdk.BankStatementsFragment
import app.sdk.BillGroupDetailsFragment
import app.sdk.BillTransactionDetailsFragment
import app.sdk.BillsAccountManagementFragment
import app.sdk.BillsOverviewFragment
import app.sdk.BranchEvent
import app.sdk.CardViewModel
import app.sdk.CollectBlock
import app.sdk.ConnectedAccountOnboardingRootFragment
import app.sdk.CreateAccountRootFragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.CreateGlobalSpendingTargetFragment
import app.sdk.CreateJarRootFragment
import app.sdk.CreateSpendingTargetFragment
import app.sdk.CropImageFragment
import app.sdk.CryptoAssetInformationFragment
import app.sdk.CryptoCarouselFragment
import app.sdk.CryptoOverviewFragment
import app.sdk.CryptoSetupRootFragment
import app.sdk.CryptoTransactionFragment
import app.sdk.DeeplinkUtils
import app.sdk.ErrorEvent
import app.sdk.DepositFundAccountSuccessFragment
import app.sdk.DepositSweeperHistoryDetailsFragment
import app.sdk.DepositSweeperOverviewFragment
import app.sdk.DepositSweeperSetupRootFragment
import app.sdk.DepositSweeperTutorialFragment
import app.sdk.DigitalFirstRootFragment
import app.sdk.ExistingUserActivateSpendRootFragment
import app.sdk.FeatureFlag
import app.sdk.FeaturedEtfSelectionRootFragment
import app.sdk.FlowHolderViewModel
import app.sdk.FragmentNavigator
import app.sdk.FragmentTransition
import app.sdk.FullScreenAppLockChallengeFragment
import app.sdk.FundAccountDirectDepositFragment
import app.sdk.FundAccountRootFragment
import app.sdk.FundAccountViewModel
import app.sdk.GoogleWalletTokenizationViewModel
import app.sdk.IncompleteUser
import app.sdk.InsightsReportListFragment
import app.sdk.InsightsReportViewerFragment
import app.sdk.InstrumentCategoriesFragment
import app.sdk.InstrumentCategoryFragment
import app.sdk.InstrumentDetailsFragment
import app.sdk.InstrumentOrderFragment
import app.sdk.InstrumentSearchFragment
import app.sdk.JarManagementFragment
import app.sdk.JarOverviewFragment
import app.sdk.KycRootFragment
import app.sdk.LogEvent
import app.sdk.Logger2
import app.sdk.LoginRootFragment
import app.sdk.MinoliaPayRootFragment
import app.sdk.NonFatalEvent
import app.sdk.OnboardingStoriesFragment
import app.sdk.PaySomeoneRootFragment
import app.sdk.PaymentModeCoordinator
import app.sdk.PaymentModeRootFragment
import app.sdk.PendingOrderDetailFragment
import app.sdk.PendingOrderListFragment
import app.sdk.PnplCreateRootFragment
import app.sdk.PnplDetailsRootFragment
import app.sdk.PnplOverviewFragment
import app.sdk.PortfolioJarDocumentListFragment
import app.sdk.PortfolioJarDocumentsFragment
import app.sdk.ProfileSecuritySettingsFragment
import app.sdk.ProfileSupportFragment
import app.sdk.RectViewModel
import app.sdk.Resource
import app.sdk.RoundUpsOverviewFragment
import app.sdk.SpendingAccountManagementFragment
import app.sdk.SpendingAccountOverviewFragment
import app.sdk.SplashFragment
import app.sdk.StockbackRootFragment
import app.sdk.StocksJarOverviewFragment
import app.sdk.TokenizationData
import app.sdk.TransactionCategoryOverviewFragment
import app.sdk.TransactionDetailsFragment
import app.sdk.TransferFundsRootFragment
import app.sdk.TransitionType
import app.sdk.TutorialRootFragment
import app.sdk.TutorialStoryFragment
import app.sdk.TutorialType
import app.sdk.UiEvent
import app.sdk.UpdateCardDetailsRootFragment
import app.sdk.UserSession
import app.sdk.collectWithLifecycle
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
    private val cardViewModel: CardViewModel by viewModel()
    private val fundAccountViewModel: FundAccountViewModel by viewModel()
    private val flowHolderViewModel: FlowHolderViewModel by viewModel()
    private val googleWalletTokenizationViewModel: GoogleWalletTokenizationViewModel by viewModel()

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
    class TokenListFlow(private val source: CollectBlock) : Flow<List<TokenInfo>> {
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
    private class TokenMatchCollector(private val activity: MainActivity, private val contextSharedpreferences: TokenizationData) : FlowCollector<List<TokenInfo>> {
        override suspend fun emit(value: List<TokenInfo>) {
            // All four fields must match; if several tokens do, the first in list order wins. An
            // empty list falls through to pushTokenize().
            val existingToken = value.firstOrNull {
                it.tokenState == 3 && it.network == contextSharedpreferences.network && it.fpanLastFour == contextSharedpreferences.lastDigits && it.tokenServiceProvider == contextSharedpreferences.tokenServiceProvider
            }
            if (existingToken == null) {
                activity.tapAndPayClient.pushTokenize(activity, contextSharedpreferences.pushRequest, 1337331)
            } else {
                activity.tapAndPayClient.tokenize(activity, existingToken.issuerTokenId, contextSharedpreferences.tokenServiceProvider, contextSharedpreferences.displayName, contextSharedpreferences.network, 1337331)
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

        // Views are looked up only after the layout is set. The coordinator is obtained after
        // super.onCreate.
        setContentView(R.layout.act_main)

        snackBarContainer = findViewById(R.id.snackbar_container)
        fragmentContainer = findViewById(R.id.fragment_container)
        // The environment warning is always hidden here.
        findViewById<View>(R.id.production_environment_warning).visibility = View.GONE

        collectWithLifecycle(appCoordinator.actionFlow, ::handleDestination)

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
            if (pendingDeepLink != null && coordinator.sessionManager.currentSession() is UserSession) {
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
                val settings = coordinator.userDataProvider()
                val timeout = settings.timeout
                val backgroundedAt = settings.lockStartTime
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

    override fun onBackPressed() {
        // Tracked before super, since super may finish the activity.
        analyticsTracker.log(Event.EventFactory.clickEvent("system_back_button"))
        super.onBackPressed()
    }


    /**
     * Shows the screen that does the job of each coordinator action (the consumer of actionFlow,
     * referenced by SnackBarSpecHandler). As in the earlier Destination routing, session and
     * onboarding steps replace the root, self-contained flows clear the back stack and slide up,
     * and other screens are pushed onto the back stack. Links and e-mail leave the app through
     * intents; actions that only refresh or that have no screen show nothing.
     */
    fun handleDestination(action: CoordinatorAction) {
        when (action) {
            // Session and onboarding steps
            CoordinatorAction.Splash ->
                navigateToFragment(SplashFragment(), replaceRoot = true, transition = FragmentTransition.SlideUp)
            CoordinatorAction.Login ->
                navigateToFragment(LoginRootFragment(), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.AppLockChallenge ->
                navigateToFragment(FullScreenAppLockChallengeFragment.ChallengeFragmentFactory.newInstance(action.request), transition = FragmentTransition.Fade)
            CoordinatorAction.AuthLocked ->
                navigateToFragment(FullScreenAppLockChallengeFragment.ChallengeFragmentFactory.newInstance(UiEvent.Locked), transition = FragmentTransition.Fade)
            CoordinatorAction.Upgrade, CoordinatorAction.Onboarding ->
                navigateToFragment(CreateAccountRootFragment(), replaceRoot = true)
            CoordinatorAction.PortfolioSelection ->
                navigateToFragment(LoginRootFragment(), transition = FragmentTransition.SlideUp)
            CoordinatorAction.Verification, CoordinatorAction.Upload, CoordinatorAction.IncompleteUserSetup ->
                navigateToFragment(KycRootFragment.KycRootFragmentFactory.createStandardFlow(), replaceRoot = true)
            CoordinatorAction.IncompleteUserMigration, CoordinatorAction.Welcome ->
                navigateToFragment(OnboardingStoriesFragment(), replaceRoot = true)
            CoordinatorAction.Auth ->
                navigateToFragment(CreateAppLockRootFragment.newInstance(), replaceRoot = true)
            CoordinatorAction.Passcode ->
                navigateToFragment(CreateAppLockRootFragment.newInstance(), transition = FragmentTransition.SlideUp)
            CoordinatorAction.Deposit, CoordinatorAction.AuActivateAccount ->
                navigateToFragment(DigitalFirstRootFragment(), replaceRoot = true)
            is CoordinatorAction.FundAccount ->
                navigateToFragment(
                    FundAccountRootFragment.landing(action.isInOnboardingFlow),
                    replaceRoot = action.isInOnboardingFlow,
                    transition = if (action.isInOnboardingFlow) FragmentTransition.None else FragmentTransition.SlideUp,
                )
            CoordinatorAction.AccountLink, CoordinatorAction.LinkBank ->
                navigateToFragment(ConnectedAccountOnboardingRootFragment(), transition = FragmentTransition.SlideUp)
            CoordinatorAction.AuLinkBank, CoordinatorAction.AuAccountLink ->
                navigateToFragment(AuConnectAccountRootFragment.newInstance(null), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.AuConnectAccount ->
                navigateToFragment(AuConnectAccountRootFragment.newInstance(action.linkAccountTypeName), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.ExistingUserActivateSpend ->
                navigateToFragment(ExistingUserActivateSpendRootFragment.newInstance(action.tutorialType), clearBackStack = true, transition = FragmentTransition.SlideUp)

            // The tab host is the root; each of these opens it on its tab
            CoordinatorAction.Launch, CoordinatorAction.Home, CoordinatorAction.Reset ->
                navigateToFragment(MainTabFragment.TabFactory.newHomeTab(), replaceRoot = true)
            CoordinatorAction.Explore ->
                navigateToFragment(MainTabFragment.TabFactory.newExploreTab(), replaceRoot = true)
            CoordinatorAction.Budget ->
                navigateToFragment(MainTabFragment.TabFactory.newPulseTab(), replaceRoot = true)
            CoordinatorAction.JarsHome, CoordinatorAction.Savings, CoordinatorAction.Goals ->
                navigateToFragment(MainTabFragment.TabFactory.newStashJarsTab(), replaceRoot = true)
            CoordinatorAction.Wealth ->
                navigateToFragment(MainTabFragment.TabFactory.newGrowJarsTab(), replaceRoot = true)
            CoordinatorAction.Profile, CoordinatorAction.Menu ->
                navigateToFragment(MainTabFragment.TabFactory.newProfileTab(), replaceRoot = true)

            // Spending, bills and transactions
            CoordinatorAction.Spending, CoordinatorAction.SpendingHome ->
                navigateToFragment(SpendingAccountOverviewFragment())
            is CoordinatorAction.SpendingAccountManagement ->
                navigateToFragment(SpendingAccountManagementFragment.Factory.newInstance(action.showCardDetails))
            is CoordinatorAction.AccountDetails ->
                navigateToFragment(SpendingAccountManagementFragment.Factory.newInstance(action.showCardDetails))
            CoordinatorAction.BankDetails, CoordinatorAction.Wallet ->
                navigateToFragment(SpendingAccountManagementFragment.Factory.newInstance(false))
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
            CoordinatorAction.Bills ->
                navigateToFragment(BillsOverviewFragment())
            is CoordinatorAction.BillGroupDetails ->
                navigateToFragment(BillGroupDetailsFragment.newInstance(action.billGroupId))
            is CoordinatorAction.BillTransactionDetails ->
                navigateToFragment(BillTransactionDetailsFragment.newInstance(action.transactionId))
            is CoordinatorAction.BillsAccountManagement ->
                navigateToFragment(BillsAccountManagementFragment.newInstance(action.showCardDetails))
            CoordinatorAction.Statements ->
                navigateToFragment(BankStatementsFragment())

            // Cards
            is CoordinatorAction.AuChangeCardPin ->
                navigateToFragment(UpdateCardDetailsRootFragment.newInstance(action.cardId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.ChangeCardPin ->
                navigateToFragment(UpdateCardDetailsRootFragment.newInstanceWithPinSetup(action.cardPinSetupUrlInfo), transition = FragmentTransition.SlideUp)
            CoordinatorAction.CardActivation ->
                navigateToFragment(UpdateCardDetailsRootFragment.newEmpty(), transition = FragmentTransition.SlideUp)

            // Pay later
            is CoordinatorAction.PaymentModeSelection ->
                navigateToFragment(PaymentModeRootFragment.newInstance(PaymentModeCoordinator.FlowMode.DEFAULT), transition = FragmentTransition.SlideUp)
            CoordinatorAction.Pnpl ->
                navigateToFragment(PnplCreateRootFragment(), clearBackStack = true, transition = FragmentTransition.SlideUp)
            CoordinatorAction.PnplHome ->
                navigateToFragment(PnplOverviewFragment())
            is CoordinatorAction.PnplRepaymentPlan ->
                navigateToFragment(PnplDetailsRootFragment.newInstance(action.repaymentPlanId))
            is CoordinatorAction.RepaymentPlanDetails ->
                navigateToFragment(PnplDetailsRootFragment.newInstance(action.repaymentPlanId))
            is CoordinatorAction.PnplRepaymentPlanPayment ->
                navigateToFragment(PnplDetailsRootFragment.newInstanceWithRepayment(action.repaymentPlanId))
            is CoordinatorAction.MakeRepayment ->
                navigateToFragment(PnplDetailsRootFragment.newInstanceWithRepayment(action.repaymentPlanId))

            // Jars
            is CoordinatorAction.JarOverview ->
                navigateToFragment(JarOverviewFragment.Factory.newInstance(action.jarId))
            is CoordinatorAction.JarManagement ->
                navigateToFragment(JarManagementFragment.newInstance(action.jarId))
            CoordinatorAction.CreateJar ->
                navigateToFragment(CreateJarRootFragment.newInstance(), clearBackStack = true, transition = FragmentTransition.SlideUp)
            is CoordinatorAction.AddJarGoal ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarEditing(action.jarId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.EditJarGoal ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarSummary(action.jarId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.EditJarImage ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarDetails(action.jarId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.EditJarName ->
                navigateToFragment(CreateJarRootFragment.newInstanceForJarReview(action.jarId), transition = FragmentTransition.SlideUp)

            // Transfers and payments
            is CoordinatorAction.SpendingJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newInstance(action.accountId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.StashJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newInstance(action.accountId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.BillsJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newInstance(action.accountId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.PortfolioJarTransfer ->
                navigateToFragment(TransferFundsRootFragment.newInstance(action.accountId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.PaySomeone ->
                navigateToFragment(PaySomeoneRootFragment.newInstance(action.accountId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.MinoliaPayTransfer ->
                navigateToFragment(MinoliaPayRootFragment.newInstance(action.id), transition = FragmentTransition.SlideUp)
            CoordinatorAction.AddFunds, CoordinatorAction.Transfers ->
                navigateToFragment(FundAccountRootFragment.landing(false), transition = FragmentTransition.SlideUp)
            CoordinatorAction.EarlyPay, CoordinatorAction.EarlyPayInfo, CoordinatorAction.SalaryPayday ->
                navigateToFragment(FundAccountDirectDepositFragment())
            CoordinatorAction.Salary, CoordinatorAction.SalarySweeper ->
                navigateToFragment(FundAccountRootFragment.salarySweeper())
            CoordinatorAction.SalaryDetails ->
                navigateToFragment(FundAccountRootFragment.salarySweeperDetails())
            CoordinatorAction.SalarySetup ->
                navigateToFragment(FundAccountRootFragment.salarySweeperOnlyInstance())
            CoordinatorAction.FundingCompleted ->
                navigateToFragment(DepositFundAccountSuccessFragment(), replaceRoot = true)
            is CoordinatorAction.ConnectedAccountOverview ->
                navigateToFragment(ConnectedAccountOverviewFragment.Factory.newInstance(action.accountId))

            // Autopilot, deposit sweeper and round-ups
            CoordinatorAction.Autopilot, CoordinatorAction.Income, CoordinatorAction.Settings ->
                navigateToFragment(AutopilotHubFragment())
            CoordinatorAction.AutoPilot, CoordinatorAction.Usage ->
                navigateToFragment(AuAutopilotRootFragment(), transition = FragmentTransition.SlideUp)
            CoordinatorAction.DepositSweeperHome, CoordinatorAction.SalaryHistory, CoordinatorAction.History ->
                navigateToFragment(DepositSweeperOverviewFragment())
            is CoordinatorAction.DepositSweeperTutorial ->
                navigateToFragment(DepositSweeperTutorialFragment.newInstance(action.fromDiscoverAutoPilot, action.fromAutoPilotHub))
            CoordinatorAction.RoundUpsTutorial ->
                navigateToFragment(DepositSweeperTutorialFragment.newInstance(false, false))
            is CoordinatorAction.DepositSweeperUpdatePreferences ->
                navigateToFragment(DepositSweeperSetupRootFragment.newInstanceForPrefRequest(action.depositSweeperPrefRequest), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.NewDepositDetected ->
                navigateToFragment(DepositSweeperSetupRootFragment.newInstanceForGroup(action.incomeGroupId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.SalarySweeperNewIncomeDetected ->
                navigateToFragment(DepositSweeperSetupRootFragment.newInstanceForGroup(action.incomeGroupId), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.DepositSweeperHistoryDetails ->
                navigateToFragment(DepositSweeperHistoryDetailsFragment.newInstance(action.historyDetailsNavigation))
            CoordinatorAction.RoundUps ->
                navigateToFragment(RoundUpsOverviewFragment())
            CoordinatorAction.Help ->
                navigateToFragment(ProfileSupportFragment())

            // Investing, stocks and crypto
            CoordinatorAction.Investing, CoordinatorAction.Stocks, CoordinatorAction.Funds, CoordinatorAction.Watchlist, CoordinatorAction.UsSharesDetails ->
                navigateToFragment(StocksJarOverviewFragment())
            CoordinatorAction.Wishlist ->
                navigateToFragment(PendingOrderListFragment())
            CoordinatorAction.ForcePortfolioSelection, CoordinatorAction.FeaturedEtfDetails ->
                navigateToFragment(FeaturedEtfSelectionRootFragment(), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.FeaturedEtf ->
                navigateToFragment(FeaturedEtfSelectionRootFragment(), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.BuyInstrument ->
                navigateToFragment(InstrumentOrderFragment.InstrumentOrderFactory.marketBuy(action.instrumentId), clearBackStack = true, transition = FragmentTransition.Fade)
            is CoordinatorAction.SellInstrument ->
                navigateToFragment(InstrumentOrderFragment.InstrumentOrderFactory.marketSell(action.instrumentId), clearBackStack = true, transition = FragmentTransition.Fade)
            is CoordinatorAction.InstrumentOverview ->
                navigateToFragment(InstrumentDetailsFragment.newInstance(action.instrumentId))
            is CoordinatorAction.InstrumentCategory ->
                navigateToFragment(InstrumentCategoryFragment.Factory.newInstanceForCategory(action.categoryId))
            is CoordinatorAction.InstrumentViewAllCompanies ->
                navigateToFragment(InstrumentCategoryFragment.Factory.newInstanceAllCompanies(!action.etfs))
            CoordinatorAction.Instruments ->
                navigateToFragment(InstrumentCategoriesFragment())
            is CoordinatorAction.InstrumentSearch -> {
                // As in the earlier routing: the fragment learns whether a shared element
                // transition is in use, and the view is paired with the transition name.
                val view = action.sharedElement
                navigateToFragment(
                    InstrumentSearchFragment.newInstance(view != null),
                    sharedElements = if (view != null) listOf(view to getString(R.string.instrument_search_transition)) else emptyList(),
                )
            }
            CoordinatorAction.Search ->
                navigateToFragment(InstrumentSearchFragment.newInstance(false))
            is CoordinatorAction.StocksPendingOrder ->
                navigateToFragment(PendingOrderDetailFragment.Factory.create(action.pendingOrderId))
            CoordinatorAction.Rewards, CoordinatorAction.Stockback ->
                navigateToFragment(StockbackRootFragment())
            is CoordinatorAction.JarPortfolioDocumentsOverview ->
                navigateToFragment(PortfolioJarDocumentsFragment.newInstance(action.accountId))
            is CoordinatorAction.JarPortfolioDocumentList ->
                navigateToFragment(PortfolioJarDocumentListFragment.Factory.newInstance(action.accountId, action.documentType))
            CoordinatorAction.CryptoBuy -> {
                // The flow type is passed as a raw int under "crypto_flow_type"; buy is 2.
                val fragment = CryptoSetupRootFragment().apply { arguments = bundleOf("crypto_flow_type" to 2) }
                navigateToFragment(fragment, clearBackStack = true, transition = FragmentTransition.SlideUp)
            }
            CoordinatorAction.CryptoHome ->
                navigateToFragment(CryptoOverviewFragment.Factory.newInstance(false))
            is CoordinatorAction.CryptoSummary ->
                navigateToFragment(CryptoOverviewFragment.Factory.newInstance(action.showTutorial), clearBackStack = true)
            is CoordinatorAction.CryptoAssetInformation ->
                navigateToFragment(CryptoAssetInformationFragment().apply { arguments = bundleOf("selected_asset_code" to action.selectedAssetCode.code) })
            is CoordinatorAction.CryptoTransactionDetails ->
                navigateToFragment(CryptoTransactionFragment.newInstance(action.transactionId))
            is CoordinatorAction.CryptoTutorial ->
                navigateToFragment(CryptoCarouselFragment.Factory.create(action.showSkip), transition = FragmentTransition.SlideUp)

            // Insights, tutorials, settings
            is CoordinatorAction.InsightsReport ->
                navigateToFragment(InsightsReportViewerFragment.newInstance(action.reportId))
            CoordinatorAction.InsightsHome ->
                navigateToFragment(InsightsReportListFragment())
            is CoordinatorAction.Tutorial ->
                navigateToFragment(TutorialRootFragment.newInstance(action.type), transition = FragmentTransition.SlideUp)
            CoordinatorAction.ShowAutopilotTutorial ->
                navigateToFragment(TutorialRootFragment.newInstance(TutorialType.AUTOPILOT), transition = FragmentTransition.SlideUp)
            is CoordinatorAction.TutorialStory ->
                navigateToFragment(TutorialStoryFragment.newInstance(action.type), transition = FragmentTransition.SlideUp)
            CoordinatorAction.Settings2 ->
                navigateToFragment(ProfileSecuritySettingsFragment())
            is CoordinatorAction.CropImage ->
                navigateToFragment(CropImageFragment.newInstance(action.request), clearBackStack = true, transition = FragmentTransition.SlideUp)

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
                    startActivity(intent)
                }
            }

            // No screen does these jobs, or they only ask the current screen to refresh.
            CoordinatorAction.Refresh, CoordinatorAction.Idle, CoordinatorAction.Logout, CoordinatorAction.Feedback,
            CoordinatorAction.Faq, CoordinatorAction.JarsFaq, CoordinatorAction.Notifications, CoordinatorAction.Contacts,
            CoordinatorAction.Overview, CoordinatorAction.Refund, CoordinatorAction.Scan, CoordinatorAction.Taxes,
            CoordinatorAction.Reminders, CoordinatorAction.Rebalance, is CoordinatorAction.InstrumentInsight,
            -> Unit
        }
    }
}
