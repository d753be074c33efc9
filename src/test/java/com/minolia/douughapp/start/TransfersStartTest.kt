package com.minolia.douughapp.start

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.sdk.AccountFundAdapter
import app.sdk.AccountId
import app.sdk.AccountPickerFragment
import app.sdk.PulseTabFragment
import app.sdk.StocksJarOverviewFragment
import app.sdk.TutorialRootFragment
import app.sdk.WithdrawAmountInputFragment
import app.sdk.WithdrawConfirmationFragment
import app.sdk.AuConnectAccountPromptFragment
import app.sdk.AuConnectAccountRootFragment
import app.sdk.AuFundAccountConfirmationFragment
import app.sdk.AuFundAccountFragment
import app.sdk.BillsSource
import app.sdk.ConfirmScreen
import app.sdk.ConfirmationBottomSheet
import app.sdk.ConnectedAccountOnboardingSuccessFragment
import app.sdk.ConnectedAccountOverviewFragment
import app.sdk.DateFormatter
import app.sdk.DepositSweeperSetupRootFragment
import app.sdk.FeatureFlag
import app.sdk.FundAccountDirectDepositFragment
import app.sdk.OnBoardingMemberShipFeeFragment
import app.sdk.RemoveAccountDialog
import app.sdk.CreateAppLockRootFragment
import app.sdk.FlowRootFragment
import app.sdk.FundAccountConfirmationFragment
import app.sdk.FundAccountDebitCardEntryFragment
import app.sdk.FundAccountDirectionBottomSheet
import app.sdk.FundAccountMethodListFragment
import app.sdk.LoginRootFragment
import app.sdk.ErrorBottomSheetFragment
import app.sdk.MinoliaPayPaymentFragment
import app.sdk.PaySomeoneAddContactFragment
import app.sdk.PaySomeoneAmountInputFragment
import app.sdk.PaySomeoneConfirmationFragment
import app.sdk.PaySomeoneContactsListFragment
import app.sdk.PaySomeoneDescriptionFragment
import app.sdk.PaySuccessFragment
import app.sdk.PaymentMethodPromptFragment
import app.sdk.RepaymentPlanFragment
import app.sdk.SalarySweeperDetailsFragment
import app.sdk.SalarySweeperLandingFragment
import app.sdk.SplashFragment
import app.sdk.ImageOption
import app.sdk.Jar
import app.sdk.JarOverviewFragment
import app.sdk.JarsRepository
import app.sdk.CachePolicy
import app.sdk.Currencies
import app.sdk.CurrencyAmount
import app.sdk.formatWithSymbol
import app.sdk.TransactionRepository
import app.sdk.Resource
import app.sdk.SdkUtils
import app.sdk.SessionManager
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.stubserver.StubServer
import com.plaid.link.result.LinkInstitution
import com.plaid.link.result.LinkSuccess
import com.plaid.link.result.LinkSuccessMetadata
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.PaymentMethodsActivityStarter
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Moving money and connecting a bank from the start, as the stand-in's (AU) user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class TransfersStartTest : StartHostTest() {
    override fun step() = (screen() as? FlowRootFragment)?.childFragmentManager?.fragments?.lastOrNull()
    private fun type(host: Fragment?, id: Int, text: String) =
        host!!.requireView().requireViewById<View>(id).requireViewById<EditText>(R.id.edit_text).setText(text)

    /** Adding money: an AU user's deposit screen. */
    private fun openDeposit() {
        logIn()
        activity.appCoordinator.send(CoordinatorAction.FundAccount(false))
        idleUntil { step() is ConfirmScreen }
    }

    /** The stand-in's own user (other tests here seed more users, with accounts of their own). */
    private fun demoUser() = synchronized(server.state()) { server.state().t("users").values.single { it["email"] == StubServer.DEFAULT_EMAIL }["id"] }

    private fun bankShown() = step()?.view?.findViewById<View>(R.id.target_container)?.findViewById<TextView>(R.id.primary)?.text?.toString()

    /**
     * With no bank to deposit from, add account opens the connect flow; the bank
     * typed in by hand is saved for direct debit, offered on the deposit screen, and a deposit from it
     * reaches the shares jar; a withdrawal sends part of it back.
     */
    @Test
    fun aBankTypedInFromTheDepositScreenIsConnectedAndTheDepositDrawsOnIt() {
        flagsOn(FeatureFlag.IS_SINGLE_STOCKS_ENABLED)
        openDeposit()
        tap(step(), R.id.add_connected_account)
        idleUntil { step() is AuConnectAccountPromptFragment }
        tap(step(), R.id.manual_button)
        idleUntil { step()?.javaClass?.simpleName == "ConnectAccountManualFragment" }
        type(step(), R.id.account_name, "Everyday bank")
        type(step(), R.id.bsb, "062000")
        type(step(), R.id.account_number, "12345678")
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.connect_button).isEnabled }
        tap(step(), R.id.connect_button)
        idleUntil { screen() is AuFundAccountFragment && bankShown() == "Everyday bank" }
        val saved = synchronized(server.state()) { server.state().t("contacts").values.single { it["name"] == "Everyday bank" } }
        assertEquals(true, (saved["contact_details"] as List<Map<*, *>>).single()["direct_debit"])

        val keyboard = step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard)
        listOf(1, 5, 2).forEach { keyboard.onDigitClick!!(it) }
        keyboard.onActionClick!!()
        idleUntil { step() is AuFundAccountConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.confirm_button).isEnabled }
        tap(step(), R.id.confirm_button)
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.success_text).visibility == View.VISIBLE }
        fun shares() = synchronized(server.state()) { server.state().t("accounts").values.single { it["name"] == "Shares" && it["_owner"] == demoUser() }["_bal"] as BigDecimal }
        // Done: home's Stocks row reads what the shares jar now holds, in A$ (the stand-in's A$1 = US$0.657895).
        tap(step(), R.id.success_close_button)
        fun stocks() = (screen() as? MainTabFragment)?.currentFragment?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.section_title)?.text?.toString() == "Stocks" }?.findViewById<TextView>(R.id.section_detail)?.text?.toString()
        idleUntil { stocks() == CurrencyAmount(Currencies.AUD, shares().divide(BigDecimal("0.657895"), 2, java.math.RoundingMode.HALF_UP)).formatWithSymbol().toString() }
        // The AU withdrawal, chosen on the move-money sheet (which the choice closes): 50 of the shares back to that bank; the shares jar holds 50 less.
        val held = shares()
        val deposit = screen()
        activity.appCoordinator.send(CoordinatorAction.Transfers)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.transfer_out)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.transfer_out).performClick()
        idleUntil { screen() !== deposit && screen() is AuFundAccountFragment && bankShown() == "Everyday bank" }
        val out = step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard)
        listOf(5, 0).forEach { out.onDigitClick!!(it) }
        out.onActionClick!!()
        idleUntil { step() is AuFundAccountConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.confirm_button).isEnabled }
        tap(step(), R.id.confirm_button)
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.success_text).visibility == View.VISIBLE }
        assertTrue(activity.supportFragmentManager.fragments.none { it is FundAccountDirectionBottomSheet })
        assertEquals(0, (held - BigDecimal("50")).compareTo(shares()))
    }

    /**
     * Connect opens the bank's consent page the stand-in names; back in the app with a job id,
     * the bank's sync is polled until it is ready and the connect flow ends on the deposit screen.
     */
    @Test
    fun connectingThroughTheBanksPageSyncsTheBankAndEndsTheFlow() {
        openDeposit()
        tap(step(), R.id.add_connected_account)
        idleUntil { step() is AuConnectAccountPromptFragment }
        tap(step(), R.id.connect_button)
        idleUntil { shadowOf(activity).peekNextStartedActivity()?.data != null }
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().startsWith(server.baseUrl() + "basiq/consent/"))
        activity.intent.data = Uri.parse("com.example.jarsapp://basiq?jobId=returned")
        controller.pause().resume()
        idleUntil { screen() is AuFundAccountFragment }
        assertTrue(screen() !is AuConnectAccountRootFragment)
        assertEquals("success", synchronized(server.state()) { server.state().t("sync_jobs").values.single()["status"] })
    }

    /**
     * Pay someone (as the spending overview's button sends it) pays a contact added on the way
     * from the spending account, whose balance shows it.
     */
    @Test
    fun paySomeonePaysANewContactFromTheSpendingAccount() {
        logIn()
        fun spending() = synchronized(server.state()) { server.state().t("accounts").values.single { it["type"] == "banking" && it["_owner"] == demoUser() }.let { it["id"] as String to it["_bal"] as BigDecimal } }
        val (account, before) = spending()
        // The month's transactions as the spending overview reads them (from the cache once read) list the payment afterwards.
        val transactions = SdkUtils.getScopeFromState(activity.appCoordinator.sessionManager).get<TransactionRepository>()
        @Suppress("UNCHECKED_CAST")
        fun month() = runBlocking { transactions.observeTransactionsByAccount(AccountId(account), DateFormatter.getMonthRange(LocalDate.now()) as ClosedRange<LocalDateTime>, CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading<*> }.data!!.map { "${it.name} ${it.description}" } }
        month()
        activity.appCoordinator.send(CoordinatorAction.PaySomeone(AccountId(account)))
        idleUntil { step() is PaySomeoneContactsListFragment }
        val list = step()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { step() is PaySomeoneAddContactFragment }
        type(step(), R.id.input_name, "Ann Lee")
        type(step(), R.id.input_bsb, "062000")
        type(step(), R.id.input_account_number, "87654321")
        tap(step(), R.id.next_button)
        idleUntil { step() is PaySomeoneAmountInputFragment && step()!!.requireView().requireViewById<TextView>(R.id.transfer_text).text.isNotEmpty() }
        val keyboard = step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard)
        listOf(2, 5).forEach { keyboard.onDigitClick!!(it) }
        // Next goes on once the payment to the contact is set up (its button waits for it).
        idleUntil { runCatching { keyboard.onActionClick!!() }.isSuccess }
        idleUntil { step() is PaySomeoneDescriptionFragment }
        type(step(), R.id.input_description, "Rent")
        tap(step(), R.id.next_button)
        idleUntil { step() is PaySomeoneConfirmationFragment }
        tap(step(), R.id.confirm_button)
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.success_text).visibility == View.VISIBLE }
        assertEquals(0, (before - BigDecimal("25")).compareTo(spending().second))
        assertTrue(month().toString(), month().any { it.contains("Ann Lee") })
    }

    /**
     * A move into a jar from its overview's Transfer, from the spending account: the review reads from Spending
     * to the jar; once confirmed, the jar's overview lists the move among its transactions. A second move takes
     * part of it back out: the jar and the spending account hold what both moves leave.
     */
    @Test
    fun aMoveIntoAJarIsReviewedFromSpendingToTheJarWhichThenListsIt() {
        logIn()
        fun spending() = synchronized(server.state()) { server.state().t("accounts").values.single { it["type"] == "banking" && it["_owner"] == demoUser() }["_bal"] as BigDecimal }
        val before = spending()
        val jars = SdkUtils.getScopeFromState(GlobalContext.get().get<SessionManager>()).get<JarsRepository>()
        val jar = (runBlocking { jars.getPortfolioValueFlow("Holiday", ImageOption.VAN, null, null).first { it is Resource.Success<*> } } as Resource.Success<*>).data as Jar
        activity.appCoordinator.send(CoordinatorAction.JarOverview(jar.id))
        fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }
        fun shown(id: Int) = screen()?.tree()?.firstNotNullOfOrNull { it.view?.findViewById<View>(id)?.takeIf(View::isShown) }
        fun jarShows(text: String) = screen() is JarOverviewFragment && ArrayList<View>().also { screen()!!.view?.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        /** The jar's Transfer, the way [direction], the spending account: its amount screen's keyboard. */
        fun openMove(direction: Int): CurrencyKeyboard {
            idleUntil { (screen() as? JarOverviewFragment)?.view?.findViewById<View>(R.id.transfer_button)?.isShown == true }
            tap(screen(), R.id.transfer_button)
            idleUntil { shown(direction) != null }
            shown(direction)!!.performClick()
            idleUntil { (shown(R.id.recycler_view) as? RecyclerView)?.findViewHolderForAdapterPosition(0) != null }
            (shown(R.id.recycler_view) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idleUntil { step()?.view?.findViewById<CurrencyKeyboard>(R.id.keyboard) != null }
            return step()!!.requireView().requireViewById(R.id.keyboard)
        }
        fun move(keyboard: CurrencyKeyboard, vararg digits: Int) {
            digits.forEach { keyboard.onDigitClick!!(it) }
            keyboard.onActionClick!!()
            idleUntil { step()?.view?.findViewById<TextView>(R.id.summary_text_from_target)?.text?.isNotEmpty() == true }
        }
        fun confirmAndClose() {
            tap(step(), R.id.confirm_button)
            idleUntil { step()!!.requireView().requireViewById<View>(R.id.success_text).visibility == View.VISIBLE }
            tap(step(), R.id.success_close_button)
        }
        move(openMove(R.id.transfer_in), 1, 2, 0)
        fun row(id: Int) = (step()!!.requireView().requireViewById<View>(id).parent as ViewGroup).let { r -> (0 until r.childCount).mapNotNull { (r.getChildAt(it) as? TextView)?.text?.toString() } }
        assertEquals(listOf("from", "Spending", "to", "Holiday"), row(R.id.summary_text_from_target_prefix) + row(R.id.summary_text_to_target))
        confirmAndClose()
        // The moved row comes under its day's date: the list scrolls down to it, then back to the top.
        fun jarList() = (screen() as? JarOverviewFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { jarList()?.run { scrollToPosition(adapter!!.itemCount - 1) }; jarShows("+ \$120.00") }
        jarList()!!.scrollToPosition(0)
        // A move out of the jar: its amount screen's back arrow leaves that screen, the app stays open.
        openMove(R.id.transfer_out)
        tap(step(), R.id.navigation_icon)
        idleUntil { step()?.view?.findViewById<CurrencyKeyboard>(R.id.keyboard) == null }
        assertFalse(activity.isFinishing)
        // 50 of it back to Spending: the jar holds 70, the spending account 70 less than before.
        move(openMove(R.id.transfer_out), 5, 0)
        confirmAndClose()
        idleUntil { jarShows("\$120 in, \$50 out") && jarShows("\$70") }
        assertEquals(0, (before - BigDecimal("70")).compareTo(spending()))
        // A move into a portfolio jar is reviewed with its fee and what goes in, from the portfolio jar's settings.
        val education = (runBlocking { jars.getJarValueFlow("Education", "growth", ImageOption.VAN, null, null).first { it is Resource.Success<*> } } as Resource.Success<*>).data as Jar
        activity.appCoordinator.send(CoordinatorAction.JarOverview(education.id))
        idleUntil { jarShows("Education") }
        move(openMove(R.id.transfer_in), 4, 0)
        idleUntil { shown(R.id.total_charge_value) != null }
        assertEquals(listOf("\$0", "\$40"), listOf(R.id.transfer_fee_value, R.id.total_charge_value).map { (shown(it) as TextView).text.toString() })
    }

    /** A connected account (as the pulse tab opens it) shows its name, and its menu removes it. */
    @Test
    fun aConnectedAccountsOverviewShowsTheBankAndItsMenuRemovesIt() {
        logIn()
        fun bank() = synchronized(server.state()) { server.state().t("accounts").values.firstOrNull { it["_provider"] == "pfm" && it["status"] == "active" && it["_owner"] == demoUser() }?.let { HashMap(it) } }
        val linked = bank()!!
        activity.appCoordinator.send(CoordinatorAction.ConnectedAccountOverview(AccountId(linked["id"] as String)))
        idleUntil { (screen() as? ConnectedAccountOverviewFragment)?.view?.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
        val overview = screen() as ConnectedAccountOverviewFragment
        tap(overview, R.id.nav_overflow)
        idleUntil { overview.childFragmentManager.fragments.any { it is RemoveAccountDialog } }
        tap(overview.childFragmentManager.fragments.single { it is RemoveAccountDialog }, R.id.remove_account)
        idleUntil { overview.childFragmentManager.fragments.any { it is ConfirmationBottomSheet } }
        tap(overview.childFragmentManager.fragments.single { it is ConfirmationBottomSheet }, R.id.positive_button)
        idleUntil { bank() == null }
    }

    /**
     * A merchant's pay request, opened by its PayTransfer link, is paid later from the pay-later jar:
     * with no card to repay from, one is added on the card page first; the repayment plan is confirmed and
     * the success screen names the merchant. The request is paid and the plan counts against the credit.
     */
    @Test
    fun aPayRequestIsPaidLaterUnderARepaymentPlanOnceACardIsAdded() {
        logIn()
        val id = server.payRequestIds().single()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://pay-transfer?$id")))
        fun methods() = step()?.view?.findViewById<RecyclerView>(R.id.payment_method)
        // With no card saved, the first way to pay is adding one; the second pays later.
        idleUntil { step() is MinoliaPayPaymentFragment && methods()?.findViewHolderForAdapterPosition(1) != null }
        // A card page's refused return shows its error once, not again each time the screen starts.
        fun sheets() = step()!!.childFragmentManager.fragments.filterIsInstance<ErrorBottomSheetFragment>()
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.continue_button).isEnabled }
        tap(step(), R.id.continue_button)
        idleUntil { shadowOf(activity).peekNextStartedActivity()?.data != null }
        activity.intent.data = Uri.parse(shadowOf(activity).nextStartedActivity.data.toString().replace("token=", "token=wrong"))
        controller.pause().resume()
        idleUntil { sheets().isNotEmpty() }
        sheets().single().dismiss()
        controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(sheets().isEmpty())
        methods()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.continue_button).isEnabled }
        tap(step(), R.id.continue_button)
        idleUntil { step() is PaymentMethodPromptFragment }
        tap(step(), R.id.add_card)
        idleUntil { shadowOf(activity).peekNextStartedActivity()?.data != null }
        // The card page returns to the app with the new card's id and token.
        activity.intent.data = shadowOf(activity).nextStartedActivity.data
        controller.pause().resume()
        idleUntil { step() is RepaymentPlanFragment && step()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        tap(step(), R.id.confirm)
        idleUntil { step() is PaySuccessFragment }
        idleUntil { step()!!.requireView().requireViewById<PageHeaderView>(R.id.header).titleView.text.contains("Gadget Store") }
        synchronized(server.state()) {
            assertTrue(server.state().t("transfers")[id]!!.containsKey("_paid"))
            assertEquals("final", server.state().t("repayment_plans").values.single()["status"])
            assertEquals(1, server.state().t("funding_sources").values.count { it["status"] == "active" })
        }
    }

    /** A US user's onboarding at its fund step: the flow opens on its landing. */
    private fun landAsUsUserAtTheFundStep(email: String): Map<String, Any?> {
        val user = server.seedUser(email, "US", "onboarding_fund")
        logIn(email) { step()?.javaClass?.simpleName == "FundAccountLandingFragment" }
        return user
    }

    /** A US user at onboarding's fund step lands on the fund landing; its Next opens the ways to add money. */
    @Test
    fun aUsUserAtTheFundStepGoesFromTheLandingToTheWaysToAddMoney() {
        landAsUsUserAtTheFundStep("us-fund@example.com")
        tap(step(), R.id.next_button)
        idleUntil { step() is FundAccountMethodListFragment }
    }

    /** A US user who has made one of the two free card deposits sees the debit card way's badge count the one left. */
    @Test
    fun theDebitCardWaysBadgeCountsTheFreeDepositsLeft() {
        val user = server.seedUser("us-free-left@example.com", "US", "onboarding_fund")
        synchronized(server.state()) { user["instant_fund_count"] = 1 }
        logIn("us-free-left@example.com") { step()?.javaClass?.simpleName == "FundAccountLandingFragment" }
        tap(step(), R.id.next_button)
        val title = activity.getString(R.string.fund_account_option_title_debit_card)
        fun badge() = step()?.view?.findViewById<ViewGroup>(R.id.options_container)?.let { o -> (0 until o.childCount).map { o.getChildAt(it) } }.orEmpty()
            .singleOrNull { it.findViewById<TextView>(R.id.title)?.text == title }?.findViewById<TextView>(R.id.badge)
        idleUntil { badge() != null }
        assertEquals(activity.getString(R.string.fund_account_option_description_debit_card_badge_1_free), badge()!!.text.toString())
    }

    /** From the fund landing, Next and then the way to add money titled [titleRes]. */
    private fun pickWayToAddMoney(titleRes: Int) {
        tap(step(), R.id.next_button)
        val title = activity.getString(titleRes)
        fun options() = step()?.view?.findViewById<ViewGroup>(R.id.options_container)?.let { o -> (0 until o.childCount).map { o.getChildAt(it) } }.orEmpty()
        idleUntil { options().any { it.findViewById<TextView>(R.id.title)?.text == title } }
        options().single { it.findViewById<TextView>(R.id.title)?.text == title }.performClick()
    }

    /** The ways to add money offer the salary sweeper; its landing's Next opens the sweeper's setup. The profile's salary funds setup opens the landing too. */
    @Test
    fun theSalarySweeperOptionOpensItsLandingWhoseNextSetsTheSweeperUp() {
        landAsUsUserAtTheFundStep("us-sweeper-fund@example.com")
        pickWayToAddMoney(R.string.fund_account_option_title_salary_sweeper)
        idleUntil { step() is SalarySweeperLandingFragment }
        tap(step(), R.id.next_button)
        idleUntil { screen() is DepositSweeperSetupRootFragment }
        activity.appCoordinator.send(CoordinatorAction.SalarySweeper)
        idleUntil { step() is SalarySweeperLandingFragment }
    }

    /** With the membership fee on, a US user at the fund step sees the fee step first, naming the first charge (28 days after the account opened). */
    @Test
    fun theMembershipFeeStepNamesTheFirstChargeDate() {
        flagsOn(FeatureFlag.IS_SHOW_MEMBER_SHIP_FEE_ON_BOARDING)
        val user = server.seedUser("us-fee@example.com", "US", "onboarding_fund")
        logIn("us-fee@example.com") { step() is OnBoardingMemberShipFeeFragment }
        val opened = LocalDate.parse(usSpending(user)["activation_date"] as String)
        val expected = activity.getString(R.string.on_boarding_membership_bullet2_sub_title, DateFormatter.formatMonthAndDay(opened.plusDays(28)))
        idleUntil { step()!!.requireView().requireViewById<TextView>(R.id.fee_text_subtitle).text == expected }
    }

    private fun usSpending(user: Map<String, Any?>) =
        synchronized(server.state()) { HashMap(server.state().t("accounts").values.single { it["_owner"] == user["id"] && it["type"] == "banking" }) }

    private fun shownText(id: Int) = step()?.view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /** Logs a new US user in, sends [action], waits for [kind]'s screen to show the spending account's numbers; returns the account. */
    private fun openDepositDetails(email: String, action: CoordinatorAction, kind: Class<*>): Map<String, Any?> {
        val user = server.seedUser(email, "US", "health")
        logIn(email)
        val account = usSpending(user)
        activity.appCoordinator.send(action)
        idleUntil { kind.isInstance(step()) && shownText(R.id.account_number) == account["account_number"] }
        assertEquals(account["routing"], shownText(R.id.routing_number))
        return account
    }

    /** The confirmed-salary link opens the direct deposit details: the spending account's numbers; the form downloads; Done closes. */
    @Test
    fun theSalaryDetailsShowTheAccountNumbersAndDownloadTheForm() {
        val account = openDepositDetails("us-salary@example.com", CoordinatorAction.SalaryDetails, SalarySweeperDetailsFragment::class.java)
        assertEquals(View.GONE, step()!!.requireView().requireViewById<View>(R.id.button_add_more_funds).visibility)
        tap(step(), R.id.button_view_form)
        val downloads = shadowOf(GlobalContext.get().get<DownloadManager>())
        idleUntil { downloads.requestCount == 1 }
        assertEquals(server.baseUrl() + "files/direct_deposit_form/${account["id"]}.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
        tap(step(), R.id.button_done)
        idleUntil { screen() is MainTabFragment }
    }

    /** With early pay on, its link opens the direct deposit screen: the numbers, copying one; Done ends the flow. */
    @Test
    fun withEarlyPayOnItsLinkOpensTheDirectDepositScreen() {
        flagsOn(FeatureFlag.IS_EARLY_PAY_ON)
        val account = openDepositDetails("us-early@example.com", CoordinatorAction.EarlyPay, FundAccountDirectDepositFragment::class.java)
        tap(step(), R.id.copy_routing_number)
        assertEquals(account["routing"], activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        tap(step(), R.id.button_done)
        idleUntil { screen() is MainTabFragment }
    }

    /**
     * A US user at the fund step picks the debit card way from the method list (the stand-in's settings carry instant
     * funding) and is on the card entry screen with the card Stripe's picker hands back (an outside service).
     */
    private fun openDebitCardEntryWithACard(email: String): Map<String, Any?> {
        val user = landAsUsUserAtTheFundStep(email)
        pickWayToAddMoney(R.string.fund_account_option_title_debit_card)
        idleUntil { step() is FundAccountDebitCardEntryFragment }
        tap(step(), R.id.selected_card_container)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        val card = PaymentMethod(id = "pm_card", created = null, liveMode = false, type = PaymentMethod.Type.Card,
            card = PaymentMethod.Card(brand = CardBrand.Visa, last4 = "4242"))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtras(PaymentMethodsActivityStarter.Result(card, false).toBundle()))
        idleUntil { step()!!.requireView().requireViewById<TextView>(R.id.selected_card).text.contains("4242") }
        // The fee shows once the settings' limits and fee rate have loaded, which Next reads.
        idleUntil { step()!!.requireView().requireViewById<TextView>(R.id.transfer_fee_value).text.isNotEmpty() }
        return user
    }

    private fun typeOnKeyboard(vararg digits: Int) {
        val keyboard = step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard)
        repeat(6) { keyboard.onBackspaceClick!!() }
        digits.forEach { keyboard.onDigitClick!!(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 50 from the picked debit card, confirmed, lands in the US user's spending account on the stand-in. */
    @Test
    fun aUsUserFundsTheAccountFromADebitCard() {
        val user = openDebitCardEntryWithACard("us-card@example.com")
        fun spending() = synchronized(server.state()) { server.state().t("accounts").values.single { it["_owner"] == user["id"] && it["type"] == "banking" }["_bal"] as BigDecimal }
        val before = spending()
        typeOnKeyboard(5, 0)
        step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard).onActionClick!!()
        idleUntil { step() is FundAccountConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.confirm_button).isEnabled }
        tap(step(), R.id.confirm_button)
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.success_text).visibility == View.VISIBLE }
        assertEquals(0, (before + BigDecimal("50")).compareTo(spending()))
    }

    /** The card entry keeps a deposit within the instant-funding limits: Next names the limit, and typing clears it. */
    @Test
    fun aCardDepositOutsideTheLimitsIsHeldBackWithTheLimitNamed() {
        openDebitCardEntryWithACard("us-card-limits@example.com")
        fun error() = step()!!.requireView().requireViewById<TextView>(R.id.error_message).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        val keyboard = step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard)
        typeOnKeyboard(5)
        keyboard.onActionClick!!()
        idleUntil { error() != null }
        assertTrue(error()!!, error()!!.startsWith("The minimum is") && error()!!.contains("10"))
        typeOnKeyboard(6, 0, 0)
        idleUntil { error() == null }
        keyboard.onActionClick!!()
        idleUntil { error() != null }
        assertTrue(error()!!, error()!!.startsWith("The maximum is") && error()!!.contains("500"))
        assertTrue(step() is FundAccountDebitCardEntryFragment)
    }

    /** Back on a way to add money that home's Add funds opened (the card entry, the connected bank's) closes the flow to home. */
    @Test
    fun backOnAWayToAddMoneyClosesTheFlowToHome() {
        server.seedUser("us-back@example.com", "US", "health")
        logIn("us-back@example.com")
        for (way in listOf(R.string.fund_account_option_title_debit_card, R.string.fund_account_option_title_connected_account)) {
            activity.appCoordinator.send(CoordinatorAction.FundAccount(false))
            fun option() = step()?.view?.findViewById<ViewGroup>(R.id.options_container)?.let { o -> (0 until o.childCount).map { o.getChildAt(it) } }
                ?.singleOrNull { it.findViewById<TextView>(R.id.title)?.text == activity.getString(way) }
            idleUntil { option() != null }
            option()!!.performClick()
            idleUntil { step() != null && step() !is FundAccountMethodListFragment && step()!!.view != null }
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { screen() is MainTabFragment }
        }
    }

    /** The fund landing's skip leaves funding for later: onboarding finishes on the server and the tabs open. */
    @Test
    fun skippingTheFundLandingFinishesOnboarding() {
        val user = landAsUsUserAtTheFundStep("us-skip@example.com")
        tap(step(), R.id.skip_button)
        idleUntil { screen() is MainTabFragment }
        assertEquals("health", synchronized(server.state()) { user["_screen"] })
    }

    /**
     * A US user at onboarding's connect step connects a bank: the bank link (Plaid Link, an outside service)
     * opens with the server's token and hands back its public token; the bank's account is connected on the server, and
     * the success screen's Continue goes on to the fund step.
     */
    @Test
    fun aUsUserConnectsABankAtTheConnectStepAndGoesOnToFunding() {
        val user = server.seedUser("us-link@example.com", "US", "onboarding_connect_account")
        logIn("us-link@example.com") { step()?.javaClass?.simpleName == "ConnectedAccountOnboardingLandingFragment" }
        // A phone: the bank link opens only on a device that can show portrait.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT, true)
        tap(step(), R.id.add_account)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val link = shadowOf(activity).nextStartedActivityForResult
        val success = LinkSuccess("public-sandbox", LinkSuccessMetadata(LinkInstitution("ins_1", "Acme Bank"), emptyList(), "session",
            """{"institution":{"name":"Acme Bank","institution_id":"ins_1"}}"""))
        shadowOf(activity).receiveResult(link.intent, 96171, Intent().putExtra("link_result", success))
        idleUntil { step() is ConnectedAccountOnboardingSuccessFragment }
        assertTrue(synchronized(server.state()) { server.state().t("accounts").values.any { it["_owner"] == user["id"] && it["name"] == "Acme Bank account" } })
        tap(step(), R.id.skip_button)
        idleUntil { step()?.javaClass?.simpleName == "FundAccountLandingFragment" }
    }

    /** Taps the view showing [text] in [host]'s screen (its clickable parent), as a person would. */
    private fun tapText(host: Fragment, text: String) {
        fun found() = ArrayList<View>().also { host.view?.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown && (it as TextView).text.toString() == text }
            .firstNotNullOfOrNull { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } }
        idleUntil { found() != null }
        found()!!.performClick()
    }

    /**
     * A US user's stocks jar (single-stock on) withdraws to the connected bank: 60 from the spending account,
     * confirmed to the account at its bank; Close goes back to the jar (the app stays open) and the spending account paid it out.
     */
    @Test
    fun aUsUserWithdrawsToTheBankFromTheStocksJar() {
        flagsOn(FeatureFlag.IS_SINGLE_STOCKS_ENABLED)
        val user = server.seedUser("us-withdraw@example.com", "US", "health")
        logIn("us-withdraw@example.com")
        val before = usSpending(user)["_bal"] as BigDecimal
        tapText((screen() as MainTabFragment).currentFragment!!, "Stocks")
        idleUntil { screen() is StocksJarOverviewFragment && screen()!!.view?.findViewById<View>(R.id.transfer)?.isShown == true }
        tap(screen(), R.id.transfer)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.transfer_out)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.transfer_out).performClick()
        idleUntil { step() is WithdrawAmountInputFragment && step()!!.requireView().requireViewById<View>(R.id.target_container_to).findViewById<TextView>(R.id.primary).text == "Linked Bank" }
        typeOnKeyboard(6, 0)
        step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard).onActionClick!!()
        idleUntil { step() is WithdrawConfirmationFragment }
        assertEquals("Linked Bank, Linked bank", step()!!.requireView().requireViewById<TextView>(R.id.summary_text_to_target).text.toString())
        tap(step(), R.id.confirm_button)
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.success_text).visibility == View.VISIBLE }
        tap(step(), R.id.success_close_button)
        idleUntil { screen() is StocksJarOverviewFragment }
        assertFalse(activity.isFinishing)
        assertEquals(0, (before - BigDecimal("60")).compareTo(usSpending(user)["_bal"] as BigDecimal))
    }

    /**
     * A US user's pulse tab adds an account through the bank link (Plaid Link, an outside service, hands back
     * its public token for the bank the user picked); the bank's account is connected on the server and the tab lists it.
     */
    @Test
    fun aUsUsersPulseTabAddsTheBankTheBankLinkConnected() {
        val user = server.seedUser("us-pulse@example.com", "US", "health")
        logIn("us-pulse@example.com")
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT, true)
        val tabs = screen() as MainTabFragment
        tabs.tabLayout!!.getTabAt(1)!!.view.performClick()
        idleUntil { screen() is TutorialRootFragment }
        tap(screen(), R.id.close_icon)
        idleUntil { screen() is MainTabFragment && tabs.currentFragment is PulseTabFragment }
        tapText(tabs.currentFragment!!, "Add account")
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val link = shadowOf(activity).nextStartedActivityForResult
        val success = LinkSuccess("public-sandbox", LinkSuccessMetadata(LinkInstitution("ins_2", "Bay Bank"), emptyList(), "session",
            """{"institution":{"name":"Bay Bank","institution_id":"ins_2"}}"""))
        shadowOf(activity).receiveResult(link.intent, 96171, Intent().putExtra("link_result", success))
        idleUntil { synchronized(server.state()) { server.state().t("accounts").values.any { it["_owner"] == user["id"] && it["name"] == "Bay Bank account" } } }
        // The tab reloads from the server: its cash lists the new bank, which opens its overview.
        tapText(tabs.currentFragment!!, "Cash")
        tapText(tabs.currentFragment!!, "Bay Bank Account")
        idleUntil { screen() is ConnectedAccountOverviewFragment }
        // A US user's connect_account link opens the same bank link, from the pulse tab.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/connect_account")))
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(link.intent.component, shadowOf(activity).nextStartedActivityForResult.intent.component)
    }

    /** With the primary bank on, the profile's row picks the bank money goes through; the picker then shows it as the primary one, and money is added from it. */
    @Test
    fun theProfilesPrimaryBankRowPicksTheBankThePickerThenShowsFirst() {
        flagsOn(FeatureFlag.IS_PRIMARY_CONNECTED_ACCOUNT_ENABLED)
        val user = server.seedUser("primary@example.com", "AU", "health")
        logIn("primary@example.com")
        val profile = openProfileTab()
        fun picker() = profile.childFragmentManager.fragments.filterIsInstance<AccountPickerFragment>().singleOrNull()
        fun adapter() = picker()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? AccountFundAdapter
        tap(profile, R.id.setting_primary_connected)
        idleUntil { adapter()?.items?.isNotEmpty() == true }
        assertEquals(null, adapter()!!.header)
        val bank = adapter()!!.items.single()
        picker()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { picker() == null }
        // The connected account alone, made primary: Add funds shows it (not "Connect a bank account").
        activity.appCoordinator.send(CoordinatorAction.FundAccount(false))
        idleUntil { step() is ConfirmScreen && bankShown() == bank.title.toString() && step()!!.requireView().requireViewById<View>(R.id.target_container).isShown }
        tap(step(), R.id.navigation_icon)
        idleUntil { profile.view?.isShown == true }
        // Two banks typed in for direct debit; the second, made primary, is the one Add funds draws on.
        val contacts = SdkUtils.getScopeFromState(GlobalContext.get().get<SessionManager>()).get<BillsSource>()
        listOf("Bank A" to "12121212", "Bank B" to "34343434").forEach { runBlocking { contacts.fetchPaymentOptions(true, true, it.first, "063000", it.second).first { r -> r is Resource.Success<*> } } }
        tap(profile, R.id.setting_primary_connected)
        idleUntil { adapter()?.header != null }
        assertEquals(bank, adapter()!!.header)
        idleUntil { adapter()!!.items.map { it.title.toString() } == listOf("Bank A", "Bank B") }
        // Each row's stable id is its own bank's: the primary above, then the banks, then the add row.
        assertEquals((listOf(bank) + adapter()!!.items).map { it.id.hashCode().toLong() } + 0L, (0..3).map { adapter()!!.getItemId(it) })
        picker()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.appCoordinator.send(CoordinatorAction.FundAccount(false))
        idleUntil { step() is ConfirmScreen && bankShown() == "Bank B" }
        // The connected account made primary again: Add funds draws on it, and the deposit takes the money from it.
        tap(step(), R.id.navigation_icon)
        idleUntil { profile.view?.isShown == true }
        tap(profile, R.id.setting_primary_connected)
        idleUntil { adapter()?.header?.title?.toString() == "Bank B" && adapter()!!.items.size == 2 }
        picker()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.appCoordinator.send(CoordinatorAction.FundAccount(false))
        idleUntil { step() is ConfirmScreen && bankShown() == bank.title.toString() }
        listOf(4, 2).forEach { step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard).onDigitClick!!(it) }
        step()!!.requireView().requireViewById<CurrencyKeyboard>(R.id.keyboard).onActionClick!!()
        idleUntil { step() is AuFundAccountConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.confirm_button).isEnabled }
        tap(step(), R.id.confirm_button)
        idleUntil { synchronized(server.state()) { server.state().t("accounts").values.any { it["_owner"] == user["id"] && it["_provider"] == "pfm" && (it["_bal"] as BigDecimal).compareTo(BigDecimal("4958")) == 0 } } }
    }
}
