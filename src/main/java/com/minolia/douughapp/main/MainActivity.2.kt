/*
 * Hosts the app's screens in a single activity: one fragment container that a coordinator view
 * model drives, plus a snackbar layer, biometric and passcode prompts, wallet push provisioning
 * and session locking. onCreate subscribes to streams from several injected view models.
 * Coordinator destinations become fragment transactions through navigateToDestination and
 * navigateToFragment. Auth and crop-image requests are posted back into the coordinator's
 * destination queue, so they reach the screen by that same path. A process id written in
 * onSaveInstanceState lets onCreate drop state restored into a new process and report a restart to
 * the coordinator. onStart locks an active session that stayed in the background past its timeout,
 * and onNewIntent hands deep links and support actions to the coordinator.
 */
package com.minolia.douughapp.main

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Browser
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.BranchLogger
import com.minolia.douughapp.logging.UserActionEvent
import com.minolia.douughapp.main.AppCoordinator.Destination
import com.minolia.douughapp.widget.snackbar.SnackBarContainerView
import com.google.android.gms.tasks.CancellationTokenSource
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import app.sdk.AccountCreatedFragment
import app.sdk.AccountDetailsFragment
import app.sdk.AccountLimitsFragment
import app.sdk.AccountSummaryFragment
import app.sdk.AccountsFragment
import app.sdk.ActiveAccount
import app.sdk.ActiveSession
import app.sdk.AnalyticsTracker
import app.sdk.ApiClient
import app.sdk.ApiDescriptor
import app.sdk.AppSettingsFragment
import app.sdk.AppearanceSettingsFragment
import app.sdk.AuthFragment
import app.sdk.AuthRequest
import app.sdk.AuthRequestViewModel
import app.sdk.AuthResult
import app.sdk.AutoSaveFragment
import app.sdk.AutoSaveRuleFragment
import app.sdk.AutomationsFragment
import app.sdk.BaseFragment
import app.sdk.BillFragment
import app.sdk.BillPaymentFragment
import app.sdk.BiometricCallback
import app.sdk.BiometricOutcome
import app.sdk.BudgetCategoryFragment
import app.sdk.BudgetFragment
import app.sdk.CacheTidier
import app.sdk.CardManagementFragment
import app.sdk.CardOrderFragment
import app.sdk.CardSetupFragment
import app.sdk.CardsFragment
import app.sdk.CashbackFragment
import app.sdk.ChangePasscodeFragment
import app.sdk.CloseAccountFragment
import app.sdk.ContactDetailsFragment
import app.sdk.ContributionFragment
import app.sdk.CropImageFragment
import app.sdk.CropImageViewModel
import app.sdk.CryptoAssetFragment
import app.sdk.CryptoFlowFragment
import app.sdk.CryptoReceiveFragment
import app.sdk.CryptoTransferFragment
import app.sdk.CryptoWalletFragment
import app.sdk.DirectDepositFragment
import app.sdk.DocumentUploadFragment
import app.sdk.DocumentViewerFragment
import app.sdk.DocumentsFragment
import app.sdk.EarningsFragment
import app.sdk.ExploreFragment
import app.sdk.FaqArticleFragment
import app.sdk.FaqFragment
import app.sdk.FeatureFlag
import app.sdk.FeatureFlags
import app.sdk.FeatureTourFragment
import app.sdk.FeedbackFragment
import app.sdk.FragmentCallbacks
import app.sdk.FragmentTransition
import app.sdk.FundingIntroFragment
import app.sdk.GoalDetailsFragment
import app.sdk.GoalsFragment
import app.sdk.IdentityCheckFragment
import app.sdk.InsightFragment
import app.sdk.InsightListFragment
import app.sdk.InstrumentCollectionFragment
import app.sdk.InstrumentFragment
import app.sdk.InstrumentSearchFragment
import app.sdk.InvestFragment
import app.sdk.LegalDocumentsFragment
import app.sdk.LicensesFragment
import app.sdk.LinkedAccountsFragment
import app.sdk.LoginFragment
import app.sdk.MarketFragment
import app.sdk.NotificationSettingsFragment
import app.sdk.OverlayController
import app.sdk.OverlayHostProvider
import app.sdk.OverlayLifecycleProvider
import app.sdk.PasscodeChallengeFragment
import app.sdk.PayeeFragment
import app.sdk.PayeeListFragment
import app.sdk.PaymentFragment
import app.sdk.PermissionsFragment
import app.sdk.PersonalDetailsFragment
import app.sdk.PlanComparisonFragment
import app.sdk.PlanFragment
import app.sdk.PlansFragment
import app.sdk.PnplEntryPoint
import app.sdk.PnplFragment
import app.sdk.PortfolioFragment
import app.sdk.PortfolioHoldingFragment
import app.sdk.PreferencesFragment
import app.sdk.PrivacySettingsFragment
import app.sdk.ProfileFragment
import app.sdk.PushProvisioning
import app.sdk.PushProvisioningClient
import app.sdk.PushProvisioningClientImpl
import app.sdk.ReferralFragment
import app.sdk.RegistrationFragment
import app.sdk.RewardDetailsFragment
import app.sdk.RewardsFragment
import app.sdk.RootInsetsListener
import app.sdk.SavingsFragment
import app.sdk.SavingsJarsFragment
import app.sdk.ScreenHost
import app.sdk.SecurityCheckFragment
import app.sdk.SecurityFragment
import app.sdk.SecurityViewModel
import app.sdk.SessionManager
import app.sdk.SnackBarSpec
import app.sdk.SnackBarView
import app.sdk.SnackBarViewModel
import app.sdk.SplashExitAnimationListener
import app.sdk.StatementFragment
import app.sdk.StockDetailsFragment
import app.sdk.StockNewsFragment
import app.sdk.StockOrderFragment
import app.sdk.SubscriptionsFragment
import app.sdk.TaxDocumentsFragment
import app.sdk.TransactionDetailsFragment
import app.sdk.TransactionSplitFragment
import app.sdk.TransferFragment
import app.sdk.VerificationCodeFragment
import app.sdk.WaitlistFragment
import app.sdk.WatchlistFragment
import app.sdk.WelcomeFragment
import app.sdk.WindowInsetsViewModel
import app.sdk.cancellableTaskFlow
import app.sdk.collectWithLifecycle
import app.sdk.currentAccount
import app.sdk.flatMapResult
import app.sdk.mapResult
import app.sdk.parseDeepLink
import app.sdk.regionParameters
import app.sdk.sessionScope
import app.sdk.showFragment
import app.sdk.singleResult
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Implements ComponentCallbacks2 so the system calls onTrimMemory below, which is where the cache
 * tidier runs.
 */
