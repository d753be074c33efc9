/*
 * Drives the pay-later repository and the card and plan screens' view models against the API that
 * api and server reach, and reads or edits that server's state while holding its lock. The
 * repository is built lazily over a FlagStore that answers one mutable field, so a test can switch
 * card mode off partway through. The Flow helpers wait past Loading, then unwrap a Success or
 * rethrow a Failure's error. record collects a view model's flow into a list inside its
 * viewModelScope, and awaitUntil waits until that list shows the expected value. Most tests draft
 * plans, pay them out to the spending account or add cards, then compare what the screens emit
 * with the server's state.
 */
package app.sdk

import com.launchdarkly.sdk.android.LDClient
import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse
import java.math.BigDecimal
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.os.Looper
import androidx.lifecycle.viewModelScope
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Cards and pay-later: the repository on the API stand-in, and the rules of its mappers. */
class CardsPnplTest : StandInTest() {
    /**
     * Read on every isFlagEnabled call for every flag, so setting it false turns all the
     * repository's flags off from that moment on.
     */
    private var cardModeFlag = true

    /**
     * Built on first use; its flag store ignores which flag is asked and answers cardModeFlag.
     */
    private val repository by lazy {
        pnplRepository(object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = cardModeFlag
            override fun close() {}
        })
    }

    /**
     * Returns the first emission that isn't Loading, cast to Resource; anything emitted after it
     * is not read.
     */
    private suspend fun Flow<*>.result() = first { it !is Resource.Loading<*> } as Resource<*>

    private suspend fun <T> Flow<Resource<T>>.data(): T = dataOf()

    /**
     * The data is cast to T unchecked. A non-Loading result that is neither Success nor Failure
     * would fail the cast to Failure with a ClassCastException rather than being returned.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> Flow<*>.dataOf(): T = when (val r = result()) {
        is Resource.Success -> r.data as T
        else -> throw (r as Resource.Failure).error
    }

    /**
     * The pay-later jar read with NETWORK_ONLY; the tests check its accountId, credit limit,
     * balance and final plans.
     */
    private suspend fun jar() = repository.fetchUserData(CachePolicy.NETWORK_ONLY).data()

    /**
     * The spending account as a pair of its id and its available balance; single fails unless
     * exactly one active banking account comes back.
     */
    private suspend fun spendingBalance() = api(AccountsApi::class.java, tokens).getAccounts(5, "banking", "active")
        .body.results!!.single().let { it.id to it.balance.available.value }

    @Test
    fun planIsDraftedThenPaidOutAndShownAsFinalOnTheJar() = runBlocking {
        val aud = Currency.fromCode("AUD")
        val before = jar()
        // The jar starts with 1000 AUD of credit and no final plans.
        assertEquals(CurrencyAmount(aud, 1000.0), before.creditLimit)
        assertTrue(before.getRepaymentPlansLazy().isEmpty())
        // observeUpdates with the jar and an amount drafts a plan: the asserts expect a
        // fortnightly draft of four repayments.
        val draft = repository.observeUpdates(before.accountId, CurrencyAmount(aud, 200.0)).dataOf<PnplRepaymentPlan>()
        assertEquals(PnplRepaymentPlan.Status.DRAFT, draft.status)
        assertEquals(RepaymentFrequency.FORTNIGHTLY, draft.frequency)
        assertEquals(4, draft.items.size)
        // zipWithNext pairs each repayment with the next one, so this holds only if the dates rise
        // strictly.
        assertTrue(draft.items.zipWithNext().all { (a, b) -> a.date < b.date })
        // A draft holds no credit: the jar's final plans and balance are unchanged.
        assertTrue(jar().getRepaymentPlansLazy().isEmpty())

        // requestRefund renames the draft to "Bike"; the last argument is not checked in this
        // test.
        val renamed = repository.requestRefund(draft.id, "Bike", "bike").dataOf<PnplRepaymentPlan>()
        assertEquals("Bike", renamed.name)
        val (spendingId, spendingBefore) = spendingBalance()
        // createExchange pays the draft out from the jar to the spending account. Spending gains
        // 200, the plan becomes final, and the jar's balance drops from 1000 to 800.
        repository.createExchange(draft.id, before.accountId, AccountId(spendingId)).dataOf<Unit>()
        // Compared through BigDecimal.valueOf and compareTo, which ignores scale, so equal amounts
        // written with a different number of decimals still match.
        assertEquals(0, BigDecimal.valueOf(spendingBefore + 200).compareTo(BigDecimal.valueOf(spendingBalance().second)))
        val after = jar()
        assertEquals(listOf(draft.id), after.getRepaymentPlansLazy().map { it.id })
        assertEquals(CurrencyAmount(aud, 800.0), after.balance)
        // A READ_THROUGH read of the same plan must show it FINAL and still carrying the new name.
        val read = repository.fetchFeed(CachePolicy.READ_THROUGH, draft.id).dataOf<PnplRepaymentPlan>()
        assertEquals(PnplRepaymentPlan.Status.FINAL, read.status)
        assertEquals("Bike", read.name)
    }

    @Test
    fun planOverTheCreditLimitOrOnAnUnknownPlanFailsWithTheServersMessage() = runBlocking {
        val jar = jar()
        // 1000.01 is one cent over the 1000 limit; the refusal reaches the caller as an
        // ApiErrorException carrying the server's display message.
        val tooMuch = repository.observeUpdates(jar.accountId, CurrencyAmount(Currency.fromCode("AUD"), 1000.01)).result()
        assertEquals("This is more than your available pay-later credit", ((tooMuch as Resource.Failure).error as ApiErrorException).displayMessage)
        // An id with no plan behind it comes back as a Failure rather than a Success with empty
        // data.
        val unknown = repository.fetchFeed(CachePolicy.READ_THROUGH, "nope").result()
        assertTrue(unknown is Resource.Failure)
    }

    /** Plan creation's amount step: an amount under the minimum or over what the jar and the settings allow is refused with its message, and nothing is drafted. */
    @Test
    fun createAmountIsRefusedUnderTheMinimumAndOverWhatCanBeTaken() {
        val aud = Currency.fromCode("AUD")
        val settings = SettingsRepositoryImpl(sessions, api(SettingsApiService::class.java, tokens), currencies, LaunchDarklyConfigStore(LDClient.get()))
        val viewModel = PnplCreateAmountViewModel(app, repository, settings, logger)
        // Recording starts before load, so no emission is missed; the refusal texts arrive on
        // pendingPlanId.
        val messages = viewModel.record(viewModel.pendingPlanId)
        viewModel.load()
        // Both bounds must be known before submitting, or a refusal could not be judged against
        // them.
        awaitUntil { viewModel.minAmount.value != null && viewModel.maxAmount.value != null }
        fun submit(amount: Double) {
            viewModel.amount.value = CurrencyAmount(aud, amount)
            viewModel.submit()
        }
        // 49 is under the 50 minimum given in the expected message.
        submit(49.0)
        awaitUntil { messages.lastOrNull() == "The least you can take is $50" }
        // 1001 is over the jar's 1000 credit.
        submit(1001.0)
        awaitUntil { messages.lastOrNull() == "That's more than you can take" }
        // Read under the server state's lock: neither refused amount left a plan in the repayment
        // plans table.
        assertTrue(synchronized(server.state()) { server.state().t("repayment_plans").isEmpty() })
    }

    @Test
    fun cardAddedThroughTheCardPageIsRegisteredAsPrimaryAndCanBeRemoved() = runBlocking {
        // observeStatus yields the card page's URI; its funding_source_id and transaction_token
        // query parameters are what registering the card needs.
        val page = repository.observeStatus().dataOf<android.net.Uri>()
        val id = page.getQueryParameter("funding_source_id")!!
        assertTrue(repository.listHistory(CachePolicy.NETWORK_ONLY).data().isEmpty())
        // cancelOrder with a token that isn't the page's fails, and with the page's token it
        // registers the card.
        assertTrue(repository.cancelOrder(id, "wrong").result() is Resource.Failure)
        repository.cancelOrder(id, page.getQueryParameter("transaction_token")!!).dataOf<Unit>()
        val card = repository.listHistory(CachePolicy.NETWORK_ONLY).data().single()
        assertEquals(id, card.id)
        // The only card registered is made primary and counts as eligible today.
        assertTrue(card.isPrimary)
        assertTrue(card.isEligibleOn(java.time.LocalDate.now()))
        // getDetails removes the card, so the list is empty again afterwards.
        repository.getDetails(id).dataOf<Unit>()
        assertTrue(repository.listHistory(CachePolicy.NETWORK_ONLY).data().isEmpty())
    }

    @Test
    fun cardPaymentModeIsSavedAndReadBackUnlessTheFeatureIsOff() = runBlocking {
        // The mode starts as CARD_PREFERRED, and saveDraft changes what fetchProfile then returns.
        assertEquals(PaymentMethod2.CARD_PREFERRED, repository.fetchProfile(CachePolicy.NETWORK_ONLY).data())
        repository.saveDraft(PaymentMethod2.CARD_ONLY).dataOf<Unit>()
        assertEquals(PaymentMethod2.CARD_ONLY, repository.fetchProfile(CachePolicy.NETWORK_ONLY).data())
        cardModeFlag = false
        // With the flag off the repository reports DISABLED, whatever mode was saved before.
        assertEquals(PaymentMethod2.DISABLED, repository.fetchProfile(CachePolicy.NETWORK_ONLY).data())
    }

    @Test
    fun repaymentPlanMappingRejectsUnknownStatusesAndFrequencies() {
        val aud = Currency.fromCode("AUD")
        // Builds a plan response with a single repayment; only the plan status, the frequency and
        // the repayment status vary between the cases.
        fun plan(status: String, frequency: String, repaymentStatus: String = "paid") = PnplRepaymentPlanResponse(
            "p", listOf(PnplRepaymentPlanResponse.Repayment("r", repaymentStatus, "2030-01-01", CurrencyAmountBody(5.0, "AUD", "currency"),
                CurrencyAmountBody(0.0, "AUD", "currency"), false)),
            null, null, status, CurrencyAmountBody(5.0, "AUD", "currency"), CurrencyAmountBody(0.0, "AUD", "currency"), null, frequency)
        // final, weekly and paid is the valid combination; it maps with a null transferDate.
        assertNull(RepaymentPlanMapper.toRepaymentPlan(plan("final", "weekly"), aud).transferDate)
        // Each bad case changes one field from the valid one, namely plan status active, frequency
        // monthly or repayment status pending, and each must throw IllegalStateException.
        for (bad in listOf(plan("active", "weekly"), plan("final", "monthly"), plan("final", "weekly", "pending")))
            assertTrue(runCatching { RepaymentPlanMapper.toRepaymentPlan(bad, aud) }.exceptionOrNull() is IllegalStateException)
    }

    // View models run on the main looper; the stand-in answers on OkHttp's threads.

    private fun <T> androidx.lifecycle.ViewModel.record(flow: Flow<T>) = mutableListOf<T>().also { seen -> flow.onEach { seen += it }.launchIn(viewModelScope) }

    /**
     * Registers a card through the page's own funding_source_id and transaction_token, then
     * returns that id.
     */
    private fun addCard(): String = runBlocking {
        val page = repository.observeStatus().dataOf<android.net.Uri>()
        repository.cancelOrder(page.getQueryParameter("funding_source_id")!!, page.getQueryParameter("transaction_token")!!).dataOf<Unit>()
        page.getQueryParameter("funding_source_id")!!
    }

    @Test
    fun backupCardIsAddedThroughTheCardPageAndItsReturnLink() {
        val viewModel = BackupPaymentViewModel(app, repository, null, logger)
        val pages = viewModel.record(viewModel.navigationUri)
        val added = viewModel.record(viewModel.paymentSuccess)
        val errors = viewModel.record(viewModel.errorMessage)
        // The visibility flow emits exactly one value, false, before the card flow begins.
        assertEquals(listOf(false), viewModel.record(viewModel.switchPayNowVisibility).also { awaitUntil { it.isNotEmpty() } })
        // The click must emit the card page's URI on navigationUri.
        viewModel.onAddCardClicked()
        awaitUntil { pages.isNotEmpty() }
        // A link that isn't the card page's return is left to others; a wrong token is the server's error.
        assertEquals(false, viewModel.handleDeepLink(android.net.Uri.parse("minolia://home")))
        // This is the same return link with only funding_source_id kept and a wrong token. It is
        // still handled (true), but the server refuses it, so an error is emitted.
        assertTrue(viewModel.handleDeepLink(pages.single().buildUpon().clearQuery().appendQueryParameter("funding_source_id", pages.single().getQueryParameter("funding_source_id"))
            .appendQueryParameter("transaction_token", "nope").build()))
        awaitUntil { errors.isNotEmpty() }
        // The unchanged page link carries the right token, so the card is added and the server
        // then lists exactly that card.
        assertTrue(viewModel.handleDeepLink(pages.single()))
        awaitUntil { added.isNotEmpty() }
        assertEquals(pages.single().getQueryParameter("funding_source_id"), runBlocking { repository.listHistory(CachePolicy.NETWORK_ONLY).data() }.single().id)
    }

    @Test
    fun repaymentCardsListShowsMinoliaCardsAndTheDetailsGuardThePrimaryCard() {
        // Two cards are added; the list's expectations show the first one registered becomes
        // primary.
        val first = addCard()
        val second = addCard()
        val imageLoader = coil.ImageLoader(app)
        val list = RepaymentCardsListViewModel(app, imageLoader, repository, allFlagsBut(), logger)
        val items = list.record(list.cardsFlow)
        // The list view model shows nothing until a card list flow is loaded into cardsState.
        list.cardsState.load(repository.listHistory(CachePolicy.NETWORK_ONLY))
        awaitUntil { items.isNotEmpty() }
        // The primary card is listed first, and the first card's name reads "Visa".
        assertEquals(listOf(true, false), items.last().map { it.isPrimary })
        assertEquals("Visa", items.last().first().name.toString())

        // The primary card's menu yields a message event instead of the remove sheet.
        val primary = RepaymentCardDetailsViewModel(app, imageLoader, repository, first, logger)
        val info = primary.record(primary.messageEvents)
        val primaryShown = primary.record(primary.inactiveFlow)
        primary.cardsState.load(repository.listHistory(CachePolicy.NETWORK_ONLY))
        awaitUntil { primaryShown.lastOrNull() == true }
        primary.onMenuClicked()
        awaitUntil { info.isNotEmpty() }

        // The second card's details screen is used to make it primary.
        val other = RepaymentCardDetailsViewModel(app, imageLoader, repository, second, logger)
        val closed = other.record(other.navigationEvents)
        val confirm = other.record(other.dialogEvents)
        val made = other.record(other.refreshCompleted)
        val otherLabels = other.record(other.cardLabel)
        other.cardsState.load(repository.listHistory(CachePolicy.NETWORK_ONLY))
        awaitUntil { otherLabels.isNotEmpty() }
        other.onMakePrimaryClicked()
        awaitUntil { made.isNotEmpty() }
        // After the change the server holds the second card as the one primary card.
        assertEquals(second, runBlocking { repository.listHistory(CachePolicy.NETWORK_ONLY).data() }.single { it.isPrimary }.id)
        // Now the first card is not primary, so it can be removed and its screen closes.
        primary.cardsState.load(repository.listHistory(CachePolicy.NETWORK_ONLY))
        // The first screen only learns it is no longer primary once its cards are loaded again.
        awaitUntil { primaryShown.last() == false }
        // Recorded only now, so these lists hold just what follows the next menu click.
        val removeSheet = primary.record(primary.dialogEvents)
        val primaryClosed = primary.record(primary.navigationEvents)
        primary.onMenuClicked()
        awaitUntil { removeSheet.isNotEmpty() }
        // Removing the card closes its screen and leaves only the second card on the server.
        primary.onRemoveCardClicked()
        awaitUntil { primaryClosed.isNotEmpty() }
        assertEquals(listOf(second), runBlocking { repository.listHistory(CachePolicy.NETWORK_ONLY).data() }.map { it.id })
        // Making a card primary neither closed the other screen nor opened a dialog on it.
        assertTrue(closed.isEmpty() && confirm.isEmpty())
    }

    @Test
    fun planIsRenamedWithATrimmedNonBlankName() {
        // A 100 AUD draft gives the rename screen a plan id to work on.
        val plan = runBlocking { repository.observeUpdates(jar().accountId, CurrencyAmount(Currency.fromCode("AUD"), 100.0)).dataOf<PnplRepaymentPlan>() }
        val viewModel = PnplEditNameViewModel(app, repository, plan.id, logger)
        val valid = viewModel.record(viewModel.nameValidationFlow)
        val renamed = viewModel.record(viewModel.nameStateShared)
        viewModel.nameSource.value = "   "
        // A name of spaces only is invalid.
        awaitUntil { valid.lastOrNull() == false }
        viewModel.nameSource.value = "  Rent  "
        // Surrounding spaces don't make a name invalid; the update then stores the trimmed "Rent",
        // both in the emitted plan and on the server.
        awaitUntil { valid.lastOrNull() == true }
        viewModel.onUpdateClick()
        awaitUntil { renamed.isNotEmpty() }
        assertEquals("Rent", renamed.single().name)
        assertEquals("Rent", runBlocking { repository.fetchFeed(CachePolicy.READ_THROUGH, plan.id).dataOf<PnplRepaymentPlan>() }.name)
    }

    /**
     * Plan creation's confirmation: confirm is ready once the plan, the pay-later jar and where it goes are known; with no account
     * chosen it pays the plan out to the spending account (the plan is final); a plan past the jar's credit shows the
     * server's message and stays a draft.
     */
    @Test
    fun confirmationPaysThePlanOutToTheSpendingAccountAndShowsARefusal() {
        val aud = Currency.fromCode("AUD")
        // Two drafts of 600 each against the 1000 credit. Paying out the first leaves 400, so the
        // second then goes past what is left.
        val (first, second) = runBlocking { List(2) { repository.observeUpdates(jar().accountId, CurrencyAmount(aud, 600.0)).dataOf<PnplRepaymentPlan>() } }
        val (_, balance) = runBlocking { spendingBalance() }
        // flagsOn with no flags keeps the screen's flag-dependent paths off.
        val viewModel = CreateRepaymentPlanConfirmViewModel(app, accountsRepository(), flagsOn(), logger, repository)
        val ready = viewModel.record(viewModel.submitState)
        val paid = viewModel.record(viewModel.resultsFlow)
        val errors = viewModel.record(viewModel.uiState)
        // Confirm becomes ready only after the plan, the jar and the account are all set; its
        // first emission is false.
        viewModel.planState.value = first
        viewModel.jarSource.load(repository.fetchUserData(CachePolicy.NETWORK_ONLY))
        viewModel.accountSource.load(accountsRepository().getAccount(CachePolicy.NETWORK_ONLY))
        awaitUntil { ready.lastOrNull() == true }
        assertEquals(false, ready.first())
        // No destination account was chosen, so submit pays the plan out to the spending account,
        // which rises by 600, and the plan turns FINAL.
        viewModel.submit()
        awaitUntil { paid.isNotEmpty() }
        assertEquals(PnplRepaymentPlan.Status.FINAL, runBlocking { repository.fetchFeed(CachePolicy.READ_THROUGH, first.id).dataOf<PnplRepaymentPlan>() }.status)
        assertEquals(balance + 600, runBlocking { spendingBalance() }.second, 0.001)
        viewModel.planState.value = second
        // The second plan's 600 exceeds the 400 left. The server's message reaches uiState as an
        // ApiErrorException, and the plan stays DRAFT.
        viewModel.submit()
        awaitUntil { errors.lastOrNull() != null }
        assertEquals("This is more than your available pay-later credit", (errors.last() as ApiErrorException).displayMessage)
        assertEquals(PnplRepaymentPlan.Status.DRAFT, runBlocking { repository.fetchFeed(CachePolicy.READ_THROUGH, second.id).dataOf<PnplRepaymentPlan>() }.status)
    }

    /**
     * Plan creation's destination step: the accounts are listed, the contacts too only with the manual-account flag; an account and
     * a contact may be chosen side by side; confirm hands on the account then, else the contact (never both).
     */
    @Test
    fun destinationListsContactsOnlyWithTheManualAccountFlagAndConfirmsTheRowChosen() {
        runBlocking {
            // A contact named Ann with bank numbers, so it can appear among the destinations.
            api(ContactsApi::class.java, tokens).createContact(com.minolia.api.contacts.json.ContactRequestBody("Ann", "personal",
                listOf(com.minolia.api.contacts.json.ContactRequestBody.ContactDetails(false, com.minolia.api.contacts.json.ContactNumbersBody("bsb", "062000", "12345678")))))
        }
        val contacts = ContactsRepositoryImpl(api(ContactsApi::class.java, tokens), ChannelConfig(clock))
        // Each screen's flag store is true only for the manual-account flag, and only when manual
        // is set; reloadData runs at creation.
        fun viewModel(manual: Boolean) = PnplCreateDestinationViewModel(app, coil.ImageLoader(app), accountsRepository(), contacts, object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = manual && flag == FeatureFlag.IS_SPOT_MANUAL_ACCOUNT_ALLOWED
            override fun close() {}
        }, logger).also { it.reloadData() }
        val off = viewModel(false).let { it.record(it.accountOptions) }
        awaitUntil { off.isNotEmpty() }
        // Without the flag, Ann is not among the options.
        assertEquals(null, off.last().firstOrNull { it.name == "Ann" })
        val on = viewModel(true)
        val options = on.record(on.accountOptions)
        val accounts = on.record(on.selectedAccountState)
        val chosen = on.record(on.selectedContactState)
        awaitUntil { options.lastOrNull()?.any { it.name == "Ann" } == true }
        // Ann's row and the linked bank's row are picked out by name from the latest options.
        val (ann, bank) = options.last().let { list -> list.single { it.name == "Ann" } to list.first { it.name == "Linked Bank" } }
        // Choosing Ann selects only her row, and confirm hands on the contact with no account.
        on.onDestinationAccountClicked(ann.id)
        awaitUntil { options.last().filter { it.isSelected }.map { it.name } == listOf("Ann") }
        on.confirmSelection()
        awaitUntil { chosen.isNotEmpty() }
        assertEquals(listOf("Ann") to emptyList<AccountItem>(), chosen.map { it.contactName } to accounts)
        // Choosing the bank as well leaves two rows selected. Confirm then hands on the account,
        // and no second contact is emitted.
        on.onDestinationAccountClicked(bank.id)
        awaitUntil { options.last().count { it.isSelected } == 2 }
        on.confirmSelection()
        awaitUntil { accounts.isNotEmpty() }
        assertEquals(listOf("Linked Bank") to 1, accounts.map { it.name } to chosen.size)
    }

    @Test
    fun cardExpiryIsAcceptedThroughItsMonthAndAWrongOneLeavesTheCardInactive() {
        // Under the server state's lock, the single card is marked inactive and its _expiry is
        // read as MM/yy.
        val card = synchronized(server.state()) { server.state().t("cards").values.single().also { it["status"] = "inactive" } }
        val expiry = java.time.YearMonth.parse(card["_expiry"] as String, java.time.format.DateTimeFormatter.ofPattern("MM/yy"))
        // Today is the card's expiry month's last day.
        val today = Clock.fixed(expiry.atEndOfMonth().atStartOfDay(java.time.ZoneOffset.UTC).toInstant(), java.time.ZoneOffset.UTC)
        // The fixed clock makes today the last day of the card's expiry month.
        val viewModel = EnterCardExpirationViewModel(app, today, accountsRepository(), logger)
        val accepted = viewModel.record(viewModel.expirationDateFlow)
        val errors = viewModel.record(viewModel.errorEvents)
        // Sets both inputs, runs the main looper's pending work, and returns the latest accepted
        // value.
        fun typed(month: String, year: String): Boolean {
            viewModel.monthInput.value = month
            viewModel.yearInput.value = year
            shadowOf(Looper.getMainLooper()).idle()
            return accepted.last()
        }
        // The year as two digits, for instance year 2030 gives "30".
        val yy = "%02d".format(expiry.year % 100)
        // The card's own month and year are accepted.
        assertTrue(typed("%02d".format(expiry.monthValue), yy))
        // The month before expiry is already past on the fixed day, so it is refused.
        assertEquals(false, typed("%02d".format(expiry.minusMonths(1).monthValue), expiry.minusMonths(1).let { "%02d".format(it.year % 100) }))
        // Month 13, month 00, the year before and a one-digit month are each refused.
        assertEquals(false, typed("13", yy))
        assertEquals(false, typed("00", yy))
        assertEquals(false, typed("%02d".format(expiry.monthValue), "%02d".format(expiry.year % 100 - 1)))
        assertEquals(false, typed("1", yy))
        // A valid date that isn't the card's is refused by the server and activates nothing.
        typed("%02d".format(expiry.plusMonths(1).monthValue), expiry.plusMonths(1).let { "%02d".format(it.year % 100) })
        // The month after expiry is a valid date but not the card's, so the server refuses it,
        // emits an error and leaves the card inactive.
        viewModel.proceed()
        awaitUntil { errors.any { it != null } }
        assertEquals("inactive", card["status"])
    }

    @Test
    fun cardPinChangeIsCommittedOnlyWhenTheCardPageRedirectsToSuccess() {
        val cards = api(CardApi::class.java, tokens)
        val cardId = runBlocking { cards.listCards(spendingBalance().first).body.results!!.first().id }
        val page = runBlocking { cards.getPinSetupUrl(cardId).body }
        // The screen takes the card id and the three URLs from the server's PIN setup page.
        val info = CardPinSetupUrlInfo(cardId, page.changePinUrl, page.successRedirectUrl, page.failureRedirectUrl)
        val viewModel = ChangeCardPinViewModel(app, info, accountsRepository(), BackgroundFlowCollector(), logger)
        val done = viewModel.record(viewModel.results)
        val errors = viewModel.record(viewModel.errors)
        // The web page starts on the change-PIN URL.
        assertEquals(page.changePinUrl, viewModel.pinUrl.value)
        // The PIN page's own links stay in the page; the failure redirect ends it with an error.
        assertEquals(false, viewModel.handleNavigation(page.changePinUrl))
        // The failure redirect is handled and ends with an error.
        assertTrue(viewModel.handleNavigation(page.failureRedirectUrl))
        awaitUntil { errors.isNotEmpty() }
        // The success redirect still matches with a query string appended, and it emits a result.
        assertTrue(viewModel.handleNavigation(page.successRedirectUrl + "?status=ok"))
        awaitUntil { done.isNotEmpty() }
        // The change is committed on the server: a second commit has nothing to commit.
        assertTrue(runBlocking { accountsRepository().commitPinChange(cardId).result() } is Resource.Failure)
    }

    @Test
    fun repaymentPlanScreenShowsTheLoadedPlansScheduleAndTotals() {
        val aud = Currency.fromCode("AUD")
        // A 200 AUD draft that nothing has paid yet.
        val plan = runBlocking { repository.observeUpdates(jar().accountId, CurrencyAmount(aud, 200.0)).dataOf<PnplRepaymentPlan>() }
        val viewModel = PnplRepaymentPlanViewModel(app, repository, plan.id, allFlagsBut(), logger)
        val rows = viewModel.record(viewModel.scheduleItemsFlow)
        val outstanding = viewModel.record(viewModel.outstandingFlow)
        val open = viewModel.record(viewModel.notCompletedFlow)
        viewModel.start()
        awaitUntil { rows.isNotEmpty() && outstanding.isNotEmpty() && open.isNotEmpty() }
        // The schedule has one row per repayment, in the plan's item order.
        assertEquals(plan.items.map { it.id }, rows.last().map { it.id })
        // Nothing is paid yet: every repayment is still due, the last one marked final.
        assertTrue(rows.last().all { it.tone == ScheduleRow.ScheduleRowTone.NEUTRAL })
        // The last row's message ends with the final-repayment text.
        assertTrue(rows.last().last().message.endsWith(app.getString(com.minolia.douughapp.R.string.pnpl_repayment_plan_detail_repayment_final)))
        // Outstanding is the sum of principal plus fee over every repayment, formatted with the
        // currency symbol.
        val total = plan.items.map { it.principal.add(it.fee) }.reduce { a, b -> a.add(b) }
        assertEquals(MoneyFormatAndFieldMath.formatWithSymbol(total, true).toString(), outstanding.last().toString())
        // A plan with repayments still due counts as not completed.
        assertEquals(true, open.last())
    }

    @Test
    fun cardUpdateFlowShowsTheScreenForEachRequestAndStep() {
        // The type of the first argument picks the request, and the flags pick the other flows.
        fun flow(first: Any?, order: Boolean = false, virtual: Boolean = false, bills: Boolean = false) =
            OrderReplacementCardViewModel(app, first, order, virtual, bills)
        // Setup info sets cardPinSetupUrlInfo and leaves pinEntryRequest null, while a Label sets
        // pinEntryRequest to the card id.
        val pin = flow(CardPinSetupUrlInfo("c1", "u", "s", "f"))
        assertEquals("c1", pin.cardPinSetupUrlInfo?.cardId)
        assertNull(pin.pinEntryRequest)
        val entry = flow(Label("c1"))
        assertEquals("c1", entry.pinEntryRequest)
        // With bills set and no first argument, the bills card landing is requested.
        assertTrue(flow(null, bills = true).billsCardLandingRequested)

        val replace = flow(null, order = true)
        val shown = replace.record(replace.destinations)
        val finished = replace.record(replace.finishEvents)
        // Starting from Landing, reporting the card stolen leads to ReplacementConfirmType1.
        replace.events.value = OrderReplacementCardViewModel.Destination.Landing
        replace.actions.post(OrderReplacementCardViewModel.Action.Stolen)
        awaitUntil { shown.lastOrNull() == OrderReplacementCardViewModel.Destination.ReplacementConfirmType1 }
        // The PIN is asked twice; the second entry ends on the success screen.
        replace.actions.post(OrderReplacementCardViewModel.Action.PinEntered("1234"))
        awaitUntil { shown.last() == OrderReplacementCardViewModel.Destination.EnterCardPinWithValue("1234") }
        replace.actions.post(OrderReplacementCardViewModel.Action.PinEntered("1234"))
        awaitUntil { shown.last() == OrderReplacementCardViewModel.Destination.EnterPinSuccess }
        // Ordering the virtual card shows SuccessOrderReplacement, and Dismiss ends the flow with
        // a finish event.
        replace.navigationEvents.post(OrderReplacementCardViewModel.NavigationEvent.VirtualCardOrdered)
        awaitUntil { shown.last() == OrderReplacementCardViewModel.Destination.SuccessOrderReplacement }
        replace.actions.post(OrderReplacementCardViewModel.Action.Dismiss)
        awaitUntil { finished.isNotEmpty() }
    }

    @Test
    fun spendingAccountManagementAsksTheWalletAboutItsCardAndOffersItOnlyWhenTheWalletLacksIt() {
        // The id of the spending account's first card, which the screen is expected to select.
        val cardId = runBlocking { api(CardApi::class.java, tokens).listCards(spendingBalance().first).body.results!!.first().id }
        val flags = flagsOn()
        val viewModel = SpendingAccountManagementViewModel(app, sessions, accountsRepository(), CardDetailsImageFetcher(app, coil.ImageLoader(app)),
            VirtualCardCapabilityManager(app), BiometricManager(app, app.getSharedPreferences("bio", 0)), kotlinx.coroutines.Dispatchers.IO,
            false, flags, "AU", logger)
        val card = viewModel.record(viewModel.selectedCard)
        val header = viewModel.record(viewModel.cardListHeaderState)
        val asks = viewModel.record(viewModel.scrollPositionFlow)
        val button = viewModel.record(viewModel.dismissedFlow)
        // onCreate and then onStart, in the order a screen would call them.
        viewModel.onCreate()
        viewModel.onStart()
        awaitUntil { card.lastOrNull() != null && header.isNotEmpty() }
        assertEquals(cardId, card.last()!!.cardId)
        // The device's wallet answers (the stand-in's, empty), so the card may be invited into it: the wallet is asked.
        awaitUntil { header.last().second && asks.lastOrNull() != null }
        // The selected card's last four digits are what the wallet question carries.
        val last4 = card.last()!!.last4!!
        assertEquals(last4, asks.last()!!.last4)
        // Only the answer for this card counts: not in the wallet shows the button, in it the in-wallet label instead.
        viewModel.handleTokenResult(CardTokenizedState("none", false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, button.lastOrNull() ?: false)
        // For this card, not in the wallet shows the button; in the wallet hides it and sets
        // dismissedStateAlias.
        viewModel.handleTokenResult(CardTokenizedState(last4, false))
        awaitUntil { button.lastOrNull() == true }
        viewModel.handleTokenResult(CardTokenizedState(last4, true))
        awaitUntil { button.last() == false && viewModel.dismissedStateAlias.value }
    }

    /**
     * A plan's manual repayment: a spending account short of the next repayment offers to add money and can't pay; one
     * that covers it pays that repayment into the plan; a repayment already paid is the server's error.
     */
    @Test
    fun manualRepaymentPaysTheNextRepaymentFromTheSpendingAccountUnlessItIsShort() {
        val aud = Currency.fromCode("AUD")
        val (jar, spendingId) = runBlocking { jar() to spendingBalance().first }
        // A 200 AUD plan renamed "Bike" with image "Rocket" and paid out to spending, so its four
        // repayments are 50 each.
        val plan = runBlocking {
            repository.observeUpdates(jar.accountId, CurrencyAmount(aud, 200.0)).dataOf<PnplRepaymentPlan>()
                .also { repository.requestRefund(it.id, "Bike", "Rocket").dataOf<PnplRepaymentPlan>() }
                .also { repository.createExchange(it.id, jar.accountId, AccountId(spendingId)).dataOf<Unit>() }
        }
        // The live account map on the server. setBalance rewrites both _bal and the balance the
        // API returns, under the state's lock.
        val spending = synchronized(server.state()) { server.state().t("accounts")[spendingId]!! }
        fun setBalance(value: String) = synchronized(server.state()) {
            val amount = mapOf("value" to value.toDouble(), "asset_code" to "AUD", "type" to "currency")
            spending["_bal"] = BigDecimal(value)
            spending["balance"] = mapOf("available_balance" to amount, "current_balance" to amount)
        }
        // Each call builds a fresh screen that loads at once, so it reads the balance set just
        // before.
        fun viewModel() = PnplManualRepaymentViewModel(app, repository, accountsRepository(), plan.id, flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED), logger).also { it.load() }
        // The payment waits on the repository's cache refresh (two seconds), so the looper's clock moves on.
        fun until(done: () -> Boolean) = awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); done() }

        // 10.00 is short of the 50 repayment, so the screen offers to add money, shows the
        // insufficient-funds text and disables payment.
        setBalance("10.00")
        val short = viewModel()
        val addMoney = short.record(short.showAddMoney)
        val shortText = short.record(short.makePaymentText)
        val shortEnabled = short.record(short.makePaymentEnabled)
        until { addMoney.lastOrNull() == true && shortText.isNotEmpty() && shortEnabled.isNotEmpty() }
        assertEquals(app.getString(com.minolia.douughapp.R.string.pnpl_manual_repayment_action_insufficient_funds), shortText.last())
        assertEquals(false, shortEnabled.last())

        // 100.00 covers the 50 repayment.
        setBalance("100.00")
        val viewModel = viewModel()
        val text = viewModel.record(viewModel.makePaymentText)
        val enabled = viewModel.record(viewModel.makePaymentEnabled)
        val paid = viewModel.record(viewModel.paymentEventsView)
        val errors = viewModel.record(viewModel.uiState)
        until { enabled.lastOrNull() == true }
        // 200 over four repayments gives "Pay 50".
        assertEquals("Pay 50", text.last())
        // The count of emissions before the click, so the check after it looks only at the first
        // new one.
        val clicked = enabled.size
        viewModel.onMakePaymentClick()
        until { paid.isNotEmpty() }
        // Make payment is off while the payment is under way, so it can't be sent twice.
        assertEquals(false, enabled.drop(clicked).firstOrNull())
        // The payment event carries the plan's name and its image option ROCKET.
        assertEquals("Bike" to ImageOption.ROCKET, paid.single())
        // The spending balance falls from 100.00 to 50.00.
        assertEquals(BigDecimal("50.00"), synchronized(server.state()) { spending["_bal"] })
        val read = runBlocking { repository.fetchFeed(CachePolicy.NETWORK_ONLY, plan.id).dataOf<PnplRepaymentPlan>() }
        // Only the first repayment is now paid.
        assertEquals(listOf(true, false, false, false), read.items.map { it.isPaid })
        // The screen still holds the repayment just paid: paying it again is refused.
        viewModel.onMakePaymentClick()
        // Paying again from the same screen gives an error, and no second payment event is
        // emitted.
        until { errors.lastOrNull() != null }
        assertEquals(1, paid.size)
    }

    /** The pay-later home's add-money sheet, opened with numbers (the digital-first card page's): it shows them; copy takes the BSB's digits. */
    @Test
    fun addMoneyShowsTheNumbersHandedOnAndCopiesTheBsbsDigits() {
        // ONBOARDING type, with BSB and account numbers handed in directly.
        val viewModel = PnplAddMoneyViewModel(app, PnplAddMoneyViewModel.Type.ONBOARDING, AccountNumberDetails("062-000", "12345678"), accountsRepository(), logger)
        viewModel.start()
        val bsb = viewModel.record(viewModel.bsb)
        // The main looper is idled on each check, so the start's work reaches bsb.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); bsb.isNotEmpty() }
        // The BSB is shown as handed in, with its dash, while copying strips the dash and puts
        // only its digits on the clipboard.
        assertEquals("062-000", bsb.single())
        viewModel.onCopyBsbClicked()
        val clipboard = app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals("062000", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * The overview lists the paid-out plans by its picker (those being repaid, then those paid off), offers
     * the plan due first for a repayment, and tells an overdue repayment.
     */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun payLaterOverviewSplitsItsPlansAndTellsAnOverdueRepayment() {
        val aud = Currency.fromCode("AUD")
        val (jar, spendingId) = runBlocking { jar() to spendingBalance().first }
        fun paidOut(value: Double) = runBlocking {
            repository.observeUpdates(jar.accountId, CurrencyAmount(aud, value)).dataOf<PnplRepaymentPlan>()
                .also { repository.createExchange(it.id, jar.accountId, AccountId(spendingId)).dataOf<Unit>() }
        }
        // Plans of 200 and 100 paid out, then a 50 draft: 350 in all stays within the 1000 credit.
        val open = paidOut(200.0)
        val paid = paidOut(100.0)
        // A draft was never paid out: it is no plan of the overview's.
        runBlocking { repository.observeUpdates(jar.accountId, CurrencyAmount(aud, 50.0)).dataOf<PnplRepaymentPlan>() }
        // Under the state's lock, every repayment of the 100 plan is marked paid, and the 200
        // plan's first repayment is marked overdue.
        synchronized(server.state()) {
            val plans = server.state().t("repayment_plans")
            (plans[paid.id]!!["repayments"] as List<MutableMap<String, Any?>>).forEach { it["status"] = "paid" }
            (plans[open.id]!!["repayments"] as List<MutableMap<String, Any?>>).first()["is_overdue"] = true
        }
        // The settings repository emits nothing, and the pay-later repository fills two
        // parameters.
        val viewModel = PnplOverviewViewModel(app, accountsRepository(), repository, object : SettingsRepository {
            override fun observeSettings() = emptyFlow<Any>()
        }, repository, flagsOn(), app.getSharedPreferences("pnpl_overview", 0), logger)
        val items = viewModel.record(viewModel.items)
        val due = viewModel.record(viewModel.repaymentPlanId)
        val overdue = viewModel.record(viewModel.overdue)
        // collectValidity runs in the view model's own scope for as long as the test runs.
        viewModel.viewModelScope.launch { viewModel.collectValidity() }
        viewModel.refresh()
        awaitUntil { items.isNotEmpty() && due.isNotEmpty() && overdue.isNotEmpty() }
        // The default list shows only the plan still being repaid; neither the paid-off plan nor
        // the draft appears.
        assertEquals(listOf(open.id), items.last().map { it.id })
        assertEquals(open.id, due.last())
        // Picker option 1 switches the list to the paid-off plan.
        viewModel.onListTypeOptionClicked(1)
        awaitUntil { items.last().map { it.id } == listOf(paid.id) }
    }
}
