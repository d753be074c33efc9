package com.minolia.douughapp.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sdk.CryptoAssetInformationFragment
import app.sdk.CryptoListFragment
import app.sdk.FlowRootFragment
import app.sdk.OrderPadConfirmationFragment
import app.sdk.OrderPadFragment
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainTabFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** CRY-02 from the start: buying crypto walks the setup flow's coin list, coin, order pad and confirmation on the stand-in. */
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
        listOf(R.id.key_5, R.id.key_0).forEach { tap(step(), it) }
        idleUntil { step()?.view?.findViewById<View>(R.id.action_button)?.isEnabled == true }
        tap(step(), R.id.action_button)
        fun confirmed(id: Int) = step()?.view?.findViewById<android.widget.TextView>(id)?.text?.toString().orEmpty()
        idleUntil { step() is OrderPadConfirmationFragment && confirmed(R.id.summary_text_instrument).isNotEmpty() && confirmed(R.id.summary_price).isNotEmpty() }
        assertEquals(name, confirmed(R.id.summary_text_instrument))
        tap(step(), R.id.confirm_button)
        // The executed order ends the flow, back on the tabs; the stand-in holds the bought coin's order.
        idleUntil { screen() is MainTabFragment }
        assertEquals(listOf("buy"), orders().map { it["side"] })
    }
}
