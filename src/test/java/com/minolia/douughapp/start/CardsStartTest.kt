package com.minolia.douughapp.start

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.sdk.CardPinFragment
import app.sdk.BankStatementsFragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.EnterCardExpirationFragment
import app.sdk.EnterPinSuccessFragment
import app.sdk.LoginRootFragment
import app.sdk.SplashFragment
import app.sdk.SpendingAccountManagementFragment
import app.sdk.UpdateCardDetailsRootFragment
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.stubserver.StubServer
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** SPEND-03/05/06/07 from the start: the account screen's card rows and their flows on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class CardsStartTest : StartHostTest() {
    override fun step() = (screen() as? UpdateCardDetailsRootFragment)?.currentFragment
    private fun type(host: Fragment?, digits: String) = digits.forEach {
        tap(host, listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)[it - '0'])
    }
    private fun cards() = synchronized(server.state()) { server.state().t("cards").values.map { HashMap(it) } }

    /** Logs in as the stand-in's user (a new device creates its passcode) and opens the account screen. */
    private fun openAccountScreen(): SpendingAccountManagementFragment {
        logIn()
        // The home tab's spending jar opens the (AU) overview; its account details button the account screen.
        activity.appCoordinator.send(CoordinatorAction.SpendingHome)
        idleUntil { activity.findViewById<View>(R.id.button_account_details) != null }
        activity.requireViewById<View>(R.id.button_account_details).performClick()
        // The card is loaded once its lock row is labelled.
        idleUntil { (screen() as? SpendingAccountManagementFragment)?.view?.findViewById<android.widget.TextView>(R.id.lock_card_label)?.text?.isNotEmpty() == true }
        return screen() as SpendingAccountManagementFragment
    }

    /** SPEND-06 (AU): the PIN row asks for a new PIN twice, then sets it on the card. */
    @Test
    fun theCardPinRowSetsANewPinTypedTwice() {
        tap(openAccountScreen(), R.id.card_pin)
        idleUntil { step()?.view != null }
        type(step(), "1357")
        idleUntil { step()?.arguments?.getString("confirm_value") == "1357" }
        type(step(), "1357")
        shadowOf(Looper.getMainLooper()).idle()
        tap(step(), R.id.confirm)
        idleUntil { step() is EnterPinSuccessFragment }
        assertEquals("1357", cards().first { it["status"] != "cancelled" }["_pin"])
        tap(step(), R.id.got_it)
        idleUntil { screen() is SpendingAccountManagementFragment }
    }

    /** SPEND-08: the statements row lists the account's monthly statements under their year. */
    @Test
    fun theStatementsRowListsTheMonthlyStatements() {
        tap(openAccountScreen(), R.id.statements)
        fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? android.widget.TextView)?.text?.toString())
        // The stand-in's account opened three months ago: a statement for each month since.
        val year = java.time.YearMonth.now(java.time.ZoneOffset.UTC).minusMonths(1).year.toString()
        idleUntil { screen() is BankStatementsFragment && year in texts(screen()!!.requireView().requireViewById(R.id.recycler_view)) }
    }

    /** SPEND-07: a lost card is reported from the replace row, which orders a new card. */
    @Test
    fun aLostCardIsReplacedByANewCard() {
        tap(openAccountScreen(), R.id.replace_card)
        idleUntil { step()?.view != null }
        tap(step(), R.id.lost_row)
        idleUntil { step()?.view?.findViewById<View>(R.id.next_button) != null }
        tap(step(), R.id.next_button)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive_button) != null }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.positive_button).performClick()
        idleUntil { step()?.view?.findViewById<View>(R.id.success_title)?.visibility == View.VISIBLE }
        assertEquals(listOf("cancelled", "inactive"), cards().map { it["status"] })

        tap(step(), R.id.close_button)
        // Back on the account screen, the new card waits to be activated.
        idleUntil { (screen() as? SpendingAccountManagementFragment)?.view?.findViewById<View>(R.id.activate_physical_card_button)?.isShown == true }
    }

    /** SPEND-05: a card waiting to be activated is activated by its expiry from the account screen; its PIN page follows. */
    @Test
    fun anInactiveCardIsActivatedByItsExpiry() {
        val card = synchronized(server.state()) { server.state().t("cards").values.first { it["status"] != "cancelled" }.also { it["status"] = "inactive" } }
        val account = openAccountScreen()
        idleUntil { account.view?.findViewById<View>(R.id.activate_physical_card_button)?.isShown == true }
        tap(account, R.id.activate_physical_card_button)
        idleUntil { step() is EnterCardExpirationFragment && step()?.view != null }
        type(step(), (card["_expiry"] as String).replace("/", ""))
        shadowOf(Looper.getMainLooper()).idle()
        listOf(R.id.gradient_action_button, R.id.image_action_button).map { step()!!.requireView().findViewById<View>(it) }.first { it.isShown }.performClick()
        idleUntil { step() is CardPinFragment }
        assertEquals("active", cards().first { it["id"] == card["id"] }["status"])
    }
}
