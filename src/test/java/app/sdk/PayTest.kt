package app.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Pay someone, Minolia Pay and connected accounts, through the app's screens and view models on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayTest {
    private val server = StubServer.start(0)
    private val app: Application = RuntimeEnvironment.getApplication()
    private val urls = ApiUrlProvider(server.baseUrl())
    private val sessions = SessionManager()
    private val log = object : Logger2 {
        override fun logEvent(event: Event) {}
        override fun accepts(event: Event) = false
        override fun setUserPropertyValue(value: Any?, key: String?) {}
    }
    private val tokens = runBlocking { api(AuthApi::class.java, TokenInfo("", "")).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)).body }
        .let { TokenInfo(it.accessToken, it.refreshToken) }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun <T> api(type: Class<T>, tokens: TokenInfo): T {
        LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user"))
        val detector = SardineFraudDetector(app, sessions, UuidGenerator(), urls) { LdClientWrapper(LDClient.get()) }
        val client = HttpClientFactory.createHttpClient(app, sessions.currentSessionId(), urls, log, object : SyncManager {
            override fun getSnapshot() = tokens
            override suspend fun await(): TokenInfo? = null
        }, detector)
        return Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(client)
            .addCallAdapterFactory(AppCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(CurrencyAmountAdapterFactory()).build()))
            .build().create(type)
    }

    /** The session's transfers repository as AppModule2 joins it (the store, the accounts and jars repositories). */
    private fun transfersRepository(): RequestFactory2 {
        val clock = java.time.Clock.systemUTC()
        return koinApplication {
            modules(module {
                single<Application> { app }
                single<android.content.Context> { app }
                single { api(AccountsApi::class.java, tokens) }
                single { api(UserInstitutionsApi::class.java, tokens) }
                single { api(CardApi::class.java, tokens) }
                single { api(JarApi::class.java, tokens) }
                single { api(TransferApi::class.java, tokens) }
                single { SpendingAccountCache(clock) }
                single { AccountsCache(clock) }
                single { UserInstitutionsCache(clock) }
                single { CardCache(clock) }
                single { TransactionsCache(clock) }
                single { JarCache(clock) }
                single { BalanceCache(clock) }
                single { MonthStatementsSource(clock) }
                single { ClockedStore(clock) }
                single<FlagStore> { object : FlagStore { override fun isFlagEnabled(flag: FeatureFlag) = false; override fun close() {} } }
                single<CurrencyRepository> { CurrencyRepositoryImpl(sessions) }
                single { sessions }
                single { urls }
                single { app.getSharedPreferences("accounts", 0) }
                single<AccountsStore> { SixDependencyFactory.invoke(this, it) }
                single<AccountsRepository> { AppServicesFactory.invoke(this, it) }
                single<PaymentRepository> { FiveDependencyFactory.invoke(this, it) }
                single<RequestFactory2> { RequestFactory2Definition.invoke(this, it) }
            })
        }.koin.get()
    }

    /** The pay-someone view models as DependencyModule registers them, their repositories in the session's scope. */
    private fun startDi() {
        val transfers = transfersRepository()
        val contacts = ContactsRepositoryImpl(api(ContactsApi::class.java, tokens), ChannelConfig(java.time.Clock.systemUTC()))
        startKoin {
            modules(module {
                single { app }
                single { sessions }
                single<Logger> { log }
                single<Logger4> { log }
                scope<SessionManager> {
                    scoped<BillsSource> { contacts }
                    scoped { transfers }
                    scoped { coil.ImageLoader(app) }
                    scoped<CurrencyRepository> { CurrencyRepositoryImpl(sessions) }
                }
                viewModel { p -> AccountViewModel2Definition.INSTANCE.invoke(this, p) as AccountViewModel2 }
                viewModel { p -> ContactsListViewModelDefinition.INSTANCE.invoke(this, p) as ContactsListViewModel }
                viewModel { p -> PaySomeoneAddBsbViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneAddBsbViewModel }
                viewModel { p -> PaySomeoneAmountInputViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneAmountInputViewModel }
                viewModel { p -> PaySomeoneDescriptionViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneDescriptionViewModel }
                viewModel { p -> PaySomeoneConfirmationViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneConfirmationViewModel }
                viewModel { p -> PaySomeoneTargetPickerViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneTargetPickerViewModel }
            })
        }
    }

    // Screens run on the main looper; the stand-in answers on OkHttp's threads.
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun spending() = runBlocking { api(AccountsApi::class.java, tokens).getAccounts(5, "banking", "active").body.results!!.single() }

    @Test
    fun payingANewContactFromTheFlowMovesTheMoneyAndShowsTheReceipt() {
        startDi()
        val before = spending()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = PaySomeoneRootFragment.Factory.newInstance(AccountId(before.id))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneContactsListFragment }

        // The list's header row adds a contact.
        val list = root.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneAddContactFragment }
        val add = root.childFragmentManager.fragments.single().requireView()
        add.findViewById<TextInputField>(R.id.input_name).text = "Ann Lee"
        add.findViewById<TextInputField>(R.id.input_bsb).text = "062000"
        add.findViewById<TextInputField>(R.id.input_account_number).text = "12345678"
        shadowOf(Looper.getMainLooper()).idle()
        add.findViewById<View>(R.id.next_button).performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneAmountInputFragment }

        val amount = root.childFragmentManager.fragments.single() as PaySomeoneAmountInputFragment
        awaitUntil { amount.requireView().findViewById<android.widget.TextView>(R.id.transfer_text).text.isNotEmpty() }
        amount.viewModel.inputState.setAmount(CurrencyAmount(Currency.fromCode(before.balance.available.assetCode), BigDecimal("42.50")))
        awaitUntil { runCatching { amount.viewModel.clearInput() }.isSuccess }
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneDescriptionFragment }

        val description = root.childFragmentManager.fragments.single().requireView()
        description.findViewById<TextInputField>(R.id.input_description).text = "Rent"
        shadowOf(Looper.getMainLooper()).idle()
        description.findViewById<View>(R.id.next_button).performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneConfirmationFragment }

        val confirmation = root.childFragmentManager.fragments.single().requireView()
        awaitUntil { confirmation.findViewById<android.widget.TextView>(R.id.summary_text_to_target).text == "Ann Lee" }
        confirmation.findViewById<View>(R.id.confirm_button).performClick()
        awaitUntil { confirmation.findViewById<View>(R.id.success_text).visibility == View.VISIBLE }
        assertTrue(confirmation.findViewById<android.widget.TextView>(R.id.receipt).text.startsWith("MN"))
        assertEquals(before.balance.available.value - 42.50, spending().balance.available.value, 0.001)
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun <T> definition(def: Any, vararg params: Any?): T = (def as (Any?, Any?) -> Any?)
        .invoke(org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope, org.koin.core.parameter.parametersOf(*params)) as T

    @Test
    fun addingAContactNeedsANameASixDigitBsbAndAnAccountNumberAndListsItOnlyWhenSaved() {
        startDi()
        val form = definition<PaySomeoneAddBsbViewModel>(PaySomeoneAddBsbViewModelDefinition.INSTANCE)
        val enabled = mutableListOf<Boolean>()
        form.nextEnabled.onEach { enabled += it }.launchIn(form.viewModelScope)
        form.nameInputState.value = "Bo"
        form.bsbInputState.value = "06200"
        form.accountNumberInputState.value = "12345678"
        awaitUntil { enabled.lastOrNull() == false }
        form.bsbInputState.value = "062000"
        awaitUntil { enabled.lastOrNull() == true }
        form.accountNumberInputState.value = "12345"
        awaitUntil { enabled.lastOrNull() == false }

        // Unticking "save" makes a one-off payee: it is created, handed on, and not listed.
        val created = mutableListOf<BankContact>()
        form.contactSelected.onEach { created += it }.launchIn(form.viewModelScope)
        form.accountNumberInputState.value = "87654321"
        form.onSaveContactToggled()
        form.onNextClicked()
        awaitUntil { created.isNotEmpty() }
        val list = definition<ContactsListViewModel>(ContactsListViewModelDefinition.INSTANCE)
        var listed: List<BankContact>? = null
        list.contactsFlow.onEach { listed = it }.launchIn(list.viewModelScope)
        list.loadContacts(forceLoad = true)
        awaitUntil { listed != null }
        assertTrue(listed!!.none { it.contactId == created.single().contactId })

        // The same details again are refused with the server's message.
        val errors = mutableListOf<ErrorMessage>()
        form.errorMessage.onEach { errors += it }.launchIn(form.viewModelScope)
        form.onNextClicked()
        awaitUntil { errors.isNotEmpty() }
        assertEquals("A contact with these bank details already exists", errors.single().message)
    }

    @Test
    fun aSavedContactIsListedUntilItsDeletionIsConfirmed() {
        startDi()
        val contacts = ContactsRepositoryImpl(api(ContactsApi::class.java, tokens), ChannelConfig(java.time.Clock.systemUTC()))
        val saved = runBlocking { (contacts.fetchPaymentOptions(true, false, "Cy", "063000", "55556666").first { it !is Resource.Loading<*> } as Resource.Success<*>).data as BankContact }
        val list = definition<ContactsListViewModel>(ContactsListViewModelDefinition.INSTANCE)
        var listed: List<BankContact> = emptyList()
        var empty = false
        list.contactsFlow.onEach { listed = it }.launchIn(list.viewModelScope)
        list.isEmptyFlow.onEach { empty = it }.launchIn(list.viewModelScope)
        list.loadContacts(forceLoad = false)
        awaitUntil { listed.any { it.contactId == saved.contactId } }
        list.deleteContact(saved)
        awaitUntil { listed.none { it.contactId == saved.contactId } }
        assertEquals(listed.isEmpty(), empty)
    }

    @Test
    fun moreThanTheJarHoldsIsRefusedOnTheAmountScreenAndARefusedPaymentShowsTheServersMessage() {
        startDi()
        val spendingId = AccountId(spending().id)
        val payee = BankContact(1, "Nobody", "no-such-details", "062000", "12345678", false)
        val amounts = definition<PaySomeoneAmountInputViewModel>(PaySomeoneAmountInputViewModelDefinition.INSTANCE, spendingId, payee)
        val requests = mutableListOf<Pair<CurrencyAmount, AccountId>>()
        amounts.pendingTransferEvents.onEach { requests += it }.launchIn(amounts.viewModelScope)
        amounts.startCollecting()
        val aud = Currency.fromCode("AUD")
        amounts.inputState.setAmount(CurrencyAmount(aud, BigDecimal("1000000")))
        awaitUntil { runCatching { amounts.clearInput() }.isSuccess }
        assertTrue(amounts.clearedAmount.value!!.isNotEmpty())
        amounts.inputState.setAmount(CurrencyAmount(aud, BigDecimal("5")))
        shadowOf(Looper.getMainLooper()).idle()
        amounts.clearInput()
        awaitUntil { requests.isNotEmpty() }
        assertEquals(spendingId, requests.single().second)

        // The server knows no such payee: its message is shown and the screen stays unconfirmed.
        val confirmation = definition<PaySomeoneConfirmationViewModel>(PaySomeoneConfirmationViewModelDefinition.INSTANCE,
            payee, spendingId, CurrencyAmount(aud, BigDecimal("5")), "Lunch")
        val errors = mutableListOf<ErrorMessage?>()
        confirmation.events.onEach { errors += it }.launchIn(confirmation.viewModelScope)
        confirmation.initialise()
        confirmation.onConfirmClicked()
        awaitUntil { errors.isNotEmpty() }
        assertTrue(errors.single()!!.message.isNotEmpty())
        assertEquals(false, confirmation.confirmEnabled.value)
    }
}
