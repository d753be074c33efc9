/*
 * Tests the spending area end to end on the JVM. Repositories are wired by hand over shared API
 * services and caches, seeded transactions are found by name, and then view models and finally the
 * host activity are driven against that same data. The fields form one graph per test instance:
 * the category repository feeds transactions, spending targets and bills, and the transaction API
 * and transactions cache are handed to several of them, so a change made through one repository
 * shows in reads through another. Repository flows are awaited with done(), and view model flows
 * with read() or collected(), which launch on the view model's scope and idle the main looper.
 * Tests that need the global target flag set globalTargets before the first read, because the flag
 * store checks it on every call.
 */
package app.sdk

import android.view.View
import android.widget.TextView
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.dsl.viewModel
import com.minolia.api.categoryspendingtargets.json.CreateSpendingTargetRequestBody
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.lifecycle.viewModelScope
import java.lang.reflect.Proxy

/** Spending area: transactions, categories and spending targets through the repositories, against the API stand-in. */
class SpendingTest : StandInTest() {
    /**
     * This one transaction API object is passed to the category, transaction, target and bills
     * repositories, so all of them read and write the same transaction data through it.
     */
    private val transactionApi = api(TransactionApi::class.java)
    /**
     * Shared by the category repository and the targets repository; the recategorising test builds
     * its own for a second repository.
     */
    private val monthTargets = MonthStatementsSource(clock)
    /**
     * Built before the others because transactions, targets and bills all take it; the targets
     * repository and several tests reach its two spending target API services through its
     * properties.
     */
    private val categories = CategoryRepositoryImpl(api(CategoriesApiService::class.java), CategoryCache(clock), transactionApi,
        api(SpendingTargetApi::class.java), api(SpendingTargetApi2::class.java), monthTargets, TransactionCache(clock), currencies)
    /**
     * Shared by the transaction repository, its by-category cache, the bills repository and the
     * pay-later repository, so a list cached through one is the list the others see.
     */
    private val transactionsCache = TransactionsCache(clock)
    /**
     * The by-category cache wraps the same transactions cache rather than a separate one.
     */
    private val transactions: TransactionRepository = TransactionRepositoryImpl(categories, transactionApi, transactionsCache,
        TransactionByCategoryCache(clock, transactionsCache), SpendingSummaryCache(clock), currencies)

    /**
     * Read by the flag store below on every isFlagEnabled call rather than captured once, so a
     * test that sets it to true before its first read gets the global target behaviour; each test
     * instance starts with it false.
     */
    private var globalTargets = false
    /**
     * Takes the category repository's own target API services, so targets created through
     * categories or through this repository are the same records.
     */
    private val targets = SpendingTargetsRepository(categories, categories.categorySpendingTargetsApiService, categories.spendingTargetsApiService,
        transactionApi, monthTargets, SpendingSummaryCache(clock), object : FlagStore {
            // Only the global spending target flag can ever read as on, and only while
            // globalTargets is true; every other flag is off.
            override fun isFlagEnabled(flag: FeatureFlag) = flag == FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED && globalTargets
            override fun close() {}
        }, currencies)

    /**
     * Bills repository over the shared categories, transaction API and transactions cache; its
     * payment source throws on both calls, so any path that reads jar balances fails the test at
     * once.
     */
    private val bills: BillsRepository = FinanceDataRepository(urls, sessions, categories, api(JarApi::class.java), object : PaymentRepository {
        // The bills jar's own balance and transactions are not read in these tests.
        override fun fetchItems(jarId: JarId, cachePolicy: CachePolicy) = error("no jars here")
        override fun fetchSummary(cachePolicy: CachePolicy) = error("no jars here")
    }, flagsOn(), transactionApi, transactionsCache, TransactionCache(clock), api(BillGroupsApi::class.java), TimedCache(clock), SnapshotHolder(clock),
        CardCache(clock), currencies)

    /**
     * Suspends until the first emission that is not Loading and returns it, so callers get the
     * Success or Failure result; if the flow completes with only Loading emissions, first throws
     * NoSuchElementException.
     */
    private suspend fun <T> Flow<Resource<T>>.done(): Resource<T> = first { it !is Resource.Loading<*> }

    /**
     * Runs from midnight on the first day of last month to midnight tomorrow, so the range always
     * includes today and the purchases of the last few days, even on the first days of a month.
     */
    private fun thisMonth(): ClosedRange<LocalDateTime> =
        LocalDate.now().withDayOfMonth(1).minusMonths(1).atStartOfDay()..LocalDate.now().plusDays(1).atStartOfDay()

    /**
     * Finds a seeded transaction by exact name and returns it as the category repository maps it,
     * with category, merchant and bill group; throws if no listed result has that name or if the
     * lookup fails, via first and the !! on data.
     */
    private fun seeded(name: String): Subscription = runBlocking {
        // The wide fixed window lets every seeded transaction fall inside it whatever today's date
        // is.
        val spending = transactionApi.listTransactions(50, "2000-01-01T00:00:00Z", "2100-01-01T00:00:00Z", null, false).body.results!!
            .first { it.name == name }
        // The id is looked up again through the repository so tests check the mapped model, not
        // the raw API body.
        categories.observeTransaction(spending.id).done().data!!
    }

    @Test
    fun categoriesAreListedAndIncomeAndTransfersKeepTheirCategory() = runBlocking {
        val listed = categories.observeCategories().done().data!!
        // Ten categories in all, including the two that are not flagged.
        assertEquals(10, listed.size)
        // Every category except Income and Transfers is flagged, so filtering on flagged being
        // false leaves exactly those two, in listed order.
        assertEquals(listOf("Income", "Transfers"), listed.filter { !it.flagged }.map { it.name })
        // The merged list is cached under "all_categories".
        assertEquals(listed, cachedResource(categories.categoryCache, CachePolicy.CACHE_ONLY, "all_categories") { error("no fetch") }.first().data)
    }

