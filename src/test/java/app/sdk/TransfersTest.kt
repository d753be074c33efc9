/*
 * Exercises the money-moving flows against the server that api(...) and the base class's
 * repositories reach: transfers between own accounts, withdrawals, deposits from a connected bank
 * or a debit card, currency quotes and bank-connection polling. Many tests build a view model
 * through its Definition with positional parametersOf arguments, collect its flows on
 * viewModelScope, trigger an action, wait with awaitUntil for the expected emission, then read
 * balances back with NETWORK_ONLY to see that the money moved. Many tests start a global Koin,
 * often through moneyScreens, whose SessionManager scope holds the repositories; the fragment
 * tests then add the app's DependencyModule through dependencyModule, so that call must come after
 * moneyScreens. Interfaces a path must not use are filled with reflection proxies whose methods
 * throw with the method's name, so any unexpected call fails the test.
 */
package app.sdk

import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** Moving money: the transfer flow's coordinators and the money endpoints on the API stand-in. */
class TransfersTest : StandInTest() {
    /**
     * A local Koin application whose root scope resolves only the Application. Global Koin is not
     * started, so this scope serves only the definitions invoked on it directly. Reading
     * scopeRegistry needs the KoinInternalApi opt-in.
     */
    @OptIn(KoinInternalApi::class)
    private val scope = koinApplication { modules(module { single<android.app.Application> { app } }) }.koin.scopeRegistry.rootScope
    private val spendingId = AccountId("spending")
    private val jarId = AccountId("jar")

    /**
     * The three parametersOf values are positional, so their order must match what the definition
     * reads. The result must be cast because the definition returns an untyped instance. The first
     * test expects the selection's direction to come back as selectedAccount.
     */
    private fun setupCoordinator(selection: Selection?) =
        AccountViewModelDefinition.INSTANCE.invoke(scope, parametersOf(1, spendingId, selection)) as AccountViewModel

    @Test
    fun setupFlowOpensTheTargetPickerOnlyWhenTheDirectionIsKnown() = runBlocking {
        // Returns the first destination the coordinator emits after route() is called.
        suspend fun firstScreen(coordinator: AccountViewModel): Any? {
            // UNDISPATCHED runs the coroutine at once, up to the suspension in first(). The
            // collector is therefore already waiting when route() emits. With a default start,
            // runBlocking would only queue the coroutine and run it after route(), and an emission
            // with no replay would be lost.
            val screen = async(start = CoroutineStart.UNDISPATCHED) { coordinator.destinations.first() }
            coordinator.route()
            return screen.await()
        }
        // A selection that names a direction (OUT) should go straight to the target picker.
        val picking = setupCoordinator(Selection(jarId, setOf(spendingId), TransferDirection.OUT, false))
        assertEquals(TransferDirection.OUT, picking.selectedAccount)
        assertTrue(firstScreen(picking) is AccountViewModel.Event.TargetPicker)

        // With no selection the direction is unknown, so the first screen is expected to ask for
        // it.
        val open = setupCoordinator(null)
        assertEquals(null, open.selectedAccount)
        assertTrue(firstScreen(open) is AccountViewModel.Event.PickDirection)

        // The transfer flow's coordinator takes mode, source and the preselected target in that order.
        val flow = TargetPickerViewModelDefinition.INSTANCE.invoke(scope, parametersOf(3, spendingId, jarId)) as TargetPickerViewModel
        // Each positional parameter is read back, to check the order mode 3, source spending,
        // target jar.
        assertEquals(3, flow.tabIndex)
        assertEquals(spendingId, flow.originatingAccountId)
        assertEquals(jarId, flow.selectedAccountId)
    }

    /**
     * Resolved from the session graph the base class builds, so it shares that graph's API client
     * and caches.
     */
    private fun transfersRepository(): TransfersRepository = sessionGraph().get()

    @Test
    fun transferBetweenOwnAccountsRunsThroughTheTransfersRepository() = runBlocking {
        // Creates a jar first, so the config lists exactly one jar target next to the spending
        // account; the single() calls below depend on there being one of each.
        api(JarApi::class.java, tokens).createJar(CreateJarRequestBody("Holiday", "beach", null, null))
        val repository = transfersRepository()
        // Skips Loading and casts to Success, so a Failure fails the test with a cast error and
        // not with a misleading assertion.
        suspend fun targets() = (repository.getConfig().first { it !is Resource.Loading } as Resource.Success).data!!
        val before = targets()
        val spending = before.single { it is TransferState.SpendingTarget }
        val jar = before.single { it is TransferState.JarTarget }
        // The amount uses the spending balance's currency, so both legs of the transfer are in one
        // currency.
        val amount = CurrencyAmount(spending.balance.currency, BigDecimal("25.50"))

        // Only the first non-Loading result is checked, and it must be a Success before the
        // balances are read again.
        assertTrue(repository.createTicket(MoneyResult.TransferAmount(spending, jar, amount)).first { it !is Resource.Loading } is Resource.Success)
        val after = targets()
        // BigDecimal is compared with compareTo and not equals, because equals also compares
        // scale. With equals, 25.50 and 25.5 would differ. A new jar starts empty, so after the
        // transfer it should hold exactly 25.50.
        assertEquals(0, (spending.balance.amount - amount.amount).compareTo(after.single { it.accountId == spending.accountId }.balance.amount))
        assertEquals(0, amount.amount.compareTo(after.single { it.accountId == jar.accountId }.balance.amount))

        // Moving everything sends what the jar holds, whatever balance the request carries.
        val jarNow = after.single { it.accountId == jar.accountId }
        // The request amount here is 1, but the jar holds 25.50. After the transfer the jar is
        // expected at zero and spending back at its opening balance.
        assertTrue(repository.createTicket(MoneyResult.TransferAll(jarNow, spending, CurrencyAmount(amount.currency, BigDecimal.ONE))).first { it !is Resource.Loading } is Resource.Success)
        val emptied = targets()
        // signum() == 0 holds for zero at any scale.
        assertEquals(0, emptied.single { it.accountId == jar.accountId }.balance.amount.signum())
        assertEquals(0, spending.balance.amount.compareTo(emptied.single { it.accountId == spending.accountId }.balance.amount))

        // More than the source holds is refused with the server's message, and nothing moves.
        val tooMuch = CurrencyAmount(amount.currency, spending.balance.amount + BigDecimal.ONE)
        val refused = repository.createTicket(MoneyResult.TransferAmount(spending, jar, tooMuch)).first { it !is Resource.Loading }
        // The Failure must carry an ApiErrorException whose display message has the server's
        // wording.
        assertTrue(((refused as Resource.Failure).error as ApiErrorException).displayMessage!!.contains("Insufficient funds"))
        // The full target list is compared with the one read before, so a refused transfer must
        // leave every balance unchanged.
        assertEquals(emptied, targets())
    }

