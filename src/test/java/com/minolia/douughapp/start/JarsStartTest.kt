package com.minolia.douughapp.start

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sdk.AccountsApi
import app.sdk.CachePolicy
import app.sdk.ConfirmationBottomSheet
import app.sdk.CreateAppLockRootFragment
import app.sdk.CreateJarConfirmationFragment
import app.sdk.CreateJarEditGoalSummaryFragment
import app.sdk.CreateJarEditImageLandingFragment
import app.sdk.CreateJarGoalAmountFragment
import app.sdk.CreateJarGoalDateFragment
import app.sdk.CreateJarMethodSelectionFragment
import app.sdk.CreateJarNameFragment
import app.sdk.CreateJarRootFragment
import app.sdk.InformationalBottomSheetDialogFragment
import app.sdk.CreateJarSelectImageFragment
import app.sdk.CreateJarSummaryFragment
import app.sdk.CreatePortfolioJarInvestingRiskFragment
import app.sdk.CreatePortfolioJarLandingFragment
import app.sdk.CreatePortfolioJarInvestingSocialResponsibilityFragment
import app.sdk.CreatePortfolioJarRecommendationDetailsFragment
import app.sdk.CreatePortfolioJarRecommendationReadyFragment
import app.sdk.PortfolioJarInvestingExperienceFragment
import app.sdk.CreatePortfolioProfileEmployerNameFragment
import app.sdk.CreatePortfolioProfileEmploymentStatusFragment
import app.sdk.CreatePortfolioProfileIncomeFragment
import app.sdk.CreatePortfolioProfileOccupationFragment
import app.sdk.CreatePortfolioProfilePersonalDetailsLandingFragment
import app.sdk.CreatePortfolioProfileSsnFragment
import app.sdk.CreatePortfolioProfileSuccessFragment
import app.sdk.CreatePortfolioProfileSummaryFragment
import app.sdk.PortfolioProfileIndustryFragment
import app.sdk.PortfolioTermsFragment
import app.sdk.FeatureFlag
import app.sdk.FeaturedEtfCongratulationsFragment
import app.sdk.FeaturedEtfSelectionFragment
import app.sdk.FlowRootFragment
import app.sdk.ImageOption
import app.sdk.Jar
import app.sdk.JarId
import app.sdk.JarManagementFragment
import app.sdk.JarsRepository
import app.sdk.Resource
import app.sdk.SdkUtils
import app.sdk.SessionManager
import app.sdk.TransactionListAdapter
import app.sdk.JarOverviewFragment
import app.sdk.JarsTabFragment
import app.sdk.LoginRootFragment
import app.sdk.SplashFragment
import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.douughapp.widget.pageheader.PageToolbar
import com.minolia.stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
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

