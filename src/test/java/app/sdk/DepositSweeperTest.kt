/*
 * Drives the deposit sweeper and round-ups end to end against the base class's API
 * implementations. Repositories are built over api(...) services, and view models and fragments
 * are then moved through their events and checked against what the API returns afterwards. Each
 * test instance gets one jar repository and one deposit sweep repository, each with its own caches
 * on the base clock. jarList creates two jars for the tests that need them. Tests that host
 * fragments start a global Koin context with only the view models they need and stop it in
 * finally, so a failing assertion cannot leave Koin running for the next test.
 */
package app.sdk

import com.minolia.api.accounts.json.FundAccountRequestBody
import com.minolia.api.depositsweeper.json.CreateDepositGroupRequestBody
import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.douughapp.R
import com.minolia.stubserver.StubServer
import android.os.Looper
import coil.ImageLoader
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Autopilot: the deposit group repository on the API stand-in (groups, sweep preferences, sweep history), the deposit-detected and round-ups more-info view models. */
class DepositSweeperTest : StandInTest() {
    /**
     * Feature flags are read through the base class's flag client.
     */
    private val flags = LdClientWrapper(ldClient)
    /**
     * This same instance is passed to the deposit sweep and round-up repositories, so all of them
     * share its jar and balance caches.
     */
    private val jars = JarRepositoryImpl(api(JarApi::class.java), BalanceCache(clock), JarCache(clock), flags, currencies)
    /**
     * Every cache is built on the same clock. Two separate CacheStore instances are created, one
     * passed directly and one inside CacheWrapper.
     */
    private val repository: DepositGroupRepository = DepositSweepRepository(
        api(DepositGroupApi::class.java), api(SalarySweeperPreferencesApi::class.java), jars, TimedListProvider(clock), DepositSweepCache(clock),
        DepositSweepTypeCache(clock), SweepAllocationCache(clock), CacheStore(clock), CacheWrapper(CacheStore(clock)), currencies,
        unread(InstrumentRepository::class.java), unread(AccountsRepository::class.java), unread(BillsSource::class.java), AuAutoInvestPreferencesCache(clock),
    )

    // The AU autopilot's sources, which the deposit sweeper's calls don't read.
    @Suppress("UNCHECKED_CAST")
    private fun <T> unread(type: Class<T>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> error("${method.name} not read") } as T

    /**
     * Skips Loading emissions and suspends until the first Success or Failure arrives.
     */
    private suspend fun <T> Flow<Resource<T>>.settled() = first { it !is Resource.Loading<*> }

    /**
     * A Failure fails the cast with ClassCastException, which fails the calling test at that
     * point.
     */
    private suspend fun <T> Flow<Resource<T>>.data() = (settled() as Resource.Success<T>).data


    /**
     * Each call creates two more jars, "Holiday" and "Car", then reads the summary with
     * NETWORK_ONLY so no cached list hides them. Tests use the jars in the order the summary
     * returns them.
     */
    private suspend fun jarList(): List<Jar> {
        val jarApi = api(JarApi::class.java)
        for (name in listOf("Holiday", "Car")) jarApi.createStashJar(CreateJarRequestBody(name, IconTypeSettings.getTypeName(ImageOption.VACATION), null, null))
        return jars.fetchSummary(CachePolicy.NETWORK_ONLY).data().jars
    }

    @Test
    fun roundUpsAreCreatedIntoAJarAndTurnedOff() = runBlocking<Unit> {
        val jar = jarList().first()
        val roundUps = roundUpRepository()
        // A new user has no round-ups, so the list is empty rather than a failure.
        assertEquals(emptyList<RoundUp>(), roundUps.getRoundUpSettings(CachePolicy.NETWORK_ONLY).data())

        // A null id creates a round-up. It is expected to come back active, pointing at the jar,
        // and rounding to the nearest 1.
        val created = roundUps.updateRoundUp(null, jar.accountId.value, true).data().single()
        assertTrue(created.isActive)
        assertEquals(jar.accountId, created.destination!!.accountId)
        assertEquals(1, created.roundToNearest)
        // The cache holds the new round-up, and turning it off changes that same round-up.
        assertEquals(listOf(created), roundUps.getRoundUpSettings(CachePolicy.CACHE_IF_PRESENT).data())
        // Passing the id updates that round-up. The result differs from the created one only in
        // isActive.
        val off = roundUps.updateRoundUp(created.id, jar.accountId.value, false).data().single()
        assertEquals(created.copy(isActive = false), off)
    }