    // View models run on the main looper; the stand-in answers on OkHttp's threads.

    @Test
    fun withdrawFlowConfirmsThenPaysOutAndRefusesMoreThanTheBalance() {
        // Built with no parameters from the same local root scope as the first test.
        val coordinator = ConfirmViewModelDefinition.INSTANCE.invoke(scope, parametersOf()) as ConfirmViewModel
        val shown = mutableListOf<ConfirmViewModel.Destination?>()
        var dismissed = 0
        // Both collectors run on viewModelScope, so they take their values on the main looper and
        // awaitUntil must let that looper run.
        coordinator.destinations.onEach { shown += it }.launchIn(coordinator.viewModelScope)
        coordinator.dismissEvents.onEach { dismissed++ }.launchIn(coordinator.viewModelScope)
        // Runs everything queued on the main looper, so both collectors are subscribed before the
        // first event is posted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        coordinator.events.post(ConfirmViewModel.Event.Submit)
        // Submit should show exactly one destination, the confirmation, and no other emission
        // before it.
        awaitUntil { shown == listOf(ConfirmViewModel.Destination.Confirmation) }
        coordinator.events.post(ConfirmViewModel.Event.Cancel)
        awaitUntil { dismissed == 1 }

        val repository = accountsRepository()
        // The withdraw repository is built directly on the AccountsApi client, with new caches on
        // the test clock, so the withdrawal reaches the same server the accounts repository reads.
        val withdrawals = WithdrawRepositoryImpl(api(AccountsApi::class.java, tokens), SpendingAccountCache(clock), AccountsCache(clock), TransactionsCache(clock))
        // Blocks for the first non-Loading value and unwraps its data; a Failure throws a cast
        // error.
        fun <T> Flow<Resource<T>>.value() = runBlocking { (first { it !is Resource.Loading } as Resource.Success).data }
        // single() requires the session to have exactly one linked bank.
        val bank = repository.getLinkedAccounts(CachePolicy.NETWORK_ONLY).value().single()
        val spending = repository.getAccount(CachePolicy.NETWORK_ONLY).value()
        // The confirmation is built by its DependencyModule definition from the session's scope.
        val koin = org.koin.core.context.startKoin { modules(module {
            single<android.app.Application> { app }
            single { sessions }
            single<Logger2> { QuietLogger }
            scope<SessionManager> { scoped { coil.ImageLoader(app) }; scoped { BackgroundFlowCollector() }; scoped<WithdrawRepository> { withdrawals } }
        }) }.koin
        @OptIn(KoinInternalApi::class)
        val root = koin.scopeRegistry.rootScope
        // Each call builds a new confirmation for the given amount in the spending account's
        // currency, paid to the linked bank under its own name.
        fun confirmation(amount: String) = WithdrawConfirmationViewModelDefinition.INSTANCE.invoke(root,
            parametersOf(WithdrawRequest(WithdrawRequest.Details(bank, bank.name), CurrencyAmount(spending.balance.current.currency, BigDecimal(amount))))) as WithdrawConfirmationViewModel

        val paying = confirmation("60.00")
        var succeeded = false
        // successSignal flips the flag; awaitUntil below waits on it, because the payout finishes
        // on another thread.
        paying.successSignal.onEach { succeeded = true }.launchIn(paying.viewModelScope)
        paying.onConfirmClicked()
        awaitUntil { succeeded }
        // After a successful payout the confirm button stays disabled.
        assertEquals(false, paying.enabled.value)
        // Spending is expected to drop by exactly 60.00 and the bank to rise by 60.00, both read
        // fresh from the server.
        assertEquals(0, (spending.balance.current.amount - BigDecimal("60.00")).compareTo(repository.getAccount(CachePolicy.NETWORK_ONLY).value().balance.current.amount))
        assertEquals(0, (bank.balance.current.amount + BigDecimal("60.00")).compareTo(repository.getAccount(bank.id, CachePolicy.NETWORK_ONLY).value().balance.current.amount))

        // More than the spending account holds: the server's message is shown and the button comes back.
        val refused = confirmation("1000000")
        val errors = mutableListOf<Throwable?>()
        refused.error.onEach { errors += it }.launchIn(refused.viewModelScope)
        // Lets the error collector subscribe before the click, so the emission cannot come before
        // it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        refused.onConfirmClicked()
        awaitUntil { errors.isNotEmpty() }
        // Exactly one error is expected, and it must be the server's insufficient-funds message.
        assertTrue(errors.single()!!.let { it is ApiErrorException && it.displayMessage!!.contains("Insufficient funds") })
        // After a refusal the button is enabled again and loading is off, so the user can retry.
        assertEquals(true, refused.enabled.value)
        assertEquals(false, refused.loading.value)
    }