/** Creating a jar from the start: the jars tab's create row walks the create-jar flow on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class JarsStartTest : StartHostTest() {
    override fun step() = (screen() as? CreateJarRootFragment)?.childFragmentManager?.fragments?.lastOrNull()
    private fun type(host: Fragment?, digits: String) = digits.forEach {
        tap(host, listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)[it - '0'])
    }
    private fun jars() = synchronized(server.state()) { server.state().t("jars").values.map { HashMap(it) } }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Logs in as the stand-in's user (a new device creates its passcode) and opens the jars tab. */
    private fun openJarsTab(): JarsTabFragment {
        logIn()
        activity.appCoordinator.send(CoordinatorAction.JarsHome)
        idleUntil { (screen() as? MainTabFragment)?.currentFragment?.view?.findViewById<View>(R.id.create_jar_button)?.isShown == true }
        return (screen() as MainTabFragment).currentFragment as JarsTabFragment
    }

    /** The image step, once its pictures have loaded: the first one picked. */
    private fun pickTheFirstImage() {
        idleUntil { step() is CreateJarSelectImageFragment && (step()!!.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        val images = step()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        images.layout(0, 0, 1080, 1920)
        images.getChildAt(0).requireViewById<ImageView>(R.id.image).performClick()
    }

    /**
 * A stash jar named, given a goal amount and an image (the date skipped) is created and opened;
 * its settings rename it.
 */
    @Test
    fun theCreateRowMakesAStashJarThatOpensAndItsSettingsRenameIt() {
        val before = jars().size
        tap(openJarsTab(), R.id.create_jar_button)
        idleUntil { step() is CreateJarMethodSelectionFragment && step()!!.requireView().requireViewById<View>(R.id.stash_jar_row).isShown }
        tap(step(), R.id.stash_jar_row)
        idleUntil { step() is CreateJarNameFragment && step()!!.view != null }
        step()!!.requireView().requireViewById<View>(R.id.input_jar_name).requireViewById<EditText>(R.id.edit_text).setText("Holiday")
        tap(step(), R.id.primary_button)
        idleUntil { step() is CreateJarGoalAmountFragment && step()!!.view != null }
        type(step(), "500")
        idleUntil { step()!!.requireView().requireViewById<TextView>(R.id.amount_input).text.isNotEmpty() }
        (step()!!.requireView().requireViewById<com.minolia.douughapp.widget.keyboard.CurrencyKeyboard>(R.id.keyboard)).onActionClick!!.invoke()
        idleUntil { step() is CreateJarGoalDateFragment && step()!!.view != null }
        tap(step(), R.id.skip_button)
        pickTheFirstImage()
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.primary_button).isEnabled }
        tap(step(), R.id.primary_button)
        idleUntil { step() is CreateJarSummaryFragment && step()!!.view?.findViewById<View>(R.id.save_button)?.isEnabled == true }
        assertTrue(step()!!.requireView().texts().containsAll(listOf("Holiday", "No goal date")))
        tap(step(), R.id.save_button)
        idleUntil { step() is CreateJarConfirmationFragment }
        val created = jars().single { it["name"] == "Holiday" }
        assertEquals(before + 1, jars().size)
        val goal = (created["goals"] as List<*>).single() as Map<*, *>
        assertEquals(0, java.math.BigDecimal(goal["goal_amount"].toString()).compareTo(java.math.BigDecimal(500)))
        tap(step(), R.id.primary_button)
        idleUntil { screen() is JarOverviewFragment }
        assertEquals(created["id"].toString(), screen()!!.requireArguments().getString("jar_id"))

        // The overview's menu opens the jar's settings, whose rename row saves a new name.
        (screen() as JarOverviewFragment).requireView().requireViewById<PageToolbar>(R.id.toolbar).actionIcon.performClick()
        idleUntil { screen() is JarManagementFragment && screen()!!.view?.findViewById<TextView>(R.id.page_title)?.text == "Holiday" }
        tap(screen(), R.id.edit_name)
        idleUntil { step() is CreateJarNameFragment && step()!!.view != null }
        step()!!.requireView().requireViewById<View>(R.id.input_jar_name).requireViewById<EditText>(R.id.edit_text).setText("Trip")
        tap(step(), R.id.primary_button)
        // The settings show the new name.
        idleUntil { screen() is JarManagementFragment && screen()!!.view?.findViewById<TextView>(R.id.page_title)?.text == "Trip" }
        assertEquals("Trip", jars().single { it["id"] == created["id"] }["name"])
    }

    /** A jar's overview heads the day's transactions with the day's date. */
    @Test
    fun aJarsOverviewHeadsTheDaysTransactionsWithTheirDate() {
        logIn()
        val scope = SdkUtils.getScopeFromState(GlobalContext.get().get<SessionManager>())
        val jar = (runBlocking { scope.get<JarsRepository>().getPortfolioValueFlow("Camera", ImageOption.VAN, null, null).first { it is Resource.Success<*> } } as Resource.Success<*>).data as Jar
        val (from, to) = synchronized(server.state()) {
            val stored = server.state().t("jars")[jar.id.value]!!
            server.state().t("accounts").values.single { it["type"] == "banking" && it["_owner"] == stored["_owner"] }["id"].toString() to stored["account_id"].toString()
        }
        runBlocking { scope.get<AccountsApi>().transferFunds(TransferRequestBody(to, from, "12", false)) }
        activity.appCoordinator.send(CoordinatorAction.JarOverview(jar.id))
        // The list's rows by kind (0 a date, 1 a transaction), laid out or not.
        fun rows() = ((screen() as? JarOverviewFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? ConcatAdapter)
            ?.adapters?.filterIsInstance<TransactionListAdapter>()?.singleOrNull()?.let { list -> (0 until list.itemCount).map { list.getItemViewType(it) } }.orEmpty()
        idleUntil { 1 in rows() }
        assertEquals(listOf(0, 1), rows())
        // The class's tests share the stand-in: the jar is closed again, so the jars tab keeps its create row in view.
        synchronized(server.state()) { server.state().t("accounts")[to]!!["status"] = "closed" }
    }

    /** A stash jar of the signed-in user without a goal, made through the app's own repository; its settings open. */
    private fun jarSettings(name: String): String {
        val jars = SdkUtils.getScopeFromState(GlobalContext.get().get<SessionManager>()).get<JarsRepository>()
        val created = runBlocking { jars.getPortfolioValueFlow(name, ImageOption.VAN, null, null).first { it is Resource.Success<*> } as Resource.Success<*> }
        val id = (created.data as Jar).id
        activity.appCoordinator.send(CoordinatorAction.JarManagement(id))
        idleUntil { screen() is JarManagementFragment && screen()!!.view?.findViewById<TextView>(R.id.page_title)?.text == name }
        return id.value
    }

    /**
     * EditJarImage: the settings' image row opens the jar's image, whose change step saves the picked one and closes.
     * With its flag on, an AU stash jar's settings footer shows the BSB in its row and the account number in its own.
     */
    @Test
    fun theSettingsImageRowChangesTheJarsImage() {
        flagsOn(FeatureFlag.IS_STASH_JAR_ACCOUNTS_ENABLED)
        logIn()
        val id = jarSettings("Bike")
        fun text(id: Int) = screen()!!.requireView().requireViewById<TextView>(id).text.toString()
        idleUntil { text(R.id.account_footer_bsb).isNotEmpty() }
        assertEquals(listOf("123-456", "123 456 789"), listOf(text(R.id.account_footer_bsb), text(R.id.account_footer_account)))
        tap(screen(), R.id.edit_image)
        idleUntil { step() is CreateJarEditImageLandingFragment && step()!!.view?.findViewById<View>(R.id.change_image_button)?.isShown == true }
        tap(step(), R.id.change_image_button)
        pickTheFirstImage()
        tap(step(), R.id.primary_button)
        idleUntil { screen() is JarManagementFragment }
        assertEquals("Donut", jars().single { it["id"] == id }["image_prefix"])
        // The jar as its screens read it has the new image too.
        val jars = SdkUtils.getScopeFromState(GlobalContext.get().get<SessionManager>()).get<JarsRepository>()
        assertEquals(ImageOption.DONUT, ((runBlocking { jars.getJar(JarId(id), CachePolicy.CACHE_IF_PRESENT).first { it is Resource.Success<*> } } as Resource.Success<*>).data as Jar.StashJar).imageType)
    }

    /**
     * AddJarGoal: a jar without a goal gets one through the amount and date steps and the goal's summary, whose amount
     * row reopens the amount step and comes back to the summary with the new amount; Save keeps it on the jar.
     */
    @Test
    fun theSettingsAddGoalRowSavesTheGoalFromItsSummary() {
        logIn()
        val id = jarSettings("Boat")
        tap(screen(), R.id.add_goal)
        idleUntil { step() is CreateJarGoalAmountFragment && step()!!.view != null }
        type(step(), "300")
        idleUntil { step()!!.requireView().requireViewById<TextView>(R.id.amount_input).text.isNotEmpty() }
        step()!!.requireView().requireViewById<com.minolia.douughapp.widget.keyboard.CurrencyKeyboard>(R.id.keyboard).onActionClick!!.invoke()
        idleUntil { step() is CreateJarGoalDateFragment && step()!!.view != null }
        tap(step(), R.id.skip_button)
        idleUntil { step() is CreateJarEditGoalSummaryFragment && step()!!.view?.texts()?.any { it.contains("300") } == true }
        tap(step(), R.id.section_amount)
        idleUntil { step() is CreateJarGoalAmountFragment && step()!!.view != null }
        tap(step(), R.id.clear_icon)
        type(step(), "450")
        idleUntil { step()!!.requireView().requireViewById<TextView>(R.id.amount_input).text.contains("450") }
        step()!!.requireView().requireViewById<com.minolia.douughapp.widget.keyboard.CurrencyKeyboard>(R.id.keyboard).onActionClick!!.invoke()
        idleUntil { step() is CreateJarEditGoalSummaryFragment && step()!!.view?.texts()?.any { it.contains("450") } == true }
        assertTrue(step()!!.requireView().texts().contains("No goal date"))
        tap(step(), R.id.save_button)
        // The settings show the new goal.
        idleUntil { screen() is JarManagementFragment && screen()!!.view?.findViewById<TextView>(R.id.edit_goal_subtitle)?.text?.contains("450") == true }
        val goal = (jars().single { it["id"] == id }["goals"] as List<*>).single() as Map<*, *>
        assertEquals(0, java.math.BigDecimal(goal["goal_amount"].toString()).compareTo(java.math.BigDecimal(450)))
        assertEquals(null, goal["goal_date"])
    }

    /**
     * Home's featured ETF row (shown while its flag is on; no ETF chosen yet) opens the selection on the first
     * page, the base portfolio; choosing it keeps it as the user's choice and shows its congratulations, and once the
     * flow is closed home's row names it.
     */
    @Test
    fun homesFeaturedEtfRowChoosesTheShownEtfAndHomeThenNamesIt() {
        // Single stocks on: the instruments (the ETFs' among them) load only then.
        flagsOn(FeatureFlag.IS_FEATURED_ETFS_ENABLED, FeatureFlag.IS_SINGLE_STOCKS_ENABLED)
        logIn()
        val tabs = screen() as MainTabFragment
        fun detail() = ArrayList<View>().also { tabs.currentFragment?.view?.findViewsWithText(it, "Featured ETF", View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.id == R.id.section_title }?.let { (it.parent as View).findViewById<TextView>(R.id.section_detail) }
        idleUntil { detail()?.text?.toString() == "" }
        (detail()!!.parent as View).performClick()
        fun etfStep() = (screen() as? FlowRootFragment)?.currentFragment
        fun text(id: Int) = etfStep()!!.requireView().findViewById<TextView>(id).text.toString()
        // The choice saves the shown ETF's instrument once it has loaded.
        idleUntil { (etfStep() as? FeaturedEtfSelectionFragment)?.selectionViewModel?.selectedAssetState?.value != null && text(R.id.full_name) == "Everest Portfolio" }
        tap(etfStep(), R.id.confirm_button)
        idleUntil { etfStep() is FeaturedEtfCongratulationsFragment }
        tap(etfStep(), R.id.close_icon)
        idleUntil { screen() is MainTabFragment && detail()?.text?.toString() == "Everest Portfolio" }
    }

    /**
     * A user whose investor profile has passed picks the portfolio jar; goal date, amount, name and image, the
     * three investing answers and the summary ask for the recommendation, whose details create the jar on the stand-in.
     */
    @Test
    fun thePortfolioRowMakesAPortfolioJarFromItsRecommendation() {
        val user = server.seedUser("portfolio@example.com", "AU", "health")
        synchronized(server.state()) { user["_investor"] = hashMapOf<String, Any?>("status" to "approved") }
        logIn("portfolio@example.com")
        activity.appCoordinator.send(CoordinatorAction.JarsHome)
        idleUntil { (screen() as? MainTabFragment)?.currentFragment?.view?.findViewById<View>(R.id.create_jar_button)?.isShown == true }
        tap((screen() as MainTabFragment).currentFragment, R.id.create_jar_button)
        idleUntil { step() is CreateJarMethodSelectionFragment && step()!!.requireView().requireViewById<View>(R.id.portfolio_jar_row).isShown }
        tap(step(), R.id.portfolio_jar_row)
        // The goal's date and amount are skipped: the recommendation is asked for without them.
        idleUntil { step() is CreateJarGoalDateFragment && step()!!.view != null }
        tap(step(), R.id.skip_button)
        idleUntil { step() is CreateJarGoalAmountFragment && step()!!.view != null }
        tap(step(), R.id.skip_button)
        idleUntil { step() is CreateJarNameFragment && step()!!.view != null }
        step()!!.requireView().requireViewById<View>(R.id.input_jar_name).requireViewById<EditText>(R.id.edit_text).setText("Retirement")
        tap(step(), R.id.primary_button)
        pickTheFirstImage()
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.primary_button).isEnabled }
        tap(step(), R.id.primary_button)
        // Some experience, medium risk, socially responsible.
        for ((screenClass, option) in listOf(PortfolioJarInvestingExperienceFragment::class to 1, CreatePortfolioJarInvestingRiskFragment::class to 1,
            CreatePortfolioJarInvestingSocialResponsibilityFragment::class to 1)) {
            idleUntil { screenClass.isInstance(step()) && (step()!!.view?.findViewById<ViewGroup>(R.id.radio_group)?.childCount ?: 0) > option }
            // The risk step's what's this and the social step's learn more tell of their question in a sheet.
            (step()!!.requireView().findViewById<View?>(R.id.whats_this) ?: step()!!.requireView().findViewById<View?>(R.id.learn_more))?.let { link ->
                link.performClick()
                idleUntil { step()!!.childFragmentManager.fragments.filterIsInstance<InformationalBottomSheetDialogFragment>().singleOrNull()?.dialog?.isShowing == true }
                step()!!.childFragmentManager.fragments.filterIsInstance<InformationalBottomSheetDialogFragment>().single().dismissNow()
            }
            step()!!.requireView().requireViewById<ViewGroup>(R.id.radio_group).getChildAt(option).performClick()
            idleUntil { step()!!.requireView().requireViewById<View>(R.id.next_button).isEnabled }
            tap(step(), R.id.next_button)
        }
        idleUntil { step() is CreateJarSummaryFragment && step()!!.view?.findViewById<View>(R.id.save_button)?.isEnabled == true }
        assertTrue(step()!!.requireView().texts().contains("Retirement"))
        tap(step(), R.id.save_button)
        idleUntil { step() is CreatePortfolioJarRecommendationReadyFragment && step()!!.view != null }
        tap(step(), R.id.next_button)
        idleUntil { step() is CreatePortfolioJarRecommendationDetailsFragment && step()!!.view?.findViewById<TextView>(R.id.portfolio_name)?.text?.isNotEmpty() == true }
        assertEquals("Balanced Sustainable", step()!!.requireView().requireViewById<TextView>(R.id.portfolio_name).text.toString())
        // Its allocation, the stand-in's fractions shown as percentages.
        idleUntil { (step()!!.view?.findViewById<ViewGroup>(R.id.legend_container)?.childCount ?: 0) > 0 }
        assertEquals(listOf("Sustainable global shares", "60%", "Bonds and cash", "40%"), step()!!.requireView().requireViewById<View>(R.id.legend_container).texts())
        tap(step(), R.id.next_button)
        idleUntil { step() is CreateJarConfirmationFragment }
        val created = jars().single { it["_owner"] == user["id"] && it["name"] == "Retirement" }
        assertEquals("portfolio_jar", created["type"])
        assertEquals("balanced-sustainable", (created["portfolio"] as Map<*, *>)["id"])
    }

    /** Without a passed investor profile the portfolio row opens the portfolio landing, whose button asks for the profile. */
    @Test
    fun thePortfolioRowWithoutAProfileOpensTheLanding() {
        tap(openJarsTab(), R.id.create_jar_button)
        idleUntil { step() is CreateJarMethodSelectionFragment && step()!!.requireView().requireViewById<View>(R.id.portfolio_jar_row).isShown }
        tap(step(), R.id.portfolio_jar_row)
        idleUntil { step() is CreatePortfolioJarLandingFragment && step()!!.view?.findViewById<TextView>(R.id.primary_button)?.isShown == true }
        assertEquals("Create my profile", step()!!.requireView().requireViewById<TextView>(R.id.primary_button).text.toString())
    }

    /** Taps [option] of the step's radio group [group] once the step shows it. */
    private fun choose(option: Int, group: Int = R.id.radio_group) {
        idleUntil { (step()?.view?.findViewById<ViewGroup>(group)?.childCount ?: 0) > option }
        step()!!.requireView().requireViewById<ViewGroup>(group).getChildAt(option).performClick()
    }

    /** Taps the first row of the step's list once it is laid out. */
    private fun chooseFirstRow() {
        idleUntil { (step()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        val list = step()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
    }

    private inline fun <reified T : Fragment> at() = idleUntil { step() is T && step()!!.view != null }

    /** The same for the flow's internal screens. */
    private fun at(name: String) = idleUntil { step()?.javaClass?.simpleName == name && step()!!.view != null }

    /**
     * A new user [email] answers the investor profile from the portfolio landing up to the regulatory questions:
     * a citizen, employed (industry, occupation, employer), an income, the SSN; then [broker] answers the broker question
     * and [political] the political one (a yes stops on its details step).
     */
    private fun answerProfile(email: String, broker: Boolean, political: Boolean = false): Map<String, Any?> {
        val user = server.seedUser(email, "US", "health")
        logIn(email)
        activity.appCoordinator.send(CoordinatorAction.JarsHome)
        idleUntil { (screen() as? MainTabFragment)?.currentFragment?.view?.findViewById<View>(R.id.create_jar_button)?.isShown == true }
        tap((screen() as MainTabFragment).currentFragment, R.id.create_jar_button)
        idleUntil { step() is CreateJarMethodSelectionFragment && step()!!.requireView().requireViewById<View>(R.id.portfolio_jar_row).isShown }
        tap(step(), R.id.portfolio_jar_row)
        idleUntil { step() is CreatePortfolioJarLandingFragment && step()!!.view?.findViewById<View>(R.id.primary_button)?.isShown == true }
        tap(step(), R.id.primary_button)
        at("CreatePortfolioProfileCitizenshipFragment")
        choose(0)
        tap(step(), R.id.next_button)
        at<CreatePortfolioProfileEmploymentStatusFragment>()
        choose(5) // employed
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.next_button).isEnabled }
        tap(step(), R.id.next_button)
        at<PortfolioProfileIndustryFragment>()
        chooseFirstRow()
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.primary_button).isEnabled }
        tap(step(), R.id.primary_button)
        at<CreatePortfolioProfileOccupationFragment>()
        chooseFirstRow()
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.primary_button).isEnabled }
        tap(step(), R.id.primary_button)
        at<CreatePortfolioProfileEmployerNameFragment>()
        step()!!.requireView().requireViewById<View>(R.id.employer_name).requireViewById<EditText>(R.id.edit_text).setText("Acme Corp")
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.next_button).isEnabled }
        tap(step(), R.id.next_button)
        at<CreatePortfolioProfileIncomeFragment>()
        choose(1)
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.next_button).isEnabled }
        tap(step(), R.id.next_button)
        at<CreatePortfolioProfilePersonalDetailsLandingFragment>()
        tap(step(), R.id.next_button)
        at<CreatePortfolioProfileSsnFragment>()
        type(step(), "123456789")
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.input_ssn).texts().contains("123-45-6789") }
        (step()!!.requireView().requireViewById<com.minolia.douughapp.widget.keyboard.NumericKeyboard>(R.id.keyboard)).onActionClick!!.invoke()
        at("PortfolioProfileRegulatoryFragment")
        choose(0, R.id.shareholder_radio_group)
        choose(if (political) 1 else 0, R.id.political_radio_group)
        choose(if (broker) 1 else 0, R.id.broker_radio_group)
        tap(step(), R.id.next_button)
        if (!political) at<CreatePortfolioProfileSummaryFragment>()
        return user
    }

    /** Signs the terms shown after the summary. */
    private fun signTerms() {
        tap(step(), R.id.next_button)
        at<PortfolioTermsFragment>()
        tap(step(), R.id.acknowledgement)
        step()!!.requireView().requireViewById<View>(R.id.input_name).requireViewById<EditText>(R.id.edit_text).setText("Sam User")
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.complete_button).isEnabled }
        tap(step(), R.id.complete_button)
    }

    /**
     * The portfolio jar's investor profile: from the portfolio landing a user answers each step, checks the summary and signs;
     * the stand-in approves the profile with the answers, and the success screen goes on to the portfolio jar's goal date.
     */
    @Test
    fun thePortfolioLandingCreatesTheInvestorProfileFromTheAnswers() {
        val user = answerProfile("investor@example.com", broker = false)
        val summary = step()!!.requireView().texts()
        assertTrue(summary.toString(), summary.containsAll(listOf("Acme Corp", "••• •• 6789")))
        signTerms()
        at<CreatePortfolioProfileSuccessFragment>()
        val investor = synchronized(server.state()) { HashMap(user["_investor"] as Map<*, *>) }
        assertEquals("approved", investor["status"])
        val body = investor["_body"] as Map<*, *>
        assertEquals(listOf("123-45-6789", "EMPLOYED", "Acme Corp", false, "Sam User"),
            listOf(body["ssn"], body["employment_status"], body["employer"], body["broker"], body["signed_by"]))
        tap(step(), R.id.next_button)
        at<CreateJarGoalDateFragment>()
    }

    /**
     * The investor profile's summary edit: the SSN row pops the steps back to the SSN step (back from it returns to the personal
     * details landing); the new number goes on through the regulatory step to the summary, which shows it.
     */
    @Test
    fun theProfileSummarysEditRowReopensItsStepAndShowsTheChangedAnswer() {
        answerProfile("editor@example.com", broker = false)
        tap(step(), R.id.section_ssn)
        at<CreatePortfolioProfileSsnFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        at<CreatePortfolioProfilePersonalDetailsLandingFragment>()
        tap(step(), R.id.next_button)
        at<CreatePortfolioProfileSsnFragment>()
        val keyboard = step()!!.requireView().requireViewById<com.minolia.douughapp.widget.keyboard.NumericKeyboard>(R.id.keyboard)
        keyboard.onBackspaceLongClick!!.invoke()
        type(step(), "987654321")
        idleUntil { step()!!.requireView().requireViewById<View>(R.id.input_ssn).texts().contains("987-65-4321") }
        keyboard.onActionClick!!.invoke()
        at("PortfolioProfileRegulatoryFragment")
        tap(step(), R.id.next_button)
        at<CreatePortfolioProfileSummaryFragment>()
        val summary = step()!!.requireView().texts()
        assertTrue(summary.toString(), summary.containsAll(listOf("Acme Corp", "••• •• 4321")))
    }

    /** The political details step's cancel asks first, as the profile's other steps do; yes leaves the profile's creation. */
    @Test
    fun thePoliticalStepsCancelAsksThenLeavesTheProfile() {
        answerProfile("politician@example.com", broker = false, political = true)
        at("CreatePortfolioProfileRegulatoryPoliticalFragment")
        tap(step(), R.id.cancel)
        idleUntil { step()!!.childFragmentManager.fragments.any { it is ConfirmationBottomSheet } }
        tap(step()!!.childFragmentManager.fragments.single { it is ConfirmationBottomSheet }, R.id.positive_button)
        idleUntil { screen() is MainTabFragment }
    }

    /** A broker's profile goes to review; polling it (no attempts configured by default) ends on the failed screen. */
    @Test
    fun aProfileLeftInReviewShowsTheFailedScreen() {
        val user = answerProfile("broker@example.com", broker = true)
        signTerms()
        at("CreatePortfolioProfileFailedFragment")
        assertEquals("pending_review", synchronized(server.state()) { (user["_investor"] as Map<*, *>)["status"] })
    }
}
