package com.minolia.douughapp.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import app.sdk.AppLockChallengeFragment
import app.sdk.AuSpendingAccountOverviewFragment
import app.sdk.BillGroupDetailsFragment
import app.sdk.FeatureFlag
import app.sdk.FlowRootFragment
import app.sdk.Resource
import app.sdk.SdkUtils
import app.sdk.SessionManager
import app.sdk.SpendingTargetApi2
import app.sdk.BillsAccountManagementFragment
import app.sdk.BillsOverviewFragment
import app.sdk.BillTransactionDetailsFragment
import app.sdk.CachePolicy
import app.sdk.CategoryRepository
import app.sdk.CreateGlobalSpendingTargetFragment
import app.sdk.CreateSpendingTargetFragment
import app.sdk.SpendingAccountOverviewFragment
import app.sdk.TutorialRootFragment
import app.sdk.TransactionCategoryOverviewFragment
import app.sdk.TransactionDetailsFragment
import app.sdk.UpcomingBillListItem
import app.sdk.UpcomingBillsAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.minolia.api.categoryspendingtargets.json.CreateSpendingTargetRequestBody
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals

/** Spending and bills from the start: the US overview, a category's spending and its target, the monthly target, the bills jar's overview, a bill group and the jar's account and card on the stand-in. */
@RunWith(RobolectricTestRunner::class)
// A tall screen lays out the whole overview, the bills below its steps card included.
@Config(application = StartApp::class, qualifiers = "h1600dp")
class SpendingStartTest : StartHostTest() {
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
    private fun listed() = screen()?.view?.findViewById<View>(R.id.recycler_view)?.let { texts(it) }.orEmpty()
    /** The overview's upcoming bills as its list holds them. */
    private fun upcoming() = (screen()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? ConcatAdapter)?.adapters.orEmpty()
        .filterIsInstance<UpcomingBillsAdapter>().filter { it.isVisible }.flatMap { it.items }.filterIsInstance<UpcomingBillListItem.UpcomingBill>().map { it.title.toString() }

    /** The bills jar's overview shows the jar's balance and the tracked bills coming up; the paid tab what the jar paid. */
    @Test
    fun theBillsOverviewShowsTheJarAndTheTrackedBillsComingUp() {
        server.openBillsJar()
        flagsOn(FeatureFlag.IS_BILLS_JAR_ENABLED)
        logIn()
        openHomeSection("Bills")
        idleUntil { screen() is BillsOverviewFragment && "Netflix" in upcoming() && "Netflix" in listed() }
        // The new jar holds nothing yet.
        idleUntil { screen()!!.requireView().findViewById<TextView>(R.id.available_balance_text).text.matches(Regex("\\$0(\\.00)?")) }

        // The picker's option (the text's frame) takes the tap.
        (screen()!!.requireView().findViewById<ViewGroup>(R.id.segmented_picker).findViewWithText("Paid")!!.parent as View).performClick()
        idleUntil { "No bills paid from your bills jar this month" in listed() && upcoming().isEmpty() }
    }