    @Test
    fun transactionIsMappedWithItsCategoryMerchantAndBillGroup() {
        // The seeded monthly bill: category 7, its merchant, and an active bill group.
        val netflix = seeded("Netflix")
        assertEquals("Bills & utilities", netflix.category!!.name)
        assertEquals("Netflix", netflix.merchant!!.name)
        assertEquals(BillStatus.ACTIVE, netflix.billGroup!!.status)
        // Being part of an active bill group keeps it from being untracked.
        assertFalse(netflix.untracked)
        assertTrue(netflix.isDebit)
        // A purchase outside any bill group is untracked; money coming in never is.
        assertTrue(seeded("Coles").untracked)
        assertFalse(seeded("Salary ACME Pty Ltd").untracked)
        // An unknown id ends in Failure with an ApiErrorException that carries a non-empty display
        // message; the casts make the test fail if either type differs.
        val missing = runBlocking { categories.observeTransaction("no-such-id").done() }
        assertTrue(((missing as Resource.Failure).error as ApiErrorException).displayMessage!!.isNotEmpty())
    }

    @Test
    fun accountTransactionsInARangeAndRecategorising() = runBlocking {
        // The seeded grocery purchase; its account id selects the list below.
        val coles = seeded("Coles")
        // NETWORK_ONLY skips the cache; the account's transactions in the range are compared as a
        // set of four names, so order does not matter.
        val listed = transactions.observeTransactionsByAccount(coles.accountId, thisMonth(), CachePolicy.NETWORK_ONLY).done().data!!
        assertEquals(setOf("Telstra", "Coles", "Netflix", "Salary Acme Pty Ltd"), listed.map { it.name }.toSet())
        // Moves the purchase to category 4 through its extension id, not its transaction id.
        val moved = transactions.observeTransactionExtension(coles.extensionId, "4").done()
        assertTrue(moved is Resource.Success)
        // A second repository with empty caches and its own month source, so the new category it
        // reports comes from the API, not from a cache the first repository updated.
        val fresh = CategoryRepositoryImpl(categories.categoriesApiService, CategoryCache(clock), transactionApi, categories.categorySpendingTargetsApiService,
            categories.spendingTargetsApiService, MonthStatementsSource(clock), TransactionCache(clock), currencies)
        // Category 4 is Eating out.
        assertEquals("Eating out", fresh.observeTransaction(coles.id).done().data!!.category!!.name)
        // A category id that is no number fails before any request.
        assertTrue((transactions.observeTransactionExtension(coles.extensionId, "food").done() as Resource.Failure).error is NumberFormatException)
        // Category 3 is the purchase's original category as captured before the move; an unknown
        // id such as 99 yields no data.
        assertEquals(coles.category, transactions.observeCategorySpending("3").done().data)
        assertNull(transactions.observeCategorySpending("99").done().data)
    }

    @Test
    fun monthTargetsAreReadPerCategoryAndOverall() = runBlocking {
        val month = LocalDate.now().withDayOfMonth(1)
        // A target of 120 for category 7 through the per-category service and one of 900 with no
        // category through the other service, both dated the first day of this month.
        categories.categorySpendingTargetsApiService.createSpendingTargets(listOf(CreateSpendingTargetRequestBody("7", 120f, month.toString())))
        categories.spendingTargetsApiService.createSpendingTargets(listOf(CreateSpendingTargetRequestBody(null, 900f, month.toString())))
        // single() makes the test fail unless exactly one entry comes back:
        // observeSpendingJarTargets gives the category target, mapped to its category and to 120
        // in the current currency.
        val perCategory = categories.observeSpendingJarTargets(month, CachePolicy.NETWORK_ONLY).done().data!!.single()
        assertEquals("Bills & utilities", perCategory.categoryTarget!!.category.name)
        assertEquals(CurrencyAmount(currencies.getCurrency(), 120.0), perCategory.categoryTarget!!.amount)
        // getSpendingJarTargets gives only the overall target, which has no category target and
        // carries the month as its date.
        val overall = categories.getSpendingJarTargets(month, CachePolicy.NETWORK_ONLY).done().data!!.single()
        assertNull(overall.categoryTarget)
        assertEquals(month.toString(), overall.globalTarget!!.targetDate)
        // Another month holds no targets.
        assertTrue(categories.getSpendingJarTargets(month.minusMonths(2), CachePolicy.NETWORK_ONLY).done().data!!.isEmpty())
    }