    @Test
    fun connectPromptPollsTheBankConnectionUntilReadyAndFailsPastTheDeadline() = runBlocking {
        val repository = accountsRepository()
        // A separate global Koin for this test. The repository and a flag store from flagsOn() are
        // scoped to the session, so the prompt's definition reads them.
        val koin = org.koin.core.context.startKoin { modules(module {
            single<android.app.Application> { app }
            single { sessions }
            single<Logger> { QuietLogger }
            scope<SessionManager> {
                scoped<AccountsRepository> { repository }
                scoped<FlagStore> { flagsOn() }
            }
        }) }.koin
        @OptIn(KoinInternalApi::class)
        val prompt = ConnectAccountPromptViewModelDefinition.INSTANCE.invoke(koin.scopeRegistry.rootScope,
            parametersOf(ConnectAccountPromptViewModel.ReplyKey.FUND_US_WALLET)) as ConnectAccountPromptViewModel
        // Starts a bank sync on the server. Its job id is what the poll flow below checks.
        val job = (repository.syncBasiq().first { it !is Resource.Loading } as Resource.Success).data
        val syncing = Resource.Success(ConnectionStatus.IN_PROGRESS)

        // The sync job moves on with each poll; polling stops once it is ready.
        val polled = AuConnectPollStatusFlow(prompt, job.id, android.os.SystemClock.elapsedRealtime() + 60_000)(syncing)
            .filter { it !is Resource.Loading }.toList()
        assertEquals(listOf(Resource.Success(ConnectionStatus.READY)), polled)

        // Past the deadline a job still syncing ends with the timeout message.
        val late = AuConnectPollStatusFlow(prompt, job.id, android.os.SystemClock.elapsedRealtime() - 1)(syncing).toList().single()
        // The failure's message is compared with the app's timeout string resource.
        assertEquals(app.getString(com.minolia.douughapp.R.string.au_connect_account_timeout), (late as Resource.Failure).error.message)

        // Typing a bank in is offered for a bank to fund from, not for banks whose accounts are only tracked.
        @OptIn(KoinInternalApi::class)
        val tracked = ConnectAccountPromptViewModelDefinition.INSTANCE.invoke(koin.scopeRegistry.rootScope,
            parametersOf(ConnectAccountPromptViewModel.ReplyKey.LINKED_ACCOUNTS)) as ConnectAccountPromptViewModel
        // Manual entry is expected to be visible for the FUND_US_WALLET reply key and hidden for
        // LINKED_ACCOUNTS.
        assertEquals(listOf(true, false), listOf(prompt, tracked).map { it.getManualVisibility().first() })
    }

