/*
 * Drives the pay-someone flow, saved contacts, linked accounts, paying a pay request and
 * confirming a repayment plan through fragments and view models against the server that
 * StandInTest provides. startDi registers the view models in Koin, with their repositories in the
 * SessionManager scope. UI tests host a fragment in a Robolectric FragmentActivity and poll with
 * awaitUntil, because the screens update on the main looper while responses arrive on other
 * threads. Tests without UI build view models through definition(), which calls the generated
 * definitions on the root scope. The pay-request tests use the lazily built transfers and pnpl
 * repositories and change server.state() only while holding its lock.
 */
package app.sdk

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.TextInputField
import java.math.BigDecimal
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Pay someone, Minolia Pay and connected accounts, through the app's screens and view models on the API stand-in. */
class PayTest : StandInTest() {
    /** The pay-someone view models as DependencyModule registers them, their repositories in the session's scope. */
    private fun startDi() {
        // sessionGraph() supplies the TransfersRepository and AccountsRepository that the session
        // scope hands out, so the view models read the same repositories the session builds.
        val graph = sessionGraph()
        // Built once, outside Koin: each resolution of the scoped BillsSource returns this
        // captured instance.
        val contacts = ContactsRepositoryImpl(api(ContactsApi::class.java, tokens), ChannelConfig(clock))
        // startKoin throws if a Koin application is already running, so each test may call startDi
        // at most once.
        startKoin {
            modules(module {
                single { app }
                single { sessions }
                // QuietLogger is bound under both logger interfaces, so either one resolves to the
                // same object.
                single<Logger> { QuietLogger }
                single<Logger4> { QuietLogger }
                // Definitions in this block resolve only from a scope tied to a SessionManager,
                // not from the root scope.
                scope<SessionManager> {
                    scoped<BillsSource> { contacts }
                    scoped { graph.get<TransfersRepository>() }
                    scoped { graph.get<AccountsRepository>() }
                    // This is the same preferences file the linked-accounts test reads back to
                    // check the hidden ids.
                    scoped { app.getSharedPreferences("session", 0) }
                    scoped { coil.ImageLoader(app) }
                    scoped<CurrencyRepository> { currencies }
                }
                // Each entry invokes the generated definition with the parameters p that the
                // fragment or definition() passes, then casts the result to the view model type.
                viewModel { p -> PaySomeoneCoordinatorDefinition.INSTANCE.invoke(this, p) as PaySomeoneCoordinator }
                viewModel { p -> ContactsListViewModelDefinition.INSTANCE.invoke(this, p) as ContactsListViewModel }
                viewModel { p -> PaySomeoneAddBsbViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneAddBsbViewModel }
                viewModel { p -> PaySomeoneAmountInputViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneAmountInputViewModel }
                viewModel { p -> PaySomeoneDescriptionViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneDescriptionViewModel }
                viewModel { p -> PaySomeoneConfirmationViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneConfirmationViewModel }
                viewModel { p -> PaySomeoneTargetPickerViewModelDefinition.INSTANCE.invoke(this, p) as PaySomeoneTargetPickerViewModel }
                viewModel { p -> LinkedAccountsViewModelDefinition.INSTANCE.invoke(this, p) as LinkedAccountsViewModel }
            })
        }
    }

    // Screens run on the main looper; the stand-in answers on OkHttp's threads.

    private fun spending() = runBlocking { api(AccountsApi::class.java, tokens).getAccounts(5, "banking", "active").body.results!!.single() }