    /**
     * Every call builds a new round-up repository with fresh caches, but all of them share the
     * test's jar repository.
     */
    private fun roundUpRepository(): RoundUpRepository {
        val store = SpendingAccountRepository(api(AccountsApi::class.java), api(UserInstitutionsApi::class.java), SpendingAccountCache(clock),
            UserInstitutionsCache(clock), AccountsCache(clock), currencies)
        return RoundUpRepositoryImpl(api(RoundUpsApi::class.java), RoundUpCache(clock), jars, store, currencies)
    }

    /**
     * The overview's switch with no round-up asks for a jar first; the picked jar starts them and plays the
     * activation; a jar the server doesn't know is refused and keeps the round-ups as they were.
     */
    @Test
    fun roundUpsSwitchAsksForAJarFirstAndARefusedJarChangesNothing() {
        val jar = runBlocking { jarList().first() }
        val viewModel = RoundUpsOverviewViewModel(app, roundUpRepository(), app.getSharedPreferences("round_ups", 0), currencies, logger)
        val events = mutableListOf<String>()
        // The test labels emissions itself: any value from autoPilotStateAlias counts as the jar
        // picker being asked for, and any value from sweeperErrorState counts as activation.
        viewModel.viewModelScope.launch { viewModel.autoPilotStateAlias.collect { events += "jar picker" } }
        viewModel.viewModelScope.launch { viewModel.sweeperErrorState.collect { events += "activated" } }
        // As the screen does: each saved change is handed back.
        viewModel.viewModelScope.launch { viewModel.overviewCache.flow.collect { if (it is Resource.Success) viewModel.handleUpdateSuccess(it.data, Unit) } }

        // The switch is used while no round-up exists, so only the jar picker event is expected.
        viewModel.autoPilot.sendUnit()
        awaitUntil { events == listOf("jar picker") }
        viewModel.onJarSelected(jar.accountId)
        awaitUntil { events == listOf("jar picker", "activated") }
        assertEquals(SweeperState.ON, viewModel.sweeper.value)
        assertEquals(jar.accountId, viewModel.sweeperDetailState.value!!.destination!!.accountId)

        // An account id the server does not know is refused. The overview flow receiving a value
        // is the signal that the refusal has been handled, and after it the state is still the
        // first jar's.
        viewModel.onJarSelected(AccountId("unknown"))
        awaitUntil { viewModel.overviewFlow.value != null }
        assertEquals(SweeperState.ON, viewModel.sweeper.value)
        assertEquals(jar.accountId, viewModel.sweeperDetailState.value!!.destination!!.accountId)
    }

    /** A round-up loaded without a jar shows no jar row; the jar then picked shows in it. */
    @Test
    fun theJarRowShowsTheJarPickedForARoundUpWithoutOne() {
        val jar = runBlocking { jarList().first() }
        // The round-up is created through one repository and the view model reads through another,
        // so the view model starts with nothing cached.
        val roundUp = runBlocking { roundUpRepository().updateRoundUp(null, jar.accountId.value, true).data().single() }
        val viewModel = RoundUpsOverviewViewModel(app, roundUpRepository(), app.getSharedPreferences("round_ups", 0), currencies, logger)
        // A round-up with no destination is pushed first, and the looper is idled so it is
        // handled. Only then is the full round-up pushed, whose jar name must appear.
        viewModel.sweeperDetailState.value = roundUp.copy(destination = null)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.sweeperDetailState.value = roundUp
        awaitUntil { viewModel.transactionFlow.value?.name == jar.name }
    }

