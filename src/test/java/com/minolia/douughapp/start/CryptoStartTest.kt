package com.minolia.douughapp.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.sdk.AccountsApi
import app.sdk.ApiService
import app.sdk.AssetCode
import app.sdk.AssetType
import app.sdk.CryptoAssetInformationFragment
import app.sdk.CryptoCarouselFragment
import app.sdk.CryptoSetupRootFragment
import app.sdk.CryptoOverviewFragment
import app.sdk.CryptoTransactionFragment
import app.sdk.CurrencyPair
import app.sdk.FeatureFlag
import app.sdk.QuoteDirection
import app.sdk.Resource
import app.sdk.SdkUtils
import app.sdk.CryptoListFragment
import app.sdk.FlowRootFragment
import app.sdk.OrderPadConfirmationFragment
import app.sdk.OrderPadFragment
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainTabFragment
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.minolia.stubserver.StubServer

/** Crypto setup from the start: buying crypto walks the setup flow's coin list, coin, order pad and confirmation on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class CryptoStartTest : StartHostTest() {
    override fun step() = (screen() as? FlowRootFragment)?.currentFragment

    private fun list() = step()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
    private fun orders() = synchronized(server.state()) { server.state().t("crypto_orders").values.map { HashMap(it) } }

    /** Buy (sent only by another version's home binding) opens the coin list; a coin, its buy, an amount and the confirmation buy it. */
    @Test
    fun buyingACoinFromTheListExecutesItsQuote() {
        logIn()
        activity.appCoordinator.send(CoordinatorAction.CryptoBuy)
        idleUntil { step() is CryptoListFragment && (list()?.childCount ?: 0) > 0 }
        val coin = list()!!.getChildAt(0)
        val name = coin.findViewById<android.widget.TextView>(R.id.coin_name).text.toString()
        coin.performClick()
        idleUntil { step() is CryptoAssetInformationFragment && list()?.findViewById<View>(R.id.buy_button)?.isShown == true }
        list()!!.findViewById<View>(R.id.buy_button).performClick()
        idleUntil { step() is OrderPadFragment && step()?.view != null }
        // More than the spending account holds is named under the amount.
        repeat(5) { tap(step(), R.id.key_9) }
        fun error() = step()!!.requireView().requireViewById<android.widget.TextView>(R.id.error_message).takeIf { it.isShown }?.text?.toString()
        idleUntil { error() != null }
        assertEquals(activity.getString(R.string.order_pad_insufficient_funds), error())
        assertFalse(step()!!.requireView().requireViewById<View>(R.id.action_button).isEnabled)
        repeat(5) { tap(step(), R.id.backspace) }
        listOf(R.id.key_5, R.id.key_0).forEach { tap(step(), it) }
        idleUntil { error() == null }
        idleUntil { step()?.view?.findViewById<View>(R.id.action_button)?.isEnabled == true }
        tap(step(), R.id.action_button)
        fun confirmed(id: Int) = step()?.view?.findViewById<android.widget.TextView>(id)?.text?.toString().orEmpty()
        idleUntil { step() is OrderPadConfirmationFragment && confirmed(R.id.summary_text_instrument).isNotEmpty() && confirmed(R.id.summary_price).isNotEmpty() }
        assertEquals(name, confirmed(R.id.summary_text_instrument))
        // The stand-in's refusal (the spending account emptied meanwhile) shows in a sheet under its title; after Go back the order goes through.
        val spending = synchronized(server.state()) { server.state().t("accounts").values.single { it["type"] == "banking" && it["_owner"] == server.state().t("users").values.single { u -> u["email"] == StubServer.DEFAULT_EMAIL }["id"] } }
        val balance = spending.put("_bal", BigDecimal.ZERO)
        tap(step(), R.id.confirm_button)
        fun sheet() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        idleUntil { sheet() != null }
        spending["_bal"] = balance
        assertEquals(activity.getString(R.string.order_pad_confirmation_error_title), sheet()!!.findViewById<android.widget.TextView>(R.id.title).text.toString())
        sheet()!!.findViewById<View>(R.id.go_back_button).performClick()
        tap(step(), R.id.confirm_button)
        // The executed order ends the flow, back on the tabs; the stand-in holds the bought coin's order.
        idleUntil { screen() is MainTabFragment }
        assertEquals(listOf("buy"), orders().map { it["side"] })
    }

    /** Home's crypto jar opens the overview, which lists the coin the user holds; its buy opens the coin list. */
    @Test
    fun theCryptoJarShowsTheHoldingsAndBuyOpensTheCoinList() {
        openTheOverviewHoldingABitcoinHundredth()
        fun holding() = overview()?.findViewById<android.widget.TextView>(R.id.coin_name)?.text?.toString()
        idleUntil { holding() != null }
        assertEquals("Bitcoin", holding())
        tap(screen(), R.id.buy_button)
        idleUntil { step() is CryptoListFragment && (list()?.childCount ?: 0) > 0 }
    }

    /** A held coin's page sells part of it: the sale's quote is executed and the coin held is less. */
    @Test
    fun aHeldCoinsPageSellsPartOfIt() {
        openTheOverviewHoldingABitcoinHundredth()
        fun held() = overview()?.findViewById<android.widget.TextView>(R.id.coin_symbol)?.text?.toString()
        idleUntil { held() != null }
        val before = held()!!.removeSuffix("BTC").toBigDecimal()
        generateSequence(overview()!!.findViewById<View>(R.id.coin_name)) { it.parent as? View }.first { it.isClickable }.performClick()
        idleUntil { step() is CryptoAssetInformationFragment && list()?.findViewById<View>(R.id.sell_button)?.isShown == true }
        list()!!.findViewById<View>(R.id.sell_button).performClick()
        idleUntil { step() is OrderPadFragment && step()?.view != null }
        listOf(R.id.key_2, R.id.key_0).forEach { tap(step(), it) }
        idleUntil { step()?.view?.findViewById<View>(R.id.action_button)?.isEnabled == true }
        tap(step(), R.id.action_button)
        idleUntil { step() is OrderPadConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.confirm_button).isEnabled }
        tap(step(), R.id.confirm_button)
        idleUntil { screen() is CryptoOverviewFragment && held()?.removeSuffix("BTC")?.toBigDecimal()?.let { it < before } == true }
        assertEquals(1, orders().count { it["side"] == "sell" })
    }

    /** The overview's transactions list the month's order; tapping it opens its details, with its fee. */
    @Test
    fun aMonthsOrderOpensItsDetails() {
        openTheOverviewHoldingABitcoinHundredth()
        fun withText(text: String) = overview()?.let { view ->
            ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }
        idleUntil { withText("Transactions") != null }
        (withText("Transactions")!!.parent as View).performClick()
        idleUntil { withText("Bought Bitcoin") != null }
        // The day's date divider heads its orders, and the reconciled order shows its time.
        val row = generateSequence(withText("Bought Bitcoin")) { it.parent as? View }.first { it.parent is RecyclerView }
        val list = row.parent as RecyclerView
        assertTrue(list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(row) - 1) is app.sdk.SectionDividerViewHolder)
        assertTrue(row.findViewById<android.widget.TextView>(R.id.secondary).run { isShown && text.isNotEmpty() })
        row.performClick()
        fun details() = (screen() as? CryptoTransactionFragment)?.view
        fun shown(id: Int) = details()?.findViewById<android.widget.TextView>(id)?.takeIf { it.isShown }?.text?.toString()
        idleUntil { shown(R.id.title) != null && shown(R.id.status_badge) != null }
        assertEquals("Bought BTC", shown(R.id.title))
        assertEquals("Purchased", shown(R.id.exchanged_label))
        // The order's fee as the stand-in recorded it (1% of A$985.00).
        assertEquals("$9.85", shown(R.id.exchanged))
        // The exchange line prices one coin (the order's value over its quantity).
        assertTrue(shown(R.id.price)!!, shown(R.id.price)!!.contains("98,500"))
        // Its back goes back to the overview; the app stays open.
        tap(screen(), R.id.back_icon)
        idleUntil { screen() is CryptoOverviewFragment }
        assertFalse(activity.isFinishing)
    }

    private fun overview() = (screen() as? CryptoOverviewFragment)?.view

    /** Logs in with `crypto-jar` on, buys 0.01 bitcoin and opens the overview from home's crypto jar. */
    private fun openTheOverviewHoldingABitcoinHundredth() {
        flagsOn(FeatureFlag.IS_CRYPTO_JAR_ENABLED)
        logIn()
        // 0.01 bitcoin bought from the spending account through the app's crypto repository.
        val scope = SdkUtils.getScopeFromState(activity.appCoordinator.sessionManager)
        runBlocking {
            val crypto = scope.get<ApiService>()
            val quote = crypto.createOrder(QuoteDirection.BUY_FLOW, CurrencyPair(AssetType.CRYPTO, AssetCode.BTC, BigDecimal("0.01"), 8),
                CurrencyPair(AssetType.CURRENCY, AssetCode.GBP, BigDecimal.ONE, 2)).first { it !is Resource.Loading<*> }.data!!
            val spending = scope.get<AccountsApi>().getAccounts(5, "banking", "active").body.results!!.first().id
            crypto.confirmOrder(quote.id, spending).first { it !is Resource.Loading<*> }
        }
        val tabs = screen() as MainTabFragment
        fun row() = tabs.currentFragment?.view?.let { view ->
            ArrayList<View>().also { view.findViewsWithText(it, "Crypto", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as android.widget.TextView).text.toString() == "Crypto" }?.parent as? View
        }
        idleUntil { row() != null }
        row()!!.performClick()
    }

    /** The overview that the accepted terms open (CryptoSummary) shows the tutorial carousel; its button opens the shown coin's page. */
    @Test
    fun theOverviewAfterTheTermsShowsTheCarouselWhoseButtonOpensTheShownCoin() {
        logIn()
        activity.appCoordinator.send(CoordinatorAction.CryptoSummary(true))
        fun carousel() = (screen() as? CryptoCarouselFragment)?.view
        fun pages() = carousel()?.findViewById<ViewPager2>(R.id.view_pager)
        idleUntil { (pages()?.adapter?.itemCount ?: 0) > 1 && carousel()!!.findViewById<View>(R.id.primary_button).isShown }
        // Sent with skip: the close icon is hidden.
        assertEquals(View.GONE, carousel()!!.findViewById<View>(R.id.close_icon).visibility)
        pages()!!.setCurrentItem(1, false)
        tap(screen(), R.id.primary_button)
        idleUntil { screen() is CryptoSetupRootFragment && step() is CryptoAssetInformationFragment }
        assertEquals(AssetCode.ETH.code, screen()!!.requireArguments().getString("selected_asset_code"))
    }
}
