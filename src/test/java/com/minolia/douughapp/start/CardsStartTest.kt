package com.minolia.douughapp.start

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.sdk.AccountId
import app.sdk.AccountsApi
import app.sdk.CachePolicy
import app.sdk.Currency
import app.sdk.CurrencyAmount
import app.sdk.FeatureFlag
import app.sdk.AuSpendingAccountOverviewFragment
import app.sdk.PnplCreateAmountFragment
import app.sdk.PnplCreateAmountViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.sdk.PnplCreateDisplayFragment
import app.sdk.PnplCreateScheduleFragment
import app.sdk.PnplCreateConfirmationFragment
import app.sdk.PnplCreateDestinationFragment
import app.sdk.PnplCreateSuccessFragment
import app.sdk.PnplGetStartedFragment
import app.sdk.PnplDetailsRootFragment
import app.sdk.PnplEditNameFragment
import app.sdk.PnplManualRepaymentFragment
import app.sdk.PnplAddMoneyBottomSheetFragment
import com.minolia.api.accounts.json.TransferRequestBody
import app.sdk.PnplCongratulationsFragment
import app.sdk.RepaymentPlanViewModel
import androidx.lifecycle.ViewModelProvider
import app.sdk.IconTypeSettings
import app.sdk.ImageOption
import com.minolia.douughapp.widget.inputfield.TextInputField
import app.sdk.PnplOverviewFragment
import app.sdk.PnplRepaymentPlanFragment
import app.sdk.PnplSnoozeFragment
import app.sdk.PnplRepaymentPlan
import app.sdk.PnplRepository
import app.sdk.Resource
import app.sdk.SdkUtils
import app.sdk.CardPinFragment
import app.sdk.AppLockChallengeFragment
import app.sdk.CardDetailsBottomSheetFragment
import app.sdk.DigitalFirstCardDetailsFragment
import app.sdk.OnboardingStoriesFragment
import com.google.android.gms.tapandpay.TapAndPayClient
import app.sdk.BankStatementsFragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.EnterCardExpirationFragment
import app.sdk.EnterPinSuccessFragment
import app.sdk.ActivationStep
import app.sdk.FlowRootFragment
import app.sdk.PaymentModeOnboardingFragment
import app.sdk.PaymentModeSelectionFragment
import app.sdk.PaymentModePayLaterFragment
import app.sdk.RepaymentCardsListFragment
import app.sdk.TutorialStoryFragment
import app.sdk.BackupPaymentPromptFragment
import app.sdk.PaymentMethod2
import app.sdk.UserSession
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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Card management and home's card reminder from the start: the account screen's card rows and their flows on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class CardsStartTest : StartHostTest() {
    override fun step() = (screen() as? FlowRootFragment)?.currentFragment
    private fun type(host: Fragment?, digits: String) = digits.forEach {
        tap(host, listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)[it - '0'])
    }
    private fun cards() = synchronized(server.state()) { server.state().t("cards").values.map { HashMap(it) } }

    /** Logs in as the stand-in's user (a new device creates its passcode) and opens the account screen, [fromHome] through home's spending row. */
    private fun openAccountScreen(fromHome: Boolean = false): SpendingAccountManagementFragment {
        if (fromHome) flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        logIn()
        // The home tab's spending jar opens the (AU) overview; its account details button the account screen.
        if (!fromHome) activity.appCoordinator.send(CoordinatorAction.SpendingHome)
        else idleUntil {
            ArrayList<View>().apply { activity.window.decorView.findViewsWithText(this, "Spending", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as? android.widget.TextView)?.text == "Spending" }
                ?.let { row -> generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() } == true
        }
        idleUntil { activity.findViewById<View>(R.id.button_account_details) != null }
        activity.requireViewById<View>(R.id.button_account_details).performClick()
        // The card is loaded once its lock row is labelled.
        idleUntil { (screen() as? SpendingAccountManagementFragment)?.view?.findViewById<android.widget.TextView>(R.id.lock_card_label)?.text?.isNotEmpty() == true }
        return screen() as SpendingAccountManagementFragment
    }

    /** The card's PIN (AU): the PIN row asks for a new PIN twice, then sets it on the card. */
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

    /** Statements (AU: the account screen keeps its statements row for US users): the statements link lists the account's monthly statements under their year; a month's row downloads its statement. */
    @Test
    fun theStatementsLinkListsTheMonthlyStatementsAndAMonthDownloads() {
        logIn()
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("minolia://app/statements")))
        fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? android.widget.TextView)?.text?.toString())
        // The stand-in's account opened three months ago: a statement for each month since.
        val last = java.time.YearMonth.now(java.time.ZoneOffset.UTC).minusMonths(1)
        idleUntil { screen() is BankStatementsFragment && last.year.toString() in texts(screen()!!.requireView().requireViewById(R.id.recycler_view)) }
        // Last month's row downloads its statement.
        val month = last.month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault())
        fun row(view: View): View? = if (view is android.widget.TextView && view.text.toString() == month) view else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        row(screen()!!.requireView().requireViewById(R.id.recycler_view))!!.performClick()
        val downloads = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
        idleUntil { downloads.requestCount == 1 }
        assertTrue(shadowOf(downloads.getRequest(0)).title.endsWith(last.toString()))
        idleUntil { "Your statement is downloading" in texts(activity.requireViewById(R.id.snackbar_container)) }
    }

    /** A lost card is reported from the replace row, which orders a new card. */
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

    /** A card waiting to be activated is activated by its expiry from the account screen; its PIN page follows. */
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

    /** Home's card reminder (US): a card ordered ten days ago (the stand-in's order date) and not activated brings home's reminder, which opens its activation. */
    @Test
    fun aCardOrderedTenDaysAgoAndNotActivatedBringsHomesReminder() {
        val user = server.seedUser("us-reminder@example.com", "US", "health")
        synchronized(server.state()) { server.state().t("cards").values.single { it["_owner"] == user["id"] }.putAll(mapOf("status" to "inactive", "ordered_date" to java.time.LocalDate.now().minusDays(10).toString())) }
        flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        logIn("us-reminder@example.com")
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.activate_button)?.isShown == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.activate_button).performClick()
        idleUntil { step() is EnterCardExpirationFragment }
    }

    private fun passcodeSheet() = activity.supportFragmentManager.fragments.filterIsInstance<AppLockChallengeFragment>().firstOrNull { it.view != null }
    private fun detailsSheet(account: Fragment) = account.childFragmentManager.fragments.filterIsInstance<CardDetailsBottomSheetFragment>().firstOrNull()?.view
    private fun textOf(sheet: View?, id: Int) = sheet?.findViewById<android.widget.TextView>(id)?.text?.toString().orEmpty()
    /** The card in use, active (another test may have left a replacement waiting to be activated). */
    private fun activeCard() = synchronized(server.state()) { HashMap(server.state().t("cards").values.first { it["status"] != "cancelled" }.also { it["status"] = "active" }) }

    /** Card details (AU): the card details button asks for the passcode, then a sheet shows the card's number, expiry and CVV. */
    @Test
    fun theCardDetailsButtonShowsTheCardsNumberExpiryAndCvvAfterThePasscode() {
        val card = activeCard()
        val account = openAccountScreen()
        tap(account, R.id.card_details_button)
        idleUntil { passcodeSheet() != null }
        type(passcodeSheet(), "2468")
        idleUntil { textOf(detailsSheet(account), R.id.cvv).isNotEmpty() }
        val (month, year) = (card["_expiry"] as String).split("/")
        assertEquals((card["_pan"] as String).chunked(4).joinToString(" "), textOf(detailsSheet(account), R.id.card_number))
        assertEquals("$month/20$year", textOf(detailsSheet(account), R.id.expiry))
        assertEquals(card["_cvv"], textOf(detailsSheet(account), R.id.cvv))
    }

    /** Card details from the AU overview: its see-card-details asks for the passcode, then shows the same sheet there. */
    @Test
    fun theOverviewsSeeCardDetailsShowsTheSheetAfterThePasscode() {
        val card = activeCard()
        logIn()
        activity.appCoordinator.send(CoordinatorAction.SpendingHome)
        idleUntil { activity.findViewById<View>(R.id.button_card_details) != null }
        activity.requireViewById<View>(R.id.button_card_details).performClick()
        idleUntil { passcodeSheet() != null }
        type(passcodeSheet(), "2468")
        idleUntil { textOf(detailsSheet(screen()!!), R.id.cvv) == card["_cvv"] }
    }

    /**
     * Card details' rules: a refused passcode (back on its sheet) fetches and shows nothing; a copy puts the number on
     * the clipboard; done hides the details, and the next look asks for the passcode again.
     */
    @Test
    fun cardDetailsShowOnlyAfterAPassedPasscodeEachTime() {
        val card = activeCard()
        val account = openAccountScreen()
        tap(account, R.id.card_details_button)
        idleUntil { passcodeSheet() != null }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { passcodeSheet() == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(null, detailsSheet(account))
        assertTrue(synchronized(server.state()) { server.state().t("cardtokens").isEmpty() })

        tap(account, R.id.card_details_button)
        idleUntil { passcodeSheet() != null }
        type(passcodeSheet(), "2468")
        idleUntil { textOf(detailsSheet(account), R.id.cvv).isNotEmpty() }
        detailsSheet(account)!!.requireViewById<View>(R.id.copy_card_number).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(card["_pan"], clipboard.primaryClip!!.getItemAt(0).text.toString())
        detailsSheet(account)!!.requireViewById<View>(R.id.done).performClick()
        idleUntil { detailsSheet(account) == null }
        tap(account, R.id.card_details_button)
        idleUntil { passcodeSheet() != null }
        assertEquals(null, detailsSheet(account))
    }

    /** Card details (US): the details shown on the card's back keep the window out of screenshots until they hide again. */
    @Test
    fun theUsCardsShownDetailsKeepTheWindowSecureUntilHidden() {
        val user = server.seedUser("us-secure@example.com", "US", "health")
        logIn("us-secure@example.com")
        activity.appCoordinator.send(CoordinatorAction.AccountDetails(false))
        fun text(id: Int) = (screen() as? SpendingAccountManagementFragment)?.view?.findViewById<android.widget.TextView>(id)?.text?.toString()
        fun secure() = activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE
        idleUntil { text(R.id.lock_card_label)?.isNotEmpty() == true && text(R.id.card_details_button) == "Reveal card details" }
        tap(screen(), R.id.card_details_button)
        idleUntil { passcodeSheet() != null }
        type(passcodeSheet(), "2468")
        idleUntil { text(R.id.card_details_button) == "Hide card details" }
        assertTrue(secure() != 0)
        tap(screen(), R.id.card_details_button)
        idleUntil { text(R.id.card_details_button) == "Reveal card details" }
        assertEquals(0, secure())
        // The class's other tests read the stand-in's one banking account: the seeded user's accounts go.
        synchronized(server.state()) { server.state().t("accounts").values.removeIf { it["_owner"] == user["id"] } }
    }

    /** The wallet's screen that the stand-in wallet opens for a push, answered as a person's confirm there. */
    private fun confirmInTheWallet() {
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == TapAndPayClient.ACTION_TOKENIZE }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
    }

    /**
     * The device's wallet doesn't hold the card, so the account screen (from home's spending row) offers add to Google Pay; it adds the card on
     * the API, pushes it to the wallet and, once the wallet takes it, shows the card in the wallet. Opened again, the
     * screen asks the wallet and shows only that.
     */
    @Test
    fun addToGooglePayPushesTheCardToTheWalletAndThenShowsItThere() {
        val card = activeCard()
        var account: Fragment = openAccountScreen(fromHome = true)
        fun shown(id: Int) = account.view?.findViewById<View>(id)?.isShown == true
        idleUntil { shown(R.id.add_to_google_pay_button) }
        assertTrue(!shown(R.id.already_added_to_google_wallet))
        tap(account, R.id.add_to_google_pay_button)
        confirmInTheWallet()
        idleUntil { shown(R.id.already_added_to_google_wallet) && !shown(R.id.add_to_google_pay_button) }
        // The page adds the user's first card.
        assertEquals(true, cards().first()["_wallet"])

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { screen() !is SpendingAccountManagementFragment && activity.findViewById<View>(R.id.button_account_details) != null }
        activity.requireViewById<View>(R.id.button_account_details).performClick()
        idleUntil { (screen() as? SpendingAccountManagementFragment)?.view != null }
        account = screen()!!
        idleUntil { shown(R.id.already_added_to_google_wallet) }
        assertTrue(!shown(R.id.add_to_google_pay_button))
    }

    /** The digital-first card's add to Google Pay (its flag on): at the digital-first step the card goes to the wallet, then the activation moves on. */
    @Test
    fun theDigitalFirstCardGoesToTheWalletAndTheActivationMovesOn() {
        synchronized(server.state()) { server.state().t("users").values.first()["_screen"] = "onboarding_add_to_wallet" }
        flagsOn(FeatureFlag.IS_ADD_TO_WALLET_ENABLED)
        logIn { step() is DigitalFirstCardDetailsFragment }
        idleUntil { step()?.view?.findViewById<View>(R.id.add_to_google_pay_button)?.isShown == true }
        tap(step(), R.id.add_to_google_pay_button)
        confirmInTheWallet()
        idleUntil { screen() is OnboardingStoriesFragment }
        // The page adds the user's first card.
        assertEquals(true, cards().first()["_wallet"])
    }

    /** Logs in; the session at the pay-now-pay-later activation step opens the payment mode flow, whose onboarding picks pay later. */
    private fun openPaymentModeStep(): MutableMap<String, Any?> {
        logIn()
        val user = synchronized(server.state()) { server.state().t("users").values.first().also { it["_screen"] = "pay_now_pay_later" } }
        val session = sessionManager().currentSession() as UserSession
        sessionManager().updateSession(ActivationStep.PAY_NOW_PAY_LATER, session.user, session.hasSetAppLock)
        idleUntil { step() is PaymentModeOnboardingFragment && step()?.view != null }
        tap(step(), R.id.lets_go)
        // The onboarding's choice and the root share one model: the modes open with pay later picked.
        idleUntil { (step() as? PaymentModeSelectionFragment)?.selectionViewModel?.paymentModeFlow?.value == PaymentMethod2.PAY_LATER }
        return user
    }
    private fun sessionManager() = activity.appCoordinator.sessionManager

    /** The payment mode tests move the stand-in user's activation step on; the other tests sign in as a finished user. */
    @After
    fun finishActivation() = synchronized(server.state()) { server.state().t("users").values.forEach { it["_screen"] = "health" } }
    private fun activationStep() = (sessionManager().currentSession() as UserSession).activationProgressStep

    /** Card payment mode from the start: at the payment mode step the user takes pay now instead; it is saved and the activation moves on. */
    @Test
    fun aUserAtThePaymentModeStepSavesPayNowAndTheActivationMovesOn() {
        val user = openPaymentModeStep()
        synchronized(server.state()) { user["_auto_spot"] = true }
        tap(step(), R.id.pay_now)
        tap(step(), R.id.confirm_button)
        // Moved on in the app and on the stand-in (so the step the app posts can't land after the reset below).
        idleUntil { activationStep() != ActivationStep.PAY_NOW_PAY_LATER && synchronized(server.state()) { user["_screen"] } != "pay_now_pay_later" }
        assertEquals(false, synchronized(server.state()) { user["_auto_spot"] })
    }

    /**
     * Pay later is saved and asks for a backup card; the card added on the provider's page (which comes back
     * to the app by a deep link), the pay-later terms follow, and taking them moves the activation on.
     */
    @Test
    fun payLaterAtThePaymentModeStepTakesABackupCardThenItsTerms() {
        val user = openPaymentModeStep()
        tap(step(), R.id.confirm_button)
        idleUntil { step() is BackupPaymentPromptFragment && step()?.view != null }
        assertEquals(true, synchronized(server.state()) { user["_auto_spot"] })
        tap(step(), R.id.add_card)
        fun pending() = synchronized(server.state()) { server.state().t("funding_sources").values.firstOrNull { it["status"] == "pending" }?.let { HashMap(it) } }
        idleUntil { pending() != null }
        val source = pending()!!
        activity.intent.data = android.net.Uri.parse("minolia://backup-card?funding_source_id=${source["id"]}&transaction_token=${source["_token"]}")
        controller.pause().resume()
        idleUntil { step() is PaymentModePayLaterFragment && step()?.view != null }
        assertEquals("active", synchronized(server.state()) { server.state().t("funding_sources")[source["id"]]!!["status"] })
        tap(step(), R.id.got_it_button)
        // Moved on in the app and on the stand-in (so the step the app posts can't land after the reset below).
        idleUntil { activationStep() != ActivationStep.PAY_NOW_PAY_LATER && synchronized(server.state()) { user["_screen"] } != "pay_now_pay_later" }
    }

    /** The pay-later home from the start: the home tab's pay-later jar opens its overview: the jar's available amount and its plan. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theHomePayLaterJarOpensTheOverviewWithItsAmountAndPlans() {
        val overview = openPayLaterOverview()
        idleUntil { overview()?.findViewById<android.widget.TextView>(R.id.available_amount)?.text?.toString() == "$800.00" }
        idleUntil { overview()?.withText("Pay later plan") != null && overview()?.withText("$200.00 used") != null }
        // The plan's next repayment date reads as the plan's own rows do ("Jan 1").
        assertTrue(overview()!!.findViewById<android.widget.TextView>(R.id.repayment_plan_due_date).text.matches(Regex("[A-Z][a-z]{2} \\d{1,2}")))
        // Close leaves the pay-later home as back does.
        tap(screen(), R.id.close_icon)
        idleUntil { screen() is MainTabFragment }
    }

    /** Plan details from the start: a plan of the pay-later home opens its details: its amount, what remains and its repayments. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aPlanOfThePayLaterHomeOpensItsDetails() {
        val details = openPlanDetails()
        idleUntil { details()?.findViewById<android.widget.TextView>(R.id.total_amount)?.text?.toString() == "$200.00" }
        val plan = details()!!
        assertEquals("$200.00", plan.findViewById<android.widget.TextView>(R.id.remaining).text.toString())
        idleUntil { (plan.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.repayments).adapter?.itemCount ?: 0) > 0 }
        // Back from the flow's first screen closes the details.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { screen() is PnplOverviewFragment }
    }

    /** Plan details from the start: the plan's make-a-payment pays its next repayment from the spending account on the stand-in, then its congratulations close the details. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aPlansMakeAPaymentPaysItsNextRepaymentFromTheSpendingAccount() {
        val details = openPlanDetails()
        idleUntil { details()?.findViewById<android.widget.TextView>(R.id.total_amount)?.text?.toString() == "$200.00" }
        fun paid() = synchronized(server.state()) {
            server.state().t("repayment_plans").values.flatMap { @Suppress("UNCHECKED_CAST") (it["repayments"] as List<Map<String, Any?>>) }.count { it["status"] == "paid" }
        }
        fun spending() = synchronized(server.state()) { server.state().t("accounts").values.single { it["type"] == "banking" }["_bal"] as java.math.BigDecimal }
        val (paidBefore, balanceBefore) = paid() to spending()
        details()!!.findViewById<View>(R.id.make_payment).performClick()
        fun repayment() = ((screen() as? PnplDetailsRootFragment)?.currentFragment as? PnplManualRepaymentFragment)?.view
        idleUntil { repayment()?.findViewById<View>(R.id.make_payment)?.isEnabled == true }
        assertEquals("50", repayment()!!.findViewById<android.widget.TextView>(R.id.amount).text.toString())
        assertEquals("Pay 50", repayment()!!.findViewById<com.minolia.douughapp.widget.button.MorphingLoadingButton>(R.id.make_payment).label.text.toString())
        tap(step(), R.id.make_payment)
        idleUntil { paid() == paidBefore + 1 }
        assertEquals(balanceBefore - java.math.BigDecimal("50.00"), spending())
        // The congratulations name the plan; got it closes the plan's details.
        idleUntil { step() is PnplCongratulationsFragment && step()?.view != null }
        idleUntil { step()!!.requireView().requireViewById<android.widget.TextView>(R.id.description).text.toString() == "You've made a repayment on Pay later plan." }
        tap(step(), R.id.got_it)
        idleUntil { screen() is PnplOverviewFragment }
    }

    /**
     * The pay-later home's add-money sheet from the start: with the spending account short of a plan's repayment, make a payment
     * offers add money, whose sheet shows the spending account's BSB and number on the stand-in; share hands them on.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun addMoneyShowsTheSpendingAccountsDetailsWhenItIsShortOfARepayment() {
        val details = openPlanDetails(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        idleUntil { details()?.findViewById<android.widget.TextView>(R.id.total_amount)?.text?.toString() == "$200.00" }
        val (spending, bank) = synchronized(server.state()) {
            val accounts = server.state().t("accounts").values
            val spending = HashMap(accounts.first { it["type"] == "banking" && it["status"] == "active" })
            spending to accounts.first { it["_owner"] == spending["_owner"] && it["type"] == "depository" }["id"] as String
        }
        // The spending account's money moves to the linked bank through the accounts API, and back at the end.
        val accountsApi = SdkUtils.getScopeFromState(sessionManager()).get<AccountsApi>()
        val moved = spendingBalance()
        runBlocking { accountsApi.transferFunds(TransferRequestBody(bank, spending["id"] as String, null, true)) }
        try {
            details()!!.findViewById<View>(R.id.make_payment).performClick()
            fun repayment() = (screen() as? PnplDetailsRootFragment)?.currentFragment as? PnplManualRepaymentFragment
            idleUntil { repayment()?.view?.findViewById<View>(R.id.add_money_button)?.isShown == true }
            tap(repayment(), R.id.add_money_button)
            fun sheet() = repayment()?.childFragmentManager?.fragments?.filterIsInstance<PnplAddMoneyBottomSheetFragment>()?.firstOrNull()?.view
            fun text(id: Int) = sheet()?.findViewById<android.widget.TextView>(id)?.text?.toString()
            idleUntil { text(R.id.account_number) == spending["account_number"] && sheet()?.findViewById<View>(R.id.share_account_details)?.isShown == true }
            assertEquals(spending["routing"], text(R.id.bsb))
            sheet()!!.findViewById<View>(R.id.share_account_details).performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            assertEquals("BSB: ${(spending["routing"] as String).filter { it.isDigit() }}\nAccount number: ${spending["account_number"]}",
                shared.getStringExtra(android.content.Intent.EXTRA_TEXT))
        } finally {
            runBlocking { accountsApi.transferFunds(TransferRequestBody(spending["id"] as String, bank, moved.toPlainString(), false)) }
        }
    }

    /** Plan details from the start: the plan's menu opens its edit sheet; its picture row saves the picture chosen on the plan. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun thePlanMenuChangesThePlansPicture() {
        val details = openPlanDetails()
        idleUntil { details()?.findViewById<android.widget.TextView>(R.id.total_amount)?.text?.toString() == "$200.00" }
        tap(step(), R.id.menu_icon)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.edit_image) != null }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.edit_image).performClick()
        fun images() = ShadowDialog.getLatestDialog()?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        idleUntil { images()?.findViewHolderForAdapterPosition(2) != null }
        // The third picture of the sheet is the house.
        images()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { plan()["image"] == IconTypeSettings.getTypeName(ImageOption.HOUSE) && !ShadowDialog.getLatestDialog().isShowing }
    }

    /** Plan details from the start: the edit sheet's name row renames the plan, and the plan shows its new name. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theEditSheetRenamesThePlan() {
        val details = openPlanDetails()
        idleUntil { details()?.findViewById<android.widget.TextView>(R.id.total_amount)?.text?.toString() == "$200.00" }
        tap(step(), R.id.menu_icon)
        idleUntil { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.edit_name) != null } }
        ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.edit_name) != null }.requireViewById<View>(R.id.edit_name).performClick()
        idleUntil { step() is PnplEditNameFragment }
        step()!!.requireView().requireViewById<TextInputField>(R.id.name).setText("Holiday")
        tap(step(), R.id.update)
        idleUntil { details()?.findViewById<android.widget.TextView>(R.id.name)?.text?.toString() == "Holiday" }
        assertEquals("Holiday", plan()["name"])
        // The page's back arrow returns to the pay-later home as system back does.
        tap(step(), R.id.back_icon)
        idleUntil { (screen() as? PnplOverviewFragment)?.view?.withText("Holiday") != null }
    }

    /** Plan details from the start (snooze on): the plan's snooze shows its next repayment; confirm moves it on a week on the stand-in, with the snooze fee. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aPlansSnoozeMovesItsNextRepaymentOnAWeek() {
        val details = openPlanDetails(FeatureFlag.IS_SNOOZE_SPOT_ENABLED)
        idleUntil { details()?.findViewById<View>(R.id.snooze)?.isShown == true }
        @Suppress("UNCHECKED_CAST")
        fun next() = synchronized(server.state()) { HashMap((plan()["repayments"] as List<Map<String, Any?>>).first { it["status"] != "paid" }) }
        val before = next()
        tap(step(), R.id.snooze)
        idleUntil { (step() as? PnplSnoozeFragment)?.view?.findViewById<android.widget.TextView>(R.id.repayment_date)?.text?.isNotEmpty() == true }
        tap(step(), R.id.confirm)
        idleUntil { details() != null && next()["date"] == java.time.LocalDate.parse(before["date"] as String).plusWeeks(1).toString() }
        assertEquals(before["id"], next()["id"])
        assertEquals(2.99, (next()["fee"] as Map<*, *>)["value"])
    }

    /** The open plan's details on the stand-in. */
    /**
     * Plan creation from the start: the AU spending overview's spot me (the user has a pay-later jar) opens plan creation; the
     * amount typed drafts a plan on the stand-in, the schedule shows its repayments, the name given is saved on it, the
     * account picked is named on the confirmation, whose confirm pays it out to that account; done closes the flow, and the
     * pay-later overview lists the plan.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun spotMePaysOutAPlanOfTheAmountTypedWithItsScheduleAndName() {
        nameASpotMePlan("Holiday")
        idleUntil { plans().single()["name"] == "Holiday" }
        fun row() = step()?.view?.withText("Linked Bank")
        idleUntil { step() is PnplCreateDestinationFragment && row() != null }
        generateSequence(row()) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.confirm).isEnabled }
        tap(step(), R.id.confirm)
        idleUntil { step() is PnplCreateConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.confirm).isEnabled }
        assertTrue(step()!!.requireView().withText("Linked Bank") != null)
        val balance = bank()
        tap(step(), R.id.confirm)
        idleUntil { step() is PnplCreateSuccessFragment }
        assertEquals("final", plans().single()["status"])
        assertEquals(balance.add(java.math.BigDecimal("300.00")), bank())
        tap(step(), R.id.done)
        idleUntil { screen() is AuSpendingAccountOverviewFragment }
        activity.appCoordinator.send(CoordinatorAction.PnplHome)
        idleUntil { (screen() as? PnplOverviewFragment)?.view?.withText("Holiday") != null }
    }

    /**
     * Plan creation with no repayment card: the name step asks for a backup card; the card added on its page (the app, stopped
     * behind the page, comes back by its return link), the plan is named and goes on to its destination step.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun withoutARepaymentCardTheNameStepAsksForOneAndThePlanGoesOn() {
        synchronized(server.state()) { server.state().t("funding_sources").clear() }
        nameASpotMePlan("Holiday", backupCard = false)
        idleUntil { step() is BackupPaymentPromptFragment && step()?.view != null }
        tap(step(), R.id.add_card)
        returnFromTheCardPage()
        idleUntil { step() is PnplCreateDestinationFragment && plans().single()["name"] == "Holiday" }
    }

    /** The name step's cancel ends plan creation, without a repayment card too. */
    @Test
    fun theNameStepsCancelEndsThePlanCreation() {
        synchronized(server.state()) { server.state().t("funding_sources").clear() }
        nameASpotMePlan("Holiday", backupCard = false, next = false)
        tap(step(), R.id.cancel)
        idleUntil { screen() is AuSpendingAccountOverviewFragment }
    }

    /** The card page the app opened is done: the app, stopped behind the page, comes back by its return link. */
    private fun returnFromTheCardPage() {
        fun pending() = synchronized(server.state()) { server.state().t("funding_sources").values.firstOrNull { it["status"] == "pending" }?.let { HashMap(it) } }
        idleUntil { pending() != null }
        val source = pending()!!
        controller.pause().stop()
        activity.intent.data = android.net.Uri.parse("https://app.example/funding-source/?funding_source_id=${source["id"]}&transaction_token=${source["_token"]}")
        controller.restart().resume()
    }

    /** Repayment cards from the start (their flag on): the profile tab's row lists the repayment cards; a card added on its page is listed. */
    @Test
    fun theProfilesRepaymentCardsRowListsACardAddedOnItsPage() {
        flagsOn(FeatureFlag.IS_REPAYMENT_CARDS_ENABLED)
        synchronized(server.state()) { server.state().t("funding_sources").clear() }
        logIn()
        tap(openProfileTab(), R.id.setting_repayment_cards)
        idleUntil { step() is RepaymentCardsListFragment && step()?.view != null }
        tap(step(), R.id.btn_connect)
        idleUntil { step() is BackupPaymentPromptFragment && step()?.view != null }
        tap(step(), R.id.add_card)
        returnFromTheCardPage()
        fun card() = synchronized(server.state()) { server.state().t("funding_sources").values.single()["lastFourDigits"] }
        idleUntil { card() != null && step() is RepaymentCardsListFragment && step()?.view?.withText("•••• ${card()}") != null }
    }

    /** Card payment mode from the AU overview (its flag on): pay later with a backup card added on its page; the overview tells the card pays later. */
    @Test
    fun theOverviewsPaymentModeSetsPayLaterAndTheOverviewTellsIt() {
        flagsOn(FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED)
        synchronized(server.state()) { server.state().t("funding_sources").clear() }
        logIn()
        activity.appCoordinator.send(CoordinatorAction.Spending)
        idleUntil { (screen() as? AuSpendingAccountOverviewFragment)?.view?.findViewById<View>(R.id.button_change_mode)?.isShown == true }
        tap(screen(), R.id.button_change_mode)
        idleUntil { step() is PaymentModeSelectionFragment && step()?.view != null }
        tap(step(), R.id.pay_later)
        tap(step(), R.id.confirm_button)
        idleUntil { step() is BackupPaymentPromptFragment && step()?.view != null }
        tap(step(), R.id.add_card)
        returnFromTheCardPage()
        idleUntil { (screen() as? AuSpendingAccountOverviewFragment)?.view?.withText("Your card pays later") != null }
    }

    /** The pay-later home from the start: its spot me (no plan yet) tells of pay later in its story, with the jar's limit. */
    @Test
    fun thePayLaterHomesSpotMeTellsOfPayLaterWithTheJarsLimit() {
        flagsOn(FeatureFlag.IS_PNPL_JAR_ENABLED)
        synchronized(server.state()) { server.state().t("repayment_plans").clear() }
        logIn()
        activity.appCoordinator.send(CoordinatorAction.PnplHome)
        idleUntil { (screen() as? PnplOverviewFragment)?.view?.withText("Spot me") != null }
        (screen() as PnplOverviewFragment).requireView().withText("Spot me")!!.performClick()
        idleUntil { (screen() as? TutorialStoryFragment)?.view?.withText("Buy now and pay in instalments, with a limit of up to $1,000.") != null }
    }

    /** Plan creation with the spot splash on: spot me first shows get started (its fee from the settings), whose create goes on to the amount. */
    @Test
    fun withTheSpotSplashSpotMeStartsOnGetStarted() {
        flagsOn(FeatureFlag.IS_SPOT_SPLASH_ENABLED)
        logIn()
        openSpotMe()
        idleUntil { (step() as? PnplGetStartedFragment)?.view?.findViewById<android.widget.TextView>(R.id.fee)?.text?.isNotEmpty() == true }
        tap(step(), R.id.create)
        idleUntil { step() is PnplCreateAmountFragment }
    }

    /** Plan creation with less available than a step above the least a plan takes ($70, then $30 left of the limit): the amount step opens with its slider off; an amount typed with cents keeps them. */
    @Test
    fun withLessAvailableThanTheMinimumTheAmountStepOpensWithItsSliderOff() {
        synchronized(server.state()) { server.state().t("repayment_plans").clear() }
        logIn()
        payOutAPlan(930.0)
        openSpotMe()
        idleUntil { amountStepReady() && step()?.view?.findViewById<android.widget.TextView>(R.id.available)?.text?.startsWith("$70") == true }
        assertEquals(false, step()!!.requireView().requireViewById<View>(R.id.slider).isEnabled)
        step()!!.requireView().requireViewById<EditText>(R.id.amount).setText("60.50")
        idleUntil { step()!!.requireView().requireViewById<EditText>(R.id.amount).text.toString() == "$60.50" }
        tap(step(), R.id.cancel)
        payOutAPlan(40.0)
        openSpotMe()
        idleUntil { step()?.view?.findViewById<android.widget.TextView>(R.id.available)?.text?.startsWith("$30") == true }
        assertEquals(false, step()!!.requireView().requireViewById<View>(R.id.slider).isEnabled)
    }

    /** Plan creation with the spending-jar flag: after the name, the confirmation (no destination to pick) pays the plan into the spending jar, as it says. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun withTheSpendingJarFlagThePlanIsPaidIntoTheSpendingJar() {
        flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED)
        nameASpotMePlan("Car")
        val balances = bank() to spendingBalance()
        idleUntil { step() is PnplCreateConfirmationFragment && step()!!.requireView().requireViewById<View>(R.id.confirm).isEnabled }
        assertTrue(step()!!.requireView().withText("The money goes to your spending jar, and you pay it back on the schedule below.") != null)
        tap(step(), R.id.confirm)
        idleUntil { step() is PnplCreateSuccessFragment }
        assertEquals(balances.first to balances.second.add(java.math.BigDecimal("300.00")), bank() to spendingBalance())
    }

    private fun bank() = synchronized(server.state()) { server.state().t("accounts").values.first { it["_provider"] == "pfm" && it["status"] == "active" }["_bal"] as java.math.BigDecimal }

    private fun plans() = synchronized(server.state()) { server.state().t("repayment_plans").values.map { HashMap(it) } }

    /** Logs in (with a backup card unless not [backupCard]), opens spot me and drafts a plan of 300 on the stand-in, goes past its schedule and gives it [name]. */
    private fun nameASpotMePlan(name: String, backupCard: Boolean = true, next: Boolean = true) {
        synchronized(server.state()) { server.state().t("repayment_plans").clear() }
        logIn()
        // A backup card lasting the schedule (the name step asks for one), added through the app's repository.
        if (backupCard) runBlocking {
            val pnpl = SdkUtils.getScopeFromState(sessionManager()).get<PnplRepository>()
            val page = (pnpl.observeStatus().first { it !is Resource.Loading<*> } as Resource<*>).data as android.net.Uri
            pnpl.cancelOrder(page.getQueryParameter("funding_source_id")!!, page.getQueryParameter("transaction_token")!!).first { it !is Resource.Loading<*> }
        }
        openSpotMe()
        idleUntil { amountStepReady() && step()?.view?.findViewById<View>(R.id.next)?.isEnabled == true }
        step()!!.requireView().requireViewById<EditText>(R.id.amount).setText("300")
        tap(step(), R.id.next)
        fun schedule() = step()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0
        idleUntil { step() is PnplCreateScheduleFragment && schedule() > 0 }
        val draft = plans().single()
        assertEquals("300.00" to "draft", (draft["_value"] as java.math.BigDecimal).toPlainString() to draft["status"])
        assertEquals(4, schedule())
        tap(step(), R.id.next)
        idleUntil { step() is PnplCreateDisplayFragment && step()?.view != null }
        step()!!.requireView().requireViewById<TextInputField>(R.id.name).setText(name)
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.next).isEnabled }
        if (next) tap(step(), R.id.next)
    }

    /** The amount step knows its limits and starts at the most, so an amount typed now stays (and its Next is not ignored). */
    private fun amountStepReady() = (step() as? PnplCreateAmountFragment)?.takeIf { it.view != null }?.getViewModel<PnplCreateAmountViewModel>()
        ?.let { it.maxAmount.value != null && it.amount.value == it.maxAmount.value } == true

    /** The AU spending overview's spot me, once the balance shows (the pay-later jar is read: spot me then opens plan creation, before it the jar's offer). */
    private fun openSpotMe() {
        activity.appCoordinator.send(CoordinatorAction.Spending)
        idleUntil { (screen() as? AuSpendingAccountOverviewFragment)?.view?.findViewById<android.widget.TextView>(R.id.available_balance_text)?.text?.isNotEmpty() == true }
        tap(screen(), R.id.button_spot_me)
    }

    private fun spendingBalance() = synchronized(server.state()) {
        server.state().t("accounts").values.first { it["type"] == "banking" && it["status"] == "active" }["_bal"] as java.math.BigDecimal
    }

    private fun plan(): Map<String, Any?> = ViewModelProvider(activity)[RepaymentPlanViewModel::class.java].repaymentPlanId
        .let { id -> synchronized(server.state()) { HashMap(server.state().t("repayment_plans").getValue(id)) } }

    /** Opens the overview's plan: its details screen's view once shown. */
    private fun openPlanDetails(vararg flags: FeatureFlag): () -> View? {
        val overview = openPayLaterOverview(*flags)
        idleUntil { overview()?.withText("Pay later plan") != null }
        generateSequence(overview()!!.withText("Pay later plan")) { it.parent as? View }
            .first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        return { ((screen() as? PnplDetailsRootFragment)?.currentFragment as? PnplRepaymentPlanFragment)?.view }
    }

    private fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .firstOrNull { (it as android.widget.TextView).text.toString() == text }

    /** Logs in with the pay-later jar on and a $200 plan paid out, and opens the overview from home's pay-later row. */
    private fun openPayLaterOverview(vararg flags: FeatureFlag): () -> View? {
        flagsOn(FeatureFlag.IS_PNPL_JAR_ENABLED, *flags)
        // Each pay-later test starts with no plans (the class's stand-in keeps the earlier tests' plans).
        synchronized(server.state()) { server.state().t("repayment_plans").clear() }
        logIn()
        val tabs = screen() as MainTabFragment
        payOutAPlan(200.0)
        fun row() = tabs.currentFragment?.view?.withText("Pay later jar")?.parent as? View
        idleUntil { row() != null }
        row()!!.performClick()
        return { (screen() as? PnplOverviewFragment)?.view }
    }

    /** A plan of [amount] paid out to the spending account, through the app's repository. */
    private fun payOutAPlan(amount: Double) {
        val scope = SdkUtils.getScopeFromState(sessionManager())
        runBlocking {
            val pnpl = scope.get<PnplRepository>()
            val jar = pnpl.fetchUserData(CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading<*> }.data!!
            val plan = pnpl.observeUpdates(jar.accountId, CurrencyAmount(Currency.fromCode("AUD"), amount)).first { it !is Resource.Loading<*> } as Resource<*>
            val spending = scope.get<AccountsApi>().getAccounts(5, "banking", "active").body.results!!.first().id
            pnpl.createExchange((plan.data as PnplRepaymentPlan).id, jar.accountId, AccountId(spending)).first { it !is Resource.Loading<*> }
        }
    }
}