    @Test
    fun newDepositSweepIsSavedIntoANewGroupAndRunsOnTheNextDeposit() = runBlocking<Unit> {
        // The type used is the first one that is income or that has the identifier "salary".
        val salary = repository.getDepositSweepTypes(CachePolicy.NETWORK_ONLY).data().first { it.isIncome || it.typeIdentifier == "salary" }
        val jar = jarList().first()

        // With no group but a name and a sweep type, a new group is created. The local 25% share
        // comes back as a persisted preference.
        val saved = repository.updatePreference(null, "Transfer from", salary.depositSweepId, listOf(DepositSweeperPreference.Local(jar, 25f))).data()

        val preference = saved.preferences.single() as DepositSweeperPreference.Persisted
        assertEquals(25f, preference.percentage)
        assertEquals(jar.accountId, preference.jar.accountId)
        // Besides the group the server detected from the user's salary.
        val group = repository.getDepositGroups(CachePolicy.CACHE_IF_PRESENT).data().single { it.name == "Transfer from" }
        assertEquals(salary, group.sweepType)
        assertEquals(listOf(preference), repository.getDepositSweepSummary(CachePolicy.NETWORK_ONLY).data().preferences)

        // A deposit into the spending account from the linked bank is swept: a quarter goes to the jar.
        val accounts = api(AccountsApi::class.java)
        // Both lookups ask for up to 100 active accounts and take the first: one of type "banking"
        // and one under provider "pfm".
        val spending = accounts.getAccounts(100, "banking", "active").body.results!!.first()
        val bank = accounts.getAccountsByProvider(100, "pfm", "active").body.results!!.first()
        // Funding 200.00 into the spending account is the deposit that the sweep acts on.
        accounts.fundAccount(spending.id, FundAccountRequestBody(bank.id, "200.00"))
        val sweep = repository.getDepositSweepHistory(CachePolicy.NETWORK_ONLY).data().single()
        // The group now shows its last deposit.
        assertEquals(group.id, sweep.request!!.id)
        assertEquals(200.0, sweep.request!!.balance.amount.toDouble(), 0.001)
        assertEquals(200.0, sweep.balance.amount.toDouble(), 0.001)
        // 0.75 matches 1 minus the 25% share, the part of the 200 deposit not sent to the jar.
        assertEquals(0.75f, sweep.ratio, 0.0001f)
        assertEquals(jar.name, sweep.transactions.single().jar.name)
        // The history fetch has put the sweep in the cache, so reading it by id from the cache
        // returns the same value.
        assertEquals(sweep, repository.getDepositSweepHistoryById(CachePolicy.CACHE_IF_PRESENT, sweep.id).data())
    }

    @Test
    fun editedSharesAreUpdatedCreatedAndRemovedAndMayNotPassTheWholeDeposit() = runBlocking<Unit> {
        val type = repository.getDepositSweepTypes(CachePolicy.NETWORK_ONLY).data().first()
        val (first, second) = jarList().take(2)
        // The group starts with 30% going to the first jar.
        val saved = repository.updatePreference(null, "Payroll", type.depositSweepId, listOf(DepositSweeperPreference.Local(first, 30f))).data()
        val persisted = saved.preferences.single() as DepositSweeperPreference.Persisted
        val group = persisted.depositSweepGroup

        // One share updated and one created in a single save.
        val edited = repository.updatePreference(group, null, null, listOf(
            DepositSweeperPreference.Persisted(persisted.preferenceId, 40f, group, first), DepositSweeperPreference.Local(second, 50f))).data()
        // Percentages are sorted because the save does not fix the order of preferences.
        assertEquals(listOf(40f, 50f), edited.preferences.map { (it as DepositSweeperPreference.Persisted).percentage }.sorted())

        // More than the whole deposit is refused with the server's message.
        val over = repository.updatePreference(group, null, null, listOf(DepositSweeperPreference.Local(first, 20f))).settled()
        // The saved shares already total 40 + 50 = 90, so another 20 would make 110. settled is
        // used instead of data because a Failure is expected here, and its API error must carry a
        // non-empty message.
        assertTrue(over is Resource.Failure && (over.error as ApiErrorException).message.orEmpty().isNotEmpty())

        // Preferences to remove are read fresh from the network, and data() waits until the
        // removal has finished.
        repository.removePreferences(group, repository.getDepositGroupDetails(CachePolicy.NETWORK_ONLY, group.id).data().preferences).data()
        assertEquals(emptyList<DepositSweeperPreference>(), repository.getDepositGroupDetails(CachePolicy.NETWORK_ONLY, group.id).data().preferences.filterIsInstance<DepositSweeperPreference.Persisted>())
    }

