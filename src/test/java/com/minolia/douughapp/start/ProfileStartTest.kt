package com.minolia.douughapp.start

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.sdk.FeatureFlag
import app.sdk.FeeInfoFragment
import app.sdk.ForcedUpdateFragment
import app.sdk.KycMobileNumberFragment
import app.sdk.KycMobileNumberVerificationFragment
import app.sdk.KycRootFragment
import app.sdk.ProfileEditPersonalDetailsFragment
import app.sdk.StockbackRootFragment
import app.sdk.TutorialStoryFragment
import com.minolia.douughapp.R
import com.minolia.douughapp.main.MainActivity
import com.minolia.stubserver.StubServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The forced update, personal details, fees, the tutorial story and its feedback, and a link given before log-in from the start, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class ProfileStartTest : StartHostTest() {
    private fun text(id: Int) = screen()?.view?.findViewById<TextView>(id)?.text?.toString()

    /** With the forced update on, the start opens the update screen, which back can't leave; its button opens the store page. */
    @Test
    fun theForcedUpdateKeepsTheStartOnTheUpdateScreen() {
        flagsOn(FeatureFlag.FORCED_UPDATE)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { screen() is ForcedUpdateFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen() is ForcedUpdateFragment)
        tap(screen(), R.id.update_button)
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=${activity.packageName}"), shadowOf(activity.application).nextStartedActivity.data)
    }

    /** With the trading fees on, the profile's fees row opens the fees: the spot fee is the stand-in's setting. */
    @Test
    fun theFeesRowShowsTheSpotFeeOfTheSettings() {
        flagsOn(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED, FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED)
        logIn()
        val profile = openProfileTab()
        assertTrue(profile.requireView().requireViewById<View>(R.id.setting_fees).isShown)
        tap(profile, R.id.setting_fees)
        idleUntil { screen() is FeeInfoFragment && text(R.id.spend_pnpl_fee)?.isNotEmpty() == true }
        assertEquals("Each Spot purchase repaid over time costs \$0.", text(R.id.spend_pnpl_fee))
    }

    /** Personal details' mobile Edit takes a new number and the code texted to it: a wrong code is refused, the right one makes it the user's. */
    @Test
    fun theMobileNumbersEditMakesTheNewNumberTheUsersOnceItsCodeIsRight() {
        logIn()
        tap(openProfileTab(), R.id.setting_personal_details)
        idleUntil { screen() is ProfileEditPersonalDetailsFragment }
        tap(screen(), R.id.section_phone_number)
        fun step() = (screen() as? KycRootFragment)?.currentFragment
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        fun enter(digits: String) {
            digits.forEach { tap(step(), keys[it - '0']) }
            idleUntil { step()!!.requireView().requireViewById<View>(R.id.gradient_action_button).isEnabled }
            tap(step(), R.id.gradient_action_button)
        }
        idleUntil { step() is KycMobileNumberFragment }
        enter("0412345678")
        idleUntil { step() is KycMobileNumberVerificationFragment }
        val demo = synchronized(server.state()) { server.state().t("users").values.single { it["email"] == StubServer.DEFAULT_EMAIL } }
        val code = synchronized(server.state()) { demo["_mobile_code"] as String }
        enter(if (code == "000000") "111111" else "000000")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(step() is KycMobileNumberVerificationFragment && synchronized(server.state()) { demo["mobile_verified"] } == false)
        repeat(6) { tap(step(), R.id.backspace) }
        enter(code)
        idleUntil { screen() is ProfileEditPersonalDetailsFragment }
        idleUntil { screen()!!.requireView().requireViewById<View>(R.id.section_phone_number).requireViewById<TextView>(R.id.content).text.toString() == "+61412345678" }
    }

    /**
     * The rewards link given before log-in opens stockback once the user is in; its first visit (the
     * spending jar on) offers the tutorial sheet, whose tutorial plays the story's pages to the end, back on stockback.
     */
    @Test
    fun theRewardsLinkBeforeLogInOpensStockbackWhoseSheetPlaysItsStory() {
        flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        logIn(link = Uri.parse("minolia://app/rewards")) { screen() is StockbackRootFragment }
        fun sheet() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tutorial)
        idleUntil { sheet() != null }
        sheet()!!.performClick()
        idleUntil { (screen()?.view?.findViewById<ViewPager2>(R.id.pager)?.adapter?.itemCount ?: 0) == 3 }
        assertTrue(screen() is TutorialStoryFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        idleUntil { screen() is StockbackRootFragment }
    }
}