    /**
     * Goes from the contacts list through add contact, amount, description and confirmation, then
     * checks the receipt and that the spending balance fell by the paid amount.
     */
    @Test
    fun payingANewContactFromTheFlowMovesTheMoneyAndShowsTheReceipt() {
        startDi()
        val before = spending()
        // setup() moves the activity through create, start and resume, so the fragment
        // transactions below can commit.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = PaySomeoneRootFragment.Factory.newInstance(AccountId(before.id))
        // commitNow gives the root fragment its view at once, but it adds its first child later,
        // hence the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneContactsListFragment }

        // The list's header row adds a contact.
        val list = root.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills only after its data arrives, so the header's view holder is absent until
        // then.
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneAddContactFragment }
        val add = root.childFragmentManager.fragments.single().requireView()
        add.findViewById<TextInputField>(R.id.input_name).text = "Ann Lee"
        add.findViewById<TextInputField>(R.id.input_bsb).text = "062000"
        add.findViewById<TextInputField>(R.id.input_account_number).text = "12345678"
        // Idling the main looper lets the typed fields reach the view model before Next is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle()
        add.findViewById<View>(R.id.next_button).performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneAmountInputFragment }

        val amount = root.childFragmentManager.fragments.single() as PaySomeoneAmountInputFragment
        awaitUntil { amount.requireView().findViewById<android.widget.TextView>(R.id.transfer_text).text.isNotEmpty() }
        // The amount is set on the view model's input state directly instead of being typed on the
        // screen.
        amount.viewModel.inputState.setAmount(CurrencyAmount(Currency.fromCode(before.balance.available.assetCode), BigDecimal("42.50")))
        // clearInput is retried until a call returns without throwing; that first successful call
        // is what moves the flow on to the description screen.
        awaitUntil { runCatching { amount.viewModel.clearInput() }.isSuccess }
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneDescriptionFragment }

        val description = root.childFragmentManager.fragments.single().requireView()
        description.findViewById<TextInputField>(R.id.input_description).text = "Rent"
        shadowOf(Looper.getMainLooper()).idle()
        description.findViewById<View>(R.id.next_button).performClick()
        awaitUntil { root.childFragmentManager.fragments.firstOrNull() is PaySomeoneConfirmationFragment }

        val confirmation = root.childFragmentManager.fragments.single().requireView()
        // Waiting for the new contact's name ensures the summary has loaded before Confirm is
        // pressed.
        awaitUntil { confirmation.findViewById<android.widget.TextView>(R.id.summary_text_to_target).text == "Ann Lee" }
        confirmation.findViewById<View>(R.id.confirm_button).performClick()
        awaitUntil { confirmation.findViewById<View>(R.id.success_text).visibility == View.VISIBLE }
        assertTrue(confirmation.findViewById<android.widget.TextView>(R.id.receipt).text.startsWith("MN"))
        // The delta allows for double rounding; for example, 100.00 before gives 57.50 after.
        assertEquals(before.balance.available.value - 42.50, spending().balance.available.value, 0.001)
    }

    /**
     * Casts the generated definition to a two-argument function and calls it with Koin's root
     * scope and parametersOf(params). The cast to T is unchecked, so a wrong T fails only where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun <T> definition(def: Any, vararg params: Any?): T = (def as (Any?, Any?) -> Any?)
        .invoke(org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope, org.koin.core.parameter.parametersOf(*params)) as T

    /**
     * nextEnabled must follow the validity of every field: a five-digit BSB or a five-digit
     * account number disables Next, and six BSB digits with eight account digits enable it.
     */
    @Test
    fun addingAContactNeedsANameASixDigitBsbAndAnAccountNumberAndListsItOnlyWhenSaved() {
        startDi()
        val form = definition<PaySomeoneAddBsbViewModel>(PaySomeoneAddBsbViewModelDefinition.INSTANCE)
        val enabled = mutableListOf<Boolean>()
        // The collector lives on the view model's scope; each emission is recorded, and the waits
        // below look only at the latest one.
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
        // The contactSelected collector starts before onNextClicked, so the created contact is not
        // missed.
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
        // Matching is by contactId: the one-off contact must not appear in a freshly loaded list.
        assertTrue(listed!!.none { it.contactId == created.single().contactId })

        // The same details again are refused with the server's message.
        val errors = mutableListOf<ErrorMessage>()
        form.errorMessage.onEach { errors += it }.launchIn(form.viewModelScope)
        // A second Next with unchanged details asks the server to create the same contact again.
        form.onNextClicked()
        awaitUntil { errors.isNotEmpty() }
        assertEquals("A contact with these bank details already exists", errors.single().message)
    }

    /**
     * A contact is created through the repository directly, then must appear in the view model's
     * list and disappear after deleteContact.
     */
    @Test
    fun aSavedContactIsListedUntilItsDeletionIsConfirmed() {
        startDi()
        val contacts = ContactsRepositoryImpl(api(ContactsApi::class.java, tokens), ChannelConfig(clock))
        // Takes the first non-Loading resource and casts it to Success; a Failure here throws
        // ClassCastException instead of failing an assertion.
        val saved = runBlocking { (contacts.fetchPaymentOptions(true, false, "Cy", "063000", "55556666").first { it !is Resource.Loading<*> } as Resource.Success<*>).data as BankContact }
        val list = definition<ContactsListViewModel>(ContactsListViewModelDefinition.INSTANCE)
        var listed: List<BankContact> = emptyList()
        var empty = false
        list.contactsFlow.onEach { listed = it }.launchIn(list.viewModelScope)
        // isEmptyFlow is collected beside contactsFlow, so the last check can compare the two
        // after the deletion.
        list.isEmptyFlow.onEach { empty = it }.launchIn(list.viewModelScope)
        list.loadContacts(forceLoad = false)
        awaitUntil { listed.any { it.contactId == saved.contactId } }
        list.deleteContact(saved)
        awaitUntil { listed.none { it.contactId == saved.contactId } }
        // Whatever the list ends up holding, the empty flag must agree with it.
        assertEquals(listed.isEmpty(), empty)
    }

    /**
     * A huge amount yields a non-empty clearedAmount instead of a transfer request; 5 AUD yields
     * one request for the spending account. The confirmation screen then shows the server's
     * refusal for an unknown payee.
     */
    @Test
    fun moreThanTheJarHoldsIsRefusedOnTheAmountScreenAndARefusedPaymentShowsTheServersMessage() {
        startDi()
        val spendingId = AccountId(spending().id)
        // Payee with contactId 1 and bank details the server has no record of.
        val payee = BankContact(1, "Nobody", "no-such-details", "062000", "12345678", false)
        val amounts = definition<PaySomeoneAmountInputViewModel>(PaySomeoneAmountInputViewModelDefinition.INSTANCE, spendingId, payee)
        val requests = mutableListOf<Pair<CurrencyAmount, AccountId>>()
        // pendingTransferEvents is collected before any amount is set, so the single request is
        // recorded.
        amounts.pendingTransferEvents.onEach { requests += it }.launchIn(amounts.viewModelScope)
        amounts.startCollecting()
        val aud = Currency.fromCode("AUD")
        amounts.inputState.setAmount(CurrencyAmount(aud, BigDecimal("1000000")))
        awaitUntil { runCatching { amounts.clearInput() }.isSuccess }
        assertTrue(amounts.clearedAmount.value!!.isNotEmpty())
        amounts.inputState.setAmount(CurrencyAmount(aud, BigDecimal("5")))
        // Idling applies the new 5 AUD amount before clearInput reads it.
        shadowOf(Looper.getMainLooper()).idle()
        amounts.clearInput()
        awaitUntil { requests.isNotEmpty() }
        assertEquals(spendingId, requests.single().second)

        // The server knows no such payee: its message is shown and the screen stays unconfirmed.
        val confirmation = definition<PaySomeoneConfirmationViewModel>(PaySomeoneConfirmationViewModelDefinition.INSTANCE,
            payee, spendingId, CurrencyAmount(aud, BigDecimal("5")), "Lunch")
        val errors = mutableListOf<ErrorMessage?>()
        // events carries nullable ErrorMessage values; the test expects exactly one, and it must
        // be non-null.
        confirmation.events.onEach { errors += it }.launchIn(confirmation.viewModelScope)
        confirmation.initialise()
        confirmation.onConfirmClicked()
        awaitUntil { errors.isNotEmpty() }
        assertTrue(errors.single()!!.message.isNotEmpty())
        // After the refusal, Confirm stays disabled.
        assertEquals(false, confirmation.confirmEnabled.value)
    }

    /**
     * The first row, ticked at first, is unticked and saved; the view model then holds one hidden
     * id, and the same set is stored under hide_linked_accounts.
     */
    @Test
    fun unTickingALinkedAccountAndSavingKeepsItOutOfTheCountedAccounts() {
        startDi()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = LinkedAccountsSelectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The view holder is looked up again on each call, because rebinding after the click can
        // replace the one seen earlier.
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Linked Bank", row().findViewById<android.widget.TextView>(R.id.name).text.toString())
        assertTrue(row().findViewById<android.widget.CheckBox>(R.id.check).isChecked)
        row().performClick()
        // Safe calls keep polling while the row is being rebound and briefly has no view holder.
        awaitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.CheckBox>(R.id.check)?.isChecked == false }
        screen.requireView().findViewById<View>(R.id.confirm).performClick()
        // hiddenAccountIds is read right after confirm, with no wait, so saving must update it
        // synchronously.
        val bankId = screen.getViewModel().hiddenAccountIds.value
        assertEquals(1, bankId.size)
        // The stored string set must equal the view model's set exactly, not merely contain it.
        assertEquals(bankId, app.getSharedPreferences("session", 0).getStringSet("hide_linked_accounts", null))
    }

    /** Minolia Pay's repositories as the session builds them. */
    private val transfers by lazy { TransferRepository(api(TransferApi::class.java, tokens), MinoliaPayTransferCache(clock), currencies) }
    /**
     * The pay-later repository is built with every flag from flagsOn(), so its features are
     * enabled.
     */
    private val pnpl by lazy { pnplRepository(flagsOn()) }

    /** The payment screen's view model with the request, the pay-later jar and the cards loaded as the screen loads them. */
    private fun payment(id: String, errors: MutableList<Any>): MinoliaPayPaymentViewModel {
        // Subscribes to errors before any load, so no early error is lost. The request, jar and
        // cards then load from the network, and the method returns only once all three are
        // Success.
        val payment = MinoliaPayPaymentViewModel(app, coil.ImageLoader(app), transfers, pnpl, id, logger)
        payment.errorState.onEach { errors += it }.launchIn(payment.viewModelScope)
        payment.transferState.attach(transfers.requestCardSession(CachePolicy.NETWORK_ONLY, id))
        payment.jarsState.attach(pnpl.fetchUserData(CachePolicy.NETWORK_ONLY))
        payment.cardsState.attach(pnpl.listHistory(CachePolicy.NETWORK_ONLY))
        awaitUntil { listOf(payment.transferState, payment.jarsState, payment.cardsState).all { it.state.value is Resource.Success } }
        return payment
    }

    /** A card added on the card page, as its return link registers it; its id. */
    private fun addCard(): String = runBlocking {
        // The first settled status must be Success with a Uri. Its funding_source_id and token
        // query parameters go to cancelOrder, which is awaited until settled, and the id is
        // returned.
        val page = (pnpl.observeStatus() as Flow<Resource<Uri>>).first { it !is Resource.Loading } as Resource.Success
        val id = page.data.getQueryParameter("funding_source_id")!!
        pnpl.cancelOrder(id, page.data.getQueryParameter("token")!!).first { it !is Resource.Loading<*> }
        id
    }

    /**
     * Paying later more than the pay-later credit left is refused before any plan is drafted; a
     * saved card pays the request at once, and paying it again is refused (an error, no second payment).
     */
    @Test
    fun payingLaterIsRefusedBeyondTheCreditLeftAndACardPaysTheRequestOnce() {
        // single() throws unless the server holds exactly one pay request.
        val id = server.payRequestIds().single()
        // The lock guards the state map, which the server's request threads also read and write.
        synchronized(server.state()) {
            val request = server.state().t("transfers")[id]!!
            // Both the JSON amount and the server's _value change, so responses and checks see
            // 1500 alike.
            request["amount"] = mapOf("value" to 1500.0, "asset_code" to "AUD", "type" to "currency")
            request["_value"] = BigDecimal("1500")
        }
        val errors = mutableListOf<Any>()
        val later = payment(id, errors)
        later.onPaymentMethodClicked(MinoliaPayPaymentViewModel.PNPL)
        later.onContinueClicked()
        awaitUntil { errors.isNotEmpty() }
        assertEquals(app.getString(R.string.douughpay_payment_error_insufficient_balance), errors.single())
        // No repayment plan may be drafted when the request is refused.
        assertTrue(synchronized(server.state()) { server.state().t("repayment_plans").isEmpty() })

        // A new view model is built after the card is added, because payment() loads the cards
        // only once.
        val card = addCard()
        val now = payment(id, errors)
        var paid = 0
        // Counts completions; the final check that it is still one shows the second attempt paid
        // nothing.
        now.pnplCompletion.onEach { paid++ }.launchIn(now.viewModelScope)
        now.onContinueClicked()
        awaitUntil { paid == 1 }
        // The server marks the request with _paid once it is settled.
        assertTrue(synchronized(server.state()) { server.state().t("transfers")[id]!!.containsKey("_paid") })
        now.onPaymentMethodClicked(card)
        now.onContinueClicked()
        // Both view models share errors: one entry from the refused pay-later attempt, and a
        // second from paying the already paid request with the card.
        awaitUntil { errors.size == 2 }
        assertTrue(errors.last() is Exception)
        assertEquals(1, paid)
    }

    /**
     * Confirming the drafted plan pays the request later and ends the flow; confirming it again
     * shows the server's refusal on the plan screen.
     */
    @Test
    fun aConfirmedPlanPaysTheRequestAndASecondConfirmationShowsTheRefusal() {
        // The plan is drafted for the jar's account and the request's amount, then confirmed
        // twice.
        val id = server.payRequestIds().single()
        val jar = runBlocking { pnpl.fetchUserData(CachePolicy.NETWORK_ONLY).first { it is Resource.Success } as Resource.Success }.data
        val request = runBlocking { transfers.requestCardSession(CachePolicy.NETWORK_ONLY, id).first { it is Resource.Success } as Resource.Success }.data
        // observeUpdates is typed loosely, hence the cast to a flow of PnplRepaymentPlan resources
        // before taking the first Success.
        val draft = runBlocking { (pnpl.observeUpdates(jar.accountId, request.amount) as Flow<Resource<PnplRepaymentPlan>>).first { it is Resource.Success } as Resource.Success }.data
        val plan = MinoliaPayRepaymentViewModel(app, coil.ImageLoader(app), transfers, id, pnpl, logger)
        val done = mutableListOf<Unit>()
        val errors = mutableListOf<Exception?>()
        // plan.errors emits Unit for each finished flow and is counted in done; combinedErrors
        // carries the exceptions.
        plan.errors.onEach { done += it }.launchIn(plan.viewModelScope)
        plan.combinedErrors.onEach { errors += it }.launchIn(plan.viewModelScope)
        // reload runs before setRepaymentPlan, so the drafted plan is not replaced by reloaded
        // data.
        plan.reload()
        plan.setRepaymentPlan(draft)
        plan.onConfirmClicked()
        awaitUntil { done.size == 1 }
        // The server records the confirmed plan's status as final.
        assertEquals("final", synchronized(server.state()) { server.state().t("repayment_plans")[draft.id]!!["status"] })
        plan.onConfirmClicked()
        awaitUntil { errors.lastOrNull() != null }
        // The refusal must not end the flow a second time.
        assertEquals(1, done.size)
    }
}