    @Test
    fun aSweepWithNeitherGroupNorSweepTypeFails() = runBlocking<Unit> {
        // With neither a group nor a sweep type id there is nothing to create or update, so the
        // call fails.
        assertTrue(repository.updatePreference(null, "Salary", null, emptyList()).settled() is Resource.Failure)
    }

    /** A detected deposit opens the setup root on that deposit's group and amount; "not this time" ends the flow. */
    @Test
    fun aDetectedDepositShowsItsGroupAndLastAmountAndNotThisTimeEndsTheFlow() {
        // A group named "Bonus" is created with a 10% share, and the test keeps it for the screen.
        val group = runBlocking {
            val type = repository.getDepositSweepTypes(CachePolicy.NETWORK_ONLY).data().first()
            val saved = repository.updatePreference(null, "Bonus", type.depositSweepId, listOf(DepositSweeperPreference.Local(jarList().first(), 10f))).data()
            (saved.preferences.single() as DepositSweeperPreference.Persisted).depositSweepGroup
        }
        startKoin { modules(module {
            single<android.app.Application> { app }
            // The deposit-detected view model takes its first Koin parameter from the fragment
            // that requests it.
            viewModel { p -> DepositDetectedViewModel(app, this@DepositSweeperTest.logger, ImageLoader(app), p.get(), repository) }
            viewModel { p -> DepositSweeperSetupCoordinatorDefinition.INSTANCE.invoke(this, p) as DepositSweeperSetupCoordinator }
        }) }
        try {
            val root = DepositSweeperSetupRootFragment.newInstanceForGroup(group.id)
            // setup() takes the activity to resumed, and commitNow adds the root at once, so its
            // child fragments can start.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
            // The current screen is looked up on every call because the coordinator replaces the
            // fragment in the flow container.
            val screen = { root.childFragmentManager.findFragmentById(R.id.flow_fragment_container) }
            val text = { id: Int -> screen()?.view?.findViewById<TextView>(id)?.text?.toString().orEmpty() }
            // The amount text arrives only after the group loads, so the wait also requires it to
            // be filled.
            awaitUntil { screen() is DepositSweeperDepositDetectedFragment && text(R.id.sweep_amount).isNotEmpty() }
            assertEquals("Bonus", text(R.id.sweep_title))
            // The amount is the group's balance formatted with formatWithSymbol(false).
            assertEquals(group.balance.formatWithSymbol(false).toString(), text(R.id.sweep_amount))

            val coordinator = root.getViewModel<DepositSweeperSetupCoordinator>()
            var ended = false
            // Any pop-back-stack event counts as the end of the flow.
            coordinator.viewModelScope.launch { coordinator.popBackStackEvents.collect { ended = true } }
            screen()!!.requireView().findViewById<View>(R.id.not_this_time).performClick()
            awaitUntil { ended }
        } finally {
            stopKoin()
        }
    }

    @Test
    fun roundUpsMoreInfoPutsThePurchaseExampleIntoTheDescription() = runBlocking<Unit> {
        val text = RoundUpsMoreInfoViewModel(app, logger).longDescription.first().toString()
        // The long description's ^1 placeholder must be replaced by the purchase example text.
        assertEquals(app.getString(R.string.round_up_long_description).replace("^1", app.getString(R.string.round_up_long_description_purchase)), text)
    }

    /** The tutorial's pages (round-ups' only with them on); its end returns to the screen that opened it, else opens the sweeper or round-ups' tutorial screen; the last page ends it after 5 seconds. */
    @Test
    fun theTutorialsEndReturnsToItsOpenerElseOpensTheFeatureAndTheLastPageEndsItAfterFiveSeconds() = runBlocking<Unit> {
        // Only the round-ups flag can be on, and only when roundUps is true. The two booleans say
        // whether the tutorial was opened from discover or from the hub.
        fun tutorial(fromDiscover: Boolean, fromHub: Boolean, roundUps: Boolean) = TutorialViewModel(app, fromDiscover, fromHub, object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = roundUps && flag == FeatureFlag.IS_ROUND_UPS_ENABLED
            override fun close() {}
        }, logger)
        // Four event flows are merged under labels. The looper is idled before act so the
        // collector is subscribed, and again after so the events are delivered, and the job is
        // then cancelled.
        fun TutorialViewModel.events(act: TutorialViewModel.() -> Unit): List<String> {
            val seen = mutableListOf<String>()
            val job = viewModelScope.launch {
                merge(closeEvents.map { "close" }, showDepositEvents.map { "sweeper" }, navigateEvents.map { "round-ups" }, autoAdvance.map { "next" }).collect { seen += it }
            }
            shadowOf(Looper.getMainLooper()).idle()
            act()
            shadowOf(Looper.getMainLooper()).idle()
            job.cancel()
            return seen
        }
        // With round-ups off there are three pages: welcome, sweeper, final. With them on, the
        // third page is the round-ups page.
        assertEquals(listOf(SweeperPage.WelcomePage::class, SweeperPage.DepositSweeperPage::class, SweeperPage.FinalPage::class), tutorial(false, false, false).items.first().map { it::class })
        assertEquals(SweeperPage.RoundupsPage::class, tutorial(false, false, true).items.first()[2]::class)