    /** A bill from the overview opens its group: its name and payments; its options stop tracking it. */
    @Test
    fun aBillGroupShowsItsPaymentsAndStopsBeingTracked() {
        logIn()
        activity.appCoordinator.send(CoordinatorAction.Bills)
        idleUntil { screen() is BillsOverviewFragment && "Telstra" in upcoming() && "Telstra" in listed() }
        (screen()!!.requireView().findViewById<ViewGroup>(R.id.recycler_view).findViewWithText("Telstra")!!.parent.parent as View).performClick()
        idleUntil { screen() is BillGroupDetailsFragment && listed().any { it.startsWith("Total paid") } }
        assertEquals("Bills from Telstra", screen()!!.requireView().findViewById<TextView>(R.id.bill_name).text.toString())

        tap(screen(), R.id.manage)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.untrack_bill) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.untrack_bill).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.negative_button)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_button).performClick()
        idleUntil { "Not tracked as a bill" in listed() }
        val telstra = synchronized(server.state()) { server.state().t("bill_groups").values.single { it["name"] == "Telstra" }["status"] }
        assertEquals("untracked", telstra)
    }

    /** An archived (cancelled) bill group, with no bill coming up, opens with its name. */
    @Test
    fun anArchivedBillGroupWithNoBillComingUpOpens() {
        logIn()
        val telstra = synchronized(server.state()) {
            val demo = server.state().t("users").values.single { it["email"] == StubServer.DEFAULT_EMAIL }["id"]
            server.state().t("bill_groups").values.single { it["name"] == "Telstra" && it["_owner"] == demo }
        }
        // The other tests of the class share the stand-in's Telstra: its status is put back.
        val status = synchronized(server.state()) { telstra.put("status", "cancelled") }
        try {
            activity.appCoordinator.openBillGroup(telstra["id"] as String)
            idleUntil { screen() is BillGroupDetailsFragment && screen()!!.view?.findViewById<TextView>(R.id.bill_name)?.text?.toString() == "Bills from Telstra" }
        } finally {
            synchronized(server.state()) { telstra["status"] = status }
        }
    }

    /** A bill group's payment opens its bill details: the bill's frequency; "view bill" goes back to the group. */
    @Test
    fun aBillsPaymentShowsItsFrequencyAndOpensItsGroup() {
        logIn()
        activity.appCoordinator.send(CoordinatorAction.Bills)
        idleUntil { screen() is BillsOverviewFragment && "Netflix" in upcoming() && "Netflix" in listed() }
        (screen()!!.requireView().findViewById<ViewGroup>(R.id.recycler_view).findViewWithText("Netflix")!!.parent.parent as View).performClick()
        idleUntil { screen() is BillGroupDetailsFragment && listed().any { it.contains("16.99") && !it.startsWith("Total paid") } }
        val list = screen()!!.requireView().findViewById<ViewGroup>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasOnClickListeners() && texts(it).any { t -> t.contains("16.99") } }.performClick()
        fun text(id: Int) = screen()?.view?.findViewById<TextView>(id)?.text?.toString()
        idleUntil { screen() is BillTransactionDetailsFragment && text(R.id.bill_frequency) == "Monthly" }
        tap(screen(), R.id.view_bill_group_wrapper)
        idleUntil { screen() is BillGroupDetailsFragment && text(R.id.bill_name) == "Bills from Netflix" }
    }

    /** The overview's account details open the bills jar's account: its numbers; its card locks and is replaced; the new card is then the one shown. */
    @Test
    fun theBillsJarsAccountShowsItsNumbersAndLocksItsCard() {
        val jar = server.openBillsJar()
        logIn()
        activity.appCoordinator.send(CoordinatorAction.Bills)
        idleUntil { screen() is BillsOverviewFragment && screen()!!.view?.findViewById<View>(R.id.account_details_button)?.isShown == true }
        tap(screen(), R.id.account_details_button)
        fun text(id: Int) = screen()?.view?.findViewById<TextView>(id)?.text?.toString()
        idleUntil { screen() is BillsAccountManagementFragment && text(R.id.account_number) == jar["account_number"] }

        idleUntil { text(R.id.lock_card_label) == "Lock card" }
        tap(screen(), R.id.lock_card)
        idleUntil { text(R.id.lock_card_label) == "Unlock card" }
        val card = synchronized(server.state()) { server.state().t("cards").values.single { it["account"] == jar["account_id"] }["freeze_status"] }
        assertEquals("frozen", card)

        // After the passcode the card turns to its back: the server's picture of its details.
        tap(screen(), R.id.card_details_button)
        fun passcode() = activity.supportFragmentManager.fragments.filterIsInstance<AppLockChallengeFragment>().firstOrNull { it.view != null }
        idleUntil { passcode() != null }
        listOf(R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8).forEach { tap(passcode(), it) }
        idleUntil { screen()!!.requireView().findViewById<ImageView>(R.id.card_back).drawable != null }

        // Replace card reports the bills card lost: it is cancelled and its replacement waits to be activated.
        tap(screen(), R.id.replace_card)
        fun step() = (screen() as? FlowRootFragment)?.currentFragment
        idleUntil { step()?.view?.findViewById<View>(R.id.lost_row) != null }
        tap(step(), R.id.lost_row)
        idleUntil { step()?.view?.findViewById<View>(R.id.next_button) != null }
        tap(step(), R.id.next_button)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive_button)?.isShown == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.positive_button).performClick()
        idleUntil { step()?.view?.findViewById<View>(R.id.success_title)?.visibility == View.VISIBLE }
        assertEquals(listOf("cancelled", "inactive"), synchronized(server.state()) { server.state().t("cards").values.filter { it["account"] == jar["account_id"] }.map { it["status"] } })
        // Back on the account, the card shown is the new one: not locked, and Lock locks it.
        tap(step(), R.id.close_button)
        idleUntil { screen() is BillsAccountManagementFragment && text(R.id.lock_card_label) == "Lock card" }
        tap(screen(), R.id.lock_card)
        idleUntil { synchronized(server.state()) { server.state().t("cards").values.any { it["account"] == jar["account_id"] && it["status"] == "inactive" && it["freeze_status"] == "frozen" } } }
    }

    /** The card's details, revealed after the passcode, hide again at the button's second tap, with no new passcode. */
    @Test
    fun theBillsCardsRevealedDetailsHideAtTheSecondTap() {
        server.openBillsJar()
        logIn()
        activity.appCoordinator.send(CoordinatorAction.Bills)
        idleUntil { screen() is BillsOverviewFragment && screen()!!.view?.findViewById<View>(R.id.account_details_button)?.isShown == true }
        tap(screen(), R.id.account_details_button)
        fun text(id: Int) = screen()?.view?.findViewById<TextView>(id)?.text?.toString()
        fun label() = text(R.id.card_details_button)
        fun passcode() = activity.supportFragmentManager.fragments.filterIsInstance<AppLockChallengeFragment>().firstOrNull { it.view != null }
        // The card is in once its lock row names it.
        idleUntil { screen() is BillsAccountManagementFragment && label() == "Reveal card details" && text(R.id.lock_card_label) == "Lock card" }
        tap(screen(), R.id.card_details_button)
        idleUntil { passcode() != null }
        listOf(R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8).forEach { tap(passcode(), it) }
        idleUntil { passcode() == null && label() == "Hide card details" }
        tap(screen(), R.id.card_details_button)
        idleUntil { label() == "Reveal card details" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(null, passcode())
    }

    private fun typeAmount(digits: String) = digits.forEach {
        tap(screen(), listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)[it - '0'])
    }
    private fun targets(table: String) = synchronized(server.state()) { server.state().t(table).values.map { HashMap(it) } }

    /** A purchase's details show its category; the one picked in the category picker is saved and shown. */
    @Test
    fun aPurchasesCategoryIsChangedInThePicker() {
        logIn()
        val netflix = synchronized(server.state()) {
            // The demo user's (a US user seeded by another test has its own copy).
            val demo = server.state().t("users").values.single { it["email"] == StubServer.DEFAULT_EMAIL }["id"]
            server.state().t("transactions").values.single { it["name"] == "Netflix" && it["_owner"] == demo }
        }
        // The overviews' transaction rows send TransactionDetails.
        activity.appCoordinator.openTransaction(netflix["id"] as String)
        fun category() = screen()?.view?.findViewById<TextView>(R.id.category_name)?.takeIf { it.isShown }?.text?.toString()
        idleUntil { screen() is TransactionDetailsFragment && category() == "Bills & utilities" }
        tap(screen(), R.id.category_details_wrapper)
        fun row() = (ShadowDialog.getLatestDialog()?.window?.decorView as? ViewGroup)?.findViewWithText("Entertainment")
        idleUntil { row()?.isShown == true }
        generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { category() == "Entertainment" }
        assertEquals(8, synchronized(server.state()) { (netflix["transaction_extension"] as Map<*, *>)["category"] })
    }

    /** A click on the row of the screen's list that shows [text]. */
    private fun tapRow(text: String) = generateSequence(screen()!!.requireView().findViewById<ViewGroup>(R.id.recycler_view).findViewWithText(text)) { it.parent as? View }
        .first { it.hasOnClickListeners() }.performClick()

    /** The US overview's category row opens the category's overview: the month's purchases in it (the seeded groceries). */
    @Test
    fun aCategorysOverviewListsItsPurchases() {
        openUsOverview()
        tapRow("Groceries")
        idleUntil { screen() is TransactionCategoryOverviewFragment && "Coles" in listed() }
    }

    /** The category overview's target button opens the target screen; the typed amount becomes the month's target, what is left of it shown. */
    @Test
    fun aCategoryTargetIsTypedAndSaved() {
        openUsOverview()
        tapRow("Groceries")
        idleUntil { screen() is TransactionCategoryOverviewFragment && screen()!!.view?.findViewById<View>(R.id.create_target_button)?.isShown == true }
        tap(screen(), R.id.create_target_button)
        idleUntil { screen() is CreateSpendingTargetFragment && screen()!!.view != null }
        typeAmount("300")
        tap(screen(), R.id.action_button)
        idleUntil { targets("category_targets").any { it["category"] == 3 && it["amount"] == 300.0 } }
        // Back on the category: $84.20 of groceries spent.
        idleUntil { screen() is TransactionCategoryOverviewFragment && "$215.80 left" in listed() }
    }

    /** The AU overview's target header opens the monthly target; the typed amount is saved (a target of no category) and the header shows what is left. */
    @Test
    fun theMonthlySpendingTargetIsTypedAndSaved() {
        flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)
        logIn()
        openHomeSection("Spending")
        fun label() = screen()?.view?.findViewById<TextView>(R.id.spending_target_label_text)?.takeIf { it.isShown }
        idleUntil { screen() is AuSpendingAccountOverviewFragment && label() != null }
        generateSequence(label() as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { screen() is CreateGlobalSpendingTargetFragment && screen()!!.view != null }
        typeAmount("500")
        tap(screen(), R.id.action_button)
        idleUntil { (targets("targets") + targets("category_targets")).any { it["category"] == null && it["amount"] == 500.0 } }
        // The month's purchases: $166.19.
        idleUntil { label()?.text?.toString() == "$333.81 left" }
    }

    /** The month's global targets and its category targets come from two services: each, read from the cache, is its own service's. */
    @Test
    fun theMonthsGlobalAndCategoryTargetsAreCachedApart() {
        logIn()
        val scope = SdkUtils.getScopeFromState(GlobalContext.get().get<SessionManager>())
        // A month no other case sets a target in.
        val month = LocalDate.now().plusMonths(2)
        runBlocking { scope.get<SpendingTargetApi2>().createSpendingTargets(listOf(CreateSpendingTargetRequestBody(null, 700f, month.toString()))) }
        val store = scope.get<CategoryRepository>()
        val global = runBlocking { store.getSpendingJarTargets(month, CachePolicy.CACHE_IF_PRESENT).first { it is Resource.Success }.data!! }
        assertEquals(true, global.any { it.globalTarget?.amount?.amount?.toInt() == 700 })
        val category = runBlocking { store.observeSpendingJarTargets(month, CachePolicy.CACHE_IF_PRESENT).first { it is Resource.Success }.data!! }
        val fetched = runBlocking { store.observeSpendingJarTargets(month, CachePolicy.NETWORK_ONLY).first { it is Resource.Success }.data!! }
        assertEquals(fetched, category)
    }

    private fun ViewGroup.findViewWithText(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull { if (it is TextView && it.text == text) it else (it as? ViewGroup)?.findViewWithText(text) }

    /** A US user's spending overview from the home tab's spending row; its first visit shows its tutorial over it, closed here. */
    private fun openUsOverview() {
        val email = "us-spend@example.com"
        if (synchronized(server.state()) { server.state().t("users").values.none { it["email"] == email } }) server.seedUser(email, "US", "health")
        flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        logIn(email)
        openHomeSection("Spending")
        idleUntil { screen() is TutorialRootFragment }
        tap(screen(), R.id.close_icon)
        idleUntil { screen() is SpendingAccountOverviewFragment && listed().isNotEmpty() }
    }

    /** A US user's home spending row opens the US overview (after its first-visit tutorial) with the account's balance and the month's spending. */
    @Test
    fun aUsUsersSpendingOverviewShowsTheBalanceAndTheMonthsSpending() {
        openUsOverview()
        idleUntil { screen()!!.requireView().findViewById<TextView>(R.id.available_balance_text).text.toString() == "$2,233.81" }
        idleUntil { screen()!!.requireView().findViewById<TextView>(R.id.overview_text).text.toString() == "$166.19 spent this month" }
    }
}
