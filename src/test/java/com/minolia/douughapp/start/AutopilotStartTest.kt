package com.minolia.douughapp.start

import android.app.Dialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.sdk.AccountsApi
import app.sdk.AuAutoInvestPreferences
import app.sdk.AuAutopilotConfigureFragment
import app.sdk.AuAutopilotHubFragment
import app.sdk.TutorialRootFragment
import app.sdk.AuAutopilotEditFrequencyFragment
import app.sdk.AutopilotEditAmountFragment
import app.sdk.AutopilotRootFragment
import app.sdk.AutopilotAddFragment
import app.sdk.AuAutopilotAddFragment
import app.sdk.InstrumentRepositoryImpl
import android.widget.CheckBox
import app.sdk.InstrumentSearchFragment
import app.sdk.AutopilotConfirmationViewModel
import app.sdk.AutopilotLoadingState
import app.sdk.ApiErrorException
import app.sdk.ErrorMessage
import app.sdk.AccountsRepository
import app.sdk.InstrumentRepository
import app.sdk.CurrencyAmount
import app.sdk.Currency
import app.sdk.InvestJarFragment
import app.sdk.accountItemLabel
import app.sdk.formatBalance
import app.sdk.AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.sdk.AutopilotEditNextInvestmentFragment
import app.sdk.AuAutopilotConfirmationFragment
import app.sdk.AuAutopilotCongratulationsFragment
import app.sdk.AccountPickerFragment
import app.sdk.FundAccountViewHolder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.time.LocalDate
import app.sdk.FeatureFlag
import app.sdk.FeaturedEtfCongratulationsFragment
import app.sdk.FeaturedEtfSelectionFragment
import app.sdk.FlowRootFragment
import app.sdk.InstrumentSelectionViewModel
import app.sdk.CreateAppLockRootFragment
import app.sdk.CachePolicy
import app.sdk.DepositGroupApi
import app.sdk.DepositGroupRepository
import app.sdk.Resource
import app.sdk.DepositSweeperHistoryDetailsFragment
import app.sdk.DepositSweeperDepositDetectedFragment
import app.sdk.AutopilotHubFragment
import app.sdk.DepositSweeperOverviewFragment
import app.sdk.DepositSweeperPreferencesFragment
import app.sdk.DepositFundAccountSuccessViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.sdk.DepositSweeperSetupRootFragment
import app.sdk.DepositSweeperCreateSuccessFragment
import app.sdk.DepositSweeperIncomeSelectionFragment
import app.sdk.DepositSweeperPreferencesConfirmFragment
import app.sdk.SweeperSetupLandingFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import app.sdk.IconTypeSettings
import app.sdk.ImageOption
import app.sdk.JarApi
import app.sdk.LoginRootFragment
import app.sdk.SalarySweeperPreferencesApi
import app.sdk.SdkUtils
import app.sdk.SessionManager
import app.sdk.SplashFragment
import app.sdk.RoundUpsApi
import app.sdk.RoundUpsOverviewFragment
import app.sdk.DepositSweeperTutorialFragment
import app.sdk.RoundUpsMoreInfoFragment
import androidx.viewpager2.widget.ViewPager2
import com.minolia.api.roundups.json.CreateRoundUpPreferenceBody
import com.minolia.api.accounts.json.FundAccountRequestBody
import com.minolia.api.depositsweeper.json.CreateDepositGroupRequestBody
import com.minolia.api.depositsweeper.json.CreateDepositSweeperPreferenceItemRequestBody
import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Autopilot jobs from the start, on a stand-in of their own (their sweeps move the user's money). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class AutopilotStartTest : StartHostTest() {
    private val sessionManager get() = GlobalContext.get().get<SessionManager>()

    /**
     * A deposit from the user's linked bank makes a deposit group not yet set up, which a US user's home
     * (the deposit sweeper on) offers to sweep; its prompt opens the detected deposit, whose set up opens the group's sweep:
     * a quarter of each deposit goes to the user's jar (in US dollars: the Jars tab adds it up). The next deposit is in the
     * deposit sweeper's history, whose details show what stayed in spending and what went to the jar.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aDetectedDepositIsOfferedAndOnceSweptItsHistoryOpensItsDetails() {
        server.seedUser("us-deposits@example.com", "US", "health")
        flagsOn(FeatureFlag.IS_DEPOSIT_SWEEPER_ENABLED)
        logIn("us-deposits@example.com")
        val scope = SdkUtils.getScopeFromState(sessionManager)
        val accounts = scope.get<AccountsApi>()
        val (bank, spending) = runBlocking { accounts.getAccountsByProvider(100, "pfm", "active").body.results!!.first().id to accounts.getAccounts(100, "banking", "active").body.results!!.first().id }
        fun deposit(amount: String) = runBlocking { accounts.fundAccount(spending, FundAccountRequestBody(bank, amount)) }
        runBlocking { scope.get<JarApi>().createStashJar(CreateJarRequestBody("Holiday", IconTypeSettings.getTypeName(ImageOption.VACATION), null, null)) }
        (screen() as MainTabFragment).tabLayout!!.getTabAt(2)!!.view.performClick()
        idleUntil { (screen() as MainTabFragment).currentFragment?.view?.findViewWithText("Holiday") != null }
        deposit("50.00")
        runBlocking { scope.get<DepositGroupRepository>().getDepositGroups(CachePolicy.READ_THROUGH).first { it !is Resource.Loading } }
        activity.appCoordinator.send(CoordinatorAction.Home)
        idleUntil { texts().any { it.text.contains("from Linked bank") } }
        tapText("Set it up")
        idleUntil { setupStep(DepositSweeperDepositDetectedFragment::class.java)?.view?.findViewWithText("Linked bank") != null }
        val group = runBlocking { scope.get<DepositGroupApi>().listDepositGroups(50).body()!!.results!!.single { it.name == "Linked bank" } }
        assertEquals(null, group.depositSweepType)
        tap(setupStep(DepositSweeperDepositDetectedFragment::class.java), R.id.set_up_sweeper)
        setUpAQuarterTo("Holiday")
        // Set up, the group is an income group: home no longer offers it.
        assertEquals("income", runBlocking { scope.get<DepositGroupApi>().listDepositGroups(50).body()!!.results!!.single { it.name == "Linked bank" } }.depositSweepType?.identifier)
        deposit("200.00")
        activity.appCoordinator.send(CoordinatorAction.DepositSweeperHome)
        idleUntil { (screen() as? DepositSweeperOverviewFragment)?.view?.findViewWithText("History") != null }
        tapText("History")
        idleUntil { texts().any { it.text.startsWith("$200") } }
        tapText("$200")
        idleUntil { (screen() as? DepositSweeperHistoryDetailsFragment)?.view?.findViewWithText("Holiday") != null }
        val amounts = texts().map { it.text.toString() }.toList()
        assertTrue("${screen()}: $amounts", amounts.any { it.startsWith("$150") } && amounts.any { it.startsWith("$50") })
    }

    /** The deposit sweeper setup's step of [type] now showing. */
    private fun setupStep(type: Class<*>) = (screen() as? DepositSweeperSetupRootFragment)?.childFragmentManager?.fragments?.lastOrNull { type.isInstance(it) && it.isResumed }

    /** A US user's profile tab's autopilot row opens the autopilot hub, which leads to the deposit sweeper. */
    @Test
    fun theProfileTabsAutopilotRowOpensTheHubAndItsDepositSweeper() {
        server.seedUser("us-hub@example.com", "US", "health")
        logIn("us-hub@example.com")
        tap(openProfileTab(), R.id.setting_autopilot_preferences)
        idleUntil { screen() is AutopilotHubFragment }
        tap(screen(), R.id.deposit_sweeper)
        // At rest (the header expanded) the on/off switch takes taps.
        idleUntil { screen() is DepositSweeperOverviewFragment && screen()!!.view?.findViewById<View>(R.id.enabled_switch_wrapper)?.isEnabled == true }
        // The hub's settings are the deposit sweeper's.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { screen() is AutopilotHubFragment }
        tap(screen(), R.id.navigation_overflow)
        idleUntil { screen() is DepositSweeperOverviewFragment }
    }

    /** A swept source's preferences open from the sweeper's overview; a jar's share is slid to 40% and saved. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aSweepsShareIsSlidToANewValueAndSaved() {
        logIn()
        val scope = SdkUtils.getScopeFromState(sessionManager)
        val preferencesApi = scope.get<SalarySweeperPreferencesApi>()
        val jar = runBlocking {
            // A fifth of each "Bonus from" deposit goes to the Car jar.
            val jar = scope.get<JarApi>().createStashJar(CreateJarRequestBody("Car", IconTypeSettings.getTypeName(ImageOption.VACATION), null, null)).body
            val group = scope.get<DepositGroupApi>().createDepositGroup(CreateDepositGroupRequestBody("Bonus from", "salary", "active", null, null, null)).body()!!
            preferencesApi.createDepositSweeperPreferences(listOf(CreateDepositSweeperPreferenceItemRequestBody("20", 0, jar.accountId!!, group.id, 0f)))
            jar
        }
        activity.appCoordinator.send(CoordinatorAction.DepositSweeperHome)
        idleUntil { texts().any { it.text == "Bonus from" } }
        tapText("Bonus from")
        val preferences = { (screen() as? DepositSweeperSetupRootFragment)?.childFragmentManager?.fragments?.firstOrNull { it is DepositSweeperPreferencesFragment } }
        idleUntil { preferences()?.view?.findViewWithText("Car") != null }

        // The Car row's slider is dragged from its 20% to 40%, and the share is saved.
        slide(preferences()!!, "Car", 0.2f, 0.4f)
        idleUntil { texts().any { it.text == "Save preferences" } }
        tap(preferences(), R.id.next_button)
        idleUntil { screen() is DepositSweeperOverviewFragment }
        val saved = runBlocking { preferencesApi.getSalarySweeperPreferences().body.preferences }.single { it.destinationAccount == jar.accountId }
        assertEquals(40f, saved.percentage)
    }

    /** The sweeper's overview lists a saved sweep, with no loading placeholder left over the list. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theOverviewListsASweepWithoutItsPlaceholder() {
        logIn()
        val scope = SdkUtils.getScopeFromState(sessionManager)
        runBlocking {
            val jar = scope.get<JarApi>().createStashJar(CreateJarRequestBody("Bike", IconTypeSettings.getTypeName(ImageOption.VACATION), null, null)).body
            val group = scope.get<DepositGroupApi>().createDepositGroup(CreateDepositGroupRequestBody("Gift from", "salary", "active", null, null, null)).body()!!
            scope.get<SalarySweeperPreferencesApi>().createDepositSweeperPreferences(listOf(CreateDepositSweeperPreferenceItemRequestBody("20", 0, jar.accountId!!, group.id, 0f)))
        }
        activity.appCoordinator.send(CoordinatorAction.DepositSweeperHome)
        idleUntil { texts().any { it.text == "Gift from" } }
        assertTrue(!screen()!!.requireView().requireViewById<View>(R.id.shimmer_contents).isShown)
    }

    /** A new sweep from the setup's landing: an income source picked, a jar's share set, confirmed and saved. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aNewSweepIsSetUpConfirmedAndSaved() {
        logIn()
        val scope = SdkUtils.getScopeFromState(sessionManager)
        // The stand-in's user is paid by ACME Pty Ltd ("Salary ACME Pty Ltd"): the salary is an income group of the payer's name.
        val jar = runBlocking { scope.get<JarApi>().createStashJar(CreateJarRequestBody("Travel", IconTypeSettings.getTypeName(ImageOption.VACATION), null, null)).body }
        activity.appCoordinator.send(CoordinatorAction.SalarySetup)
        fun child(type: Class<*>) = setupStep(type)
        idleUntil { child(SweeperSetupLandingFragment::class.java) != null }
        tap(child(SweeperSetupLandingFragment::class.java), R.id.next_button)
        idleUntil { child(DepositSweeperIncomeSelectionFragment::class.java)?.view?.findViewWithText("ACME Pty Ltd") != null }
        tapText("ACME Pty Ltd")
        idleUntil { child(DepositSweeperIncomeSelectionFragment::class.java)!!.requireView().requireViewById<View>(R.id.next_button).isEnabled }
        tap(child(DepositSweeperIncomeSelectionFragment::class.java), R.id.next_button)

        // A quarter of each deposit to the Travel jar; the new sweep goes on to be confirmed, not saved yet.
        idleUntil { child(DepositSweeperPreferencesFragment::class.java)?.view?.findViewWithText("Travel") != null }
        slide(child(DepositSweeperPreferencesFragment::class.java)!!, "Travel", 0f, 0.25f)
        idleUntil { texts().any { it.text == "Set up sweep" } }
        tap(child(DepositSweeperPreferencesFragment::class.java), R.id.next_button)
        idleUntil { child(DepositSweeperPreferencesConfirmFragment::class.java)?.view?.findViewWithText("Travel") != null }
        val preferencesApi = scope.get<SalarySweeperPreferencesApi>()
        assertTrue(runBlocking { preferencesApi.getSalarySweeperPreferences().body.preferences }.none { it.destinationAccount == jar.accountId })

        tap(child(DepositSweeperPreferencesConfirmFragment::class.java), R.id.save_button)
        idleUntil { child(DepositSweeperCreateSuccessFragment::class.java) != null }
        val saved = runBlocking { preferencesApi.getSalarySweeperPreferences().body.preferences }.single { it.destinationAccount == jar.accountId }
        assertEquals(25f, saved.percentage)
        val group = runBlocking { scope.get<DepositGroupApi>().listDepositGroups(50).body()!!.results!!.single { it.id == saved.incomeGroupId } }
        assertEquals("ACME Pty Ltd" to "income", group.name to group.depositSweepType?.identifier)
    }

    /** A sweep set up from a US deposit: "Set up the deposit sweeper" on "Money on its way" sets up a new sweep as the overview's does. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aDepositsSetUpTheDepositSweeperSetsUpANewSweep() {
        server.seedUser("us-deposit-sweep@example.com", "US", "health")
        logIn("us-deposit-sweep@example.com")
        val scope = SdkUtils.getScopeFromState(sessionManager)
        val jar = runBlocking { scope.get<JarApi>().createStashJar(CreateJarRequestBody("Trip", IconTypeSettings.getTypeName(ImageOption.VACATION), null, null)).body }
        activity.appCoordinator.send(CoordinatorAction.FundAccount(false))
        idleUntil { texts().any { it.text == "Connected bank" } }
        tapText("Connected bank")
        fun fund() = (screen() as? FlowRootFragment)?.currentFragment
        idleUntil { texts().any { it.text == "Linked Bank" } }
        fund()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard).run { onDigitClick!!(4); onDigitClick!!(5); onActionClick!!() }
        idleUntil { fund()?.view?.findViewById<View>(R.id.confirm_button)?.isEnabled == true }
        tap(fund(), R.id.confirm_button)
        idleUntil { fund()!!.requireView().requireViewById<View>(R.id.success_text).isShown }
        tap(fund(), R.id.success_close_button)
        idleUntil { fund()?.view?.findViewById<View>(R.id.primary_button)?.isShown == true && fund()!!.getViewModel<DepositFundAccountSuccessViewModel>().uiState.value != null }
        tap(fund(), R.id.primary_button)

        // A new sweep of the deposit's kind, from every jar at 0%: a quarter to the jar, confirmed and saved.
        // No deposit group, so no amount: none on the jars page nor on the confirmation (not "$0").
        assertEquals(emptyList<CharSequence>(), setUpAQuarterTo("Trip").filter { it.contains("$") })
        assertEquals(25f, runBlocking { scope.get<SalarySweeperPreferencesApi>().getSalarySweeperPreferences().body.preferences }.single { it.destinationAccount == jar.accountId }.percentage)
    }

    /** The new sweep's jars page: a quarter of each deposit to [jar], confirmed and saved; the texts the page and the confirmation showed. */
    private fun setUpAQuarterTo(jar: String): List<CharSequence> {
        idleUntil { setupStep(DepositSweeperPreferencesFragment::class.java)?.view?.findViewWithText(jar) != null }
        slide(setupStep(DepositSweeperPreferencesFragment::class.java)!!, jar, 0f, 0.25f)
        idleUntil { texts().any { it.text == "Set up sweep" } }
        val shown = texts().map { it.text }.toList()
        tap(setupStep(DepositSweeperPreferencesFragment::class.java), R.id.next_button)
        idleUntil { setupStep(DepositSweeperPreferencesConfirmFragment::class.java)?.view?.findViewWithText(jar) != null }
        val confirmed = texts().map { it.text }.toList()
        tap(setupStep(DepositSweeperPreferencesConfirmFragment::class.java), R.id.save_button)
        idleUntil { setupStep(DepositSweeperCreateSuccessFragment::class.java) != null }
        return shown + confirmed
    }

    private fun etfStep() = (screen() as? FlowRootFragment)?.currentFragment

    private companion object {
        var newUsers = 0
    }

    /** From the start, the featured ETF's congratulations set up autopilot: the AU autopilot's plan shows the chosen ETF. */
    private fun openThePlanFromTheFeaturedEtf() {
        // Single stocks on: the instruments (the ETFs' among them) load only then.
        flagsOn(FeatureFlag.IS_FEATURED_ETFS_ENABLED, FeatureFlag.IS_SINGLE_STOCKS_ENABLED)
        // A user of its own: the setup opens the plan a user saved before, and other tests save the stand-in user's.
        val email = "au-plan-${newUsers++}@example.com"
        server.seedUser(email, "AU", "health")
        logIn(email)
        activity.appCoordinator.send(CoordinatorAction.ForcePortfolioSelection)
        idleUntil { (etfStep() as? FeaturedEtfSelectionFragment)?.selectionViewModel?.selectedAssetState?.value != null }
        tap(etfStep(), R.id.confirm_button)
        idleUntil { etfStep() is FeaturedEtfCongratulationsFragment }
        tap(etfStep(), R.id.autopilot_button)
        idleUntil { ((etfStep() as? AutopilotRootFragment)?.currentFragment as? AuAutopilotConfigureFragment)?.view?.findViewById<View>(R.id.featuredetf_item)?.isShown == true }
    }

    /** The featured ETF's congratulations set up autopilot: the AU autopilot's plan opens holding the chosen ETF; its amount, frequency, date and account are set, confirmed and saved. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theFeaturedEtfsSetUpAutopilotOpensThePlanHoldingTheChosenEtf() {
        openThePlanFromTheFeaturedEtf()
        fun plan() = (etfStep() as? AutopilotRootFragment)?.currentFragment as? AuAutopilotConfigureFragment
        val item = plan()!!.requireView().requireViewById<View>(R.id.featuredetf_item)
        assertEquals("Everest", item.findViewById<TextView>(R.id.name).text.toString())
        // The plan holds the chosen ETF, none of it allocated yet, and waits for an amount, a frequency, a date and an account.
        val state: AuAutoInvestPreferences = (etfStep() as AutopilotRootFragment).coordinator.watchlistStateFlow.value
        assertEquals("SPALDRN", state.firstEligibleBuyOrder()!!.asset.assetCode)
        assertEquals(0f, state.firstEligibleBuyOrder()!!.pctValue)
        assertTrue(!state.isComplete() && !plan()!!.requireView().requireViewById<View>(R.id.next).isEnabled)

        // Its slider moved to 40%: the plan's share of the ETF follows, the rest stays unallocated.
        slide(item.findViewById<Slider>(R.id.progress_bar), 0f, 0.4f)
        fun share() = (etfStep() as AutopilotRootFragment).coordinator.watchlistStateFlow.value.firstEligibleBuyOrder()!!.pctValue
        idleUntil { share() > 0f }
        assertEquals(0.4f, share(), 0.001f)

        // Its amount and frequency: the frequency is chosen first, then the amount for it; the plan takes both.
        tap(plan(), R.id.edit_amount)
        fun edit() = (etfStep() as AutopilotRootFragment).currentFragment
        idleUntil { (edit() as? AuAutopilotEditFrequencyFragment)?.view?.findViewWithText("Fortnightly") != null }
        tapText("Fortnightly")
        tap(edit(), R.id.next_button)
        idleUntil { edit() is AutopilotEditAmountFragment && texts().any { it.text.toString() == "How much do you want to invest each fortnight?" } }
        listOf(R.id.key_2, R.id.key_5, R.id.key_0).forEach { tap(edit(), it) }
        tap(edit(), R.id.backspace)
        tap(edit(), R.id.action_button)
        idleUntil { plan()?.view?.findViewById<TextView>(R.id.value_amount)?.text?.contains("Fortnightly") == true }
        val planned = (etfStep() as AutopilotRootFragment).coordinator.watchlistStateFlow.value
        assertEquals(AuAutoInvestPreferences.Frequency.Fortnightly, planned.frequency)
        assertEquals(0, planned.amount!!.amount.compareTo(java.math.BigDecimal(25)))
        assertEquals(0.4f, planned.firstEligibleBuyOrder()!!.pctValue, 0.001f)

        // The first investment's date: tomorrow unless another day is picked; the plan takes it.
        tap(plan(), R.id.edit_next)
        idleUntil { edit() is AutopilotEditNextInvestmentFragment && texts().any { it.text.toString() == "When should your first investment be?" } }
        tap(edit(), R.id.next_button)
        idleUntil { plan() != null && (etfStep() as AutopilotRootFragment).coordinator.watchlistStateFlow.value.expectedDate != null }
        assertEquals(LocalDate.now().plusDays(1), (etfStep() as AutopilotRootFragment).coordinator.watchlistStateFlow.value.expectedDate)

        // The account it comes from: the linked bank, picked in the account sheet; the plan is complete.
        tap(plan(), R.id.edit_account)
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun bank() = all(activity.supportFragmentManager).filterIsInstance<AccountPickerFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0) as? FundAccountViewHolder
        idleUntil { bank() != null }
        bank()!!.itemView.performClick()
        idleUntil { plan()?.view?.findViewById<View>(R.id.next)?.isEnabled == true }

        // The confirmation shows the plan; confirmed, it is saved on the stand-in and the congratulations follow.
        tap(plan(), R.id.next)
        fun confirmation() = edit() as? AuAutopilotConfirmationFragment
        idleUntil { confirmation()?.view?.findViewById<TextView>(R.id.amount)?.text?.contains("25") == true && confirmation()!!.requireView().findViewById<RecyclerView>(R.id.breakdown_list).childCount > 0 }
        tap(confirmation(), R.id.confirm)
        idleUntil { edit() is AuAutopilotCongratulationsFragment }
        val scope = SdkUtils.getScopeFromState(sessionManager)
        val group = runBlocking { scope.get<DepositGroupApi>().listDepositGroups(100).body()!!.results!! }.single { it.name == "Autopilot" }
        assertEquals("biweekly", group.occurrence)
        assertEquals(LocalDate.now().plusDays(1).toString(), group.expectedDate)
        assertEquals(25.0, group.userDefinedAmount!!.value, 0.001)
        val saved = runBlocking { scope.get<SalarySweeperPreferencesApi>().getSalarySweeperPreferences().body.preferences }.single { it.incomeGroupId == group.id }
        assertEquals(planned.firstEligibleBuyOrder()!!.asset.id, saved.assetOrderPreferences!!.single().assetId)
        assertEquals(0.4f, saved.assetOrderPreferences!!.single().pctValue, 0.001f)
        assertTrue(saved.sourceAccountId != null)

        // Let's go ends the flow.
        tap(edit(), R.id.lets_go)
        idleUntil { screen() is MainTabFragment }
    }

    /** The AU autopilot's add: the plan's add button opens the add sheet; its search picks an instrument, which the plan then holds and lists. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun thePlansAddSheetSearchesAnInstrumentThatThePlanThenHolds() {
        openThePlanFromTheFeaturedEtf()
        fun root() = etfStep() as? AutopilotRootFragment
        fun plan() = root()?.currentFragment as? AuAutopilotConfigureFragment

        tap(plan(), R.id.add)
        fun sheet() = root()!!.childFragmentManager.fragments.filterIsInstance<AutopilotAddFragment>().firstOrNull()
        idleUntil { sheet()?.view != null }
        tap(sheet(), R.id.search)
        fun search() = root()!!.currentFragment as? InstrumentSearchFragment
        idleUntil { search()?.view != null && sheet() == null }
        search()!!.requireView().requireViewById<EditText>(R.id.search).setText("MSFT")
        fun row() = search()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)?.itemView
        idleUntil { row()?.findViewById<TextView>(R.id.symbol)?.text?.toString() == "MSFT" }
        row()!!.performClick()

        // Back on the plan: it holds the ETF and, after it, the picked instrument with no share yet; its share's row is listed.
        idleUntil { plan()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.name)?.text?.toString() == "Microsoft Corporation" }
        val orders = root()!!.coordinator.watchlistStateFlow.value.orderPreferences.map { it as PercentBuyAssetOrderPreference }
        assertEquals(listOf("SPALDRN", "MSFT"), orders.map { it.asset.symbol })
        assertEquals(0f, orders.last().pctValue)
    }

    /** The plan's add sheet's [option] opens the add screen over that list; it waits for [rows] rows. */
    private fun openTheAddScreen(option: Int, rows: Int): RecyclerView {
        val root = etfStep() as AutopilotRootFragment
        tap(root.currentFragment, R.id.add)
        fun sheet() = root.childFragmentManager.fragments.filterIsInstance<AutopilotAddFragment>().firstOrNull()
        idleUntil { sheet()?.view != null }
        tap(sheet(), option)
        fun list() = (root.currentFragment as? AuAutopilotAddFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { sheet() == null && list()?.adapter?.itemCount == rows && list()?.findViewHolderForAdapterPosition(rows - 1) != null }
        return list()!!
    }

    private fun RecyclerView.names() = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString() }

    /** The AU autopilot's add screen: the add sheet's most traded lists the US shares; the checked ones go into the plan at no share, after the ETF. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun thePlansAddScreenAddsTheCheckedMostTradedSharesToThePlan() {
        openThePlanFromTheFeaturedEtf()
        val list = openTheAddScreen(R.id.most_traded, 4)
        val add = (etfStep() as AutopilotRootFragment).currentFragment!!
        assertEquals(listOf("Apple Inc.", "Microsoft Corporation", "Tesla, Inc.", "The Coca-Cola Company"), list.names())
        fun next() = add.requireView().requireViewById<View>(R.id.next)
        // Null while the list lays its rows out again.
        fun checked(row: Int) = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<CheckBox>(R.id.check)?.isChecked
        assertTrue(!next().isEnabled)
        // Tesla checked, then unchecked; Microsoft checked: Next adds Microsoft alone.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { checked(2) == true && next().isEnabled }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { checked(1) == true }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { checked(2) == false }
        next().performClick()
        idleUntil { (etfStep() as AutopilotRootFragment).currentFragment is AuAutopilotConfigureFragment }
        val orders = (etfStep() as AutopilotRootFragment).coordinator.watchlistStateFlow.value.orderPreferences.map { it as PercentBuyAssetOrderPreference }
        assertEquals(listOf("SPALDRN", "MSFT"), orders.map { it.asset.symbol })
        assertEquals(0f, orders.last().pctValue)
    }

    /** The AU autopilot's add screen's other lists: the watchlist lists the watched shares, the holdings the trading jar's held ones. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theAddScreensWatchlistAndHoldingsListTheWatchedAndTheHeldShares() {
        openThePlanFromTheFeaturedEtf()
        val scope = SdkUtils.getScopeFromState(sessionManager)
        val instruments = scope.get<InstrumentRepository>() as InstrumentRepositoryImpl
        val tesla = runBlocking { instruments.getInstrumentsByIds(emptyList(), listOf("TSLA")).first { it.isNotEmpty() }.getValue("TSLA") }
        runBlocking { instruments.setWatching(tesla, true).first { it !is Resource.Loading } }
        val jarId = runBlocking { instruments.instrumentsApiService.getTradingJars().body.results!!.single().id }
        synchronized(server.state()) { server.state().t("jars").getValue(jarId)["_holdings"] = linkedMapOf<String, Any>("KO" to java.math.BigDecimal(3)) }

        assertEquals(listOf("Tesla, Inc."), openTheAddScreen(R.id.watchlist, 1).names())
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { (etfStep() as AutopilotRootFragment).currentFragment is AuAutopilotConfigureFragment }
        assertEquals(listOf("The Coca-Cola Company"), openTheAddScreen(R.id.holdings, 1).names())
    }

    /**
     * The AU autopilot's save: a plan saved again updates its group and preference in place; shares over the whole amount are
     * refused and change nothing, and the confirmation shows the stand-in's message; its cancel goes back to the plan.
     */
    @Test
    fun anAutopilotPlanIsSavedInPlaceAndSharesOverTheWholeAmountAreRefused() {
        flagsOn(FeatureFlag.IS_FEATURED_ETFS_ENABLED, FeatureFlag.IS_SINGLE_STOCKS_ENABLED)
        val (scope, etf, stock, bank) = logInForAPlan()
        val repository = scope.get<DepositGroupRepository>()
        fun plan(frequency: AuAutoInvestPreferences.Frequency, etfShare: Float, stockShare: Float) = AuAutoInvestPreferences(true, CurrencyAmount(Currency.fromCode("AUD"), java.math.BigDecimal(50)),
            frequency, LocalDate.now().plusDays(3), bank, null, listOf(PercentBuyAssetOrderPreference(etf, etfShare), PercentBuyAssetOrderPreference(stock, stockShare)))
        fun save(plan: AuAutoInvestPreferences) = runBlocking { repository.resolveSweep(plan).first { it !is Resource.Loading } }
        fun saved() = runBlocking {
            val group = scope.get<DepositGroupApi>().listDepositGroups(100).body()!!.results!!.single { it.name == "Autopilot" }
            group to scope.get<SalarySweeperPreferencesApi>().getSalarySweeperPreferences().body.preferences.single { it.incomeGroupId == group.id }
        }

        assertTrue(save(plan(AuAutoInvestPreferences.Frequency.Weekly, 0.5f, 0.5f)) is Resource.Success)
        val (first, _) = saved()
        assertTrue(save(plan(AuAutoInvestPreferences.Frequency.Monthly, 0.3f, 0.2f)) is Resource.Success)
        val (group, preference) = saved()
        assertEquals(first.id, group.id)
        assertEquals("monthly", group.occurrence)
        assertEquals(listOf(0.3f, 0.2f), preference.assetOrderPreferences!!.map { it.pctValue })
        assertEquals(bank.id.value, preference.sourceAccountId)

        val refused = save(plan(AuAutoInvestPreferences.Frequency.Weekly, 0.7f, 0.6f))
        assertEquals("The plan's shares can't add up to more than 100%", ((refused as Resource.Failure).error as ApiErrorException).displayMessage)
        assertEquals(listOf(0.3f, 0.2f), saved().second.assetOrderPreferences!!.map { it.pctValue })
        assertEquals("monthly", saved().first.occurrence)

        val confirmation = GlobalContext.get().get<AutopilotConfirmationViewModel>()
        val errors = mutableListOf<ErrorMessage>()
        val backs = mutableListOf<String?>()
        confirmation.viewModelScope.launch { confirmation.refresh() }
        confirmation.viewModelScope.launch { confirmation.errorFlow.collect { errors += it } }
        confirmation.viewModelScope.launch { confirmation.errorMessageFlow.collect { backs += it } }
        confirmation.selectionState.value = plan(AuAutoInvestPreferences.Frequency.Weekly, 0.7f, 0.6f)
        confirmation.onButtonClicked(AutopilotLoadingState.PRIMARY)
        idleUntil { errors.isNotEmpty() }
        assertEquals("The plan's shares can't add up to more than 100%", errors.single().message)
        confirmation.onButtonClicked(AutopilotLoadingState.SECONDARY)
        idleUntil { backs.isNotEmpty() }
        assertEquals(listOf<String?>(null), backs)
    }

    /** Logged in, the session's scope, the plan's ETF and stock (SPALDRN, AAPL) and the user's linked bank. */
    private fun logInForAPlan(): PlanParts {
        logIn()
        val scope = SdkUtils.getScopeFromState(sessionManager)
        val instruments = scope.get<InstrumentRepository>().also { it.getInstruments() }
        val (etf, stock) = runBlocking { instruments.getInstrumentsByIds(emptyList(), listOf("SPALDRN", "AAPL")).first { it.size == 2 }.let { listOf(it["SPALDRN"]!!, it["AAPL"]!!) } }
        val bank = runBlocking { (scope.get<AccountsRepository>().getLinkedAccounts(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } as Resource.Success).data.first() }
        return PlanParts(scope, etf, stock, bank)
    }

    private data class PlanParts(val scope: org.koin.core.scope.Scope, val etf: app.sdk.FeaturedEtfSummary, val stock: app.sdk.FeaturedEtfSummary, val bank: app.sdk.AccountItem)

    /** A saved plan is read back: home's invest jar shows its amount, its account, its schedule and its ETF;
     * its auto invest opens the AU hub showing the plan, whose edit opens the plan set up as saved. */
    @Test
    fun aSavedPlanIsReadBackAndShownOnTheInvestJarAndTheAutopilotHub() {
        flagsOn(FeatureFlag.IS_FEATURED_ETFS_ENABLED, FeatureFlag.IS_SINGLE_STOCKS_ENABLED, FeatureFlag.IS_CRYPTO_JAR_ENABLED)
        val (scope, etf, stock, bank) = logInForAPlan()
        val repository = scope.get<DepositGroupRepository>()
        val plan = AuAutoInvestPreferences(true, CurrencyAmount(Currency.fromCode("AUD"), java.math.BigDecimal(80)), AuAutoInvestPreferences.Frequency.Fortnightly,
            LocalDate.now().plusDays(2), bank, null, listOf(PercentBuyAssetOrderPreference(etf, 0.5f), PercentBuyAssetOrderPreference(stock, 0.25f)))
        assertTrue(runBlocking { repository.resolveSweep(plan).first { it !is Resource.Loading } } is Resource.Success)
        val saved = runBlocking { repository.getAutoInvestPreferences(CachePolicy.READ_THROUGH).first { it !is Resource.Loading }.data!! }
        assertEquals(listOf(true, AuAutoInvestPreferences.Frequency.Fortnightly, plan.expectedDate, bank), listOf(saved.enabled, saved.frequency, saved.expectedDate, saved.sourceAccount))
        assertEquals(0, saved.amount!!.amount.compareTo(java.math.BigDecimal(80)))
        assertEquals(plan.orderPreferences, saved.orderPreferences)

        val tabs = screen() as MainTabFragment
        fun row() = tabs.currentFragment?.view?.let { view ->
            ArrayList<View>().also { view.findViewsWithText(it, "Invest", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as TextView).text.toString() == "Invest" }?.parent as? View
        }
        idleUntil { row() != null }
        row()!!.performClick()
        fun text(id: Int) = (screen() as? InvestJarFragment)?.view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
        idleUntil { text(R.id.amount) == plan.amount!!.formatBalance(false).toString() }
        assertEquals("From ${accountItemLabel(bank)}", text(R.id.account))
        assertTrue(text(R.id.schedule)!!.startsWith("Fortnightly, next on "))
        assertEquals("Everest", (screen() as InvestJarFragment).requireView().requireViewById<View>(R.id.featuredetf_item).findViewById<TextView>(R.id.name).text.toString())

        tap(screen(), R.id.button_auto_invest)
        // The hub's first visit shows its tutorial over it; closing it goes back to the hub.
        idleUntil { screen() is TutorialRootFragment }
        tap(screen(), R.id.close_icon)
        fun hub(id: Int) = (screen() as? AuAutopilotHubFragment)?.view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
        idleUntil { hub(R.id.amount) == plan.amount!!.formatBalance(false).toString() }
        assertEquals(listOf("From ${accountItemLabel(bank)}", "Everest"), listOf(hub(R.id.account), (screen() as AuAutopilotHubFragment).requireView().requireViewById<View>(R.id.featuredetf_item).findViewById<TextView>(R.id.name).text.toString()))
        assertTrue(hub(R.id.schedule)!!.startsWith("Fortnightly, next on "))
        // Its edit opens the plan set up as saved.
        tap(screen(), R.id.edit)
        fun setup() = (screen() as? AutopilotRootFragment)?.currentFragment as? AuAutopilotConfigureFragment
        idleUntil { setup()?.view?.findViewById<TextView>(R.id.value_amount)?.text?.contains("Fortnightly") == true }
        assertEquals(saved, (screen() as AutopilotRootFragment).coordinator.watchlistStateFlow.value)
        assertEquals("Everest", setup()!!.requireView().requireViewById<View>(R.id.featuredetf_item).findViewById<TextView>(R.id.name).text.toString())
    }

    /** The hub's round-ups row opens the round-ups, into the stand-in's jar; the switch turns them off on the stand-in. */
    @Test
    fun theHubsRoundUpsRowShowsTheRoundUpsJarAndTheSwitchTurnsThemOff() {
        logIn()
        val scope = SdkUtils.getScopeFromState(sessionManager)
        val roundUpsApi = scope.get<RoundUpsApi>()
        val roundUp = runBlocking {
            val jar = scope.get<JarApi>().createStashJar(CreateJarRequestBody("Spare change", IconTypeSettings.getTypeName(ImageOption.VACATION), null, null)).body
            val spending = scope.get<AccountsApi>().getAccounts(100, "banking", "active").body.results!!.first()
            roundUpsApi.createRoundUpPreference(CreateRoundUpPreferenceBody("active", spending.id, jar.accountId, 1)).body
        }
        tap(openProfileTab(), R.id.setting_autopilot_preferences)
        idleUntil { screen() is AutopilotHubFragment }
        tap(screen(), R.id.spending_sweeper)
        idleUntil { (screen() as? RoundUpsOverviewFragment)?.view?.findViewWithText("Spare change") != null }
        assertTrue(texts().any { it.text.toString() == "Autopilot is on" })
        assertTrue(screen()!!.requireView().requireViewById<View>(R.id.enabled_switch_wrapper).isEnabled)

        tap(screen(), R.id.enabled_switch_wrapper)
        idleUntil { texts().any { it.text.toString() == "Autopilot is off" } }
        assertEquals("inactive", runBlocking { roundUpsApi.getRoundUpPreferences(100).body.results!! }.single { it.id == roundUp.id }.status)
    }

    /** The hub's tutorial sheet opens the deposit sweeper's tutorial; continue walks its pages and the last page's Done returns to the hub. */
    @Test
    fun theHubsTutorialSheetOpensTheSweepersTutorialWhoseEndReturnsToTheHub() {
        logIn()
        tap(openProfileTab(), R.id.setting_autopilot_preferences)
        idleUntil { screen() is AutopilotHubFragment && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.view_tutorial_button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_tutorial_button).performClick()

        // Round-ups off: the sweeper's pages, welcome, deposits and the last.
        idleUntil { screen() is DepositSweeperTutorialFragment && texts().any { it.text.toString() == "Welcome to autopilot" } }
        val pager = screen()!!.requireView().requireViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        repeat(2) { page ->
            tap(pager, page, R.id.scroll_arrow)
            idleUntil { pager.currentItem == page + 1 }
        }
        tap(pager, 2, R.id.done_button)
        idleUntil { screen() is AutopilotHubFragment }
    }

    /** A US user's SweeperTutorial deeplink, the first time and round-ups on, shows the tutorial with round-ups' page; closing it opens round-ups' more info, and the next time goes to round-ups. */
    @Test
    fun theSweeperTutorialsFirstTimeShowsTheRoundUpsTutorialWhichEndsOnTheirMoreInfo() {
        flagsOn(FeatureFlag.IS_ROUND_UPS_ENABLED)
        // A US user's (an AU user's goes to linking an account instead).
        server.seedUser("us-sweeper@example.com", "US", "health")
        logIn("us-sweeper@example.com")
        activity.appCoordinator.onSweeperTutorial()
        idleUntil { (screen() as? DepositSweeperTutorialFragment)?.view?.findViewById<ViewPager2>(R.id.view_pager)?.adapter?.itemCount == 4 }
        tap(screen()!!.requireView().requireViewById(R.id.view_pager), 0, R.id.close_icon)
        idleUntil { screen() is RoundUpsMoreInfoFragment && texts().any { it.text.contains("40c") } }

        activity.appCoordinator.onSweeperTutorial()
        idleUntil { screen() is RoundUpsOverviewFragment }
    }

    private fun tap(pager: ViewPager2, page: Int, id: Int): Boolean {
        val shown = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)?.itemView }
        idleUntil { shown() != null }
        return shown()!!.requireViewById<View>(id).performClick()
    }

    private fun slide(screen: androidx.fragment.app.Fragment, jarName: String, from: Float, to: Float) {
        val row = generateSequence(screen.requireView().findViewWithText(jarName)) { it.parent as? View }.first { it.parent is RecyclerView }
        slide(row.findViewById<Slider>(R.id.slider), from, to)
    }

    private fun slide(slider: Slider, from: Float, to: Float) {
        fun touch(action: Int, fraction: Float) = slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.trackSidePadding + slider.trackWidth * fraction, slider.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        touch(MotionEvent.ACTION_MOVE, to)
        touch(MotionEvent.ACTION_UP, to)
    }

    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
    private fun texts() = screen()!!.requireView().all().filterIsInstance<TextView>().filter { it.isShown }
    private fun tapText(part: String) = texts().filter { it.text.contains(part) }
        .mapNotNull { generateSequence<View>(it) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } }.firstOrNull()?.performClick()
        ?: error(texts().joinToString { it.text.toString() })

    private fun View.findViewWithText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWithText(text) }
        else -> null
    }
}
