package com.minolia.douughapp.start

import android.view.View
import android.widget.TextView
import android.widget.EditText
import app.sdk.ExploreStocksFragment
import app.sdk.FeaturedEtfCongratulationsFragment
import app.sdk.FeaturedEtfSelectionFragment
import app.sdk.FlowRootFragment
import app.sdk.InstrumentCategoriesFragment
import app.sdk.InstrumentCategoryFragment
import app.sdk.InstrumentDetailsFragment
import app.sdk.InstrumentOrderFragment
import app.sdk.InstrumentSearchFragment
import app.sdk.StockbackFragment
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import app.sdk.AccountsApi
import app.sdk.CachePolicy
import app.sdk.CurrencyAmount
import app.sdk.Currencies
import app.sdk.FeatureFlag
import app.sdk.DateFormatter
import app.sdk.InstrumentRepository
import app.sdk.InvestJarFragment
import app.sdk.isPending
import app.sdk.formatWithSymbol
import app.sdk.MonthLabels
import app.sdk.OrderType
import app.sdk.PendingOrderDetailFragment
import app.sdk.PendingOrderListFragment
import app.sdk.Resource
import app.sdk.SdkUtils
import app.sdk.StocksJarAccountDetailsFragment
import app.sdk.StocksJarOverviewFragment
import app.sdk.TradingTransactionListFragment
import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.douughapp.R
import com.minolia.douughapp.main.MainTabFragment
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stocks jar from the start: home's stocks jar, its account, its pending orders and its transactions by month. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class StocksStartTest : StartHostTest() {
    private fun shown(vararg text: String) = screen()?.view?.let { view ->
        text.all { t -> ArrayList<View>().also { view.findViewsWithText(it, t, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } }
    } == true

    private fun text(id: Int) = screen()?.view?.findViewById<TextView>(id)?.text?.toString()

    private fun rows() = screen()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

    private suspend fun <T> Flow<Resource<T>>.loaded(): T = first { it !is Resource.Loading<*> }.data!!

    /**
     * Logs in with single stocks on (and [on]), moves 500 into the trading jar and places limit buys of one Apple and
     * then one Microsoft share at 150 through the app's repository, then opens home's [row] (the stocks jar's).
     */
    private fun openHomesRowWithTwoPendingOrders(row: String, vararg on: FeatureFlag) {
        flagsOn(FeatureFlag.IS_SINGLE_STOCKS_ENABLED, *on)
        logIn()
        val scope = SdkUtils.getScopeFromState(activity.appCoordinator.sessionManager)
        runBlocking {
            val instruments = scope.get<InstrumentRepository>()
            // The class's stand-in keeps the earlier tests' orders: none is left pending.
            instruments.getAssetOrders(CachePolicy.READ_THROUGH).loaded().filter { it.isPending }.forEach { instruments.cancelOrder(it.id).loaded() }
            val jar = instruments.getTradingJar(CachePolicy.READ_THROUGH).loaded()
            val spending = scope.get<AccountsApi>().getAccounts(5, "banking", "active").body.results!!.first().id
            scope.get<AccountsApi>().transferFunds(TransferRequestBody(jar.accountId.value, spending, "500.00", false))
            for (code in listOf("AAPL", "MSFT")) {
                val instrument = instruments.observeFilteredInstruments(false).loaded().first { it.assetCode == code }
                instruments.createInstrumentOrder(OrderType.LIMIT_BUY, instrument, 1.0, null, CurrencyAmount(Currencies.USD, BigDecimal("150"))).loaded()
            }
        }
        openHomesRow(row)
    }

    private fun openHomesRow(row: String) {
        val tabs = screen() as MainTabFragment
        fun row() = tabs.currentFragment?.view?.let { view ->
            ArrayList<View>().also { view.findViewsWithText(it, row, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as TextView).text.toString() == row }?.parent as? View
        }
        idleUntil { row() != null }
        row()!!.performClick()
    }

    /** Home's [row] section's detail line. */
    private fun homesRowDetail(row: String) = (screen() as? MainTabFragment)?.currentFragment?.view?.let { view ->
        ArrayList<View>().also { view.findViewsWithText(it, row, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as TextView).text.toString() == row }?.parent as? View
    }?.findViewById<TextView>(R.id.section_detail)?.text?.toString()

    private fun openTheOverviewWithTwoPendingOrders(vararg on: FeatureFlag) {
        openHomesRowWithTwoPendingOrders("Stocks", *on)
        idleUntil { screen() is StocksJarOverviewFragment && shown("2 orders are pending") }
    }

    /**
     * With crypto on, home's invest jar opens the invest jar: its wallet holds the jar's buying power (what the
     * two orders leave), with no portfolio chosen and no shares held yet; its US shares card opens the stocks jar.
     */
    @Test
    fun homesInvestJarShowsItsWalletAndItsSharesCardOpensTheStocksJar() {
        openHomesRowWithTwoPendingOrders("Invest", FeatureFlag.IS_CRYPTO_JAR_ENABLED)
        idleUntil { screen() is InvestJarFragment && text(R.id.wallet_balance).orEmpty().isNotEmpty() }
        val jar = runBlocking { SdkUtils.getScopeFromState(activity.appCoordinator.sessionManager).get<InstrumentRepository>().getTradingJar(CachePolicy.NETWORK_ONLY).loaded() }
        assertEquals(jar.cashAssets.first().buyingPower.formatWithSymbol(true).toString(), text(R.id.wallet_balance))
        // Its Currency button's sheet shows the jar in A$ (at the stand-in's US$1 = A$1.52).
        tap(screen(), R.id.toggle_currency)
        fun aud() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.aud_section)
        idleUntil { aud() != null }
        aud()!!.performClick()
        idleUntil { text(R.id.wallet_balance) == CurrencyAmount(Currencies.AUD, jar.cashAssets.first().buyingPower.amount * BigDecimal("1.52")).formatWithSymbol(true).toString() }
        assertEquals(activity.getString(R.string.invest_jar_wallet), text(R.id.wallet))
        idleUntil { shown(activity.getString(R.string.invest_jar_featuredetf_empty_action), activity.getString(R.string.invest_jar_shares_empty_action)) }
        tap(screen(), R.id.shares_card)
        idleUntil { screen() is StocksJarOverviewFragment && shown("2 orders are pending") }
    }

    /**
     * The overview shows the jar's value (its cash, with no holdings) and the pending orders' banner; its wallet
     * opens the account, with the 300 held for the two orders and both orders.
     */
    @Test
    fun theStocksJarShowsItsPendingOrdersAndTheWalletOpensItsAccount() {
        openTheOverviewWithTwoPendingOrders()
        idleUntil { text(R.id.buying_power).orEmpty().isNotEmpty() }
        assertEquals(text(R.id.value), text(R.id.buying_power))
        // Back on home, the Stocks row reads the jar's value in A$ (its cash at the stand-in's A$1 = US$0.657895).
        val jar = runBlocking { SdkUtils.getScopeFromState(activity.appCoordinator.sessionManager).get<InstrumentRepository>().getTradingJar(CachePolicy.NETWORK_ONLY).loaded() }
        tap(screen(), R.id.close_icon)
        idleUntil { homesRowDetail("Stocks") == CurrencyAmount(Currencies.AUD, jar.availableCash.amount.divide(BigDecimal("0.657895"), 2, java.math.RoundingMode.HALF_UP)).formatWithSymbol().toString() }
        openHomesRow("Stocks")
        idleUntil { screen() is StocksJarOverviewFragment && shown("2 orders are pending") }
        tap(screen(), R.id.wallet)
        idleUntil { screen() is StocksJarAccountDetailsFragment && shown("Buy Apple Inc.", "Buy Microsoft Corporation") && text(R.id.blocked).orEmpty().endsWith("300.00") }
    }

    /** The account's pending orders open the list; the order cancelled from its details leaves the list. */
    @Test
    fun aPendingOrderCancelledFromItsDetailsLeavesTheList() {
        openTheOverviewWithTwoPendingOrders()
        tap(screen(), R.id.wallet)
        idleUntil { screen() is StocksJarAccountDetailsFragment && shown("Buy Apple Inc.") }
        tap(screen(), R.id.see_all_pending_orders)
        idleUntil { screen() is PendingOrderListFragment && rows().size == 2 }
        rows().single { it.findViewById<TextView>(R.id.title).text.toString() == "Buy Microsoft Corporation" }.performClick()
        idleUntil { screen() is PendingOrderDetailFragment && text(R.id.title) == "Buy Microsoft Corporation" }
        tap(screen(), R.id.cancel_button)
        idleUntil { screen() is PendingOrderListFragment && rows().size == 1 }
        assertTrue(shown("Buy Apple Inc."))
    }

    /** With the wallet's transactions on, the account's transactions open the month's list, today's transfer in under its day. */
    @Test
    fun theAccountsTransactionsOpenTheMonthsListWithTheTransferIn() {
        openTheOverviewWithTwoPendingOrders(FeatureFlag.IS_WALLET_TRANSACTIONS_ENABLED)
        tap(screen(), R.id.wallet)
        idleUntil { screen() is StocksJarAccountDetailsFragment && screen()!!.requireView().findViewById<View>(R.id.see_all_transactions).isShown }
        tap(screen(), R.id.see_all_transactions)
        idleUntil { screen() is TradingTransactionListFragment && shown(DateFormatter.formatWeekdayAndDate(java.time.LocalDate.now())) }
        assertEquals(MonthLabels.getMonthLabel(activity, java.time.LocalDate.now().month), text(R.id.title))
    }

    private fun explore() = screen() as? ExploreStocksFragment

    /** Logs in with single stocks on and opens the explore screen from the stocks jar's explore button. */
    private fun openExplore() {
        flagsOn(FeatureFlag.IS_SINGLE_STOCKS_ENABLED)
        logIn()
        openHomesRow("Stocks")
        idleUntil { screen() is StocksJarOverviewFragment && shown("Explore") }
        tap(screen(), R.id.explore)
        idleUntil { explore()?.view?.let { ArrayList<View>().also { list -> it.findViewsWithText(list, "Apple Inc.", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } == true }
    }

    /** Searches [query] from the Explore tab's search box; returns the result rows once [until] holds for them. */
    private fun search(query: String, until: (List<View>) -> Boolean): List<View> {
        if (screen() !is InstrumentSearchFragment) tap(explore(), R.id.search)
        idleUntil { screen() is InstrumentSearchFragment }
        screen()!!.requireView().requireViewById<EditText>(R.id.search).setText(query)
        idleUntil { until(rows()) }
        return rows()
    }

    /**
     * The explore screen (the stocks jar's explore button) shows the categories and the most traded shares with the day's
     * change from the stand-in's prices, and lays itself out once; its categories open a category's shares, which the
     * option sheet sorts by price.
     */
    @Test
    fun theExploreTabsCategoriesOpenACategorysSharesSortedByTheSheetsOption() {
        openExplore()
        assertTrue(shown("Technology", "ETFs", "Microsoft Corporation", "+2.04%"))
        // The search box's margin follows the status line once; it asks for no layout on every frame.
        assertTrue(!explore()!!.requireView().requireViewById<View>(R.id.search).isLayoutRequested)
        // Most traded's "see all" opens that insight's whole list of shares.
        tap(explore(), R.id.see_all_most_traded)
        idleUntil { screen() is InstrumentCategoryFragment && shown("Apple Inc.", "The Coca-Cola Company") }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { explore()?.view != null }
        tap(explore(), R.id.see_all_categories)
        idleUntil { screen() is InstrumentCategoriesFragment && shown("Technology") }
        rows().single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Technology" }.performClick()
        idleUntil { screen() is InstrumentCategoryFragment && shown("Apple Inc.", "Microsoft Corporation", "Tesla, Inc.") }
        tap(screen(), R.id.item_option)
        fun price() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ArrayList<View>().also { list -> it.findViewsWithText(list, "Price", View.FIND_VIEWS_WITH_TEXT) } }?.singleOrNull()
        idleUntil { price() != null }
        price()!!.performClick()
        idleUntil { shown("$189.50", "$415.20", "$175.30") }
    }

    /** The search finds no share for a word no name holds, a share by part of its name and a category by its name, which opens. */
    @Test
    fun theSearchFindsASharePartOfItsNameAndACategoryThatOpens() {
        openExplore()
        search("zzz") { shown("No results for \"zzz\"") }
        assertEquals(listOf("MSFT"), search("micro") { it.isNotEmpty() }.map { it.findViewById<TextView>(R.id.symbol).text.toString() })
        val category = search("tech") { rows -> rows.any { it.findViewById<TextView>(R.id.name).text.toString() == "Technology" } }
            .single { it.findViewById<TextView>(R.id.name).text.toString() == "Technology" }
        assertEquals(activity.getString(R.string.instrument_search_category), category.findViewById<TextView>(R.id.symbol).text.toString())
        category.performClick()
        idleUntil { screen() is InstrumentCategoryFragment && shown("Apple Inc.", "Tesla, Inc.") }
    }

    /** Searches for Microsoft and opens its details. */
    private fun openMicrosoftsDetails() {
        openExplore()
        search("micro") { it.isNotEmpty() }.single().performClick()
        idleUntil { screen() is InstrumentDetailsFragment && text(R.id.price) == "$415.20" }
    }

    /** A share found by the search shows its price and the day's change; its watch button adds it to the stand-in's watchlist. */
    @Test
    fun aSharesDetailsShowItsPriceAndItsWatchButtonWatchesIt() {
        openMicrosoftsDetails()
        assertTrue(shown("$8.30 (2.0398%)"))
        fun watched() = synchronized(server.state()) { server.state().t("watchlists").values.flatMap { it["assets"] as List<*> } }
        synchronized(server.state()) { server.state().t("watchlists").values.forEach { (it["assets"] as MutableList<Any>).apply { clear(); add("AAPL") } } }
        tap(screen(), R.id.watchlist)
        idleUntil { watched() == listOf("AAPL", "MSFT") }
    }

    /**
     * The details' buy opens the order pad over the trading jar's buying power: an amount past it shows the
     * pad's error and orders nothing; 50 is confirmed and the stand-in holds the market order.
     */
    @Test
    fun anOrderPastTheBuyingPowerIsRefusedAndFiftyIsPlaced() {
        openMicrosoftsDetails()
        val scope = SdkUtils.getScopeFromState(activity.appCoordinator.sessionManager)
        runBlocking {
            val jar = scope.get<InstrumentRepository>().getTradingJar(CachePolicy.READ_THROUGH).loaded()
            val spending = scope.get<AccountsApi>().getAccounts(5, "banking", "active").body.results!!.first().id
            scope.get<AccountsApi>().transferFunds(TransferRequestBody(jar.accountId.value, spending, "100.00", false))
        }
        fun orders() = synchronized(server.state()) {
            server.state().t("orders").values.count { (it["asset"] as Map<*, *>)["asset_code"] == "MSFT" && (it["_cost"] as BigDecimal).compareTo(BigDecimal(50)) == 0 }
        }
        val before = orders()
        tap(screen(), R.id.buy_button)
        idleUntil { (screen() as? InstrumentOrderFragment)?.view?.findViewById<TextView>(R.id.balance)?.text?.isNotEmpty() == true }
        repeat(5) { tap(screen(), R.id.key_9) }
        tap(screen(), R.id.action_button)
        idleUntil { screen()!!.requireView().findViewById<TextView>(R.id.market_amount_input).error != null }
        repeat(5) { tap(screen(), R.id.backspace) }
        listOf(R.id.key_5, R.id.key_0).forEach { tap(screen(), it) }
        tap(screen(), R.id.action_button)
        idleUntil { screen()!!.view?.findViewById<View>(R.id.confirm_button)?.isEnabled == true }
        tap(screen(), R.id.confirm_button)
        idleUntil { orders() == before + 1 }
    }

    /**
     * With stockback on (and single stocks off), the profile's stockback row shows what was earned; its
     * choose button picks the shown featured ETF, which stockback then names.
     */
    @Test
    fun stockbacksChooseButtonPicksTheFeaturedEtfThatStockbackThenNames() {
        flagsOn(FeatureFlag.IS_STOCKBACK_ENABLED)
        logIn()
        tap(openProfileTab(), R.id.setting_stockback)
        fun step() = (screen() as? FlowRootFragment)?.currentFragment
        idleUntil { step() is StockbackFragment && text(R.id.earned_total) == "$0.00" }
        tap(step(), R.id.activate_button)
        idleUntil { (step() as? FeaturedEtfSelectionFragment)?.selectionViewModel?.selectedAssetState?.value != null }
        tap(step(), R.id.confirm_button)
        idleUntil { step() is FeaturedEtfCongratulationsFragment }
        tap(step(), R.id.close_icon)
        idleUntil { step() is StockbackFragment && step()!!.view?.findViewById<TextView>(R.id.featuredetf_name)?.text?.toString() == "Everest" }
    }
}