class MainActivity :
    AppCompatActivity(),
    ScreenHost,
    ComponentCallbacks2 {
    /**
     * Cancellation source for the newest token-status lookup. Each token status request cancels
     * the previous source before storing its own, so a slow earlier lookup cannot report after a
     * newer one has started.
     */
    var walletCheckTokenSource: CancellationTokenSource? = null

    /**
     * Assigned in onCreate from getViewModel. Every collector and lifecycle method below reads it,
     * so none of them may run before that assignment.
     */
    lateinit var appCoordinator: AppCoordinator

    /**
     * Both views are looked up right after setContentView. The container's id is the target of
     * every fragment transaction in navigateToFragment.
     */
    lateinit var snackBarContainer: SnackBarContainerView
    lateinit var fragmentContainer: ViewGroup

    /**
     * Cancellation source for the wallet-id lookup that comes before a provisioning call. It is
     * replaced the same way as walletCheckTokenSource, so only the latest provisioning request's
     * lookup stays live.
     */
    var stateCheckTokenSource: CancellationTokenSource? = null

    /**
     * These view models and services come from Koin through inject(), so each one is resolved on
     * first access rather than when the activity is constructed.
     */
    val snackBarViewModel: SnackBarViewModel by inject()
    val windowInsetsViewModel: WindowInsetsViewModel by inject()
    val biometricResultViewModel: AuthRequestViewModel by inject()
    val cropImageViewModel: CropImageViewModel by inject()
    val securityViewModel: SecurityViewModel by inject()
    val analyticsTracker: AnalyticsTracker by inject()
    val sessionLogger: BranchLogger by inject()
    /**
     * Injected as functions rather than values, so each onTrimMemory call fetches the current
     * flags and tidier instead of keeping the ones present at injection time.
     */
    val cacheFlagsProvider: () -> FeatureFlags by inject()
    val cacheTrimProvider: () -> CacheTidier by inject()

    @Suppress("unused")
    private val retainedDependency: Any by inject()

    val fraudDetector: SardineFraudDetector by inject()

    /**
     * Built on first use with the activity as its context. LazyThreadSafetyMode.NONE adds no
     * locking, so it must be touched from one thread only; here every access comes from
     * main-thread callbacks.
     */
    val pushProvisioningClient: PushProvisioningClient by lazy(LazyThreadSafetyMode.NONE) {
        PushProvisioningClientImpl(
            this,
            PushProvisioning.API,
            ApiDescriptor.ApiOptions.NO_OPTIONS,
            ApiClient.Settings.DEFAULT_SETTINGS,
        )
    }

    /**
     * The host and lifecycle providers are wrapped in unsynchronised lazies, so OverlayController
     * resolves them from this activity only when it first needs them.
     */
    val overlayViewModel: OverlayController by lazy(LazyThreadSafetyMode.NONE) {
        val activity = this
        OverlayController(
            lazy(LazyThreadSafetyMode.NONE, OverlayHostProvider(activity)),
            lazy(LazyThreadSafetyMode.NONE, OverlayLifecycleProvider(activity)),
        )
    }

    /**
     * One holder per activity instance. Its pid is written to the saved state and compared on the
     * next creation.
     */
    val pidHolder = PidHolder()

    /**
     * Holds the id of the current process, to recognise state saved by another process.
     */
    class PidHolder {
        // Computed once per holder. Every activity instance in the same process yields the same
        // value, while a relaunched process yields a different one.
        val lastPid: String by lazy(LazyThreadSafetyMode.NONE) { Process.myPid().toString() }
    }

    /**
     * Every fragment navigation in this class goes through here, always into fragmentContainer. By
     * default the back stack is kept, the new screen is added on top and no transition or shared
     * elements are used. Callers override only the flags a destination needs.
     */
    private fun navigateToFragment(
        fragment: BaseFragment,
        clearBackStack: Boolean = false,
        replaceRoot: Boolean = false,
        transition: FragmentTransition = FragmentTransition.None,
        sharedElements: List<Pair<View, String>> = emptyList(),
    ) {
        supportFragmentManager.apply {
            showFragment(
                fragmentContainer.id,
                fragment,
                null,
                clearBackStack,
                replaceRoot,
                transition,
                sharedElements,
            )
        }
    }

    /**
     * The order matters here. The restart check must run before super.onCreate, which either gets
     * the bundle or null. The coordinator and views must exist before any collector is registered.
     * The coordinator is started last and only once the activity is resumed.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Only the recents background colour is set, taken from the window's status bar colour.
        // Label and icon are left null.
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
            // These flags work together with RootInsetsListener on root_layout and the inset
            // padding on the snackbar container further down, which keep content clear of the
            // bars.
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The platform splash screen API exists only from Android 12 (S) onward, so older versions
        // skip the custom exit animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener(SplashExitAnimationListener(this))
        }

        // True only when the bundle holds a "last_pid" that differs from this process's pid. For
        // example, state saved under "1234" and restored in a process whose pid is "5678" counts
        // as a restart. A null bundle, a missing key or the same pid (a rotation, say) gives
        // false.
        val isSessionRestart =
            pidHolder.run {
                savedInstanceState?.getString("last_pid") != null &&
                    savedInstanceState.getString("last_pid") != lastPid
            }

        // state saved by another process is not restored
        super.onCreate(if (isSessionRestart) null else savedInstanceState)

        // Read from the activity's view model store, so it outlives configuration changes. The
        // restart handler below clears that store so the next activity gets a new coordinator.
        appCoordinator = getViewModel()

        // Must come before the findViewById calls below, which would return null without the
        // inflated layout.
        setContentView(R.layout.act_main)

        snackBarContainer = findViewById(R.id.snackbar_container)
        fragmentContainer = findViewById(R.id.fragment_container)
        findViewById<View>(R.id.root_layout).setOnApplyWindowInsetsListener(RootInsetsListener(this))
        // Hidden unconditionally; nothing in this class ever shows the warning.
        findViewById<View>(R.id.production_environment_warning).visibility = View.GONE

        // Each destination the coordinator emits is turned into a fragment transaction or an
        // outside intent by navigateToDestination.
        collectWithLifecycle(appCoordinator.destinations, ::navigateToDestination)
        // Restarts the activity in place. It clears the stored view models, finishes, and starts
        // the same intent again without enter or exit animations.
        collectWithLifecycle(appCoordinator.restartEvents) {
            // Taken as a local before finish so the relaunch reuses the current intent, which
            // onNewIntent keeps up to date through setIntent.
            val intent = intent

            // Cleared before finish so the coordinator and other store-held view models are
            // discarded rather than handed to the next instance.
            viewModelStore.clear()
            finish()
            // Called both after finish and after startActivity so neither the closing nor the
            // opening window animates.
            overridePendingTransition(0, 0)

            // The relaunch carries no data URI, so a deep link that arrived on this intent is not
            // delivered again.
            intent.data = null
            intent.addFlags(65536)
            startActivity(intent)

            overridePendingTransition(0, 0)
        }
        // Pops the top fragment synchronously whenever the coordinator asks, rather than
        // scheduling the pop.
        collectWithLifecycle(appCoordinator.popBackStackEvents) {
            supportFragmentManager.popBackStackImmediate()
        }
        // Each new spec is passed to showSnackBar, which adds it to the container.
        collectWithLifecycle(snackBarViewModel.snackBars, ::showSnackBar)
        // Finds the shown snackbar whose spec equals the dismissed one. Only the first match is
        // dismissed. If none is shown, for example because it already went away, nothing happens.
        collectWithLifecycle(snackBarViewModel.dismissals) { snackBarSpec ->
            val container = snackBarContainer
            val snackBarView =
                container.children
                    .filterIsInstance<SnackBarView>()
                    .filter { it.spec == snackBarSpec }
                    .firstOrNull()
            // A null result means no view in the container carries that spec.
            if (snackBarView != null) {
                container.dismiss(snackBarView)
            }
        }
        // Auth requests are not shown here directly. They are queued as destinations so they pass
        // through navigateToDestination to handleBiometricRequest in order with other navigation.
        collectWithLifecycle(biometricResultViewModel.authRequests) { request ->
            appCoordinator.destinationQueue.post(Destination.BiometricRequest(request))
        }
        // With the wallet state check flag off, provisioning starts at once. With it on, a
        // wallet-id lookup runs first and provisioning waits for it to emit.
        collectWithLifecycle(securityViewModel.walletProvisioningRequests) { request ->
            if (!securityViewModel.featureFlags().isEnabled(FeatureFlag.IS_WALLET_STATE_CHECK_ENABLED)) {
                pushProvisioningClient.provision(this, request.payload)
            } else {
                // The new source is created before the old one is cancelled and replaced, so the
                // stored source is always the one for this request.
                val source = CancellationTokenSource()
                stateCheckTokenSource?.cancel()
                stateCheckTokenSource = source
                // A single-result flow over the cancellable wallet-id task. The mapped value is
                // not read afterwards; the emission only serves as the go-ahead to provision.
                val walletState =
                    singleResult(
                        mapResult(
                            cancellableTaskFlow(source) { token -> pushProvisioningClient.activeWalletId(token) },
                        ) { walletId -> walletId },
                        false,
                    )
                // Launched in the activity's lifecycle scope, so the wait for the lookup ends if
                // the activity is destroyed.
                lifecycleScope.launch {
                    walletState.collect {
                        // Receives the same request payload as the direct path above. Only the
                        // timing differs.
                        pushProvisioningClient.provision(this@MainActivity, request.payload)
                    }
                }
            }
        }
        // Every token status request replaces walletCheckTokenSource before branching, so either
        // branch cancels any lookup still running from the previous request.
        collectWithLifecycle(securityViewModel.tokenStatusRequests) { request ->
            val source = CancellationTokenSource()
            walletCheckTokenSource?.cancel()
            walletCheckTokenSource = source
            // With the flag off, the token status lookup runs on its own. With it on, a wallet-id
            // lookup runs first and the token status lookup starts from its result.
            if (!securityViewModel.featureFlags().isEnabled(FeatureFlag.IS_WALLET_STATE_CHECK_ENABLED)) {
                val tokenStatus =
                    singleResult(
                        cancellableTaskFlow(source) { token -> pushProvisioningClient.tokenStatus(request, token) },
                        false,
                    )
                lifecycleScope.launch {
                    // The result goes back to the security view model along with the request it
                    // answers, so it can be matched to its caller.
                    tokenStatus.collect { status -> securityViewModel.onTokenStatus(request, status) }
                }
            } else {
                // Chains two single-result lookups. flatMapResult starts the token status lookup
                // from the wallet-id result, and both tasks share one source, so a single cancel
                // stops whichever step is running.
                val tokenStatus =
                    mapResult(
                        flatMapResult(
                            singleResult(
                                cancellableTaskFlow(source) { token -> pushProvisioningClient.activeWalletId(token) },
                                false,
                            ),
                        ) {
                            // Started only after the wallet-id step has produced its result, using
                            // the same cancellation source.
                            singleResult(
                                cancellableTaskFlow(source) { token -> pushProvisioningClient.tokenStatus(request, token) },
                                false,
                            )
                        },
                    ) { status -> status }
                lifecycleScope.launch {
                    tokenStatus.collect { status -> securityViewModel.onTokenStatus(request, status) }
                }
            }
        }
        // Bottom padding follows the latest window inset, so snackbars sit above the navigation
        // bar while content is drawn behind it.
        collectWithLifecycle(windowInsetsViewModel.insets) {
            snackBarContainer.updatePadding(bottom = it.bottom)
        }

        // Crop requests take the same route as auth requests: queued as destinations and shown
        // through the CropImage branch of navigateToDestination.
        collectWithLifecycle(cropImageViewModel.requests) { request ->
            appCoordinator.destinationQueue.post(Destination.CropImage(request))
        }

        supportFragmentManager.b(FragmentCallbacks(this, 1))

        // Deferred until the activity is resumed, after every collector above is registered. It
        // receives the original savedInstanceState even when isSessionRestart caused
        // super.onCreate to get null.
        lifecycleScope.launchWhenResumed {
            appCoordinator.start(isSessionRestart, savedInstanceState)
        }
    }

    /**
     * The fraud detector is updated after the activity resumes and again before it pauses, so both
     * edges of the foreground period reach it.
     */
    override fun onResume() {
        super.onResume()

        fraudDetector.update()
    }

    override fun onPause() {
        fraudDetector.update()

        super.onPause()
    }

    /**
     * New intents reach an existing instance here. Support actions and deep links are handled
     * independently, and the intent is stored last.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-initialised on every new intent, as onStart does, so the logger session also sees
        // intents that arrive while the activity is already running.
        sessionLogger.initSession(this)
        val deepLink = intent?.data
        // This action opens support in one of two ways, chosen by the Intercom help feature flag.
        if (intent?.action == "intent.action.IntercomDeepLinkAction") {
            val coordinator = appCoordinator
            if (!coordinator.featureFlags().isEnabled(FeatureFlag.IS_INTERCOM_HELP_ENABLED)) {
                // Launched in the coordinator's own scope, so the work is tied to the coordinator
                // rather than to this activity's lifecycle.
                coordinator.viewModelScope.launch { coordinator.openSupport() }
            } else {
                // Its return value is not used. It is called before the Intercom client opens the
                // message composer.
                coordinator.intercomProvider()
                Intercom.client().displayMessageComposer()
            }
        }
        // Any data URI replaces the pending deep link on the coordinator, and the query is reset.
        // This holds even when parsing gives null, which clears an older pending link.
        if (deepLink != null) {
            val coordinator = appCoordinator
            val pendingDeepLink = parseDeepLink(deepLink)
            coordinator.pendingDeepLink = pendingDeepLink
            coordinator.pendingDeepLinkQuery = null

            // The link is opened now only if it parsed and the current session is an
            // ActiveAccount, and only then is the query stored. Otherwise the parsed link stays
            // stored on the coordinator without a query.
            if (pendingDeepLink != null && coordinator.sessionManager.currentSession() is ActiveAccount) {
                coordinator.pendingDeepLinkQuery = deepLink.query
                coordinator.viewModelScope.launch { coordinator.openPendingDeepLink() }
            }
        }

        // Stored last so later reads of the activity's intent, such as the restart handler in
        // onCreate, see this intent rather than the launch one.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the pid is in the bundle that onCreate compares on the next
        // creation.
        outState.putString("last_pid", pidHolder.lastPid)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        sessionLogger.initSession(this)
        // Runs once the activity is resumed. It decides whether to lock, then marks the app as in
        // the foreground in every case.
        lifecycleScope.launchWhenResumed {
            val coordinator = appCoordinator
            val sessionManager = coordinator.sessionManager
            // A snapshot of the current session state, read once and not observed.
            val state = sessionManager.sessionState().value
            val backgroundDetector = coordinator.backgroundDetector
            // Only an active session with an ActiveAccount is checked, and only when the detector
            // says the app was not in the foreground, so a plain resume while already in the
            // foreground never locks.
            if (state is ActiveSession && state.account is ActiveAccount && !backgroundDetector.isForeground) {
                val settings = coordinator.sessionSettings()
                val timeout = settings.timeout
                val backgroundedAt = settings.backgroundedAt
                // lock the session once the allowed time in the background has passed
                if (backgroundedAt == null || backgroundedAt.plus(timeout) <= coordinator.clock.instant()) {
                    // Before locking, an incomplete user has the stored incomplete user id cleared
                    // and is logged out. Every case that reaches this point is then locked.
                    if (coordinator.hasIncompleteUser) {
                        coordinator.preferences.putString(null, "last_incomplete_user_id")
                        coordinator.logout()
                    }
                    sessionManager.lock()
                }
            }
            // Both flags are reset after the check whether or not a lock happened, so the next
            // onStart locks only if the detector has marked the app as backgrounded again.
            coordinator.hasIncompleteUser = false
            backgroundDetector.isForeground = true
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled. Any other result is left to super.
        if (requestCode == 1337331) {
            // Waits until resumed, then reports success only for RESULT_OK. Cancelled or any other
            // result code is reported as false.
            lifecycleScope.launchWhenResumed {
                securityViewModel.provisioningResult.post(resultCode == RESULT_OK)
            }
        }
    }

    override fun onBackPressed() {
        // The analytics event is sent before the default back handling, so it is recorded even
        // when the back press finishes the activity.
        analyticsTracker.track(UserActionEvent.of("system_back_button"))
        super.onBackPressed()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Nothing is tidied while the flag is off. While it is on, every level except
        // TRIM_MEMORY_UI_HIDDEN calls tidy, including levels that no branch names.
        if (cacheFlagsProvider().isEnabled(FeatureFlag.IS_CACHE_TIDIER_ENABLED)) {
            val cacheTidier = cacheTrimProvider()

            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
                -> {
                    cacheTidier.tidy()
                }

                ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                    // nothing is released while the UI is only hidden
                }

                ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
                ComponentCallbacks2.TRIM_MEMORY_MODERATE,
                ComponentCallbacks2.TRIM_MEMORY_COMPLETE,
                -> {
                    cacheTidier.tidy()
                }

                else -> {
                    cacheTidier.tidy()
                }
            }
        }
    }

    /**
     * Called from navigateToDestination for queued auth requests. Two request kinds show an auth
     * screen, one shows a passcode overlay, and one runs the system biometric prompt.
     */
    fun handleBiometricRequest(e: AuthRequest) {
        when (e) {
            // App unlock fades the auth screen in on top of the current stack. Sign-in instead
            // replaces the root and slides up.
            AuthRequest.AppUnlock ->
                navigateToFragment(AuthFragment.newInstance(e), transition = FragmentTransition.Fade)

            AuthRequest.SignIn ->
                navigateToFragment(
                    AuthFragment.newInstance(e),
                    replaceRoot = true,
                    transition = FragmentTransition.SlideUp,
                )

            is AuthRequest.PasscodeChallenge -> {
                // Shown as an overlay rather than a back-stack fragment, with the challenge id the
                // passcode screen answers.
                overlayViewModel.show(PasscodeChallengeFragment.newInstance(e.challengeId))
            }

            is AuthRequest.BiometricChallenge -> {
                // The prompt info comes from the request itself, so the request decides what the
                // system prompt shows.
                val promptInfo = e.promptInfo
                val callback =
                    BiometricCallback { result: BiometricOutcome ->
                        when (result) {
                            // Choosing the passcode fallback opens the same passcode overlay with
                            // the same challenge id, and no result is posted from here.
                            BiometricOutcome.USE_PASSCODE -> {
                                overlayViewModel.show(PasscodeChallengeFragment.newInstance(e.challengeId))
                            }
                            else -> {
                                // Any other outcome is posted with passed set only for PASSED. For
                                // example, a failed or cancelled prompt yields AuthResult(request,
                                // false).
                                biometricResultViewModel.authResults.post(
                                    AuthResult(e, result == BiometricOutcome.PASSED),
                                )
                            }
                        }
                    }
                // The prompt is bound to this activity, so the callback runs only while the
                // activity can show it.
                BiometricPrompt(this, callback).authenticate(promptInfo)
            }
        }
    }

    /**
     * Maps each coordinator destination to a screen. Most create a fragment and choose how it is
     * added: replaceRoot for onboarding and setup roots, clearBackStack with a slide or fade for
     * modal flows, and plain push otherwise. A few branches start outside activities instead of
     * fragments.
     */
    fun navigateToDestination(destination: Destination) {
        when (destination) {
            // Welcome replaces the root and slides up, while Registration replaces it with no
            // transition.
            Destination.Welcome ->
                navigateToFragment(WelcomeFragment(), replaceRoot = true, transition = FragmentTransition.SlideUp)
            Destination.Registration ->
                navigateToFragment(RegistrationFragment(), replaceRoot = true)
            Destination.Login ->
                navigateToFragment(LoginFragment(), transition = FragmentTransition.SlideUp)
            Destination.ContactDetails ->
                navigateToFragment(ContactDetailsFragment(), transition = FragmentTransition.SlideUp)
            // Phone and email verification use one fragment type built through different
            // factories, pushed on the current stack.
            Destination.PhoneVerification ->
                navigateToFragment(VerificationCodeFragment.forPhone())
            Destination.EmailVerification ->
                navigateToFragment(VerificationCodeFragment.forEmail())
            // These onboarding steps each replace the root, so the user cannot go back to the
            // previous step.
            Destination.OnboardingTerms ->
                navigateToFragment(LegalDocumentsFragment.forOnboarding(), replaceRoot = true)
            Destination.FundingIntro ->
                navigateToFragment(FundingIntroFragment(), replaceRoot = true)
            Destination.AccountCreated ->
                navigateToFragment(AccountCreatedFragment(), replaceRoot = true)
            Destination.DocumentUpload ->
                navigateToFragment(DocumentUploadFragment(), replaceRoot = true)
            Destination.CardSetup ->
                navigateToFragment(CardSetupFragment(), replaceRoot = true)
            is Destination.IdentityCheck ->
                navigateToFragment(
                    IdentityCheckFragment.newInstance(destination.isInitial),
                    replaceRoot = destination.isInitial,
                    transition = if (destination.isInitial) FragmentTransition.None else FragmentTransition.SlideUp,
                )
            is Destination.IdentityRetry ->
                navigateToFragment(
                    IdentityCheckFragment.forRetry(),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            is Destination.IdentityReview ->
                navigateToFragment(
                    IdentityCheckFragment.forReview(),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            is Destination.BiometricRequest ->
                handleBiometricRequest(destination.request)
            // Each account setup step replaces the root, so back from one step does not return to
            // the one before it.
            Destination.SetupName ->
                navigateToFragment(AccountSetupFragment.forName(), replaceRoot = true)
            Destination.SetupAddress ->
                navigateToFragment(AccountSetupFragment.forAddress(), replaceRoot = true)
            Destination.SetupIncome ->
                navigateToFragment(AccountSetupFragment.forIncome(), replaceRoot = true)
            Destination.SetupEmployment ->
                navigateToFragment(AccountSetupFragment.forEmployment(), replaceRoot = true)
            Destination.SetupTaxResidency ->
                navigateToFragment(AccountSetupFragment.forTaxResidency(), replaceRoot = true)
            Destination.SetupDateOfBirth ->
                navigateToFragment(AccountSetupFragment.forDateOfBirth(), replaceRoot = true)
            Destination.Referral ->
                navigateToFragment(ReferralFragment())
            Destination.Accounts ->
                navigateToFragment(AccountsFragment())
            // The onboarding entry replaces the root. The Pnpl destination below instead picks a
            // blocked or default mode from createBlocked and slides up.
            Destination.PnplOnboarding ->
                navigateToFragment(PnplFragment.newInstance(PnplEntryPoint.Mode.ONBOARDING), replaceRoot = true)
            is Destination.Pnpl ->
                navigateToFragment(
                    PnplFragment.newInstance(
                        if (destination.createBlocked) PnplEntryPoint.Mode.PNPL_CREATE_BLOCKED else PnplEntryPoint.Mode.DEFAULT,
                    ),
                    transition = FragmentTransition.SlideUp,
                )
            is Destination.Statement ->
                navigateToFragment(StatementFragment.newInstance(destination.args))
            // Ordering a new card and replacing one use the same fragment type through different
            // factories.
            Destination.OrderCard ->
                navigateToFragment(CardOrderFragment.forNewCard())
            // Transfer variants share one fragment type. The factory picks the variant, and the
            // ones with arguments appear after these.
            Destination.Transfer ->
                navigateToFragment(TransferFragment.forNew())
            Destination.TransferToPayee ->
                navigateToFragment(TransferFragment.forPayee())
            Destination.TransferScheduled ->
                navigateToFragment(TransferFragment.forScheduled())
            Destination.TransferInternal ->
                navigateToFragment(TransferFragment.forInternal())
            is Destination.TransferFromAccount ->
                navigateToFragment(TransferFragment.forAccount(destination.args))
            is Destination.TransferToContact ->
                navigateToFragment(TransferFragment.forContact(destination.args))
            is Destination.TransactionDetails ->
                navigateToFragment(TransactionDetailsFragment.newInstance(destination.args))
            is Destination.TransactionSplit ->
                navigateToFragment(TransactionSplitFragment.newInstance(destination.args, destination.options))
            // The budget overview is pushed plain. A single category below is built from the
            // destination's arguments.
            Destination.Budget ->
                navigateToFragment(BudgetFragment())
            is Destination.BudgetCategory ->
                navigateToFragment(BudgetCategoryFragment.newInstance(destination.args))
            Destination.ReplaceCard ->
                navigateToFragment(CardOrderFragment.forReplacement())
            Destination.Automations ->
                navigateToFragment(AutomationsFragment())
            is Destination.Document ->
                navigateToFragment(
                    DocumentViewerFragment.newInstance(destination.options, destination.args),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            Destination.Documents ->
                navigateToFragment(DocumentsFragment())
            Destination.Security ->
                navigateToFragment(SecurityFragment())
            // The security check slides up with clearBackStack set, like the other modal flows.
            Destination.SecurityCheck ->
                navigateToFragment(SecurityCheckFragment(), clearBackStack = true, transition = FragmentTransition.SlideUp)
            // Adding, editing and showing payee details use one fragment type and all slide up.
            Destination.AddPayee ->
                navigateToFragment(PayeeFragment.forNew(), transition = FragmentTransition.SlideUp)
            is Destination.EditPayee ->
                navigateToFragment(PayeeFragment.forEdit(destination.args), transition = FragmentTransition.SlideUp)
            is Destination.PayeeDetails ->
                navigateToFragment(PayeeFragment.forDetails(destination.args), transition = FragmentTransition.SlideUp)
            is Destination.PayeeList ->
                navigateToFragment(PayeeListFragment.newInstance(destination.args), transition = FragmentTransition.SlideUp)
            // Each identity step is built through its own factory and opened with clearBackStack
            // and a slide-up transition.
            Destination.IdentitySelfie ->
                navigateToFragment(
                    IdentityCheckFragment.forSelfie(),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            Destination.IdentityDocumentScan ->
                navigateToFragment(
                    IdentityCheckFragment.forDocumentScan(),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            Destination.IdentityAddress ->
                navigateToFragment(
                    IdentityCheckFragment.forAddress(),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            // Waitlist and permissions are opened the same way as the identity steps:
            // clearBackStack with a slide-up.
            Destination.Waitlist ->
                navigateToFragment(WaitlistFragment(), clearBackStack = true, transition = FragmentTransition.SlideUp)
            Destination.Permissions ->
                navigateToFragment(PermissionsFragment(), clearBackStack = true, transition = FragmentTransition.SlideUp)
            Destination.Goals ->
                navigateToFragment(GoalsFragment())
            is Destination.GoalDetails ->
                navigateToFragment(GoalDetailsFragment.newInstance(destination.args), transition = FragmentTransition.SlideUp)
            is Destination.Bill ->
                navigateToFragment(BillFragment.newInstance(destination.args))
            is Destination.BillPayment ->
                navigateToFragment(BillPaymentFragment.newInstance(destination.args))
            is Destination.Insight ->
                navigateToFragment(InsightFragment.newInstance(destination.args))
            is Destination.InsightList ->
                navigateToFragment(InsightListFragment.newInstance(destination.args))
            is Destination.Portfolio ->
                navigateToFragment(PortfolioFragment.newInstance(destination.args))
            is Destination.PortfolioHolding ->
                navigateToFragment(PortfolioHoldingFragment.newInstance(destination.args, destination.options))
            is Destination.CryptoAsset ->
                navigateToFragment(CryptoAssetFragment.forAsset(destination.args, destination.options))
            is Destination.CryptoAssetHistory ->
                navigateToFragment(CryptoAssetFragment.forHistory(destination.args, destination.options))
            is Destination.Contribution ->
                navigateToFragment(ContributionFragment.newInstance(destination.args, destination.options))
            is Destination.Profile ->
                navigateToFragment(ProfileFragment())
            is Destination.PersonalDetails ->
                navigateToFragment(PersonalDetailsFragment())
            is Destination.NotificationSettings ->
                navigateToFragment(NotificationSettingsFragment())
            is Destination.Preferences ->
                navigateToFragment(PreferencesFragment())
            is Destination.ChangePasscode ->
                navigateToFragment(ChangePasscodeFragment())
            is Destination.SettingsTerms ->
                navigateToFragment(LegalDocumentsFragment.forSettings())
            is Destination.AccountDetails ->
                navigateToFragment(AccountDetailsFragment())
            is Destination.CloseAccount ->
                navigateToFragment(CloseAccountFragment())
            is Destination.PrivacySettings ->
                navigateToFragment(PrivacySettingsFragment())
            is Destination.CropImage ->
                navigateToFragment(
                    CropImageFragment.newInstance(destination.request),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            is Destination.Cards ->
                navigateToFragment(CardsFragment(), transition = FragmentTransition.SlideUp)
            // Card controls takes no arguments. The other card management screens below pass the
            // destination's arguments and slide up the same way.
            Destination.CardControls ->
                navigateToFragment(CardManagementFragment.forControls(), transition = FragmentTransition.SlideUp)
            is Destination.CardLimits ->
                navigateToFragment(CardManagementFragment.forLimits(destination.args), transition = FragmentTransition.SlideUp)
            is Destination.CardFreeze ->
                navigateToFragment(CardManagementFragment.forFreeze(destination.args), transition = FragmentTransition.SlideUp)
            is Destination.CardPin ->
                navigateToFragment(CardManagementFragment.forPin(destination.args), transition = FragmentTransition.SlideUp)
            is Destination.CardDetails ->
                navigateToFragment(CardManagementFragment.forDetails(destination.args), transition = FragmentTransition.SlideUp)
            is Destination.BuyStock ->
                navigateToFragment(
                    StockOrderFragment.forBuy(destination.args),
                    clearBackStack = true,
                    transition = FragmentTransition.Fade,
                )
            is Destination.SellStock ->
                navigateToFragment(
                    StockOrderFragment.forSell(destination.args),
                    clearBackStack = true,
                    transition = FragmentTransition.Fade,
                )
            is Destination.RecurringInvestment ->
                navigateToFragment(
                    StockOrderFragment.forRecurring(destination.args, destination.options),
                    clearBackStack = true,
                    transition = FragmentTransition.Fade,
                )
            is Destination.AutoInvest ->
                navigateToFragment(
                    StockOrderFragment.forAutoInvest(destination.args),
                    clearBackStack = true,
                    transition = FragmentTransition.Fade,
                )
            is Destination.StockDetails ->
                navigateToFragment(
                    StockDetailsFragment.newInstance(destination.args),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            is Destination.StockNews ->
                navigateToFragment(
                    StockNewsFragment.newInstance(destination.args),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            is Destination.Cashback ->
                navigateToFragment(CashbackFragment.newInstance(destination.args))
            is Destination.OpenUrl -> {
                // Not a fragment. The URL is handed to an outside app through a standard VIEW
                // intent.
                val url = destination.url
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Sends this app's package name as the browser application id, which lets a
                // browser reuse the window it opened for this app instead of opening a new one
                // each time.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
                startActivity(intent)
            }
            // Not a fragment either. The support address depends on the region read from the
            // session scope.
            Destination.EmailSupport -> {
                // The session manager is fetched from Koin here rather than injected into a field,
                // so it is resolved only when this destination is handled.
                val sessionManager = getKoin().get<SessionManager>()
                val region: String = sessionScope(sessionManager).get<String>(null, regionParameters())
                // Two region codes have their own address, and every other region falls back to
                // the default.
                val email =
                    when (region) {
                        "AU" -> "support-au@mail.example"
                        "US" -> "support@partner-bank.example"
                        else -> "support@mail.example"
                    }
                // SENDTO with a bare mailto: URI limits the chooser to email apps, and the
                // recipient goes in the EXTRA_EMAIL array.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                intent.putExtra(Intent.EXTRA_SUBJECT, null as String?)
                // Without an installed app that handles the intent, startActivity throws
                // ActivityNotFoundException. That case is caught so the destination does nothing
                // instead of crashing.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no email app is installed, so there is nothing to open
                }
            }
            is Destination.CryptoWallet ->
                navigateToFragment(CryptoWalletFragment.newInstance(destination.args))
            // The buy flow builds its arguments by hand under "crypto_flow_type" and opens with
            // clearBackStack and a slide-up. The intro below uses a different value and a plain
            // push.
            Destination.CryptoBuy -> {
                val fragment = CryptoFlowFragment()
                val bundle = Bundle()
                bundle.putInt("crypto_flow_type", 2)
                fragment.arguments = bundle
                navigateToFragment(fragment, clearBackStack = true, transition = FragmentTransition.SlideUp)
            }
            Destination.CryptoIntro -> {
                val fragment = CryptoFlowFragment()
                val bundle = Bundle()
                bundle.putInt("crypto_flow_type", 0)
                fragment.arguments = bundle
                navigateToFragment(fragment)
            }
            is Destination.CryptoFlow ->
                navigateToFragment(CryptoFlowFragment.newInstance(destination.args))
            is Destination.CryptoTransfer ->
                navigateToFragment(
                    CryptoTransferFragment.newInstance(destination.args),
                    clearBackStack = true,
                    transition = FragmentTransition.SlideUp,
                )
            is Destination.CryptoReceive ->
                navigateToFragment(CryptoReceiveFragment.newInstance(destination.args))
            is Destination.Payment ->
                navigateToFragment(PaymentFragment.newInstance(destination.args))
            Destination.Invest ->
                navigateToFragment(InvestFragment())
            Destination.Savings ->
                navigateToFragment(SavingsFragment())
            Destination.SavingsJars ->
                navigateToFragment(SavingsJarsFragment())
            Destination.Explore ->
                navigateToFragment(ExploreFragment())
            Destination.Rewards ->
                navigateToFragment(RewardsFragment())
            is Destination.RewardDetails ->
                navigateToFragment(RewardDetailsFragment.newInstance(destination.args))
            Destination.Subscriptions ->
                navigateToFragment(SubscriptionsFragment())
            Destination.Watchlist ->
                navigateToFragment(WatchlistFragment())
            is Destination.Instrument ->
                navigateToFragment(InstrumentFragment.forInstrument(destination.args))
            is Destination.InstrumentChart ->
                navigateToFragment(InstrumentFragment.forChart(destination.args))
            is Destination.InstrumentAbout ->
                navigateToFragment(InstrumentFragment.forAbout(destination.args))
            is Destination.InstrumentSearch -> {
                // The search fragment is told whether a shared view came with the destination, so
                // its entry matches the transition used.
                val fragment = InstrumentSearchFragment.newInstance(destination.sharedView != null)
                val view = destination.sharedView
                // With a view present it is paired with the instrument search transition name as a
                // shared element. Without one the list is empty and the fragment is pushed
                // plainly.
                navigateToFragment(
                    fragment,
                    sharedElements =
                        if (view != null) {
                            listOf(view to getString(R.string.instrument_search_transition))
                        } else {
                            emptyList()
                        },
                )
            }
            is Destination.InstrumentCollection ->
                navigateToFragment(InstrumentCollectionFragment.newInstance(destination.args))
            is Destination.MarketCategory ->
                navigateToFragment(MarketFragment.forCategory(destination.args))
            is Destination.MarketSector ->
                navigateToFragment(MarketFragment.forSector(destination.args))
            // Setup and settings open the same auto-save fragment through different factories. A
            // single rule is built from the destination's arguments.
            Destination.AutoSave ->
                navigateToFragment(AutoSaveFragment.forSetup())
            Destination.AutoSaveSettings ->
                navigateToFragment(AutoSaveFragment.forSettings())
            is Destination.AutoSaveRule ->
                navigateToFragment(AutoSaveRuleFragment.newInstance(destination.args))
            // Feedback opens with clearBackStack and a slide-up, while the FAQ screens are pushed
            // plainly.
            Destination.Feedback ->
                navigateToFragment(FeedbackFragment(), clearBackStack = true, transition = FragmentTransition.SlideUp)
            Destination.Faq ->
                navigateToFragment(FaqFragment())
            is Destination.FaqArticle ->
                navigateToFragment(FaqArticleFragment.newInstance(destination.args))
            Destination.AppSettings ->
                navigateToFragment(AppSettingsFragment())
            Destination.AppearanceSettings ->
                navigateToFragment(AppearanceSettingsFragment())
            // Linked accounts replaces the root rather than being pushed, unlike the other
            // settings screens around it.
            Destination.LinkedAccounts ->
                navigateToFragment(LinkedAccountsFragment(), replaceRoot = true)
            Destination.FeatureTour ->
                navigateToFragment(FeatureTourFragment(), transition = FragmentTransition.SlideUp)
            // Plans and plan comparison take no arguments. Details and upgrade use one fragment
            // type with the destination's arguments.
            Destination.Plans ->
                navigateToFragment(PlansFragment())
            Destination.PlanComparison ->
                navigateToFragment(PlanComparisonFragment())
            is Destination.PlanDetails ->
                navigateToFragment(PlanFragment.forDetails(destination.args))
            is Destination.PlanUpgrade ->
                navigateToFragment(PlanFragment.forUpgrade(destination.args))
            is Destination.Earnings ->
                navigateToFragment(EarningsFragment.newInstance(destination.args))
            // These account screens take no arguments and are pushed on the current stack.
            Destination.AccountSummary ->
                navigateToFragment(AccountSummaryFragment())
            Destination.TaxDocuments ->
                navigateToFragment(TaxDocumentsFragment())
            Destination.AccountLimits ->
                navigateToFragment(AccountLimitsFragment())
            Destination.Licenses ->
                navigateToFragment(LicensesFragment())
            is Destination.DirectDeposit ->
                navigateToFragment(DirectDepositFragment.newInstance(destination.args))
        }
    }

    /**
     * The collector for snackBarViewModel.snackBars ends here. Dismissals are matched against the
     * container's children by spec in onCreate.
     */
    private fun showSnackBar(snack: SnackBarSpec) {
        snackBarContainer.show(snack)
    }
}
