/*
 * Exercises the portfolio-jar screens and view models: documents, definitions, the document list,
 * recommendation and jar creation, the onboarding landing, terms signing, polling and stockback,
 * against the server that StandInTest provides. Before each test, koin registers the view models,
 * with repositories and other dependencies scoped to SessionManager; the repositories are built
 * lazily from the test's tokens and clock. The FlagStore reads activityStatements on every call,
 * so a test can switch that flag mid-test. show() hosts a fragment in a new activity, next()
 * captures a flow's first value on a view model's scope, and landing() drives the onboarding view
 * model and reports its state.
 */
package app.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.minolia.douughapp.R
import com.minolia.api.transfer.json.MinoliaPayTransferRequestBody
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import androidx.lifecycle.viewModelScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Portfolio jars: the documents and definitions screens, with their view models as the DI module builds them. */
class PortfolioTest : StandInTest() {
    /**
     * Read on every isFlagEnabled call, so a change takes effect for the screens created
     * afterwards.
     */
    private var activityStatements = true
    private val flags = object : FlagStore {
        // Only IS_ACTIVITY_STATEMENTS_ENABLED can be on; every other flag answers false.
        override fun isFlagEnabled(flag: FeatureFlag) = flag == FeatureFlag.IS_ACTIVITY_STATEMENTS_ENABLED && activityStatements
        override fun close() {}
    }

    @Before
    fun koin() {
        startKoin {
            modules(module {
                single<Application> { app }
                single { SessionManager() }
                single<Logger> { QuietLogger }
                single<Logger4> { QuietLogger }
                scope<SessionManager> { scoped<FlagStore> { flags } }
                viewModel { p -> ApplicationLoggerViewModelDefinition.INSTANCE.invoke(this, p) as ApplicationLoggerViewModel }
                viewModel { p -> PortfolioJarDocumentsViewModelDefinition.INSTANCE.invoke(this, p) as PortfolioJarDocumentsViewModel }
                // Robolectric's shadow of this DownloadManager records each enqueued request,
                // which the document-list test inspects.
                single { app.getSystemService(android.app.DownloadManager::class.java) }
                scope<SessionManager> {
                    scoped<JarsRepository> { repository }
                    scoped<SyncManager> { sync }
                }
                viewModel { p -> PortfolioJarDocumentListViewModelDefinition.INSTANCE.invoke(this, p) as PortfolioJarDocumentListViewModel }
                scope<SessionManager> {
                    scoped<UserRepository> { users }
                    scoped<UserRepository2> { users }
                    scoped<ItemSource> { LaunchDarklyConfigStore(ldClient) }
                    // Resolving me runs a profile fetch the first time the scope hands it out.
                    scoped { me }
                }
                viewModel { p -> PortfolioTermsViewModelDefinition.INSTANCE.invoke(this, p) as PortfolioTermsViewModel }
                viewModel { p -> OnboardingViewModelDefinition.INSTANCE.invoke(this, p) as OnboardingViewModel }
                viewModel { p -> PortfolioJarPollingViewModelDefinition.INSTANCE.invoke(this, p) as PortfolioJarPollingViewModel }
                viewModel { p -> CreateJarPortfolioDetailsViewModelDefinition.INSTANCE.invoke(this, p) as CreateJarPortfolioDetailsViewModel }
                viewModel { p -> StockbackLearnMoreViewModelDefinition.INSTANCE.invoke(this, p) as StockbackLearnMoreViewModel }
                scope<SessionManager> {
                    // SettingsRepository is built anew at each resolution, from the session's
                    // tokens and the same currencies.
                    scoped<SettingsRepository> { SettingsRepositoryImpl(sessions, api(SettingsApiService::class.java, tokens), currencies, LaunchDarklyConfigStore(ldClient)) }
                }
            })
        }
    }

    private val sync by lazy { fixed(tokens) }

    /**
     * The repository gets the same FlagStore as the screens, so flipping activityStatements
     * affects both.
     */
    private val repository by lazy { jarPortfolioRepository(flags) }

    private val users by lazy {
        UserRepositoryImpl(urls, sessions, api(UserApi::class.java, tokens), flags, LaunchDarklyConfigStore(ldClient),
            UserInstitutionsCache(clock), RewardsCache(clock), TransactionsCache(clock),
            detector())
    }