    @Test
    fun categoryTargetIsSavedChangedAndSummarisedUntilRemoved() = runBlocking {
        val month = LocalDate.now().withDayOfMonth(1)
        // From midnight on the first of this month to midnight on the first of next month.
        val range = month.atStartOfDay()..month.plusMonths(1).atStartOfDay()
        val aud = currencies.getCurrency()
        // Creates a target of 100 for category 7.
        assertTrue(targets.upsertCategorySpendingTarget("7", month, CurrencyAmount(aud, 100.0)).done() is Resource.Success)
        // A CACHE_IF_PRESENT read straight after the upsert must already list the new target.
        val saved = targets.getCategorySpendingTarget(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.single()
        assertEquals("Bills & utilities", saved.category.name)
        // Raises it to 120 by id; the result is awaited but checked only by the next read.
        targets.updateSpendingTarget(CurrencyAmount(aud, 120.0), saved.id, "7").done()
        assertEquals(CurrencyAmount(aud, 120.0), targets.getSpendingTarget(saved.id, month, CachePolicy.CACHE_IF_PRESENT).done().data!!.amount)
        // With the global flag off, a category target's id gives no spending status.
        assertNull(targets.getSpendingStatus(saved.id, month, CachePolicy.CACHE_IF_PRESENT).done().data)
        // Netflix and Telstra are the month's bills and utilities; every other visible category shows with nothing spent,
        // the biggest spending first.
        val summary = targets.spendingSummaryByCategory(range, CachePolicy.CACHE_IF_PRESENT).done().data!!
        // Groceries at 84.20 comes before Bills & utilities at 81.99, so the list runs from the
        // largest amount down.
        assertEquals(listOf("Groceries", "Bills & utilities"), summary.categoryAmounts.take(2).map { it.category.name })
        assertEquals(10, summary.categoryAmounts.size)
        // Spending for category 7 alone over the same range.
        val bills = targets.spendingSummaryForCategory("7", range, CachePolicy.CACHE_IF_PRESENT).done().data!!
        // 81.99 is the two bills in category 7, 16.99 and 65.00; missingAmount is the 120 target
        // less that, 38.01.
        assertEquals(CurrencyAmount(aud, 81.99), bills.amount)
        assertEquals(2, bills.transactionCount)
        assertEquals(CurrencyAmount(aud, 38.01), bills.missingAmount)
        // There is exactly one overall entry, and with the global flag off it has no remaining
        // amount.
        assertNull(summary.globalSpendingAmount.single().remainingAmount())
        // After deletion the category target list for the month is empty.
        assertTrue(targets.deleteSpendingTarget(saved.id).done() is Resource.Success)
        assertTrue(targets.getCategorySpendingTarget(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.isEmpty())
    }

    @Test
    fun overallTargetIsUsedWhenGlobalTargetsAreOn() = runBlocking {
        // Set before any flag read in this test, so the repository sees the global target flag on.
        globalTargets = true
        val month = LocalDate.now().withDayOfMonth(1)
        val aud = currencies.getCurrency()
        // A null category id makes the upsert create the overall target of 900 for the month.
        targets.upsertCategorySpendingTarget(null, month, CurrencyAmount(aud, 900.0)).done()
        val overall = targets.getAllSpendingTargets(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.single()
        // With the flag on, the overall target serves as its own spending status.
        assertEquals(overall, targets.getSpendingStatus(overall.id, month, CachePolicy.CACHE_IF_PRESENT).done().data)
        // The overall target is not listed among category targets.
        assertTrue(targets.getCategorySpendingTarget(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.isEmpty())
        // NETWORK_ONLY so the summary is computed from current data rather than a cached summary.
        val summary = targets.spendingSummaryByCategory(month.atStartOfDay()..month.plusMonths(1).atStartOfDay(), CachePolicy.NETWORK_ONLY).done().data!!
        // 900 less the month's spending (84.20 + 16.99 + 65.00).
        assertEquals(CurrencyAmount(aud, 733.81), summary.globalSpendingAmount.single().remainingAmount())
    }

    /**
     * The bill groups of the current calendar month, read past the cache each time so tracking
     * changes show at once.
     */
    private fun monthsBills() = runBlocking {
        val month = LocalDate.now().withDayOfMonth(1)
        bills.observeBillGroupsByDate(month.atStartOfDay()..month.plusMonths(1).atStartOfDay(), CachePolicy.NETWORK_ONLY).done().data!!.billGroups
    }

    @Test
    fun billGroupsOfTheMonthChangeFrequencyAndStopAndRestartTracking() = runBlocking {
        val groups = monthsBills()
        // The two seeded bills form the month's groups.
        assertEquals(setOf("Netflix", "Telstra"), groups.map { it.merchantName }.toSet())
        val netflix = groups.single { it.merchantName == "Netflix" }
        assertEquals(BillFrequency.MONTHLY, netflix.frequency)
        assertEquals("Bills & utilities", netflix.category.name)
        // The monthly group lists three upcoming occurrences.
        assertEquals(3, netflix.upcoming.size)
        // Sets the group to weekly; the group returned is also what the cache then holds, as the
        // CACHE_ONLY read shows.
        val weekly = bills.observeBillGroupWithPolicy(netflix.id, BillFrequency.WEEKLY).done().data!!
        assertEquals(BillFrequency.WEEKLY, weekly.frequency)
        // first() rather than done(): a cache-only read is taken as its first emission.
        assertEquals(weekly, bills.observeBillGroupBills(CachePolicy.CACHE_ONLY, netflix.id).first().data)
        // "Unknown" has no occurrence to send.
        assertTrue((bills.observeBillGroupWithPolicy(netflix.id, BillFrequency.UNKNOWN).done() as Resource.Failure).error is IllegalStateException)
        // An untracked group is no longer one of the month's bills; retracking brings it back.
        assertEquals(BillStatus.UNTRACKED, bills.observeBillGroupSummary(netflix.id).done().data!!.status)
        // After untracking, only the other bill is left among the month's groups.
        assertEquals(listOf("Telstra"), monthsBills().map { it.merchantName })
        // Tracking again as monthly returns the group as active, and both groups are back for the
        // month.
        assertEquals(BillStatus.ACTIVE, bills.observeBills(netflix.id, BillFrequency.MONTHLY).done().data!!.status)
        assertEquals(2, monthsBills().size)
    }

    @Test
    fun purchaseTrackedAsABillJoinsItsGroup() = runBlocking {
        val coles = seeded("Coles")
        // Tracks the grocery purchase as a monthly bill.
        assertTrue(bills.observeTransaction(coles.id, BillFrequency.MONTHLY).done() is Resource.Success)
        // Read back from the cache: the purchase now sits in an active group and is no longer
        // untracked.
        val tracked = bills.observeTransactionCached(coles.id).done().data!!
        assertEquals(BillStatus.ACTIVE, tracked.billGroup!!.status)
        assertFalse(tracked.untracked)
        // The new group holds only this purchase.
        assertEquals(listOf(coles.id), bills.observeBillGroupTransactions(CachePolicy.NETWORK_ONLY, tracked.billGroup!!.id).done().data!!.map { it.id })
        // Three groups now: the two seeded bills and the new one.
        assertEquals(3, monthsBills().size)
    }

    @Test
    fun billGroupDetailsShowTheGroupHeaderAndItsPayments() {
        val netflix = monthsBills().single { it.merchantName == "Netflix" }
        val paid = seeded("Netflix")
        // start() begins loading; the header and item flows are then read through read().
        val details = BillGroupDetailsViewModel(app, netflix.id, bills, currencies, coil.ImageLoader(app), logger).also { it.start() }
        val info = details.read(details.header)
        assertEquals("Netflix", info.name)
        // The frequency text is the string resource for monthly.
        assertEquals(app.getString(com.minolia.douughapp.R.string.bill_frequency_monthly), info.frequencyText)
        // A tracked repeating bill can be managed, not tracked again.
        assertTrue(info.isManageVisible)
        assertFalse(info.isTrackVisible)
        val rows = details.read(details.items)
        // The first row is a header and the seeded payment is among the rows after it; the cast
        // fails if any later row checked is not a transaction.
        assertTrue(rows.first() is BillGroupDetailTransactionItem.Header)
        assertTrue(rows.drop(1).any { (it as BillGroupDetailTransactionItem.Transaction).transactionId == paid.id })
    }

    /** The bills overview's set-up steps and summary follow the jar, the tracked bills and what the jar paid. */
    @Test
    fun theBillsOverviewsStepsFollowTheJarTheTrackedBillsAndWhatItPaid() {
        val currency = currencies.getCurrency()
        // The same flag store goes to both the repository and the view model.
        val noFlags = flagsOn()
        // Builds an overview whose jar summary is fixed to one JarListState with a zero total and
        // either no jar or the given one; the jar repository's items call throws, so the screen
        // must not read them.
        fun overview(jar: Jar.BillsJar?): BillsOverviewViewModel {
            val jars = JarListState(CurrencyAmount(currency, BigDecimal.ZERO), listOfNotNull(jar))
            val repository = FinanceDataRepository(urls, sessions, categories, api(JarApi::class.java), object : PaymentRepository {
                override fun fetchItems(jarId: JarId, cachePolicy: CachePolicy) = error("not read")
                override fun fetchSummary(cachePolicy: CachePolicy) = kotlinx.coroutines.flow.flowOf<Resource<JarListState>>(Resource.Success(jars))
            }, noFlags, transactionApi, TransactionsCache(clock), TransactionCache(clock), api(BillGroupsApi::class.java), TimedCache(clock),
                SnapshotHolder(clock), CardCache(clock), currencies)
            // A dynamic proxy that throws naming whichever method is called, so any use of the
            // jars repository fails the test with that name.
            val unread = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JarsRepository::class.java)) { _, m, _ -> error("${m.name} not read") } as JarsRepository
            // observeListItems is launched on the view model's own scope, so it runs as read()
            // idles the main looper.
            return BillsOverviewViewModel(app, sessions, currencies, coil.ImageLoader(app), repository, unread, noFlags, "AU", clock, logger)
                .also { it.viewModelScope.launch { it.observeListItems() } }
        }
        // No jar: moving money in comes first (the seeded bills are tracked), and the card says there is no jar.
        val none = overview(null)
        // filterNotNull skips the initial empty state, so read waits for the first computed
        // progress.
        val first = none.read(none.progressState.filterNotNull())
        // Three steps: only the second, tracked bills, is complete, and only the first is
        // highlighted.
        assertEquals(listOf(false, true, false), first.steps.map { it.completed })
        assertEquals(listOf(true, false, false), first.steps.map { it.highlighted })
        assertEquals(app.getString(com.minolia.douughapp.R.string.bills_overview_no_jar), first.footer.toString())
        // A jar with money in it: paying a bill from it is next; the tracked bills' next payments add up.
        val funded = overview(Jar.BillsJar(JarId("jar"), AccountId("jar-account"), "Bills", CurrencyAmount(currency, BigDecimal("100")), 0, null))
        val next = funded.read(funded.progressState.filterNotNull())
        // Now the first two steps are complete and the third, paying a bill from the jar, is
        // highlighted.
        assertEquals(listOf(true, true, false), next.steps.map { it.completed })
        assertTrue(next.steps[2].highlighted)
        assertNull(next.footer)
        // 81.99 is the next payments of the two tracked bills, 16.99 and 65.00.
        assertTrue(funded.read(funded.summaryText.filterNotNull()).toString().contains("81.99"))
    }


    /**
     * Launches a collection of the flow's first value on the view model's scope and idles until it
     * lands; the view model itself marks not-yet-read, so a null value still counts as arrived.
     */
    private fun <T> androidx.lifecycle.ViewModel.read(flow: Flow<T>): T {
        var value: Any? = this
        viewModelScope.launch { value = flow.first() }
        idleUntil { value !== this }
        // The cast is unchecked because the marker forced the variable to Any?.
        @Suppress("UNCHECKED_CAST") return value as T
    }

    @Test
    fun transactionDetailsShowAPurchaseAndAMissingTransaction() {
        // No account is chosen on the screen here, so the accounts are never read.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountsRepository::class.java)) { _, method, _ -> error("${method.name} not read") } as AccountsRepository
        val flags = allFlagsBut()
        // Each call builds a fresh details view model for the id and runs start() then load().
        fun details(id: String) = TransactionDetailsViewModel(app, coil.ImageLoader(app), id, accounts, transactions, flags, currencies, logger).also { it.start(); it.load() }
        val netflixId = seeded("Netflix").id
        val netflix = details(netflixId)
        assertEquals("Netflix", netflix.read(netflix.merchantNameFlow))
        // Money going out shows without a sign, in the primary text colour.
        assertEquals("$16.99", netflix.read(netflix.amountTextFlow).toString())
        assertEquals(com.minolia.douughapp.R.color.textColor1, netflix.read(netflix.amountColorFlow))
        // This purchase shows no round-ups.
        assertFalse(netflix.read(netflix.roundUpsFlow).visible)
        assertFalse(netflix.read(netflix.missingTransactionFlow))
        // Once loaded, the row shows the transaction's category and opens the picker on it.
        val noCategory = app.getString(com.minolia.douughapp.R.string.transaction_details_no_category_name)
        // Filtering out the no-category text waits past the text shown before the transaction
        // loads.
        assertEquals("Bills & utilities", netflix.read(netflix.categoryNameFlow.filter { it != noCategory }))
        // Collection starts before the click so the picker event is not missed.
        val picks = netflix.collected(netflix.eventFlow)
        netflix.onCategoryDetailsClicked()
        idleUntil { picks.isNotEmpty() }
        // The event pairs the transaction id with its category 7.
        assertEquals(TransactionDetailsViewModel.TransactionAndCategoryId(netflixId, "7"), picks.single())
        // Waits until the transaction has loaded before taking the badge, which is null for this
        // bill.
        assertNull(netflix.read(netflix.statusBadgeFlow.filter { netflix.transactionUiState.value is Resource.Success }))
        val missing = details("no-such-id")
        // Waits past loading to the end state, which must be Failure for an unknown id.
        assertTrue(missing.read(missing.transactionUiState.filter { it is Resource.Failure || it is Resource.Success }) is Resource.Failure)
        // The failed load makes the missing-transaction flow true.
        assertTrue(missing.read(missing.missingTransactionFlow))
    }

    @Test
    fun pickersOfferCategoriesAndRepeatingFrequenciesWithTheCurrentOneChosen() {
        // Opened for a transaction with category 3 chosen; start() loads the categories.
        val categoryPicker = TransactionCategoryPickerViewModel(app, coil.ImageLoader(app), "tx", "3", transactions, logger).also { it.start() }
        // The filter waits past the empty list shown before loading.
        val offered = categoryPicker.read(categoryPicker.visibleCategoryItems.filter { it.isNotEmpty() })
        assertEquals(10, offered.size)
        // Category 3 is Groceries, the only selected item.
        assertEquals(listOf("Groceries"), offered.filter { it.isSelected }.map { it.name })
        // A picker for a bill group id with monthly as the current frequency.
        val frequencyPicker = BillFrequencyPickerViewModel(app, bills, null, "group", true, BillFrequency.MONTHLY, logger)
        val frequencies = frequencyPicker.read(frequencyPicker.items)
        // Eight frequencies in this order; UNKNOWN is not offered.
        assertEquals(listOf("Weekly", "Every two weeks", "Twice a month", "Monthly", "Every two months", "Quarterly", "Every six months", "Yearly"), frequencies.map { it.text })
        assertEquals(listOf(BillFrequency.MONTHLY), frequencies.filter { it.selected }.map { it.frequency })
        // A picked category is saved on the transaction and handed back.
        val coles = seeded("Coles")
        // Here the categories are loaded and read first, then observing starts, and only then is a
        // category clicked.
        val picker = TransactionCategoryPickerViewModel(app, coil.ImageLoader(app), coles.id, coles.category?.id, transactions, logger).also { it.loadCategories() }
        picker.read(picker.visibleCategoryItems.filter { it.isNotEmpty() })
        picker.viewModelScope.launch { picker.startObserving() }
        // placeholderFlow hands back the picked category.
        val picked = picker.collected(picker.placeholderFlow)
        picker.onCategoryClicked("4")
        idleUntil { picked.isNotEmpty() }
        // Category 4 is Eating out.
        assertEquals("Eating out", picked.single()!!.name)
        // The picker serves either a bill group or a transaction.
        assertTrue(runCatching { BillFrequencyPickerViewModel(app, bills, null, null, true, null, logger) }.exceptionOrNull() is IllegalArgumentException)
    }

    /**
     * Collects every emission into a list on the view model's scope and idles the main looper
     * once, so the collector is subscribed before the test triggers anything; the list fills as
     * later work runs.
     */
    private fun <T> androidx.lifecycle.ViewModel.collected(flow: Flow<T>): List<T> =
        mutableListOf<T>().also { list -> viewModelScope.launch { flow.collect { list += it } }; shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Midnight-free date of the first day of this month, used as the target month below.
     */
    private val month = LocalDate.now().withDayOfMonth(1)
    /**
     * A getter, so each use asks the currency provider again.
     */
    private val aud get() = currencies.getCurrency()

    @Test
    fun monthlyTargetIsSetShownForEditingAndRemovedAfterConfirming() {
        // Set before the screen or repository reads the flag.
        globalTargets = true
        // A null target id opens the screen for a new monthly target.
        val create = CreateGlobalSpendingTargetViewModel(app, coil.ImageLoader(app), null, month, targets, currencies, logger)
        // Subscribed before submit so the success message is caught.
        val saved = create.collected(create.successMessage)
        create.loadData()
        create.formState.setCurrency(aud)
        // Digits 9, 0 and 0 entered one by one make 900.
        listOf(9, 0, 0).forEach(create.formState::appendDigit)
        // The amount flow reports an amount once digits are entered.
        assertTrue(create.read(create.hasAmountFlow))
        create.submit()
        idleUntil { saved.isNotEmpty() }
        // The saved target is read back from the API, not the cache.
        val target = runBlocking { targets.getAllSpendingTargets(month, CachePolicy.NETWORK_ONLY).done().data!!.single() }
        assertEquals(CurrencyAmount(aud, 900.0), target.amount)
        // Editing starts from the saved amount; removing asks first.
        val edit = CreateGlobalSpendingTargetViewModel(app, coil.ImageLoader(app), target.id, month, targets, currencies, logger)
        edit.loadData()
        // observeChanges is launched so the saved amount flows into spendingTargetAmount.
        edit.viewModelScope.launch { edit.observeChanges() }
        // compareTo rather than equals, since BigDecimal equals also compares scale and 900 and
        // 900.00 differ there.
        assertEquals(0, target.amount.amount.compareTo(edit.read(edit.spendingTargetAmount.filterNotNull()).amount))
        val asked = edit.collected(edit.updateJob)
        val removed = edit.collected(edit.removeMessage)
        // remove() only asks for confirmation through updateJob; no remove message is sent yet.
        edit.remove()
        idleUntil { asked.isNotEmpty() }
        assertTrue(removed.isEmpty())
        // Confirming sends the remove message, after which the month has no targets.
        edit.onRemoveConfirmed()
        idleUntil { removed.isNotEmpty() }
        assertTrue(runBlocking { targets.getAllSpendingTargets(month, CachePolicy.NETWORK_ONLY).done().data!!.isEmpty() })
    }

    @Test
    fun categoryTargetIsCreatedForItsCategoryAndEditedFromItsId() {
        // Builds the category target screen from either a target id or a category id; the
        // constructor rejects both null and both set.
        fun target(targetId: String?, categoryId: String?) = CreateSpendingTargetViewModel(app, coil.ImageLoader(app), targetId, categoryId, month,
            transactions, targets, currencies, clock, logger)
        val create = target(null, "7").also { it.loadSpendingTarget() }
        // The title is the category's name followed by " target".
        assertEquals("Bills & utilities target", create.read(create.pageTitleFlow))
        val saved = create.collected(create.successMessageFlow)
        create.amountEntry.setCurrency(aud)
        // Digits 1, 5 and 0 make 150.
        listOf(1, 5, 0).forEach(create.amountEntry::appendDigit)
        create.save()
        idleUntil { saved.isNotEmpty() }
        val created = runBlocking { targets.getCategorySpendingTarget(month, CachePolicy.NETWORK_ONLY).done().data!!.single() }
        assertEquals(CurrencyAmount(aud, 150.0), created.amount)
        // Opened by id alone: the category comes from the saved target.
        val edit = target(created.id, null).also { it.loadSpendingTarget() }
        edit.viewModelScope.launch { edit.observeChanges() }
        assertEquals("7", edit.read(edit.categoryIdFlow.filterNotNull()))
        // The summary flow carries the saved amount; compareTo ignores scale.
        assertEquals(0, created.amount.amount.compareTo(edit.read(edit.transactionSummaryFlow.filterNotNull()).amount))
        // Exactly one of the two ids is given.
        assertTrue(runCatching { target(null, null) }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { target("1", "7") }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun categoryOverviewShowsTheMonthAgainstItsTargetAndAnEmptyMonth() {
        // Category 7 for this month, with no target yet.
        val overview = TransactionCategoryOverviewViewModel(app, coil.ImageLoader(app), "7", month, transactions, targets, logger).also { it.loadData() }
        assertEquals("Bills & utilities", overview.read(overview.categoryNameFlow))
        // Without a target the summary shows the month's spend in category 7, 81.99.
        assertEquals("$81.99", (overview.read(overview.summaryFlow) as BudgetTargetState.NoTarget).amountText.toString())
        assertEquals(setOf("Netflix", "Telstra"), overview.read(overview.transactionItemsFlow)
            .map { (it as TransactionListItem.Transaction).title.toString() }.toSet())
        // Adds a target of 60 for category 7.
        runBlocking { targets.upsertCategorySpendingTarget("7", month, CurrencyAmount(aud, 60.0)).done() }
        val over = TransactionCategoryOverviewViewModel(app, coil.ImageLoader(app), "7", month, transactions, targets, logger).also { it.loadData() }
        // 81.99 spent against 60 leaves 21.99 over; the filter waits past the no-target state.
        assertEquals("$21.99 over", over.read(over.summaryFlow.filter { it is BudgetTargetState.Target }).let { (it as BudgetTargetState.Target).amountLeftText.toString() })
        // A category with nothing spent shows the empty state.
        val empty = TransactionCategoryOverviewViewModel(app, coil.ImageLoader(app), "9", month, transactions, targets, logger).also { it.loadData() }
        assertTrue(empty.read(empty.transactionItemsFlow).single() is TransactionListItem.EmptyState)
    }

    @Test
    fun billTransactionIsAskedAboutOnceAndATrackedBillOpensItsGroup() {
        val coles = BillTransactionDetailsViewModel(app, coil.ImageLoader(app), seeded("Coles").id, bills, logger)
        coles.loadDetails()
        // observeUpdates is launched so later changes reach the flows.
        coles.viewModelScope.launch { coles.observeUpdates() }
        assertEquals("Coles", coles.read(coles.titleFlow))
        // The filter waits until the track question is visible.
        assertTrue(coles.read(coles.trackBillVisibleFlow.filter { it }))
        val asked = coles.collected(coles.transactionEventFlow)
        // trackBill emits an event with the transaction's id.
        coles.trackBill()
        idleUntil { asked.isNotEmpty() }
        assertEquals(seeded("Coles").id, asked.single().transactionId)
        // "Not a bill" keeps it out of the bills and stops the question.
        coles.notTrackBill()
        assertEquals(app.getString(com.minolia.douughapp.R.string.bill_transaction_details_not_tracked), coles.read(coles.frequencyFlow))
        assertFalse(coles.read(coles.trackBillVisibleFlow))
        assertFalse(coles.read(coles.viewBillGroupVisibleFlow))
        val netflixTransaction = seeded("Netflix")
        val netflix = BillTransactionDetailsViewModel(app, coil.ImageLoader(app), netflixTransaction.id, bills, logger)
        netflix.loadDetails()
        netflix.viewModelScope.launch { netflix.observeUpdates() }
        // The tracked bill shows its frequency as Monthly.
        assertEquals("Monthly", netflix.read(netflix.frequencyFlow))
        assertTrue(netflix.read(netflix.viewBillGroupVisibleFlow.filter { it }))
        val opened = netflix.collected(netflix.billGroupIdFlow)
        // viewBillGroup emits the id of the transaction's group.
        netflix.viewBillGroup()
        idleUntil { opened.isNotEmpty() }
        assertEquals(netflixTransaction.billGroup!!.id, opened.single())
    }

    @Test
    fun frequencySheetTracksAPurchaseAsABillAndClosesOnceSaved() {
        val coles = seeded("Coles")
        // A sheet for a transaction, with no bill group id and no current frequency, so nothing
        // starts selected.
        val sheet = BillFrequencyPickerViewModel(app, bills, coles.id, null, false, null, logger)
        assertFalse(sheet.read(sheet.selectedFlow))
        // The frequency update is observed before the selection is made.
        sheet.viewModelScope.launch { sheet.startObservingFrequencyUpdate() }
        val closed = sheet.collected(sheet.pendingSelection)
        // Picks weekly, then saves; pendingSelection emits once saved, which lets the sheet close.
        sheet.onFrequencySelected(BillFrequency.WEEKLY)
        sheet.saveSelectionChanges()
        idleUntil { closed.isNotEmpty() }
        // The purchase now belongs to an active bill group.
        assertEquals(BillStatus.ACTIVE, runBlocking { bills.observeTransactionCached(coles.id).done().data!!.billGroup!!.status })
    }

    /** The host as the app starts it for a signed-in user, with the spending screens' definitions, on the stand-in. */
    private fun host(): com.minolia.douughapp.main.MainActivity {
        // One flag store is given both to the host and to its scoped definitions.
        val flags = flagsOn()
        val accounts = accountsRepository()
        // The host receives the five spending view model definitions, with repositories scoped to
        // this test's fields, so the screens see the same data as the direct checks.
        return lockedHost(flags, {
            viewModel { p -> TransactionDetailsViewModelDefinition.INSTANCE.invoke(this, p) as TransactionDetailsViewModel }
            viewModel { p -> BillTransactionDetailsViewModelDefinition.INSTANCE.invoke(this, p) as BillTransactionDetailsViewModel }
            viewModel { p -> CreateGlobalSpendingTargetViewModelDefinition.INSTANCE.invoke(this, p) as CreateGlobalSpendingTargetViewModel }
            viewModel { p -> TransactionCategoryOverviewViewModelDefinition.INSTANCE.invoke(this, p) as TransactionCategoryOverviewViewModel }
            viewModel { p -> CreateSpendingTargetViewModelDefinition.INSTANCE.invoke(this, p) as CreateSpendingTargetViewModel }
        }) {
            scoped<FlagStore> { flags }
            scoped<TransactionRepository> { transactions }
            scoped<AccountsRepository> { accounts }
            scoped<BillsRepository> { bills }
            scoped<SpendingTargetRepository> { targets }
        }
    }

    /**
     * The fragment in the main container; null before any screen is shown.
     */
    private fun com.minolia.douughapp.main.MainActivity.screen() =
        supportFragmentManager.findFragmentById(com.minolia.douughapp.R.id.fragment_container)

    /**
     * Throws if no screen is shown or its view is not yet created.
     */
    private fun com.minolia.douughapp.main.MainActivity.view(id: Int): View = screen()!!.requireView().findViewById(id)

    /**
     * The text of a TextView on the current screen as a plain string.
     */
    private fun com.minolia.douughapp.main.MainActivity.text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun transactionDetailsOpenInTheHostWithMerchantAmountAndCategory() {
        val activity = host()
        // Navigates the host to the details of the seeded monthly bill.
        activity.handleDestination(AppCoordinator.CoordinatorAction.TransactionDetails(seeded("Netflix").id))
        // Waits for both the details fragment and its loaded category name before reading the
        // other fields.
        idleUntil { activity.screen()?.javaClass?.simpleName == "TransactionDetailsFragment" && activity.text(com.minolia.douughapp.R.id.category_name) == "Bills & utilities" }
        assertEquals("Netflix", activity.text(com.minolia.douughapp.R.id.title))
        assertEquals("$16.99", activity.text(com.minolia.douughapp.R.id.amount))
    }

    @Test
    fun aPurchaseIsAskedAboutOnItsBillDetailsAndMarkedAsNoBill() {
        val activity = host()
        activity.handleDestination(AppCoordinator.CoordinatorAction.BillTransactionDetails(seeded("Coles").id))
        // Waits until the bill question is shown on the screen.
        idleUntil { activity.screen() is BillTransactionDetailsFragment && activity.view(com.minolia.douughapp.R.id.track_bill_container).isShown }
        // The negative answer marks the purchase as not a bill.
        activity.view(com.minolia.douughapp.R.id.track_bill_negative_button).performClick()
        val notTracked = app.getString(com.minolia.douughapp.R.string.bill_transaction_details_not_tracked)
        // The frequency row then shows the not-tracked text and the question hides.
        idleUntil { activity.text(com.minolia.douughapp.R.id.bill_frequency) == notTracked }
        assertFalse(activity.view(com.minolia.douughapp.R.id.track_bill_container).isShown)
    }

    @Test
    fun monthlyTargetIsTypedOnTheKeyboardSavedAndTheScreenCloses() {
        globalTargets = true
        val activity = host()
        // A null id opens the screen for a new monthly target.
        activity.handleDestination(AppCoordinator.CoordinatorAction.GlobalSpendingTarget(null, month))
        idleUntil { activity.screen() is CreateGlobalSpendingTargetFragment && activity.view(com.minolia.douughapp.R.id.numeric_keyboard).isShown }
        // Keys 4, 5 and 0 pressed in order make 450.
        listOf(com.minolia.douughapp.R.id.key_4, com.minolia.douughapp.R.id.key_5, com.minolia.douughapp.R.id.key_0).forEach { activity.view(it).performClick() }
        idleUntil { activity.text(com.minolia.douughapp.R.id.amount_input).contains("450") }
        activity.view(com.minolia.douughapp.R.id.action_button).performClick()
        // The screen leaves once the target is saved.
        idleUntil { activity.screen() !is CreateGlobalSpendingTargetFragment }
        val saved = runBlocking { targets.getAllSpendingTargets(month, CachePolicy.NETWORK_ONLY).done().data!!.single() }
        // compareTo ignores scale differences in the saved amount.
        assertEquals(0, BigDecimal(450).compareTo(saved.amount.amount))
    }

    @Test
    fun categoryOverviewOpensInTheHostWithTheMonthsSpendingAndTransactions() {
        val activity = host()
        activity.handleDestination(AppCoordinator.CoordinatorAction.TransactionCategoryOverview("7", month))
        // Looked up anew on each call rather than kept.
        val list = { activity.view(com.minolia.douughapp.R.id.recycler_view) as androidx.recyclerview.widget.RecyclerView }
        // Waits until the list holds at least three items.
        idleUntil { activity.screen() is TransactionCategoryOverviewFragment && list().adapter!!.itemCount >= 3 }
        assertEquals("Bills & utilities", activity.text(com.minolia.douughapp.R.id.category_name))
        // The target card (no target yet) and the month's two bills follow the average.
        assertEquals(2, (list().adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<TransactionListAdapter>().single().itemCount)
    }

    @Test
    fun categoryTargetIsTypedOnTheKeyboardAndSavedFromTheHost() {
        val activity = host()
        activity.handleDestination(AppCoordinator.CoordinatorAction.CreateSpendingTarget("7", month))
        idleUntil { activity.screen() is CreateSpendingTargetFragment && activity.view(com.minolia.douughapp.R.id.numeric_keyboard).isShown }
        listOf(com.minolia.douughapp.R.id.key_1, com.minolia.douughapp.R.id.key_2, com.minolia.douughapp.R.id.key_0).forEach { activity.view(it).performClick() }
        idleUntil { activity.text(com.minolia.douughapp.R.id.amount_input).contains("120") }
        activity.view(com.minolia.douughapp.R.id.action_button).performClick()
        idleUntil { activity.screen() !is CreateSpendingTargetFragment }
        val saved = runBlocking { targets.getCategorySpendingTarget(month, CachePolicy.NETWORK_ONLY).done().data!!.single() }
        assertEquals("Bills & utilities", saved.category.name)
        assertEquals(0, BigDecimal(120).compareTo(saved.amount.amount))
    }

    @Test
    fun theAuSpendingOverviewShowsTheSpendAndPayLaterBalancesAndTheRewardsFromTheStandIn() {
        // Turns on the pay-later jar flag.
        val flags = flagsOn(FeatureFlag.IS_PNPL_JAR_ENABLED)
        val accounts = accounts()
        val pnpl = PnplRepositoryImpl(api(PnplApi::class.java), JarCache(clock), RepaymentPlanCache(clock), currencies, SpendingAccountCache(clock),
            transactionsCache, RewardsCache(clock), CardPaymentModeCache(clock), FundingSourceListCache(clock), flags)
        // Preferences shared by the tutorial manager, the biometric manager and the view model.
        val prefs = app.getSharedPreferences("spending_overview", 0)
        // The hidden banner flag is set first so the test can check the overview clears it.
        prefs.edit().putBoolean("has_hidden_pay_later_banner", true).commit()
        // Throws naming any method called, so the settings must not be read.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsRepository::class.java)) { _, method, _ -> error("${method.name} not read") } as SettingsRepository
        val overview = SpendingOverviewViewModel(app, coil.ImageLoader(app), currencies, accounts, transactions, targets, pnpl, TutorialManager(prefs), flags,
            settings, RewardsRepositoryImpl(api(RewardsApi::class.java), RewardsCache(clock)), BiometricManager(app, prefs), prefs, clock, logger)
        // Loads all data once without forcing a refresh.
        overview.refreshData(false)
        // Spending 2233.81 after the seeded purchases, and the whole pay-later limit still free.
        assertEquals(listOf("$3,233.81", "$2,233.81", "$1,000.00", "$1,000.00"),
            overview.read(overview.balanceFlow).let { listOf(it.primaryText, it.secondaryText, it.payLaterLimit, it.payLaterBalance).map(CharSequence::toString) })
        // The header shows zero.
        assertEquals("$0.00", overview.read(overview.headerFlow.filterNotNull()).toString())
        // Card payments are off, so no pay-later banner, and the banner the user hid is forgotten.
        assertFalse(overview.read(overview.payLaterBannerVisible))
        assertFalse(prefs.contains("has_hidden_pay_later_banner"))
    }

    /**
     * A fresh accounts repository on each call, with its own caches except for the shared
     * transactions cache.
     */
    private fun accounts(): AccountsRepository {
        val accountsApi = api(AccountsApi::class.java)
        val institutionsApi = api(UserInstitutionsApi::class.java)
        val institutions = UserInstitutionsCache(clock)
        val connected = AccountsCache(clock)
        val spending = SpendingAccountCache(clock)
        return AccountsRepositoryImpl(app, SpendingAccountRepository(accountsApi, institutionsApi, spending, institutions, connected, currencies),
            accountsApi, api(CardApi::class.java), institutionsApi, institutions, connected, spending, CardCache(clock), transactionsCache, urls,
            sessions, app.getSharedPreferences("accounts", 0))
    }

    @Test
    fun theUsSpendingOverviewShowsTheBalanceTheMonthsCategoriesAndTransactionsAndHandsTheTransferOn() {
        val flags = flagsOn()
        val prefs = app.getSharedPreferences("spending_account_overview", 0)
        // Built with a fresh accounts repository and the shared transaction and target
        // repositories.
        val overview = SpendingAccountOverviewViewModel(app, coil.ImageLoader(app), currencies, accounts(), transactions, targets, TutorialManager(prefs),
            flags, "AU", clock, logger)
        // The month of the seeded Coles purchase (three days ago).
        overview.selectedDate.value = LocalDate.now().minusDays(3)
        // observeSpendingData is launched so the balance and lists load for the chosen date.
        overview.viewModelScope.launch { overview.observeSpendingData() }
        // Available balance after the seeded purchases.
        assertEquals("$2,233.81", overview.read(overview.balance).availableBalance.toString())
        // No category has a target: the prompt, then the categories the month's spending went to.
        val coles = seeded("Coles").category!!.name
        val rows = overview.read(overview.categories)
        // The first row is the prompt shown when no category has a target.
        assertEquals(CategorySpendingListItem.EmptyMessage, rows.first())
        // The grocery purchase's category shows 84.20 for the month.
        assertTrue(rows.any { it is CategorySpendingListItem.AmountItem && it.name == coles && it.amount.toString() == "$84.20" })
        // Switches the list to transactions by the enum's ordinal.
        overview.onListTypeOptionClicked(SpendingAccountOverviewViewModel.ListType.TRANSACTIONS.ordinal)
        // Waits until the transactions have finished loading.
        assertFalse(overview.read(overview.isTransactionsLoading.filter { !it }))
        assertTrue(overview.read(overview.transactions).any { it is TransactionListItem.Transaction && it.title == "Coles" })
        // Each day's date heads that day's purchases.
        assertTrue(overview.read(overview.transactions).first() is TransactionListItem.SectionDivider)
        // Pay someone is off, so the transfer button goes straight to a transfer from this account.
        var transferFrom: AccountId? = null
        // The first transfer event is awaited before the click, and the main looper is idled so
        // the collector is subscribed.
        overview.viewModelScope.launch { transferFrom = overview.transferEvents.first() }
        shadowOf(Looper.getMainLooper()).idle()
        overview.onTransferButtonClicked()
        idleUntil { transferFrom != null }
        // The transfer is from the account that the accounts repository returns.
        assertEquals(runBlocking { accounts().getAccount(CachePolicy.CACHE_IF_PRESENT).done().data!!.id }, transferFrom)
    }
}
