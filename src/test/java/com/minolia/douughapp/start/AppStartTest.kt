package com.minolia.douughapp.start

import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import java.lang.ref.WeakReference
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.sdk.FeatureFlag
import android.content.pm.ComponentInfo
import app.sdk.DepositSweeperOverviewFragment
import app.sdk.FundAccountRootFragment
import app.sdk.LinkedAccountsSelectionFragment
import app.sdk.AuConnectAccountPromptFragment
import app.sdk.AuConnectAccountRootFragment
import app.sdk.DigitalFirstCardDetailsFragment
import app.sdk.DigitalFirstSuccessFragment
import app.sdk.ExistingUserActivateSpendRootFragment
import app.sdk.FlowRootFragment
import app.sdk.GoodmentsTermsAndConditionsFragment
import app.sdk.GoodmentsWelcomeFragment
import app.sdk.OnboardingStoriesFragment
import app.sdk.ExistingUserAddressConfirmationFragment
import app.sdk.ExistingUserOverviewFragment
import app.sdk.KycAnnualIncomeFragment
import app.sdk.KycTermsFragment
import app.sdk.TutorialStoryFragment
import app.sdk.TutorialType
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import app.sdk.AppLockChallengeFragment
import app.sdk.AppLockManager
import app.sdk.AccountSession
import app.sdk.ChangePasswordDoneFragment
import app.sdk.ChangePasswordRootFragment
import app.sdk.ConfirmNewPasswordFragment
import app.sdk.EnterCurrentPasswordFragment
import app.sdk.AuPulseFragment
import app.sdk.AuSpendingAccountOverviewFragment
import app.sdk.MonthPickerBottomSheet
import app.sdk.TransactionDetailsFragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.DependencyModule
import app.sdk.DeviceRegistrationManager
import app.sdk.FullScreenAppLockChallengeFragment
import app.sdk.HomeTabFragment
import app.sdk.HomeVerifyEmailBottomSheetFragment
import app.sdk.JarsTabFragment
import app.sdk.LockedUserState
import app.sdk.LoggedOutState
import app.sdk.ForgotPasswordScreen
import app.sdk.ErrorBottomSheetFragment
import app.sdk.LoginDetailsFragment
import app.sdk.LoginRootFragment
import app.sdk.Password
import app.sdk.ProfileChangeEmailFragment
import app.sdk.ProfileLegalInfoFragment
import app.sdk.ProfileSupportFragment
import app.sdk.ProfileThemesFragment
import app.sdk.ProfileSecuritySettingsFragment
import app.sdk.ProfileShareReferralCodeFragment
import app.sdk.ProfileTabFragment
import app.sdk.PulseTabFragment
import app.sdk.InsightsReportListFragment
import androidx.recyclerview.widget.RecyclerView
import app.sdk.SessionManager
import app.sdk.SessionScopes
import app.sdk.SignedOutUserState
import app.sdk.SplashFragment
import app.sdk.TutorialRootFragment
import app.sdk.UserSession
import com.google.firebase.messaging.RemoteMessage
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.douughapp.notifications.service.MinoliaFirebaseMessagingService
import com.minolia.stubserver.StubServer
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/**
 * The app as MinoliaApp starts it (its three Koin modules) and MainActivity on the API stand-in:
 * log in, the tab host, the session router, links, pushes, and the modules' guard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class AppStartTest : StartHostTest() {
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private val sessionManager get() = GlobalContext.get().get<SessionManager>()
    private fun view(id: Int) = activity.requireViewById<View>(id)

    /** Types the passcode 2468 on the keyboard of the screen's current child. */
    private fun typePasscode(host: Fragment) {
        val keyboard = host.childFragmentManager.fragments.lastOrNull()?.view ?: host.requireView()
        listOf(R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8).forEach { keyboard.requireViewById<View>(it).performClick() }
        idle()
    }

    /** The start's log in (StartHostTest.logIn) leaves the user's session, on the tabs. */
    private fun logInToTabs(): MainTabFragment {
        logIn()
        assertTrue(sessionManager.currentSession() is UserSession)
        return screen() as MainTabFragment
    }

    /** Log in's forgot password (back returns to log in) sends the reset to the user's address; the sheet's button returns to log in; a page keeps what was typed over the background. */
    @Test
    fun forgotPasswordSendsTheResetAndReturnsToLogIn() {
        val user = synchronized(server.state()) { server.state().t("users").values.first { it["email"] == StubServer.DEFAULT_EMAIL }.also { it.remove("_reset_requested") } }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { screen() is SplashFragment }
        view(R.id.button_login).performClick()
        idleUntil { screen() is LoginRootFragment }
        fun step() = (screen() as? LoginRootFragment)?.currentFragment
        // A refused log in's sheet, closed, stays closed after forgot password and back; each field keeps its own text.
        fun sheets() = step()!!.childFragmentManager.fragments.filterIsInstance<ErrorBottomSheetFragment>()
        (view(R.id.input_email) as TextInputField).text = StubServer.DEFAULT_EMAIL
        (view(R.id.input_password) as TextInputField).text = "wrong-pass-999"
        // Back from the background, or re-created, each page is the one left, as it was (not shown again).
        controller.pause().stop().restart().resume()
        controller.recreate()
        idle()
        view(R.id.next_button).performClick()
        idleUntil { sheets().isNotEmpty() }
        sheets().single().dismiss()
        // Back from forgot password is the log-in form again.
        view(R.id.forgot_password).performClick()
        idleUntil { step() is ForgotPasswordScreen }
        controller.pause().stop().restart().resume()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { step() is LoginDetailsFragment }
        idle()
        assertEquals(StubServer.DEFAULT_EMAIL, (view(R.id.input_email) as TextInputField).text)
        assertTrue(sheets().isEmpty())
        view(R.id.forgot_password).performClick()
        idleUntil { step() is ForgotPasswordScreen }
        view(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_EMAIL)
        idle()
        view(R.id.next_button).performClick()
        idleUntil { user["_reset_requested"] != null && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_positive) != null }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.button_positive).performClick()
        idleUntil { step() is LoginDetailsFragment }
        assertTrue(step() is LoginDetailsFragment)
    }

    /** On forgot password, a re-created activity (a theme change) keeps back a step back to the log-in form. */
    @Test
    fun backFromForgotPasswordAfterARecreationReturnsToLogIn() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { screen() is SplashFragment }
        view(R.id.button_login).performClick()
        idleUntil { screen() is LoginRootFragment }
        fun step() = (screen() as? LoginRootFragment)?.currentFragment
        view(R.id.forgot_password).performClick()
        idleUntil { step() is ForgotPasswordScreen }
        controller.recreate()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { step() is LoginDetailsFragment }
    }

    /**
     * The existing user's spend activation (nothing in the app opens its root yet, so the test
     * pushes it): the AU spend story played to its end, the overview, the address on file, the annual
     * income, saved on the stand-in, then the spend terms signed, and the flow closes on connecting a bank.
     */
    @Test
    fun anExistingUserActivatesSpendingThroughTheStoryAddressIncomeAndTerms() {
        logIn()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
            ExistingUserActivateSpendRootFragment.ExistingUserActivateSpendFactory.newInstance(TutorialType.SPEND_JAR_AU)).addToBackStack(null).commit()
        idleUntil { step() is TutorialStoryFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        idleUntil { step() is ExistingUserOverviewFragment }
        step()!!.requireView().requireViewById<View>(R.id.next).performClick()
        // Of age, the address on file is confirmed.
        idleUntil { step() is ExistingUserAddressConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.next_button).isEnabled }
        step()!!.requireView().requireViewById<View>(R.id.next_button).performClick()
        idleUntil { step() is KycAnnualIncomeFragment }
        step()!!.requireView().requireViewById<RadioGroupContainer>(R.id.radio_group).onSelectedItemChangedListener!!(2)
        idle()
        step()!!.requireView().requireViewById<View>(R.id.next_button).performClick()
        idleUntil { step() is KycTermsFragment }
        idle()
        val terms = step()!!.requireView()
        terms.requireViewById<TextInputField>(R.id.sign_name_input).text = "Demo User"
        idleUntil { terms.requireViewById<View>(R.id.complete_button).isEnabled }
        terms.requireViewById<View>(R.id.complete_button).performClick()
        val demo = synchronized(server.state()) { server.state().t("users").values.single { it["email"] == StubServer.DEFAULT_EMAIL } }
        fun income() = synchronized(server.state()) { ((demo["profile"] as Map<*, *>)["employment"] as? Map<*, *>)?.get("annual_income")?.toString()?.substringBefore('.') }
        idleUntil { income() == "79999" }
        // Signed (through the agreements service), the flow closes and asks to connect a bank; its back returns to the tabs.
        val connect = { (screen() as? AuConnectAccountRootFragment)?.currentFragment }
        idleUntil { connect() is AuConnectAccountPromptFragment }
        tap(connect(), R.id.back_icon)
        idleUntil { screen() is MainTabFragment }
    }

    override fun step() = (screen() as? ExistingUserActivateSpendRootFragment)?.currentFragment

    /**
     * A legacy (Goodments) account's user who hasn't consented to the migration (its flag on) is welcomed,
     * agrees to the migration terms, and goes on to the tabs once the stand-in has the consent.
     */
    @Test
    fun aLegacyAccountsUserAgreesToTheMigrationTermsAndGoesOnToTheTabs() {
        val user = server.seedUser("legacy@example.com", "AU", "health")
        synchronized(server.state()) { user["goodments"] = true }
        flagsOn(FeatureFlag.IS_GOODMENTS_MIGRATION_ENABLED, FeatureFlag.IS_NEW_AGREEMENTS_SERVICE_ENABLED, FeatureFlag.IS_AU_REGISTRATION_ENABLED)
        logIn("legacy@example.com") { screen() is GoodmentsWelcomeFragment }
        tap(screen(), R.id.next_button)
        idleUntil { (screen() as? GoodmentsTermsAndConditionsFragment)?.view?.requireViewById<TextView>(R.id.body_text)?.text?.isNotEmpty() == true }
        tap(screen(), R.id.complete_button)
        idleUntil { screen() is MainTabFragment }
        assertEquals(true, synchronized(server.state()) { user["migration_consented"] })
    }

    /** The migration waits on its flag: with it off (the app's flag settings), a legacy account's user signs in to the tabs. */
    @Test
    fun withTheMigrationOffALegacyAccountsUserSignsInToTheTabs() {
        val user = server.seedUser("legacy-off@example.com", "AU", "health")
        synchronized(server.state()) { user["goodments"] = true }
        logIn("legacy-off@example.com")
        assertEquals(false, synchronized(server.state()) { user["migration_consented"] })
    }

    /**
     * An AU user at onboarding's digital-first step sees the new card's page (the add-to-wallet flag is off, so
     * only Next shows); Next opens the success screen, whose Next moves the activation on to the stories.
     */
    @Test
    fun anAuUserAtTheDigitalFirstStepGoesFromTheCardPageOnToTheStories() {
        val user = server.seedUser("digital@example.com", "AU", "onboarding_add_to_wallet")
        fun card() = (screen() as? FlowRootFragment)?.currentFragment
        logIn("digital@example.com") { card() is DigitalFirstCardDetailsFragment }
        val page = card()!!.requireView()
        idleUntil { page.requireViewById<TextView>(R.id.page_subtitle).text.isNotEmpty() }
        assertEquals(View.INVISIBLE, page.requireViewById<View>(R.id.add_to_google_pay_button).visibility)
        tap(card(), R.id.next_button)
        idleUntil { card() is DigitalFirstSuccessFragment }
        tap(card(), R.id.next_button)
        idleUntil { screen() is OnboardingStoriesFragment }
        assertEquals("au_onboarding_stories", synchronized(server.state()) { user["_screen"] })
    }

    /**
     * The signed-in user lands on the home tab; another tab is one tap away, and back
     * returns home.
     */
    @Test
    fun theUserLogsInToTheHomeTabAndBackFromAnotherTabReturnsHome() {
        val tabs = logInToTabs()
        assertTrue(tabs.currentFragment is HomeTabFragment)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        val tabLayout = tabs.tabLayout!!
        assertEquals(0, tabLayout.selectedTabPosition)
        openProfileTab()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(tabs.currentFragment is HomeTabFragment)
        assertEquals(0, tabLayout.selectedTabPosition)
    }

    /** The home tab lists the user's sections once loaded (the flagged ones with their flags on: spending, bills, pay later); a section opens its place. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theHomeTabShowsTheLoadedSectionsAndASectionOpensItsPlace() {
        flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_BILLS_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED, FeatureFlag.IS_TODO_LIST_ENABLED)
        val tabs = logInToTabs()
        fun row(title: String = "Portfolio jars") = (screen() as? MainTabFragment)?.currentFragment?.view?.findViewWithText(title)?.parent as? View
        fun detail(title: String) = row(title)?.findViewById<TextView>(R.id.section_detail)?.text?.toString()
        idleUntil { detail("Portfolio jars")?.let { it.isNotEmpty() && it != "Loading…" } == true }
        // The spending account's balance, the tracked bills, the pay-later jar's available amount.
        idleUntil { detail("Spending") == "$2,233.81" && detail("Bills") == "2" && detail("Pay later jar") == "$1,000" }
        row()!!.performClick()
        idleUntil { (screen() as? MainTabFragment)?.currentFragment is JarsTabFragment }
        assertTrue((screen() as MainTabFragment).currentFragment is JarsTabFragment)
        // Back home, the to-do list still asks for a jar: the pay-later jar is none of the user's stash or portfolio jars.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { detail("Get started")?.startsWith("Next: Create a jar") == true }
    }

    /** The profile tab's rows open their screens (personal details, themes, legal, help, fees, stockback); back returns to the tab. */
    @Test
    fun theProfileTabsRowsOpenTheirScreensAndBackReturnsToTheTab() {
        val tabs = logInToTabs()
        val profile = openProfileTab()
        listOf(R.id.setting_personal_details to "ProfileEditPersonalDetailsFragment", R.id.setting_themes to "ProfileThemesFragment",
            R.id.setting_legal to "ProfileLegalInfoFragment", R.id.setting_help_and_support to "ProfileSupportFragment",
            R.id.setting_fees to "FeeInfoFragment", R.id.setting_stockback to "StockbackRootFragment").forEach { (row, screen) ->
            profile.requireView().requireViewById<View>(row).performClick()
            idleUntil { screen()?.javaClass?.simpleName == screen }
            assertEquals(screen, screen()?.javaClass?.simpleName)
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { screen() is MainTabFragment }
            assertTrue(tabs.currentFragment is ProfileTabFragment)
        }
    }

    /** A theme picked on the themes screen is applied: the activity comes back dark, on the screen, the theme checked. */
    @Test
    fun aPickedThemeIsAppliedAndChecked() {
        // Earlier tests' activities are never destroyed, so AppCompat would recreate them too (on their closed Koin) at a
        // new night mode; an earlier test may have left one set.
        @Suppress("UNCHECKED_CAST")
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>
        delegates.clear()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        try {
            logIn()
            openTab(ProfileTabFragment::class.java)
            view(R.id.setting_themes).performClick()
            idleUntil { screen() is ProfileThemesFragment }
            val before = activity
            view(R.id.dark_theme).performClick()
            idleUntil { activity !== before && screen() is ProfileThemesFragment }
            assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            assertEquals(listOf(true, false, false), listOf(R.id.dark_checked, R.id.light_checked, R.id.auto_checked).map { (view(it) as Checkable).isChecked })
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** A legal document (the AU user's privacy policy) opens in the browser. */
    @Test
    fun aLegalDocumentOpensInTheBrowser() {
        logIn()
        openTab(ProfileTabFragment::class.java)
        view(R.id.setting_legal).performClick()
        idleUntil { screen() is ProfileLegalInfoFragment }
        view(R.id.privacy_policy).performClick()
        idle()
        assertEquals(Uri.parse("https://finance.example/au/privacy-policy"), shadowOf(activity.application).nextStartedActivity.data)
    }

    /** Help and support's help row writes to the region's help address (Intercom's help is off). */
    @Test
    fun helpAndSupportWritesToTheHelpAddress() {
        logIn()
        openTab(ProfileTabFragment::class.java)
        view(R.id.setting_help_and_support).performClick()
        idleUntil { screen() is ProfileSupportFragment }
        view(R.id.need_help).performClick()
        idle()
        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SENDTO, "help.au@support.example"), listOf(mail.action, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()))
    }

    /** Taps the tabs from the last until [kind]'s shows; a tab's tutorial, shown on its first visit, is closed. */
    private fun openTab(kind: Class<*>) {
        fun tabs() = screen() as MainTabFragment
        (tabs().tabLayout!!.tabCount - 1 downTo 0).first {
            tabs().tabLayout!!.getTabAt(it)!!.view.performClick()
            idle()
            if (screen() !is MainTabFragment) {
                screen()!!.requireView().requireViewById<View>(R.id.close_icon).performClick()
                idleUntil { screen() is MainTabFragment }
            }
            kind.isInstance(tabs().currentFragment)
        }
    }

    /**
     * A report the pulse tab or the report list sends (InsightsReport) opens as a story:
     * its pages from the stand-in's figures, a tap on the right moving on, one on the left of the last page moving back.
     */
    @Test
    fun anInsightsReportOpensAsAStoryThatTapsMoveThrough() {
        logIn()
        activity.appCoordinator.actions.tryEmit(CoordinatorAction.InsightsReport("weekly-" + java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)))
        idleUntil { screen()?.takeIf { it.javaClass.simpleName == "InsightsReportViewerFragment" }?.view?.findViewById<ViewPager2>(R.id.view_pager)?.adapter != null }
        idle()
        val viewer = screen()!!.requireView()
        val pager = viewer.requireViewById<ViewPager2>(R.id.view_pager)
        viewer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        viewer.layout(0, 0, 1080, 1920)
        idle()
        assertEquals("Your weekly report", pager.requireViewById<TextView>(R.id.title).text.toString())
        assertTrue(pager.adapter!!.itemCount >= 4)
        // A tap on the right moves on: the seeded salary is the week's money in, after the cover.
        fun tapAt(x: Float) {
            val now = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                viewer.requireViewById<View>(R.id.gesture_container).dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, 900f, 0))
            }
            idle()
        }
        tapAt(1000f)
        assertEquals(1, pager.currentItem)
        val moneyIn = pager.requireViewById<TextView>(R.id.amount).text.toString()
        assertTrue(moneyIn, moneyIn.contains("2,400"))
        // On the last page a tap on the left moves back one page; the viewer stays open.
        val last = pager.adapter!!.itemCount - 1
        repeat(last - 1) { tapAt(1000f) }
        assertEquals(last, pager.currentItem)
        tapAt(100f)
        assertEquals("InsightsReportViewerFragment", screen()?.javaClass?.simpleName)
        assertEquals(last - 1, pager.currentItem)
    }

    /** With insights on, the pulse tab's "see more" lists the reports, this week's among them; its tile opens that report. */
    @Test
    fun thePulseTabsSeeMoreListsTheReportsAndATileOpensThatReport() {
        flagsOn(FeatureFlag.IS_INSIGHTS_ENABLED)
        logIn()
        openTab(PulseTabFragment::class.java)
        idleUntil { activity.findViewById<View>(R.id.see_more_link)?.isShown == true }
        view(R.id.see_more_link).performClick()
        val monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        fun tile() = (screen() as? InsightsReportListFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.from_text)?.text?.toString() == monday.format(java.time.format.DateTimeFormatter.ofPattern("MMM d")) }
        idleUntil { tile() != null }
        tile()!!.performClick()
        idleUntil { screen()?.javaClass?.simpleName == "InsightsReportViewerFragment" }
        assertEquals("weekly-$monday", screen()!!.requireArguments().getString("report_id"))
    }

    /**
     * The pulse tab's first visit shows its tutorial once; closed, the tab shows the accounts
     * (the stand-in user's cash: the linked bank and the spending account). The tutorial's
     * button links a new account.
     */
    @Test
    fun thePulseTabsTutorialClosesOnceAndTheTabShowsTheAccounts() {
        val tabs = logInToTabs()
        tabs.tabLayout!!.getTabAt(1)!!.view.performClick()
        idleUntil { screen() is TutorialRootFragment }
        view(R.id.close_icon).performClick()
        idleUntil { screen() is MainTabFragment && tabs.currentFragment?.view?.findViewWithText("\$7,233.81") != null }
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertTrue(tabs.currentFragment is PulseTabFragment)
        // The tutorial again ("About Pulse"): its button connects a bank as the tab's Add account does, the AU flow.
        view(R.id.info_icon).performClick()
        idleUntil { screen() is TutorialRootFragment }
        view(R.id.primary_button).performClick()
        idleUntil { screen() is AuConnectAccountRootFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        fun addAccount() = (screen() as? MainTabFragment)?.currentFragment?.view?.findViewWithText("Add account")
        idleUntil { addAccount() != null }
        // The AU user's "Add account" connects a bank through the AU flow.
        addAccount()!!.performClick()
        idleUntil { screen() is AuConnectAccountRootFragment }
    }

    /** The autopilot tutorial's link (waiting for the tabs): its first page's animation plays once, the second's, swiped to, loops. */
    @Test
    fun theAutopilotTutorialsFirstAnimationPlaysOnceAndItsSecondLoops() {
        logIn(link = Uri.parse("minolia://app/autopilot_tutorial"), until = { screen() is TutorialRootFragment })
        val pager = view(R.id.view_pager) as ViewPager2
        fun animation(page: Int) = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)?.itemView?.findViewById<LottieAnimationView>(R.id.image)
        idleUntil { animation(0)?.composition != null }
        idle()
        assertEquals(0, animation(0)!!.repeatCount)
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        idleUntil { pager.currentItem == 1 && animation(1)?.composition != null }
        idle()
        // Robolectric's animator keeps an endless repeat (LottieDrawable.INFINITE) as one (ShadowValueAnimator.setRepeatCount).
        assertEquals(1, animation(1)!!.repeatCount)
    }

    /**
     * The budget link opens an AU user's pulse, the net position over its categories (the jars' and linked
     * accounts' flags are off by default, so only the US wallet, empty, counts).
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theBudgetLinkOpensAnAuUsersNetPosition() {
        logIn()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/budget")))
        idleUntil { (screen() as? AuPulseFragment)?.view?.findViewById<TextView>(R.id.net_position)?.text?.isNotEmpty() == true }
        assertEquals(listOf("$0.00", "$0.00", "$0.00"), listOf(R.id.net_position, R.id.total_assets, R.id.total_liabilities).map { (view(it) as TextView).text.toString() })
        val rows = view(R.id.recycler_view)
        assertTrue(listOf("Liabilities", "Investments", "Cash").all { rows.findViewWithText(it) != null })
        // A category opens to its accounts.
        generateSequence(rows.findViewWithText("Cash")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { rows.findViewWithText("US wallet") != null }
        assertTrue(rows.findViewWithText("US wallet") != null)
        // The feedback sheet's row writes to the feedback address.
        view(R.id.feedback).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.feedback)?.isShown == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.feedback).performClick()
        idle()
        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SENDTO, "feedback@support.example", "Minolia app feedback"),
            listOf(mail.action, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single(), mail.getStringExtra(Intent.EXTRA_SUBJECT)))
    }

    /**
     * Security settings from the profile tab: a new timeout picked on the sheet is saved
     * and shown; changing the passcode asks for the current one first, then for the new one;
     * the password row opens its flow.
     */
    @Test
    fun securitySettingsSaveTheTimeoutAndAskForThePasscodeBeforeItChanges() {
        logIn()
        openTab(ProfileTabFragment::class.java)
        view(R.id.setting_security_settings).performClick()
        idleUntil { screen() is ProfileSecuritySettingsFragment }
        view(R.id.row_require_passcode).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<RadioGroup>(R.id.timeout_options).getChildAt(2).performClick()
        idle()
        assertEquals("After 5 minutes", (view(R.id.require_passcode_value) as TextView).text.toString())
        assertEquals(Duration.ofMinutes(5), SessionScopes.getScope(sessionManager).get<AppLockManager>().timeout)
        view(R.id.row_change_passcode).performClick()
        idle()
        typePasscode(activity.supportFragmentManager.fragments.filterIsInstance<AppLockChallengeFragment>().single())
        idleUntil { screen() is CreateAppLockRootFragment }
        // A four-digit code in four cells; the new code, confirmed, closes the flow.
        assertEquals(4, (view(R.id.code_input) as ViewGroup).childCount)
        repeat(2) { typePasscode(screen()!!) }
        (ShadowDialog.getLatestDialog() as Dialog).requireViewById<View>(R.id.button_not_now).performClick()
        idleUntil { screen() is ProfileSecuritySettingsFragment }
        view(R.id.row_change_password).performClick()
        idleUntil { screen() is ChangePasswordRootFragment }
        assertTrue(screen() is ChangePasswordRootFragment)
    }

    /** A new device's passcode typed once, the activity re-created (a theme change): the confirm step stays. */
    @Test
    fun aRecreatedPasscodeCreationStaysOnItsConfirmStep() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { screen() is SplashFragment }
        view(R.id.button_login).performClick()
        idleUntil { screen() is LoginRootFragment }
        view(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_EMAIL)
        view(R.id.input_password).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_PASSWORD)
        view(R.id.next_button).performClick()
        idleUntil { screen() is CreateAppLockRootFragment }
        fun step() = (screen() as? CreateAppLockRootFragment)?.currentFragment?.javaClass?.simpleName
        typePasscode(screen()!!)
        idleUntil { step() == "ConfirmAppLockCodeFragment" }
        controller.recreate()
        idle()
        assertEquals("ConfirmAppLockCodeFragment", step())
    }

    /** From security settings, the current password then a new one; the done screen returns, and the new one is the user's. */
    @Test
    fun changingThePasswordTakesTheCurrentOneThenSetsTheNewOne() {
        val user = synchronized(server.state()) { server.state().t("users").values.first { it["email"] == StubServer.DEFAULT_EMAIL } }
        val saved = HashMap(user)
        try {
            logIn()
            openTab(ProfileTabFragment::class.java)
            view(R.id.setting_security_settings).performClick()
            idleUntil { screen() is ProfileSecuritySettingsFragment }
            view(R.id.row_change_password).performClick()
            fun step() = (screen() as? ChangePasswordRootFragment)?.childFragmentManager?.fragments?.lastOrNull()
            fun type(password: String) {
                step()!!.requireView().requireViewById<View>(R.id.input_password).requireViewById<EditText>(R.id.edit_text).setText(password)
                idle()
                step()!!.requireView().requireViewById<View>(R.id.next_button).performClick()
            }
            idleUntil { step() is EnterCurrentPasswordFragment }
            type(StubServer.DEFAULT_PASSWORD)
            idleUntil { step() is ConfirmNewPasswordFragment }
            type("a-new-pass-456")
            idleUntil { step() is ChangePasswordDoneFragment }
            assertEquals("a-new-pass-456", user["_password"])
            step()!!.requireView().requireViewById<View>(R.id.done_button).performClick()
            idleUntil { screen() is ProfileSecuritySettingsFragment }
            assertTrue(screen() is ProfileSecuritySettingsFragment)
        } finally {
            synchronized(server.state()) { user.clear(); user.putAll(saved) }
        }
    }

    /**
     * Personal details' e-mail row changes the e-mail. A mistyped address is refused; a new one waits for
     * the link the stand-in sends it, so personal details still shows the verified address on file. Once the link is
     * opened, the user signs in again with the new address, to the tabs, and personal details shows it, verified.
     */
    @Test
    fun aChangedEmailIsTheUsersOnceItsLinkIsOpened() {
        val user = synchronized(server.state()) { server.state().t("users").values.first { it["email"] == StubServer.DEFAULT_EMAIL } }
        val saved = HashMap(user)
        fun email() = (screen()!!.requireView().requireViewById<View>(R.id.section_email) as ViewGroup).let { row ->
            listOf(row.requireViewById<TextView>(R.id.content).text.toString(), row.requireViewById<View>(R.id.not_verified_label).isShown)
        }
        fun openDetails() {
            openTab(ProfileTabFragment::class.java)
            view(R.id.setting_personal_details).performClick()
            idleUntil { screen()?.javaClass?.simpleName == "ProfileEditPersonalDetailsFragment" && email()[0] != "" }
        }
        fun save(email: String) {
            view(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText(email)
            view(R.id.save_button).performClick()
            idle()
        }
        try {
            logIn()
            openDetails()
            view(R.id.section_email).performClick()
            idleUntil { screen() is ProfileChangeEmailFragment }
            save("new-demo@example")
            assertTrue(screen()!!.requireView().findViewWithText("Please enter a valid e-mail address") != null)
            save("new-demo@example.com")
            idleUntil { user["_pending_email"] == "new-demo@example.com" && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_positive) != null }
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.button_positive).performClick()
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { screen()?.javaClass?.simpleName == "ProfileEditPersonalDetailsFragment" }
            assertEquals(listOf(StubServer.DEFAULT_EMAIL, false), email())
            // The link, opened as a browser does; then log out, and in with the new address.
            val token = synchronized(server.state()) { (user["_email_link"] as Map<*, *>)["token"] }
            assertEquals(200, (java.net.URL("${server.baseUrl()}v1/users/email_verification/?token=$token").openConnection() as java.net.HttpURLConnection).responseCode)
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { screen() is MainTabFragment }
            view(R.id.setting_logout).performClick()
            idle()
            (ShadowDialog.getLatestDialog() as Dialog).requireViewById<View>(R.id.negative_button).performClick()
            idleUntil { activity.isFinishing }
            controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
            idleUntil { screen() is SplashFragment }
            view(R.id.button_login).performClick()
            idleUntil { screen() is LoginRootFragment }
            view(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText("new-demo@example.com")
            view(R.id.input_password).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_PASSWORD)
            view(R.id.next_button).performClick()
            idleUntil { screen() is MainTabFragment }
            openDetails()
            assertEquals(listOf("new-demo@example.com", false), email())
        } finally {
            synchronized(server.state()) { user.clear(); user.putAll(saved) }
        }
    }

    /**
     * A user with an unverified e-mail, once past the notification prompt, is asked to verify it; the link is sent.
     * Under the flags' defaults (AU registration off): with it on, the user mapper approves no AU user with an unverified
     * e-mail (the check stays open, KYC), so only a user approved before it was on reaches this reminder.
     */
    @Test
    fun anUnverifiedUserIsAskedToVerifyTheEmailAndTheLinkIsSent() {
        val user = synchronized(server.state()) { server.state().t("users").values.first { it["email"] == StubServer.DEFAULT_EMAIL } }
        val saved = HashMap(user)
        try {
            synchronized(server.state()) { user["email_verified"] = false }
            flagsOn()
            val home = logInToTabs().currentFragment!!
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_negative) != null }
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.button_negative).performClick()
            fun sheet() = home.childFragmentManager.fragments.filterIsInstance<HomeVerifyEmailBottomSheetFragment>().singleOrNull()?.view
            idleUntil { sheet() != null }
            assertEquals("Please verify your e-mail", sheet()!!.requireViewById<TextView>(R.id.title).text.toString())
            sheet()!!.requireViewById<View>(R.id.primary_button).performClick()
            idleUntil { user["_email_verification_sent"] != null && sheet()!!.requireViewById<TextView>(R.id.title).text.toString() == "Check your e-mail" }
            assertEquals("Check your e-mail", sheet()!!.requireViewById<TextView>(R.id.title).text.toString())
        } finally {
            synchronized(server.state()) { user.clear(); user.putAll(saved) }
        }
    }

    /** A picture chosen from the gallery for the profile photo opens the crop screen. */
    @Test
    fun aProfilePictureFromTheGalleryOpensTheCropScreen() {
        logIn()
        openTab(ProfileTabFragment::class.java)
        view(R.id.profile_picture_camera_icon).performClick()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithText("Choose from gallery")!!.let { row ->
            generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picture/1")))
        idleUntil { screen()?.javaClass?.simpleName == "CropImageFragment" }
        assertEquals("CropImageFragment", screen()?.javaClass?.simpleName)
    }

    /** The profile tab's referral row (shown once the user's code is in) opens the code, which copies. */
    @Test
    fun theReferralRowOpensTheUsersCodeWhichCopiesToTheClipboard() {
        logIn()
        openTab(ProfileTabFragment::class.java)
        idleUntil { view(R.id.section_container_referral_upsell).isShown }
        view(R.id.section_container_referral_upsell).performClick()
        idleUntil { screen() is ProfileShareReferralCodeFragment && (view(R.id.code) as TextView).text.isNotEmpty() }
        val code = (view(R.id.code) as TextView).text.toString()
        view(R.id.copy).performClick()
        idle()
        assertEquals(code, activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Logging out from the profile tab (confirmed) starts the app anew on the splash; there a wrong
     * password is answered with the server's message, and the right one logs in again (the passcode is already set).
     */
    @Test
    @OptIn(KoinInternalApi::class)
    fun loggingOutRestartsTheAppOnTheSplashWhereAWrongPasswordThenTheRightOneLogsIn() {
        logInToTabs()
        openProfileTab()
        view(R.id.setting_logout).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as Dialog).requireViewById<View>(R.id.negative_button).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(sessionManager.currentSession() is LoggedOutState)
        controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        idleUntil { screen() is SplashFragment }
        view(R.id.button_login).performClick()
        idleUntil { screen() is LoginRootFragment }
        fun logInWith(password: String) {
            view(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_EMAIL)
            view(R.id.input_password).requireViewById<EditText>(R.id.edit_text).setText(password)
            view(R.id.next_button).performClick()
        }
        logInWith("wrong-pass-999")
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.go_back_button) != null }
        assertEquals("Email or password is incorrect", ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.message).text.toString())
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.go_back_button).performClick()
        // OkHttp's thread, in the fraud detector's flag read, holds the logged-out scope while the log-in starts the session.
        val koin = GlobalContext.get()
        val (inScope, loggedIn, logger) = Triple(CountDownLatch(1), CountDownLatch(1), koin.logger)
        koin.setupLogger(object : Logger(Level.DEBUG) {
            override fun display(level: Level, msg: String) {
                if (Thread.currentThread().name == "OkHttp 60" && "FlagStore'" in msg && "scope:'${SessionManager.LOGGED_OUT_SESSION_ID}" in msg) { inScope.countDown(); loggedIn.await(20, TimeUnit.SECONDS) }
            }
        })
        var failure: Throwable? = null
        val read = thread(name = "OkHttp 60") { failure = runCatching { koin.get<SardineFraudDetector>().updateFlow("/v1/auth/login") }.exceptionOrNull(); inScope.countDown() }
        inScope.await(20, TimeUnit.SECONDS)
        logInWith(StubServer.DEFAULT_PASSWORD)
        idleUntil { screen() is MainTabFragment }
        assertTrue(sessionManager.currentSession() is UserSession)
        loggedIn.countDown()
        read.join()
        koin.setupLogger(logger)
        assertEquals(null, failure)
    }

    /** The next start of the app restores the saved session signed out, and the passcode opens it on the tabs. */
    @Test
    fun theNextStartRestoresTheSavedSessionAndThePasscodeUnlocksIt() {
        logIn()
        controller.pause().stop().destroy()
        // The process ends and starts again, its objects anew on the device's storage. Koin's stop runs the preferences'
        // release actions, which an ending process doesn't: the encrypted store (the tokens and the passcode) is kept over it.
        val app = activity.application
        val encrypted = app.getSharedPreferences("encrypted_prefs_logged_out_session", 0)
        val kept = encrypted.all
        app.onTerminate()
        encrypted.edit().apply { kept.forEach { (key, value) -> putString(key, value as String) } }.commit()
        app.onCreate()
        assertTrue(sessionManager.currentSession() is SignedOutUserState)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { screen() is FullScreenAppLockChallengeFragment }
        typePasscode(screen()!!)
        idleUntil { screen() is MainTabFragment }
        assertTrue((sessionManager.currentSession() as UserSession).hasSetAppLock)
    }

    /**
     * Back from the background after the lock's timeout (5 minutes, each absence counted alone), the lock
     * screen asks for the passcode, then the tabs return.
     */
    @Test
    fun aSessionLocksOnReturnAfterTheTimeoutAndThePasscodeUnlocksIt() {
        loadKoinModules(module { single<Clock> { deviceClock } })
        logIn()
        fun leaveAndReturn(minutes: Long) {
            val process = ProcessLifecycleOwner.get()
            val session = SessionScopes.getScope(sessionManager).get<AccountSession>()
            controller.pause().stop()
            listOf(session, activity.appCoordinator.appBackgroundDetector).forEach { it.onStop(process) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
            // As on a device, the process starts before the activity has started, and resumes before it resumes.
            session.onStart(process)
            controller.restart()
            session.onResume(process)
            controller.resume()
            idle()
        }
        leaveAndReturn(3)
        leaveAndReturn(3)
        assertTrue(screen() is MainTabFragment)
        leaveAndReturn(6)
        assertTrue(sessionManager.currentSession() is LockedUserState)
        typePasscode(screen() as FullScreenAppLockChallengeFragment)
        idleUntil { screen() is MainTabFragment }
        assertTrue((sessionManager.currentSession() as UserSession).hasSetAppLock)
        assertTrue(screen() is MainTabFragment)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    /** A link opens its target for the signed-in user; the Intercom action writes to support. */
    @Test
    fun linksAndTheSupportActionOpenTheirTargets() {
        logIn()
        val app = activity.application
        // The jars link opens the tab host anew, as the root, on the jars tab.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/jars")))
        idleUntil { (screen() as MainTabFragment).currentFragment is JarsTabFragment }
        assertTrue((screen() as MainTabFragment).currentFragment is JarsTabFragment)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        // The salary links open over home (their main screen, the Income link's): the sweeps' history, the direct deposit's details.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/salary_history")))
        idleUntil { screen() is DepositSweeperOverviewFragment }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/salary_payday")))
        idleUntil { screen() is FundAccountRootFragment }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/income")))
        idleUntil { (screen() as? MainTabFragment)?.currentFragment is HomeTabFragment && activity.supportFragmentManager.backStackEntryCount == 0 }
        // An AU user's sweeper tutorial link opens the linked accounts to include.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/sweeper_tutorial")))
        idleUntil { screen() is LinkedAccountsSelectionFragment }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/display_message_composer")))
        idle()
        // With Intercom's help off, the composer link opens the help page in the browser.
        assertEquals(Uri.parse(CoordinatorAction.LaunchWebUrl().url), shadowOf(app).nextStartedActivity.data)
        assertTrue(screen() is MainTabFragment)
        controller.newIntent(Intent("intent.action.IntercomDeepLinkAction"))
        idle()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("support-au@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // No e-mail app: the action opens nothing, and the app stays and goes on routing.
        shadowOf(app).checkActivities(true)
        controller.newIntent(Intent("intent.action.IntercomDeepLinkAction"))
        idle()
        shadowOf(app).checkActivities(false)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/jars")))
        idleUntil { (screen() as MainTabFragment).currentFragment is JarsTabFragment }
        // With Intercom's help on, the action opens Intercom's own screen (Intercom initialised on the app's placeholder id and key).
        flagsOn(FeatureFlag.IS_INTERCOM_HELP_ENABLED)
        controller.newIntent(Intent("intent.action.IntercomDeepLinkAction"))
        idle()
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.startsWith("io.intercom.android.sdk."))
    }

    /**
     * A push becomes a notification that opens its link, unless it is for another
     * user; a new token is registered through the API for the signed-in user.
     */
    @Test
    fun aPushBecomesANotificationAndANewTokenIsRegistered() {
        logIn()
        val service = Robolectric.setupService(MinoliaFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "Payday").addData("message", "Your salary arrived").addData("link", "minolia://app/jars").build())
        service.onMessageReceived(RemoteMessage.Builder("app").addData("message", "Not yours").addData("user_id", "someone-else").build())
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Payday", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your salary arrived", notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertEquals(Uri.parse("minolia://app/jars"), shadowOf(notification.contentIntent).savedIntent.data)

        // Each component the merged manifest declares is a class of the build.
        val manifest = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS)
        listOfNotNull<Array<out ComponentInfo>>(manifest.activities, manifest.services, manifest.receivers, manifest.providers).flatMap { it.asList() }.forEach { Class.forName(it.name, false, javaClass.classLoader) }

        service.onNewToken("token-1")
        val registration = GlobalContext.get().get<DeviceRegistrationManager>()
        idleUntil { registration.sharedPreferencesProvider().getString("last_registered_push_token", null) == "token-1" }
        assertEquals("token-1", registration.sharedPreferencesProvider().getString("last_registered_push_token", null))
    }

    /**
     * The home tab's spending row opens an AU user's spend overview: the spend balance, the picked month's
     * transactions; a transaction opens its details.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theAuSpendOverviewShowsTheBalanceAndAMonthsTransactionsAndOpensOne() {
        flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        logIn()
        openHomeSection("Spending")
        idleUntil { (screen() as? AuSpendingAccountOverviewFragment)?.view?.findViewById<TextView>(R.id.available_balance_text)?.text?.isNotEmpty() == true }
        val overview = screen() as AuSpendingAccountOverviewFragment
        assertEquals("$2,233.81", overview.requireView().requireViewById<TextView>(R.id.available_balance_text).text.toString())
        // The month of the seeded salary (a day ago), picked in the month sheet.
        overview.requireView().requireViewById<View>(R.id.date_range_button).performClick()
        idle()
        val picker = overview.childFragmentManager.fragments.single() as MonthPickerBottomSheet
        // The sheet opens on this year's label and this month under it.
        val months = picker.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf(LocalDate.now().year.toString(), LocalDate.now().month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US)),
            (0..1).map { (months.getChildAt(it) as TextView).text.toString() })
        picker.onDateSelected!!(LocalDate.now().minusDays(1))
        fun salaryRow() = overview.requireView().findViewWithText("ACME Pty Ltd")
        idleUntil { salaryRow() != null }
        generateSequence(salaryRow()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { screen() is TransactionDetailsFragment }
        assertTrue(screen() is TransactionDetailsFragment)
    }

    private fun View.findViewWithText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWithText(text) }
        else -> null
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyViewModelEntryFindsWhatItAsksFor() {
        val koin = GlobalContext.get()
        // The entries as DependencyModule registers them; the screens' parameters are not given,
        // so only a dependency no module registers counts (not the values screens hand in).
        val givenByScreens = listOf(Password::class)
        val entries = module { DependencyModule.instance.invoke(this) }.mappings.values.map { it.beanDefinition.primaryType }
        val missing = entries.mapNotNull { type ->
            val error = runCatching { koin.get<Any>(type, null) { parametersOf(SavedStateHandle()) } }.exceptionOrNull()
            generateSequence(error) { it.cause }.filterIsInstance<NoBeanDefFoundException>().firstOrNull()
                ?.takeIf { e -> givenByScreens.none { e.message!!.contains("'${it.qualifiedName}'") } }
                ?.let { "${type.simpleName}: ${it.message}" }
        }
        assertEquals(emptyList<String>(), missing)
    }
}