    /**
     * The first settled profile must carry an ApprovedSignUp; a null data value or another user
     * type throws.
     */
    private val me by lazy { runBlocking { users.observeProfile(CachePolicy.NETWORK_ONLY).settled().data!!.user as ApprovedSignUp } }

    /**
     * Skips Loading and returns the first Success or Failure, so callers must check which one they
     * got.
     */
    private suspend fun <T> kotlinx.coroutines.flow.Flow<Resource<T>>.settled() = first { it !is Resource.Loading<*> }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> Any.settledAs() = (this as kotlinx.coroutines.flow.Flow<Resource<T>>).settled()

    /**
     * Each call builds a new activity, so repeated calls host separate screens rather than
     * replacing one.
     */
    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * The activity-statements row is VISIBLE with the flag on and GONE with it off; each document
     * click must emit a DocumentList for its own kind.
     */
    @Test
    fun documentsScreenShowsActivityStatementsOnlyWithTheirFlagAndEachRowAsksForItsKind() = runBlocking {
        assertEquals(View.VISIBLE, show(PortfolioJarDocumentsFragment.newInstance(AccountId("acc1"))).findViewById<View>(R.id.activity_statements).visibility)
        activityStatements = false
        assertEquals(View.GONE, show(PortfolioJarDocumentsFragment.newInstance(AccountId("acc1"))).findViewById<View>(R.id.activity_statements).visibility)
        // Taken straight from Koin with a different account, so the emitted lists must carry acc2.
        val documents = GlobalContext.get().get<PortfolioJarDocumentsViewModel> { parametersOf(AccountId("acc2")) }
        val clicks = listOf(documents::taxStatementClicked, documents::activityStatementsClicked, documents::holdingStatementsClicked, documents::transactionStatementsClicked)
        val asked = clicks.map { click ->
            val next = async(start = CoroutineStart.UNDISPATCHED) { documents.showDocuments.first() }
            click()
            next.await()
        }
        // Passes only if the four clicks, in this order, produce one DocumentList for each
        // DocumentType in declaration order.
        assertEquals(DocumentType.values().map { PortfolioJarDocumentsViewModel.DocumentList(AccountId("acc2"), it) }, asked)
    }

    @Test
    fun definitionsScreenGoesBackFromItsHeader() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = PortfolioJarDefinitionsFragment()
        // commit rather than commitNow, because commitNow rejects transactions added to the back
        // stack.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        screen.requireView().findViewById<View>(R.id.navigation_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The header's navigation icon pops the back stack, which leaves the activity with no
        // fragments.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }


    @Test
    fun documentListHoldsTheAccountsStatementsOfTheKindNewestFirstWithTheirDownloadAddress() {
        val spending = runBlocking { repository.accountsApiService.getAccounts(10, "banking", "active").body.results!!.first().id }
        val statements = runBlocking { repository.getAccountDocuments(AccountId(spending), DocumentType.MONTHLY, CachePolicy.READ_THROUGH).settled().data!! }
        assertTrue(statements.isNotEmpty())
        // Each statement's url is built from the server's base URL, the account id, the kind and
        // its key.
        assertTrue(statements.all { it.type == DocumentType.MONTHLY && it.url == "${server.baseUrl()}v1/accounts/$spending/statements/invest/monthly/${it.key}/" })
        // Keys must already be in descending order; for example, keys 3, 2, 1 pass, while 1, 3, 2
        // fail.
        assertEquals(statements.map { it.key }.sortedDescending(), statements.map { it.key })
        // The screen lists the tax statements; a tap downloads one with the session's token.
        val view = show(PortfolioJarDocumentListFragment.Factory.newInstance(AccountId(spending), DocumentType.TAX))
        val rows = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // idleUntil is used instead of awaitUntil, so the main looper runs while the rows load.
        idleUntil { rows.findViewHolderForAdapterPosition(0) is DocumentItemViewHolder }
        assertEquals(app.getString(R.string.portfolio_jar_documents_tax_page_title), view.findViewById<android.widget.TextView>(R.id.page_title).text)
        val first = rows.findViewHolderForAdapterPosition(0) as DocumentItemViewHolder
        first.itemView.performClick()
        val manager = shadowOf(app.getSystemService(android.app.DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        // The request ids are not known, so ids 0 to 9 are probed; firstNotNullOf throws if none
        // is found.
        val download = (0L..9L).firstNotNullOf { manager.getRequest(it) }
        // The download must carry the session's access token as a Bearer Authorization header.
        assertTrue(shadowOf(download).requestHeaders.any { it.first == "Authorization" && it.second == "Bearer ${tokens.accessToken}" })
        assertTrue(shadowOf(download).uri.toString().contains("/statements/invest/tax/"))
        val unknown = runBlocking { repository.getAccountDocuments(AccountId("nope"), DocumentType.TAX, CachePolicy.READ_THROUGH).settled() }
        // An unknown account settles as a Failure whose error is an ApiErrorException.
        assertTrue(unknown is Resource.Failure && unknown.error is ApiErrorException)
    }

    /**
     * Recommendations follow the investing answers, and a jar created from one appears in the
     * summary.
     */
    @Test
    fun recommendationFollowsTheAnswersAndACreatedPortfolioJarIsListed() = runBlocking {
        val aud = currencies.getCurrency()
        val far = LocalDate.now().plusYears(10)
        // No experience caps a high tolerance at balanced; a goal within three years asks for the conservative one.
        val capped = repository.getTransactionsFlow(InvestingExperience.None, RecommendationSize.HIGH, true, CurrencyAmount(aud, BigDecimal(5000)), far).settledAs<JarDetailsResponse>().data!!
        assertEquals("balanced-sustainable", capped.id)
        assertTrue(capped.sustainable && capped.holdings.size == 2)
        val soon = repository.getTransactionsFlow(InvestingExperience.Professional, RecommendationSize.HIGH, false, CurrencyAmount(aud, BigDecimal(100)), LocalDate.now().plusYears(1)).settledAs<JarDetailsResponse>().data!!
        assertEquals("conservative", soon.id)
        val summary = repository.getJarsSummary(CachePolicy.READ_THROUGH).settled().data!!
        // The created jar must be a PortfolioJar; the `as` cast throws if the repository returns
        // another Jar type.
        val created = repository.getJarValueFlow("Retirement", capped.id!!, ImageOption.ANY, CurrencyAmount(aud, BigDecimal(5000)), far).settledAs<Jar>().data as Jar.PortfolioJar
        assertEquals("balanced-sustainable", created.portfolioId)
        val after = repository.getJarsSummary(CachePolicy.CACHE_IF_PRESENT).settled().data!!
        // The summary read after creation with CACHE_IF_PRESENT must count exactly one more jar
        // than before.
        assertEquals(summary.jars.size + 1, after.jars.size)
        assertTrue(after.jars.any { it.id == created.id && it is Jar.PortfolioJar })
    }

    /** The first value the flow gives, collected on the view model's scope while the main looper runs. */
    private fun <T> androidx.lifecycle.ViewModel.next(flow: kotlinx.coroutines.flow.Flow<T>): () -> T? {
        // Null until the flow's first value arrives; the returned lambda reads whatever has been
        // captured by then.
        var value: T? = null
        // viewModelScope dispatches on the main thread, so nothing is captured until the main
        // looper is idled.
        viewModelScope.launch { value = flow.first() }
        return { value }
    }

    /**
     * The landing's button label, its steps' (complete, current) flags, once loaded, and whether its button goes on to the
     * jar's own steps (else to the profile's).
     */
    private fun landing(): Triple<String, List<Pair<Boolean, Boolean>>, Boolean> {
        // A viewModel definition is a factory, so each landing() call drives a new
        // OnboardingViewModel.
        val landing = GlobalContext.get().get<OnboardingViewModel>()
        val label = landing.next(landing.userFlowActions)
        val steps = landing.next(landing.userActions)
        val jarSteps = landing.next(landing.currentStepFlow)
        val profileSteps = landing.next(landing.userFlow)
        // observeSteps is launched on the view model's scope before start(), so the steps flow
        // gets filled.
        landing.viewModelScope.launch { landing.observeSteps() }
        landing.start()
        // The click waits until the label, the steps and the raw user flow have all loaded.
        idleUntil { label() != null && steps() != null && landing.rawUserFlow.value != null }
        landing.onPrimaryClicked()
        idleUntil { jarSteps() != null || profileSteps() != null }
        // The first call, for example, yields the create-profile label, steps (false,true),
        // (false,false), (false,false), and false for the jar's own steps.
        return Triple(label()!!, steps()!!.map { it.isComplete to it.isCurrentStep }, jarSteps() != null)
    }

    /**
     * The landing asks for a profile first. Signing the terms passes the profile, and the landing
     * then moves on to the portfolio step, after which a jar is created from recommended details.
     */
    @Test
    fun theInvestorProfileIsSignedOnTheTermsStepAndThePortfolioJarCreatedFromItsDetails() {
        // Without an investor profile the landing's first step is the current one and its button asks for the profile.
        assertEquals(Triple(app.getString(R.string.create_portfolio_jar_landing_create_my_profile), listOf(false to true, false to false, false to false), false), landing())
        val aud = currencies.getCurrency()
        // The income is a CurrencyAmount range built with the .. operator.
        val income = CurrencyAmount(aud, BigDecimal(45_000))..CurrencyAmount(aud, BigDecimal(79_999))
        val profile = Contract.IncompleteProfile(EmploymentStatus.EMPLOYED, EmploymentInfo(Occupation.ENGINEER, Industry.INFORMATION, "Acme"),
            income, Password("123456789"), Disclosures(null, null, null))
        val terms = GlobalContext.get().get<PortfolioTermsViewModel> { parametersOf(profile) }
        val passed = terms.next(terms.passedFlow)
        // Only a true value is captured, so enabled() stays null while the button is disabled.
        val enabled = terms.next(terms.isCompleteButtonEnabled.filter { it })
        // A signature alone doesn't enable completing: the acknowledgement is needed too.
        terms.signatureName.value = "Demo User"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, enabled())
        terms.onAcknowledgementChecked(true)
        idleUntil { enabled() == true }
        // signContract is called only after the button is enabled by both the signature and the
        // acknowledgement.
        terms.signContract()
        idleUntil { passed() != null }
        assertEquals(Unit, passed())
        // observeRewards must report ProfileStatus.PASS once the contract is signed.
        assertEquals(ProfileStatus.PASS, runBlocking { users.observeRewards(CachePolicy.NETWORK_ONLY).settled().data })
        // Once it passed, the profile step is done, the portfolio step is the current one and the button goes on to the jar.
        assertEquals(Triple(app.getString(R.string.next), listOf(true to false, false to true, false to false), true), landing())

        val recommended = runBlocking {
            repository.getTransactionsFlow(InvestingExperience.Some, RecommendationSize.MEDIUM, false, CurrencyAmount(aud, BigDecimal(5000)), LocalDate.now().plusYears(10))
                .settledAs<JarDetailsResponse>().data!!
        }
        val details = GlobalContext.get().get<CreateJarPortfolioDetailsViewModel> {
            parametersOf("Retirement", ImageOption.ANY, recommended, CurrencyAmount(aud, BigDecimal(5000)), LocalDate.now().plusYears(10))
        }
        // These answers and goal produce no goal warning.
        assertEquals(null, runBlocking { details.goalWarning.first() })
        // portfolioHelper lists one entry for each holding of the recommended portfolio.
        assertEquals(recommended.holdings.size, runBlocking { details.portfolioHelper.first() }.size)
        // jarDetails emits the created jar's id, which is matched against the summary below.
        val created = details.next(details.jarDetails)
        details.createJar()
        idleUntil { created() != null }
        val jars = runBlocking { repository.getJarsSummary(CachePolicy.NETWORK_ONLY).settled().data!!.jars }
        // The created jar must be a PortfolioJar that uses the recommended portfolio.
        assertTrue(jars.any { it.id == created() && it is Jar.PortfolioJar && it.portfolioId == recommended.id })
    }

    @Test
    fun pollingWithNoAttemptsConfiguredTimesOutAtOnce() {
        // The flag service answers its default, no attempts: the polling screen goes straight to the timeout.
        val polling = GlobalContext.get().get<PortfolioJarPollingViewModel>()
        // Both flows are watched before start(), so neither first value is missed.
        val timeout = polling.next(polling.pollTimeout)
        val passed = polling.next(polling.jarStatus)
        polling.start()
        idleUntil { timeout() != null }
        assertEquals(Unit, timeout())
        // A null jarStatus shows that no poll result came before the timeout.
        assertEquals(null, passed())
    }

    @Test
    fun stockbackLearnMoreShowsTheServedPurchaseRateAndDefaultsForTheRatesNotServed() {
        // The session is started with the fetched profile before the screen reads it.
        sessions.startSession(me, ActivationStep.FINISHED, true)
        val view = show(StockbackLearnMoreFragment())
        val text = { id: Int -> view.findViewById<android.widget.TextView>(id).text.toString() }
        val end = System.currentTimeMillis() + 10_000
        // The manual loop idles the main looper and sleeps between checks, because the texts fill
        // in from responses on other threads; it gives up after ten seconds.
        while (text(R.id.spot_description).isEmpty() || text(R.id.purchases_description).isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The stand-in serves the purchases rate (1%); the headline, rewards and spot rates fall back.
        assertEquals(NumberFormatter.format(0.01f, 1, 2), text(R.id.purchases_percentage))
        assertEquals(NumberFormatter.format(0.04f, 1, 2), text(R.id.spot_percentage))
        assertEquals(app.getString(R.string.stockback_learn_more_section_how, NumberFormatter.format(0.07f, 0, 6)), text(R.id.section_header_how))
        // The purchases description quotes 100 in the default currency, formatted with its symbol.
        assertTrue(text(R.id.purchases_description).contains(CurrencyAmount(Currencies.DEFAULT, BigDecimal.valueOf(100L)).formatWithSymbol(false)))
    }

    /**
     * A paid pay request puts stockback in progress toward the payout, and learn more opens its
     * details.
     */
    @Test
    fun stockbackScreenShowsTheStockbackOfAPaidPurchaseOnItsWayToThePayoutAndOpensItsDetails() {
        // Paying the waiting Minolia Pay request from the spending account earns 1% of it as stockback.
        val spending = runBlocking { api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first() }
        // The waiting pay request is paid from the first active banking account.
        runBlocking { api(TransferApi::class.java, tokens).updateMinoliaPayTransfer(server.payRequestIds().single(),
            MinoliaPayTransferRequestBody(MinoliaPayTransferRequestBody.TransferTarget(spending.id, "account"))) }
        sessions.startSession(me, ActivationStep.FINISHED, true)
        // The trading jar, the featured ETF and the exchange rate only feed the featured ETF row, which this doesn't read.
        val silent = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstrumentRepository::class.java, ItemRepository::class.java, AnimationFactory::class.java)) { _, _, _ -> kotlinx.coroutines.flow.emptyFlow<Any>() }
        // The modules are added to the running Koin application, alongside those that koin()
        // registered.
        GlobalContext.loadKoinModules(module {
            viewModel { p -> StockbackCoordinatorDefinition.INSTANCE.invoke(this, p) }
            // StockbackViewModel is built by hand, so its rewards and settings repositories talk
            // to the server while the proxy fills the rest.
            viewModel { StockbackViewModel(app, RewardsRepositoryImpl(api(RewardsApi::class.java, tokens), RewardsCache(clock)),
                SettingsRepositoryImpl(sessions, api(SettingsApiService::class.java, tokens), currencies, LaunchDarklyConfigStore(ldClient)),
                silent as ItemRepository, silent as InstrumentRepository, TutorialManager(app.getSharedPreferences("stockback", 0)), silent as AnimationFactory, flags, QuietLogger) }
        })
        val view = show(StockbackRootFragment())
        val text = { id: Int -> view.findViewById<android.widget.TextView>(id)?.text?.toString().orEmpty() }
        // All three must show values, and the progress bar must have moved above zero, before the
        // texts are read.
        idleUntil { text(R.id.earned_total).isNotEmpty() && text(R.id.progress_max).isNotEmpty() && view.findViewById<android.widget.ProgressBar>(R.id.progress).progress > 0 }
        val aud = Currency.fromCode("AUD")
        assertEquals(CurrencyAmount(aud, 1.30).formatWithSymbol(true).toString(), text(R.id.earned_total))
        // The stand-in serves no payout threshold, so the default $5 applies: 1.30 of it is 26%.
        assertEquals(CurrencyAmount(aud, 5.0).formatWithSymbol(false).toString(), text(R.id.progress_max))
        // ProgressBar progress is an integer: 1.30 of 5.00 gives 26.
        assertEquals(26, view.findViewById<android.widget.ProgressBar>(R.id.progress).progress)
        // Learn more opens the details: the rates and how stockback is earned.
        view.findViewById<View>(R.id.learn_more).performClick()
        // The wait ends once the learn-more screen has filled its header.
        idleUntil { text(R.id.section_header_how).isNotEmpty() }
        assertTrue(text(R.id.section_header_how).isNotEmpty())
    }
}