    /** The membership fee step's first charge is 28 days after the account opened (not a month on); no opening date names none. */
    @Test
    fun membershipFeeIsFirstCharged28DaysAfterTheAccountOpened() {
        // A proxy of the given interface in which every call throws with the method's name, so the
        // fee step is shown not to touch these dependencies. The proxy also handles toString,
        // equals and hashCode, so even those would throw.
        fun <T> unread(type: Class<T>) = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error("${m.name} not read") } as T
        // Built with its constructor and no Koin, because only the account loader feeds the fee
        // text here.
        val fee = OnboardingMembershipFeeViewModel(app, sessions, BackgroundFlowCollector(), unread(UserRepository::class.java),
            unread(AccountsRepository::class.java), unread(Logger::class.java))
        val usd = CurrencyAmount(Currencies.USD, BigDecimal.TEN)
        // An active spending account with a balance of 10 USD and no opening date.
        val account = AccountItem(spendingId, "Spending", AccountBalance(usd, usd), AccountStatus.ACTIVE)
        val shown = mutableListOf<String>()
        fee.membershipFeeFlow.onEach { shown += it }.launchIn(fee.viewModelScope)
        // Feeds the account straight into the loader, as a one-item flow.
        fee.accountLoader.collect(kotlinx.coroutines.flow.flowOf(Resource.Success(account)))
        // With no opening date the fee text is expected to be empty.
        awaitUntil { shown == listOf("") }
        // An account with an opening date. The expected text is that date plus 28 days, which
        // falls on a different day than a month on, so the assertion tells the two rules apart.
        fee.accountLoader.collect(kotlinx.coroutines.flow.flowOf(Resource.Success(account.copy(date = java.time.LocalDate.of(2026, 1, 30)))))
        awaitUntil { shown.size == 2 }
        // The expected text is produced by the same DateFormatter call, so only the date matters
        // and not its formatting.
        assertEquals(DateFormatter.formatMonthAndDay(java.time.LocalDate.of(2026, 2, 27)), shown[1])
    }

    @Test
    fun primaryBankPickerListsTheConnectedBanksAndKeepsThePickedOne() {
        val repository = accountsRepository()
        // The contacts repository is built on the contacts API client, so banks picked as primary
        // are kept on the server.
        val contacts = ContactsRepositoryImpl(api(ContactsApi::class.java, tokens), ChannelConfig(clock))
        fun <T> unread(type: Class<T>) = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error("${m.name} not read") } as T
        val koin = org.koin.core.context.startKoin { modules(module {
            single<android.app.Application> { app }
            single { sessions }
            single<Logger4> { QuietLogger }
            scope<SessionManager> {
                scoped { coil.ImageLoader(app) }
                scoped<AccountsRepository> { repository }
                scoped<BillsSource> { contacts }
                // These two repositories throw on any call, so the primary-bank path must not read
                // them.
                scoped { unread(DepositGroupRepository::class.java) }
                scoped { unread(RewardsRepository::class.java) }
                scoped<FlagStore> { allFlagsBut() }
            }
        }) }.koin
        @OptIn(KoinInternalApi::class)
        fun picker() = AuFundAccountPickerViewModelDefinition.INSTANCE.invoke(koin.scopeRegistry.rootScope,
            parametersOf(AuFundAccountPickerViewModel.Params(AuFundAccountPickerViewModel.UseCase.UPDATE_PRIMARY), null)) as AuFundAccountPickerViewModel

        val picker = picker()
        val results = mutableListOf<Any?>()
        picker.dismissFlow.onEach { results += it }.launchIn(picker.viewModelScope)
        picker.start()
        // Waits for the list; single() below expects exactly one connected bank in it.
        awaitUntil { picker.items.value != null }
        val bank = picker.items.value!!.filterIsInstance<AccountItem>().single()
        // The only account can't be removed: the picker says why instead of asking.
        picker.onDeleteClicked(bank.id.value)
        assertEquals(app.getString(com.minolia.douughapp.R.string.fund_account_select_account_delete_one_account), picker.errorFlow.value?.message)

        picker.onAccountClicked(bank.id.value)
        awaitUntil { results.isNotEmpty() }
        // Picking the bank dismisses with that bank as the only result.
        assertEquals(listOf<Any?>(bank), results)
        // Opened again, the picker shows that bank on top as the primary one and not in the list.
        val again = picker()
        again.start()
        awaitUntil { again.primaryItemFlow.value != null }
        assertEquals(bank.id.value, again.primaryItemFlow.value!!.id)
        // The reopened picker shows the chosen bank as its primary item and leaves the remaining
        // list empty.
        assertEquals(emptyList<FundAccountItem>(), runBlocking { again.itemsFlow.first() })
    }

    @Test
    fun auFundConfirmationQuotesADepositIntoUsdAndAWithdrawalIntoAud() {
        // The forex repository is built on the ForexApi client with its own caches and is bound
        // under AnimationFactory below.
        val forex = SyncRepository(api(ForexApi::class.java, tokens), RemoteStore(clock), TradingJarCache(clock))
        fun <T> unread(type: Class<T>) = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error("${m.name} not read") } as T
        val koin = org.koin.core.context.startKoin { modules(module {
            single<android.app.Application> { app }
            single { sessions }
            single<Logger4> { QuietLogger }
            scope<SessionManager> {
                scoped { coil.ImageLoader(app) }
                scoped<AnimationFactory> { forex }
                scoped { unread(SettingsRepository::class.java) }
                scoped { unread(InstrumentRepository::class.java) }
            }
        }) }.koin
        // The single linked bank, read once from the server before the confirmations are built.
        val bank = (accountsRepository().getLinkedAccounts(CachePolicy.NETWORK_ONLY).let { runBlocking { it.first { r -> r !is Resource.Loading } } } as Resource.Success).data.single()
        @OptIn(KoinInternalApi::class)
        fun confirmation(withdrawal: Boolean, amount: CurrencyAmount) = (AuFundAccountConfirmationViewModelDefinition.INSTANCE.invoke(koin.scopeRegistry.rootScope,
            parametersOf(withdrawal, true, bank, null, amount)) as AuFundAccountConfirmationViewModel).also { it.start() }

        // Worked numbers: the 1% fee on 152 AUD is 1.52 AUD, leaving 150.48 AUD. At the rate the
        // last test shows (152 AUD to 100 USD), that is 150.48 × 100 / 152 = 99 USD.
        val deposit = confirmation(false, CurrencyAmount(Currencies.AUD, 152.0))
        awaitUntil { deposit.quote.value != null }
        // An instant deposit pays its 1% fee (the funding fee row) out of the AUD before conversion; the receive line shows the USD.
        assertEquals(CurrencyAmount(Currencies.AUD, 1.52).formatWithSymbol(true).toString(), runBlocking { deposit.targetAmountFlow.first() }.toString())
        // The expected strings come from the same formatWithSymbol call, so the comparison checks
        // amount and currency, not layout.
        assertEquals(CurrencyAmount(Currencies.USD, 99.0).formatWithSymbol(true).toString(), runBlocking { deposit.feeTextFlow.first() }.toString())
        // No source-amount line is expected for this deposit.
        assertEquals(null, runBlocking { deposit.sourceAmountFlow.first() })
        assertEquals(bank.name, deposit.accountNameText)

        val withdrawal = confirmation(true, CurrencyAmount(Currencies.USD, 100.0))
        awaitUntil { withdrawal.quote.value != null }
        // A USD withdrawal is expected to quote its destination in AUD.
        assertEquals(Currencies.AUD, withdrawal.quote.value!!.destination.currency)
    }

    /** The session scope the money screens' definitions read: the accounts on the stand-in, the user's currency, the bank-link factory. */
    /** The instant-funding API of screens that make no card deposit. */
    private val noInstantFunding = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InstantFundingApi::class.java)) { _, m, _ -> error("${m.name} not called") } as InstantFundingApi

    /**
     * Starts global Koin with the app, the session manager, a quiet logger and the session-scoped
     * beans the money screens read. The transaction repository is bound only when one is passed,
     * so a screen that asks for it without one fails to resolve. The more block runs inside the
     * same SessionManager scope, so extra beans sit beside the others. Returns the root scope that
     * the Definitions are invoked on.
     */
    private fun moneyScreens(repository: AccountsRepository, transactions: TransactionRepository? = null, more: org.koin.dsl.ScopeDSL.() -> Unit = {}) = org.koin.core.context.startKoin { modules(module {
        single<android.app.Application> { app }
        single { sessions }
        single<Logger> { QuietLogger }
        // The image loader is registered both as a single under the default qualifier and as a
        // scoped bean, so a lookup of either kind finds one.
        single(ModuleQualifiers.defaultKey) { coil.ImageLoader(app) }
        scope<SessionManager> {
            scoped { coil.ImageLoader(app) }
            scoped<AccountsRepository> { repository }
            scoped { PlaidHandlerFactory(app) }
            scoped<CurrencyRepository> { currencies }
            if (transactions != null) scoped<TransactionRepository> { transactions }
            more()
        }
    }) }.koin.let { @OptIn(KoinInternalApi::class) it.scopeRegistry.rootScope }

    @Test
    fun withdrawAmountGoesToTheFirstConnectedBankAndHandsTheRequestOn() {
        val root = moneyScreens(accountsRepository())
        // No parameters: the screen finds its target bank from the accounts repository.
        val screen = WithdrawAmountInputViewModelDefinition.INSTANCE.invoke(root, parametersOf()) as WithdrawAmountInputViewModel
        val requests = mutableListOf<WithdrawRequest>()
        screen.navigationFlow.onEach { requests += it }.launchIn(screen.viewModelScope)
        screen.startObserving()
        screen.loadAccounts()
        // Both the target bank and the selected-account state must be loaded before next is
        // pressed; otherwise the request would have no account to carry.
        awaitUntil { screen.targetAccount.value != null && screen.selectedAccountState.value != null }
        // Nothing typed yet: next hands nothing on.
        screen.onNextClicked()
        // Runs any queued main-looper work before the empty check. Without it, the list could be
        // empty only because an emission had not run yet.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<WithdrawRequest>(), requests)

        // Digits 4 then 2 make 42. The request is expected in AUD, with the bank's institution
        // name in its details.
        screen.amountInput.appendDigit(4)
        screen.amountInput.appendDigit(2)
        screen.onNextClicked()
        awaitUntil { requests.isNotEmpty() }
        val bank = screen.targetAccount.value!!
        assertEquals("Linked Bank", bank.name)
        assertEquals(WithdrawRequest(WithdrawRequest.Details(bank, bank.institution.name), CurrencyAmount(Currencies.AUD, BigDecimal("42"))), requests.single())
    }

    @Test
    fun connectedAccountDepositTakesTheTypedOrSuggestedAmountFromTheBank() {
        val root = moneyScreens(accountsRepository())
        val screen = FundAccountConnectedAccountEntryViewModelDefinition.INSTANCE.invoke(root, parametersOf()) as FundAccountConnectedAccountEntryViewModel
        val deposits = mutableListOf<PayoutOption>()
        screen.connectedAccountEvent.onEach { deposits += it }.launchIn(screen.viewModelScope)
        screen.start()
        awaitUntil { screen.selectedAccount.value != null }
        // 7, the decimal point and 5 make 7.5, so the deposit from the bank should carry AUD 7.5.
        screen.amountInputState.appendDigit(7)
        screen.amountInputState.appendDecimalDelimiter()
        screen.amountInputState.appendDigit(5)
        screen.onNextClicked()
        awaitUntil { deposits.size == 1 }
        val bank = screen.selectedAccount.value!!
        assertEquals(PayoutOption.ConnectedAccount(bank, CurrencyAmount(Currencies.AUD, BigDecimal("7.5"))), deposits.single())

        // Takes the second suggestion, the first value its flow emits, and expects a second
        // deposit of 250. compareTo ignores scale.
        screen.onSuggestedAmountClicked(runBlocking { screen.secondSuggestedAmountFlow.first() })
        screen.onNextClicked()
        awaitUntil { deposits.size == 2 }
        assertEquals(0, BigDecimal("250").compareTo((deposits.last() as PayoutOption.ConnectedAccount).amount.amount))
    }

    @Test
    fun connectedAccountOverviewShowsTheBankAndRemovesIt() {
        val accounts = accountsRepository()
        val bank = (runBlocking { accounts.getLinkedAccounts(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } } as Resource.Success).data.single()
        // Every call on this proxy throws. The object below delegates to it and overrides only the
        // by-account transaction query, so that query is the only call the overview may make.
        val unread = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransactionRepository::class.java)) { _, m, _ -> error("${m.name} not read") } as TransactionRepository
        val transactions = object : TransactionRepository by unread {
            override fun observeTransactionsByAccount(accountId: AccountId, dateRange: ClosedRange<java.time.LocalDateTime>?, cacheStrategy: CachePolicy) =
                kotlinx.coroutines.flow.flowOf<Resource<List<Subscription>>>(Resource.Success(emptyList()))
        }
        val root = moneyScreens(accounts, transactions)
        // The bank's id is the only parameter, so the overview loads the bank itself.
        val screen = ConnectedAccountOverviewViewModelDefinition.INSTANCE.invoke(root, parametersOf(bank.id)) as ConnectedAccountOverviewViewModel
        val removed = mutableListOf<String>()
        var header: AccountHeaderItem? = null
        var rows: List<TransactionListItem>? = null
        screen.removeSuccessMessageFlow.onEach { removed += it }.launchIn(screen.viewModelScope)
        // Each collector keeps its latest value, and awaitUntil waits until both the header and
        // the rows have arrived.
        screen.accountHeaderFlow.onEach { header = it }.launchIn(screen.viewModelScope)
        screen.transactionSectionsFlow.onEach { rows = it }.launchIn(screen.viewModelScope)
        screen.start()
        awaitUntil { header != null && rows != null }
        assertEquals(bank.name, header!!.name)
        // The header balance must match the bank's current balance formatted with its symbol.
        assertEquals(bank.balance.current.formatWithSymbol(true).toString(), header!!.balance.toString())
        // Compares only the text before the first space. The template, filled with an empty value,
        // gives the fixed leading word, and the time after it varies from run to run.
        assertEquals(app.getString(com.minolia.douughapp.R.string.connected_account_last_updated_template, "").substringBefore(" "), header!!.updatedAt!!.substringBefore(" "))
        // No transactions: one placeholder card says so.
        val empty = rows!!.single() as TransactionListItem.EmptyState
        assertEquals(app.getString(com.minolia.douughapp.R.string.connected_account_overview_empty_state_message), empty.items.single().text)

        // Removing the bank should emit a success message and leave the server with no linked
        // accounts.
        screen.onRemoveAccountConfirmedClicked()
        awaitUntil { removed.isNotEmpty() }
        assertEquals(emptyList<AccountItem>(), (runBlocking { accounts.getLinkedAccounts(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } } as Resource.Success).data)
        // The overview's account, read from the list without it, gives nothing (no crash).
        assertEquals(null, runBlocking { kotlinx.coroutines.withTimeoutOrNull(300) { accounts.getAccount(bank.id, CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading } } })
    }

    @Test
    fun connectedAccountDepositIsConfirmedAndBothBalancesShowIt() {
        val accounts = accountsRepository()
        fun <T> Flow<Resource<T>>.value() = runBlocking { (first { it !is Resource.Loading } as Resource.Success).data }
        val bank = accounts.getLinkedAccounts(CachePolicy.NETWORK_ONLY).value().single()
        val spending = accounts.getAccount(CachePolicy.NETWORK_ONLY).value()
        // The refreshes after a deposit run apart from the screen; the user's own repositories answer nothing here.
        fun <T> quiet(type: Class<T>) = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> kotlinx.coroutines.flow.emptyFlow<Any>() } as T
        val root = moneyScreens(accounts) {
            scoped { quiet(UserRepository2::class.java) }
            scoped { quiet(DepositGroupRepository::class.java) }
            scoped { BackgroundFlowCollector() }
            // The real instant-funding client, so a card deposit reaches the server. The payment
            // initializer resolves this gateway through get().
            scoped { NetworkGateway(api(InstantFundingApi::class.java, tokens)) }
            scoped { PaymentInitializer(app, LoggedOutState.INSTANCE, get()) }
            scoped<FlagStore> { flagsOn() }
            // Shared preferences named "deposits" in private mode (0).
            scoped { app.getSharedPreferences("deposits", 0) }
        }
        fun confirmation(amount: String) = FundAccountConfirmationViewModelDefinition.INSTANCE.invoke(root,
            parametersOf(PayoutOption.ConnectedAccount(bank, CurrencyAmount(Currencies.AUD, BigDecimal(amount))))) as FundAccountConfirmationViewModel

        val paying = confirmation("40.00")
        var done = false
        paying.submitCompletedSignal.onEach { done = true }.launchIn(paying.viewModelScope)
        paying.onConfirmClicked()
        awaitUntil { done }
        assertEquals(false, paying.canSubmit.value)
        // Spending is expected to rise by exactly 40.00 and the bank to fall by 40.00, both read
        // fresh from the server.
        assertEquals(0, (spending.balance.current.amount + BigDecimal("40.00")).compareTo(accounts.getAccount(CachePolicy.NETWORK_ONLY).value().balance.current.amount))
        assertEquals(0, (bank.balance.current.amount - BigDecimal("40.00")).compareTo(accounts.getAccount(bank.id, CachePolicy.NETWORK_ONLY).value().balance.current.amount))

        // More than the bank holds: the server's message is shown and the button comes back.
        val refused = confirmation("1000000")
        refused.onConfirmClicked()
        awaitUntil { refused.errorEventsFlow.value != null }
        assertTrue(refused.errorEventsFlow.value!!.contains("Insufficient funds"))
        assertEquals(true, refused.canSubmit.value)

        // A card deposit outside the instant-funding range: the server refuses it, its message shows, the button comes back.
        val zero = CurrencyAmount(Currencies.AUD, BigDecimal.ZERO)
        // A card payment of 600 AUD with a zero fee. The server's accepted range is expected to be
        // 10 to 500, so it refuses.
        val card = FundAccountConfirmationViewModelDefinition.INSTANCE.invoke(root, parametersOf(
            PayoutOption.InstantPayment("pm_1", "4242", CardType.VISA, CurrencyAmount(Currencies.AUD, BigDecimal("600")), zero))) as FundAccountConfirmationViewModel
        card.onConfirmClicked()
        awaitUntil { card.errorEventsFlow.value != null }
        // The error text is passed as the assertion message, so a failure shows what the server
        // actually said.
        assertTrue(card.errorEventsFlow.value!!, card.errorEventsFlow.value!!.contains("between 10 and 500"))
        assertEquals(true, card.canSubmit.value)
    }

    @Test
    fun debitCardDepositKeepsSuggestionsInTheLimitsAndChargesTheFeeOnceTheFreeDepositsAreUsed() {
        // Builds an AUD amount from a decimal string, so scale and rounding stay exact.
        val aud = { value: String -> CurrencyAmount(Currencies.AUD, BigDecimal(value)) }
        // Two free deposits, a minimum of 150 and a maximum of 300, and a fee rate of 0.025.
        val limits = FundSettings.FundingSettings(2, aud("150"), aud("300"), 0.025f)
        val settings = FundSettings(limits, null, null, FundSettings.PnplSettings(null, null, null, null), FundSettings.ProgressDetails(null, null, null, null, null, null, null))
        var used = 0
        val root = moneyScreens(accountsRepository()) {
            // A factory and not a scoped bean: each new screen builds the sign-up again and reads
            // the current value of used. Setting used to 2 later therefore changes only the
            // screens built after that.
            factory {
                ApprovedSignUp("u1", StubServer.DEFAULT_EMAIL, "", UserVerification(true, true, true, true, true, true), true,
                    CompleteUserProfile(null, null, null, null, null, null), ProgressState(used, 0, true, true, true), null, emptyList(),
                    null, ProvidedStatus.PROVIDED, null, false, AgreementState.UserAgreements(null, null, null, null), true)
            }
            // The payment initializer gets the gateway whose calls all throw, so the debit-card
            // entry must quote without calling the instant-funding API.
            scoped { PaymentInitializer(app, LoggedOutState.INSTANCE, NetworkGateway(noInstantFunding)) }
            scoped<SettingsRepository> { SettingsRepository { kotlinx.coroutines.flow.flowOf(Resource.Success(settings)) } }
        }
        fun screen() = (FundAccountDebitCardEntryViewModelDefinition.INSTANCE.invoke(root, parametersOf()) as FundAccountDebitCardEntryViewModel).also { it.start() }

        val fresh = screen()
        // One slot per suggestion flow; awaitUntil waits until all three are filled.
        val suggestions = arrayOfNulls<AmountSuggestion>(3)
        fresh.suggestion1Flow.onEach { suggestions[0] = it }.launchIn(fresh.viewModelScope)
        fresh.suggestion2Flow.onEach { suggestions[1] = it }.launchIn(fresh.viewModelScope)
        fresh.suggestion3Flow.onEach { suggestions[2] = it }.launchIn(fresh.viewModelScope)
        awaitUntil { suggestions.all { it != null } }
        // 100 and 500 are held to the limits; 250 lies between them.
        assertEquals(listOf("150", "250", "300"), suggestions.map { it!!.value.amount.stripTrailingZeros().toPlainString() })
        // Picking 250 while no free deposit is used yet should quote a fee of zero.
        fresh.onSuggestionClicked(suggestions[1]!!)
        awaitUntil { fresh.transferFee.value != null && fresh.quoteFlow.value != null }
        assertEquals(0, fresh.transferFee.value!!.amount.signum())

        // With both free deposits used, 2.5% of the amount; next hands the card and the fee on.
        used = 2
        val charged = screen()
        val deposits = mutableListOf<PayoutOption>()
        charged.navigationEvents.onEach { deposits += it }.launchIn(charged.viewModelScope)
        // Digits 2, 0, 0 make 200. At the 0.025 rate the fee is 200 × 0.025 = 5, once both free
        // deposits are used.
        charged.keypad.appendDigit(2)
        charged.keypad.appendDigit(0)
        charged.keypad.appendDigit(0)
        awaitUntil { charged.transferFee.value?.amount?.signum() == 1 }
        assertEquals(0, BigDecimal("5").compareTo(charged.transferFee.value!!.amount))
        // Sets the selected card directly, a Visa ending 4242 with id pm_1, so next has a card to
        // hand on.
        charged.selectedCard.value = com.stripe.android.model.PaymentMethod(id = "pm_1", created = null, liveMode = false, type = com.stripe.android.model.PaymentMethod.Type.Card,
            card = com.stripe.android.model.PaymentMethod.Card(brand = com.stripe.android.model.CardBrand.Visa, last4 = "4242"))
        charged.onNextClicked()
        awaitUntil { deposits.isNotEmpty() }
        // The payout must carry the card's id, last four digits and type, the 200 AUD amount and
        // the fee quoted above.
        assertEquals(PayoutOption.InstantPayment("pm_1", "4242", CardType.VISA, aud("200"), charged.transferFee.value!!), deposits.single())
    }

    /** The money screens' view models as DependencyModule registers them, on [moneyScreens]' session scope. */
    private fun dependencyModule() = org.koin.core.context.loadKoinModules(module {
        single<Logger2> { QuietLogger }
        single<Logger4> { QuietLogger }
        DependencyModule.instance.invoke(this)
    })

    /**
     * Builds and shows a bare activity, then adds the fragment to its content view. commitNow()
     * makes the fragment's view exist before the call returns.
     */
    private fun host(fragment: androidx.fragment.app.Fragment) = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java)
        .setup().get().also { it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow() }

    @Test
    fun withdrawScreensTakeTheTypedAmountToTheConfirmationWhichPaysItOut() {
        val accounts = accountsRepository()
        val withdrawals = WithdrawRepositoryImpl(api(AccountsApi::class.java, tokens), SpendingAccountCache(clock), AccountsCache(clock), TransactionsCache(clock))
        fun spending() = runBlocking { (accounts.getAccount(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } as Resource.Success).data.balance.current.amount }
        val before = spending()
        // Only started for its side effect, the global Koin context that the fragments resolve
        // through; the returned scope is not needed.
        moneyScreens(accounts) { scoped { BackgroundFlowCollector() }; scoped<WithdrawRepository> { withdrawals } }
        dependencyModule()
        val root = WithdrawRootFragment()
        host(root)
        // The root fragment should open the amount input as its only child.
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is WithdrawAmountInputFragment }
        val amount = root.childFragmentManager.fragments.single().requireView()
        // The first connected bank is the target; 60 typed on the keypad goes on to the confirmation.
        val to = amount.findViewById<android.view.View>(com.minolia.douughapp.R.id.target_container_to)
        awaitUntil { to.findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.primary).text.toString() == "Linked Bank" }
        val keyboard = amount.findViewById<com.minolia.douughapp.widget.keyboard.CurrencyKeyboard>(com.minolia.douughapp.R.id.keyboard)
        // The keyboard callbacks are called directly: 6 then 0 make 60, and the action key means
        // next.
        keyboard.onDigitClick!!(6)
        keyboard.onDigitClick!!(0)
        awaitUntil { amount.findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.amount_input).text.isNotEmpty() }
        keyboard.onActionClick!!()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is WithdrawConfirmationFragment }
        val confirmation = root.childFragmentManager.fragments.single().requireView()
        confirmation.findViewById<android.view.View>(com.minolia.douughapp.R.id.confirm_button).performClick()
        // The success text becomes visible once the payout finishes, and only then is the balance
        // read again.
        awaitUntil { confirmation.findViewById<android.view.View>(com.minolia.douughapp.R.id.success_text).visibility == android.view.View.VISIBLE }
        // Spending must have dropped by exactly 60.
        assertEquals(0, (before - BigDecimal("60")).compareTo(spending()))
    }

    @Test
    fun connectedAccountOverviewScreenShowsTheBankAndItsMenuRemovesIt() {
        val accounts = accountsRepository()
        fun linked() = (runBlocking { accounts.getLinkedAccounts(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } } as Resource.Success).data
        val bank = linked().single()
        val unread = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransactionRepository::class.java)) { _, m, _ -> error("${m.name} not read") } as TransactionRepository
        moneyScreens(accounts, object : TransactionRepository by unread {
            override fun observeTransactionsByAccount(accountId: AccountId, dateRange: ClosedRange<java.time.LocalDateTime>?, cacheStrategy: CachePolicy) =
                kotlinx.coroutines.flow.flowOf<Resource<List<Subscription>>>(Resource.Success(emptyList()))
        })
        dependencyModule()
        val screen = ConnectedAccountOverviewFragment.Factory.newInstance(bank.id)
        host(screen)
        val view = screen.requireView()
        awaitUntil { view.findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.name).text.toString() == bank.name }
        // The overflow button opens the remove dialog. Its remove button opens a confirmation
        // sheet, and that sheet's positive button removes the bank.
        view.findViewById<android.view.View>(com.minolia.douughapp.R.id.nav_overflow).performClick()
        awaitUntil { screen.childFragmentManager.fragments.any { it is RemoveAccountDialog } }
        screen.childFragmentManager.fragments.filterIsInstance<RemoveAccountDialog>().single().requireView()
            .findViewById<android.view.View>(com.minolia.douughapp.R.id.remove_account).performClick()
        awaitUntil { screen.childFragmentManager.fragments.any { it is ConfirmationBottomSheet } }
        screen.childFragmentManager.fragments.filterIsInstance<ConfirmationBottomSheet>().single().requireView()
            .findViewById<android.view.View>(com.minolia.douughapp.R.id.positive_button).performClick()
        // Waits until the server lists no linked accounts.
        awaitUntil { linked().isEmpty() }
    }

    @Test
    fun fundAccountScreensDepositFromTheConnectedBankAndEndOnTheSuccessScreen() {
        val accounts = accountsRepository()
        fun spending() = runBlocking { (accounts.getAccount(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } as Resource.Success).data.balance.current.amount }
        val before = spending()
        // No funding settings, so the method list is expected to leave out the debit card.
        val settings = FundSettings(null, null, null, FundSettings.PnplSettings(null, null, null, null), FundSettings.ProgressDetails(null, null, null, null, null, null, null))
        fun <T> quiet(type: Class<T>) = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> kotlinx.coroutines.flow.emptyFlow<Any>() } as T
        moneyScreens(accounts) {
            factory {
                ApprovedSignUp("u1", StubServer.DEFAULT_EMAIL, "", UserVerification(true, true, true, true, true, true), true,
                    CompleteUserProfile(null, null, null, null, null, null), ProgressState(0, 0, true, true, true), null, emptyList(),
                    null, ProvidedStatus.PROVIDED, null, false, AgreementState.UserAgreements(null, null, null, null), true)
            }
            scoped<SettingsRepository> { SettingsRepository { kotlinx.coroutines.flow.flowOf(Resource.Success(settings)) } }
            scoped<FlagStore> { flagsOn() }
            scoped { quiet(UserRepository2::class.java) }
            scoped { quiet(DepositGroupRepository::class.java) }
            scoped { BackgroundFlowCollector() }
            scoped { NetworkGateway(noInstantFunding) }
            scoped { PaymentInitializer(app, LoggedOutState.INSTANCE, NetworkGateway(noInstantFunding)) }
            scoped { app.getSharedPreferences("deposits", 0) }
        }
        dependencyModule()
        val root = FundAccountRootFragment.landing(false)
        host(root)
        // The root shows one child at a time, so each step reads the view of that single fragment.
        fun screen() = root.childFragmentManager.fragments.single().requireView()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is FundAccountMethodListFragment }
        // No debit card in the settings: the list offers the connected bank and the salary sweeper.
        val bankOption = app.getString(com.minolia.douughapp.R.string.fund_account_option_title_connected_account)
        val options = screen().findViewById<android.view.ViewGroup>(com.minolia.douughapp.R.id.options_container)
        awaitUntil { options.childCount > 0 }
        (0 until options.childCount).map { options.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView?>(com.minolia.douughapp.R.id.title)?.text?.toString() == bankOption }.performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is FundAccountConnectedAccountEntryFragment }
        val entry = screen()
        val from = entry.findViewById<android.view.View>(com.minolia.douughapp.R.id.target_container)
        awaitUntil { from.findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.primary).text.toString() == "Linked Bank" }
        val keyboard = entry.findViewById<com.minolia.douughapp.widget.keyboard.CurrencyKeyboard>(com.minolia.douughapp.R.id.keyboard)
        // Digits 4 then 0 make 40, taken on to the confirmation, and then deposited from the bank.
        keyboard.onDigitClick!!(4)
        keyboard.onDigitClick!!(0)
        awaitUntil { entry.findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.amount_input).text.isNotEmpty() }
        keyboard.onActionClick!!()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is FundAccountConfirmationFragment }
        val confirmation = screen()
        confirmation.findViewById<android.view.View>(com.minolia.douughapp.R.id.confirm_button).performClick()
        awaitUntil { confirmation.findViewById<android.view.View>(com.minolia.douughapp.R.id.success_text).visibility == android.view.View.VISIBLE }
        // Spending must have risen by exactly 40.
        assertEquals(0, (before + BigDecimal("40")).compareTo(spending()))
        // Closing the success panel should replace the confirmation with the deposit success
        // screen.
        confirmation.findViewById<android.view.View>(com.minolia.douughapp.R.id.success_close_button).performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is DepositFundAccountSuccessFragment }
    }

    @Test
    fun auFundAccountScreensDepositFromTheBankIntoTheSharesJar() {
        val instruments = instrumentRepository(flagsOn())
        // Reads the trading jar's available cash from the server, skipping Loading.
        fun jarCash() = runBlocking { (instruments.getTradingJar(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading } as Resource.Success).data.availableCash.amount }
        val before = jarCash()
        val contacts = ContactsRepositoryImpl(api(ContactsApi::class.java, tokens), ChannelConfig(clock))
        runBlocking {
            // Creates a personal contact named "My bank" with bank details. The deposit screen
            // below is expected to list it as the bank it funds from.
            api(ContactsApi::class.java, tokens).createContact(com.minolia.api.contacts.json.ContactRequestBody("My bank", "personal",
                listOf(com.minolia.api.contacts.json.ContactRequestBody.ContactDetails(true, com.minolia.api.contacts.json.ContactNumbersBody("bsb", "062000", "12345678")))))
        }
        val settings = FundSettings(null, null, null, FundSettings.PnplSettings(null, null, null, null), FundSettings.ProgressDetails(null, null, null, null, null, null, null))
        moneyScreens(accountsRepository()) {
            scoped<AnimationFactory> { SyncRepository(api(ForexApi::class.java, tokens), RemoteStore(clock), TradingJarCache(clock)) }
            scoped<InstrumentRepository> { instruments }
            scoped<BillsSource> { contacts }
            scoped<SettingsRepository> { SettingsRepository { kotlinx.coroutines.flow.flowOf(Resource.Success(settings)) } }
            scoped<FlagStore> { flagsOn() }
            // The settings are also bound under their own type, beside the SettingsRepository that
            // serves them.
            scoped { settings }
        }
        dependencyModule()
        val root = AuFundAccountFragment.AuFundAccountFactory.newDeposit()
        host(root)
        fun screen() = root.childFragmentManager.fragments.single().requireView()
        // The deposit root should open ConfirmScreen first, and that screen holds the amount
        // entry.
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is ConfirmScreen }
        val amount = screen()
        val bank = amount.findViewById<android.view.View>(com.minolia.douughapp.R.id.target_container)
        awaitUntil { bank.findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.primary).text.toString() == "My bank" }
        val keyboard = amount.findViewById<com.minolia.douughapp.widget.keyboard.CurrencyKeyboard>(com.minolia.douughapp.R.id.keyboard)
        // Digits 1, 5, 2 make 152 AUD.
        keyboard.onDigitClick!!(1)
        keyboard.onDigitClick!!(5)
        keyboard.onDigitClick!!(2)
        awaitUntil { amount.findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.amount_input).text.isNotEmpty() }
        keyboard.onActionClick!!()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is AuFundAccountConfirmationFragment }
        val confirmation = screen()
        val confirm = confirmation.findViewById<android.view.View>(com.minolia.douughapp.R.id.confirm_button)
        // Waits until the confirm button is enabled before clicking it.
        awaitUntil { confirm.isEnabled }
        confirm.performClick()
        awaitUntil { confirmation.findViewById<android.view.View>(com.minolia.douughapp.R.id.success_text).visibility == android.view.View.VISIBLE }
        // 152 AUD by direct debit (no fee) is 100 USD in the shares jar.
        assertEquals(0, (before + BigDecimal("100")).compareTo(jarCash()))
    }
}