        // When neither opener is set, closing opens the sweeper, or round-ups when its flag is on.
        // When discover or hub opened the tutorial, closing only closes it.
        assertEquals(listOf("sweeper"), tutorial(false, false, false).events { onCloseClicked() })
        assertEquals(listOf("round-ups"), tutorial(false, false, true).events { onCloseClicked() })
        assertEquals(listOf("close"), tutorial(true, false, false).events { onCloseClicked() })
        assertEquals(listOf("close"), tutorial(false, true, true).events { onCloseClicked() })
        assertEquals(listOf("next"), tutorial(false, false, false).events { onScrollToContinueClicked() })

        // Ticks within 5 seconds of the last page showing change nothing; the first after them ends the tutorial, once.
        assertEquals(listOf("close"), tutorial(false, true, false).events {
            // The last-page flag is set directly so that the ticks count. Three ticks give a
            // single close.
            isOnLastPage = true
            onLastPageTick(LocalDateTime.now())
            onLastPageTick(LocalDateTime.now().minusSeconds(6))
            onLastPageTick(LocalDateTime.now().minusSeconds(7))
        })
    }

    /** A new sweep starts at the setup root's landing; its income source step offers the groups not yet swept. */
    @Test
    fun aNewSweepsLandingLeadsToTheIncomeSourcesNotYetSweptAndGoesOnWithTheChosenOne() {
        val bonus = runBlocking {
            val income = repository.getDepositSweepTypes(CachePolicy.NETWORK_ONLY).data().first { it.isIncome }
            // Two income groups are created directly through the API, bypassing the repository and
            // its caches.
            for (name in listOf("Salary", "Bonus")) api(DepositGroupApi::class.java).createDepositGroup(CreateDepositGroupRequestBody(name, income.depositSweepId, "active", null, 80f, null))
            // sortedBy puts "Salary" first because false sorts before true. The destructuring
            // takes the first two groups.
            val (salary, bonus) = repository.getDepositGroups(CachePolicy.NETWORK_ONLY).data().sortedBy { it.name != "Salary" }
            // Only the salary group gets a sweep, so only Bonus should be offered later.
            repository.updatePreference(salary, null, null, listOf(DepositSweeperPreference.Local(jarList().first(), 10f))).data()
            bonus
        }
        startKoin { modules(module {
            single<android.app.Application> { app }
            viewModel { DepositSourceViewModel(app, ImageLoader(app), repository, this@DepositSweeperTest.logger) }
            viewModel { p -> DepositSweeperSetupCoordinatorDefinition.INSTANCE.invoke(this, p) as DepositSweeperSetupCoordinator }
        }) }
        try {
            // The root MainActivity opens for a new sweep (SalarySetup).
            val root = DepositSweeperSetupRootFragment.newLandingPageInstance()
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
            val screen = { root.childFragmentManager.findFragmentById(R.id.flow_fragment_container) }
            awaitUntil { screen() is SweeperSetupLandingFragment }
            val coordinator = root.getViewModel<DepositSweeperSetupCoordinator>()
            val destinations = mutableListOf<DepositSweeperSetupCoordinator.Destination>()
            // Destinations are recorded so the last one can be checked after Next.
            coordinator.viewModelScope.launch { coordinator.destinations.collect { destinations += it } }
            screen()!!.requireView().findViewById<View>(R.id.next_button).performClick()
            awaitUntil { screen() is DepositSweeperIncomeSelectionFragment && screen()!!.view != null }
            val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            val next = screen()!!.requireView().findViewById<View>(R.id.next_button)
            // Only children with a name view count as rows, which leaves out any other items.
            val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.name) != null } }
            // The list is measured and laid out on every poll so that rows bound after the data
            // arrives become child views.
            awaitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); rows().isNotEmpty() }
            // The salary group already has a sweep, so only the bonus group is offered, and Next waits for a choice.
            assertEquals(listOf("Bonus"), rows().map { it.findViewById<TextView>(R.id.name).text.toString() })
            // Next stays disabled until a source is chosen.
            assertFalse(next.isEnabled)

            rows().single().performClick()
            // The layout is repeated while waiting, so the row that is checked is the rebound one.
            awaitUntil { list.layout(0, 0, 1080, 1920); rows().single().findViewById<RadioButton>(R.id.selected).isChecked }
            next.performClick()
            awaitUntil { destinations.lastOrNull() is DepositSweeperSetupCoordinator.Destination.Preferences }
            // The Preferences destination carries the chosen bonus group's id as incomeGroupId.
            assertEquals(bonus.id, (destinations.last() as DepositSweeperSetupCoordinator.Destination.Preferences).request.incomeGroupId)
        } finally {
            stopKoin()
        }
    }

    /** The sweep setup's rules: a jar's share stops at what the other jars leave of the deposit; leaving unsaved asks first; a save updates and creates. */
    @Test
    fun aSweepsSharesStopAtTheWholeDepositAndLeavingUnsavedAsksFirst() {
        val (first, second) = runBlocking { jarList() }.take(2)
        val type = runBlocking { repository.getDepositSweepTypes(CachePolicy.NETWORK_ONLY).data().first() }
        val group = runBlocking {
            (repository.updatePreference(null, "Payroll", type.depositSweepId, listOf(DepositSweeperPreference.Local(first, 30f))).data().preferences.single() as DepositSweeperPreference.Persisted).depositSweepGroup
        }
        // This is the mdi.sdk view model, which takes a clock, not the app.sdk one used in the
        // next test. The request points at the existing group.
        val viewModel = mdi.sdk.DepositSweeperPreferencesViewModel(app, DepositSweeperPrefRequest(null, "sweep", type.typeIdentifier, false, null, group.id), clock, currencies, repository, ImageLoader(app), logger)
        var rows = emptyList<DepositSweeperPreferenceItem.Preference>()
        var asked = false
        var route: SweepRoute? = null
        viewModel.viewModelScope.launch { viewModel.preferenceItems.collect { items -> rows = items.filterIsInstance<DepositSweeperPreferenceItem.Preference>() } }
        viewModel.viewModelScope.launch { viewModel.confirmationEvents.collect { asked = true } }
        viewModel.viewModelScope.launch { viewModel.navigationEvents.collect { route = it } }
        viewModel.viewModelScope.launch { viewModel.startObserving() }
        viewModel.onScreenStarted()
        // Finds a jar's row by id. single fails if the row is missing or appears twice.
        val share = { jar: Jar -> rows.single { it.jarId == jar.id } }
        awaitUntil { rows.size >= 2 }
        // Shares are shown as fractions. The saved 30% gives 0.3, and the second jar's maximum is
        // 1 − 0.3 = 0.7.
        assertEquals(0.3f, share(first).sliderValue)
        assertEquals(0.7f, share(second).sliderMax)

        // Asking for 0.9 stops at the 0.7 maximum. The first jar's maximum then becomes 1 − 0.7 =
        // 0.3.
        viewModel.onSliderValueChanged(second.id, 0.9f)
        awaitUntil { share(second).sliderValue > 0f }
        assertEquals(0.7f, share(second).sliderValue)
        assertEquals(0.3f, share(first).sliderMax)

        // Leaving with unsaved changes asks for confirmation first. Next then saves and navigates.
        viewModel.onBackClicked()
        awaitUntil { asked }
        viewModel.onNextClicked()
        awaitUntil { route != null }
        val saved = runBlocking { repository.getDepositGroupDetails(CachePolicy.NETWORK_ONLY, group.id).data().preferences }
        // The save kept 30% for the first jar and created 70% for the second.
        assertEquals(listOf(30f, 70f), saved.filterIsInstance<DepositSweeperPreference.Persisted>().map { it.percentage }.sorted())

        // Removing the sweep (the manage sheet's remove, confirmed) removes the group's saved shares.
        val again = mdi.sdk.DepositSweeperPreferencesViewModel(app, DepositSweeperPrefRequest(null, "sweep", type.typeIdentifier, false, null, group.id), clock, currencies, repository, ImageLoader(app), logger)
        // A second view model loads the saved sweep from scratch.
        var removed = false
        var deposit: DepositGroupListItem? = null
        again.viewModelScope.launch { again.sweepCompleteEvents.collect { removed = true } }
        again.viewModelScope.launch { again.depositGroupItem.collect { deposit = it } }
        again.viewModelScope.launch { again.startObserving() }
        again.onScreenStarted()
        awaitUntil { deposit != null }
        // Nothing is left to spend because 30 + 70 = 100.
        assertEquals(0f, deposit!!.leftToSpendPercentage)
        again.onRemoveSweepConfirmedClicked()
        awaitUntil { removed }
        assertEquals(emptyList<DepositSweeperPreference>(), runBlocking { repository.getDepositGroupDetails(CachePolicy.NETWORK_ONLY, group.id).data().preferences }
            .filterIsInstance<DepositSweeperPreference.Persisted>())
    }

    /** A new sweep's confirmation reads the shares its preferences kept: none kept is an error; a refused save keeps them and the flow waits. */
    @Test
    fun aNewSweepsConfirmationNeedsKeptSharesAndARefusedSaveKeepsThem() {
        val (first, second) = runBlocking { jarList() }.take(2)
        val type = runBlocking { repository.getDepositSweepTypes(CachePolicy.NETWORK_ONLY).data().first() }
        val group = runBlocking {
            (repository.updatePreference(null, "Payroll", type.depositSweepId, listOf(DepositSweeperPreference.Local(first, 80f))).data().preferences.single() as DepositSweeperPreference.Persisted).depositSweepGroup
        }
        // Every confirmation view model gets the two collector blocks launched in its own scope
        // before it is used.
        fun confirmation() = DepositSweeperPreferencesViewModel(app, DepositSweeperPrefRequest(null, null, null, false, null, group.id), currencies, repository, ImageLoader(app), logger).apply {
            viewModelScope.launch(block = SweepPrefCollector(sweepPrefFlow, this))
            viewModelScope.launch(block = PreferenceUpdateCollector(preferenceSource.updatePreference, this))
        }
        // No local allocation has been saved yet, so starting shows an inline error.
        val nothingKept = confirmation()
        var error: ErrorMessage? = null
        nothingKept.viewModelScope.launch { nothingKept.inlineErrorMessage.collect { error = it } }
        nothingKept.onStart()
        awaitUntil { error != null }

        // 30% more to the second jar would sweep 110% of each deposit: the stand-in refuses it.
        val kept = SweepAllocation(listOf(DepositSweeperPreference.Local(second, 30f)))
        // The kept 30% for the second jar is saved locally. The group already sends 80% to the
        // first jar.
        repository.saveLocalPreference(kept)
        val viewModel = confirmation()
        var rows = emptyList<DepositSweeperConfirmPreferenceItem.Preference>()
        var refused: Exception? = null
        var confirmed = false
        viewModel.viewModelScope.launch { viewModel.preferenceItems.collect { items -> rows = items.filterIsInstance<DepositSweeperConfirmPreferenceItem.Preference>() } }
        viewModel.viewModelScope.launch { viewModel.saveStatus.collect { refused = it } }
        viewModel.viewModelScope.launch { viewModel.pendingErrorFlowAlias.collect { confirmed = true } }
        viewModel.onStart()
        awaitUntil { rows.isNotEmpty() }
        assertEquals(listOf(0.7f, 0.3f), rows.map { it.balance })
        // The refused save emits its exception on saveStatus, and the confirmed flow never emits.
        viewModel.onCTAButtonClick()
        awaitUntil { refused != null }
        assertFalse(confirmed)
        // After the refusal the local allocation is still cached, and the server still holds only
        // the 80% share.
        assertEquals(kept, runBlocking { repository.fetchAll(CachePolicy.CACHE_IF_PRESENT).data() })
        assertEquals(listOf(80f), runBlocking { repository.getDepositGroupDetails(CachePolicy.NETWORK_ONLY, group.id).data().preferences }
            .filterIsInstance<DepositSweeperPreference.Persisted>().map { it.percentage })
    }

    /** The overview lists the swept sources and the swept deposits; turning it off removes the sweeps. */
    @Test
    fun theOverviewListsTheSweptSourcesAndTheirHistoryAndTurningItOffRemovesTheSweeps() {
        // Sets up one swept 200.00 deposit, as in the earlier sweep test.
        runBlocking {
            val salary = repository.getDepositSweepTypes(CachePolicy.NETWORK_ONLY).data().first { it.typeIdentifier == "salary" }
            repository.updatePreference(null, "Transfer from", salary.depositSweepId, listOf(DepositSweeperPreference.Local(jarList().first(), 25f))).data()
            val accounts = api(AccountsApi::class.java)
            val spending = accounts.getAccounts(100, "banking", "active").body.results!!.first()
            accounts.fundAccount(spending.id, FundAccountRequestBody(accounts.getAccountsByProvider(100, "pfm", "active").body.results!!.first().id, "200.00"))
        }
        startKoin { modules(module { viewModel { DepositSweeperViewModel(app, ImageLoader(app), repository, this@DepositSweeperTest.logger) } }) }
        try {
            val screen = DepositSweeperOverviewFragment()
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
            val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Each read measures and lays out the list first, then collects the name of every
            // child that has one.
            val rows = { list.measure(0, 0); list.layout(0, 0, 1080, 1920); (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name) }.map { it.text.toString() } }
            awaitUntil { rows() == listOf("Transfer from") }

            // The history lists the swept deposit with its amount.
            screen.getViewModel<DepositSweeperViewModel>().onListTypeOptionClicked(1)
            val amounts = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.amount) }.map { it.text.toString() } }
            // rows() is called only to lay out the list again before the amounts are read.
            awaitUntil { rows(); amounts().any { it.contains("200") } }

            // Turning the sweeper off asks first, then removes the sweep and says the sweeper is off.
            screen.requireView().findViewById<View>(R.id.enabled_switch_wrapper).performClick()
            awaitUntil { screen.childFragmentManager.fragments.any { it is ConfirmationBottomSheet } }
            // The confirmation sheet's positive button confirms turning the sweeper off. The info
            // sheet that follows shows the removal has finished.
            screen.childFragmentManager.fragments.first { it is ConfirmationBottomSheet }.requireView().findViewById<View>(R.id.positive_button).performClick()
            awaitUntil { screen.childFragmentManager.fragments.any { it is DepositSweeperInfoBottomSheet } }
            assertEquals(emptyList<DepositSweeperPreference>(), runBlocking { repository.getDepositSweepSummary(CachePolicy.NETWORK_ONLY).data().preferences })
        } finally {
            stopKoin()
        }
    }

    /** Once a user signs in, the sweeper prefetcher has put their deposit groups in the cache. */
    @Test
    fun aSignedInUsersDepositGroupsArePrefetchedIntoTheCache() {
        // CACHE_ONLY reads only what is cached, taking the first emission.
        val cached = { runBlocking { repository.getDepositGroups(CachePolicy.CACHE_ONLY).first() } }
        // The prefetcher is initialised before any session exists and gets the repository through
        // a lambda.
        DepositSweeperPrefetcher(sessions, logger) { repository }.initialize()
        // With no session nothing has been fetched, so a cache-only read fails.
        assertTrue(cached() is Resource.Failure)
        // Starting a session for an approved, fully set-up user is what should trigger the
        // prefetch.
        sessions.startSession(UserSession(ApprovedSignUp(
            "u1", StubServer.DEFAULT_EMAIL, "", UserVerification(true, true, true, true, true, true), true,
            CompleteUserProfile(null, null, null, null, null, null), ProgressState(0, 0, true, true, true), null, emptyList(),
            null, ProvidedStatus.PROVIDED, null, false, AgreementState.UserAgreements(null, null, null, null), true,
        ), ActivationStep.FINISHED, true))
        awaitUntil { cached() is Resource.Success }
    }
}
