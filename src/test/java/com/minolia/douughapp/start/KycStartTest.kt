package com.minolia.douughapp.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.sdk.AnswerViewModel
import app.sdk.CreatePortfolioProfileRegulatoryPoliticalFragment
import app.sdk.FlowRootFragment
import app.sdk.KycDocumentExpiryFragment
import app.sdk.KycDocumentUploadGuideFragment
import app.sdk.KycDocumentUploadLandingFragment
import app.sdk.KycDocumentUploadSummaryFragment
import app.sdk.KycDocumentNameFragment
import app.sdk.KycFailedFragment
import app.sdk.KycLicenseNumberFragment
import app.sdk.KycLicenseStateFragment
import app.sdk.KycRetryIdRootFragment
import app.sdk.KycRootFragment
import app.sdk.KycEmploymentStatusFragment
import app.sdk.KycGenderFragment
import app.sdk.KycAddressFragment
import app.sdk.KycAddressConfirmationFragment
import app.sdk.KycAuCitizenPromptFragment
import app.sdk.KycDobFragment
import app.sdk.KycNameFragment
import app.sdk.KycReferralCodeInputFragment
import app.sdk.KycReviewFragment
import app.sdk.KycSummaryEditorRootFragment
import app.sdk.KycSummaryFragment
import app.sdk.KycTaxObligationsPromptFragment
import app.sdk.KycTermsFragment
import app.sdk.PortfolioProfileRegulatoryFragment
import app.sdk.Resource
import app.sdk.SdkUtils
import app.sdk.SessionManager
import app.sdk.UserRepository2
import com.minolia.api.user.json.RequiredKycDocumentsResponseBody
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.stubserver.StubServer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/** KYC from the start: a signed-in user whose identity check isn't done is taken through the questionnaire's host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class KycStartTest : StartHostTest() {
    override fun step() = (screen() as? KycRootFragment)?.currentFragment
    private fun demo() = server.state().t("users").values.single { it["email"] == StubServer.DEFAULT_EMAIL }

    /** The stand-in's user as a check in the state given ([status] the KYC status, [signUp] the sign-up status). */
    private fun demoCheck(status: String?, signUp: String) = synchronized(server.state()) {
        demo().putAll(mapOf("kyc_status" to status, "sign_up_status" to signUp, "sign_up_completed" to false))
    }

    /** The screen on show: the questionnaire's step, or the step of the flow it opened (retry ID, a section's editor). */
    private fun shown() = step().let { (it as? FlowRootFragment)?.currentFragment ?: it }
    private fun view(id: Int) = shown()!!.requireView().requireViewById<View>(id)

    /** Taps the option labelled [text] of the step's list or radio group. */
    private fun choose(text: String) {
        generateSequence(shown()!!.requireView().findViewWithText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun next(screen: Class<*>) {
        idleUntil { view(R.id.next_button).isEnabled }
        view(R.id.next_button).performClick()
        idleUntil { screen.isInstance(shown()) }
    }

    /**
     * Logs in as an AU user with every answer on file but the gender and the terms, and walks
     * the questionnaire to its summary: the gender, no tax residency abroad (picked, then Next), no referral code.
     */
    private fun toSummary() {
        synchronized(server.state()) {
            demoCheck(null, "email_entered")
            demo().putAll(mapOf("tax_status" to "provided", "terms_and_conditions_agreed" to false,
                "documents" to mutableListOf(mutableMapOf("document_type" to "passport", "expiry_exists" to true))))
            @Suppress("UNCHECKED_CAST")
            (demo()["profile"] as MutableMap<String, Any?>).putAll(mapOf("gender" to null, "country_of_birth" to "AU", "citizenship" to "AU",
                "employment" to mutableMapOf("status" to "STUDENT", "income_source" to "SALARY", "annual_income" to 79999.0)))
        }
        logIn { step() is KycGenderFragment }
        choose("Female")
        next(KycTaxObligationsPromptFragment::class.java)
        choose("No")
        view(R.id.next_button).performClick()
        idleUntil { step() is KycReferralCodeInputFragment }
        view(R.id.skip_button).performClick()
        idleUntil { step() is KycSummaryFragment && view(R.id.section_employment_status).isShown }
    }

    /** The questionnaire asks what the user lacks, shows the summary, and the signed terms end it on the review screen. */
    @Test
    fun theQuestionnaireSavesTheAnswersAndTheSignedTermsShowTheReview() {
        toSummary()
        view(R.id.confirm_button).performClick()
        idleUntil { step() is KycTermsFragment }
        (view(R.id.sign_name_input) as TextInputField).text = "Demo User"
        idleUntil { view(R.id.complete_button).isEnabled }
        view(R.id.complete_button).performClick()
        idleUntil { step() is KycReviewFragment }
        synchronized(server.state()) {
            assertEquals("female", (demo()["profile"] as Map<*, *>)["gender"])
            assertTrue((demo()["agreements"] as Map<*, *>).values.any { (it as Map<*, *>)["agreed"] == true })
        }
    }

    /**
     * The name step asks a user who left the middle name empty to confirm having none, on a sheet that says
     * so; confirmed, the date of birth leads on to the address step, which builds its address search. The address
     * entered by hand waits for its state, picked from the dialog's list, and is saved before the next question.
     */
    @Test
    fun noMiddleNameIsConfirmedOnItsSheetAndTheAddressEnteredByHandIsSavedWithItsState() {
        val user = server.seedUser("no-middle-name@example.com", "AU", "health")
        synchronized(server.state()) {
            user.putAll(mapOf("kyc_status" to null, "sign_up_status" to "email_entered", "sign_up_completed" to false))
            @Suppress("UNCHECKED_CAST")
            (user["profile"] as MutableMap<String, Any?>).putAll(mapOf("first_name" to null, "last_name" to null, "date_of_birth" to null, "address1" to null))
        }
        logIn("no-middle-name@example.com") { step() is KycNameFragment }
        (view(R.id.input_first_name) as TextInputField).text = "Ana"
        (view(R.id.input_last_name) as TextInputField).text = "Walker"
        idleUntil { view(R.id.next_button).isEnabled }
        view(R.id.next_button).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_positive)?.isShown == true }
        val sheet = ShadowDialog.getLatestDialog()
        val texts = sheet.findViewById<View>(R.id.button_positive).parent as ViewGroup
        assertEquals(listOf("No middle name?", "I don't have a middle name", "Add middle name"), (0 until texts.childCount).map { (texts.getChildAt(it) as TextView).text.toString() })
        sheet.findViewById<View>(R.id.button_positive).performClick()
        idleUntil { step() is KycDobFragment }
        listOf(R.id.key_0, R.id.key_1, R.id.key_0, R.id.key_1, R.id.key_1, R.id.key_9, R.id.key_9, R.id.key_0).forEach { view(it).performClick() }
        view(R.id.gradient_action_button).performClick()
        idleUntil { step() is KycAddressFragment }
        view(R.id.enter_address_link).performClick()
        idleUntil { step() is KycAddressConfirmationFragment }
        listOf(R.id.input_address1 to "12 Harbour Street", R.id.input_city to "Sydney", R.id.input_zip to "2000").forEach { (id, text) -> (view(id) as TextInputField).text = text }
        assertFalse(view(R.id.next_button).isEnabled)
        view(R.id.input_state).performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.getChildAt(1) != null }
        val states = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        states.performItemClick(states.getChildAt(1), 1, states.getItemIdAtPosition(1))
        next(KycAuCitizenPromptFragment::class.java)
        val profile = synchronized(server.state()) { (user["profile"] as Map<*, *>).toMap() }
        assertEquals(listOf("12 Harbour Street", "Sydney", "2000", "NSW"), listOf("address1", "city", "postal_code", "state").map { profile[it] })
    }

    /** The summary's employment section opens its editor; the new status is saved and the summary shows it. */
    @Test
    fun aSummarySectionIsEditedAndTheSummaryShowsTheChange() {
        toSummary()
        view(R.id.section_employment_status).performClick()
        idleUntil { step() is KycSummaryEditorRootFragment && shown() is KycEmploymentStatusFragment }
        choose("Retired")
        next(KycSummaryFragment::class.java)
        val content = { (view(R.id.section_employment_status) as ViewGroup).requireViewById<TextView>(R.id.content).text.toString().trim() }
        idleUntil { step() is KycSummaryFragment && content() == "Retired" }
        assertEquals("Retired", content())
        synchronized(server.state()) { assertEquals("RETIRED", ((demo()["profile"] as Map<*, *>)["employment"] as Map<*, *>)["status"]) }
    }

    /**
     * The KYC summary's regulatory section: the AU summary's disclosures open the regulatory questions in the editor; a political
     * yes asks for its details, both are saved on the investor profile and the editor closes on the summary.
     */
    @Test
    fun theDisclosuresSectionSavesAPoliticalAnswerOnTheInvestorProfile() {
        toSummary()
        val investor = mutableMapOf<String, Any?>("status" to "approved", "_body" to mutableMapOf<String, Any?>())
        synchronized(server.state()) { demo()["_investor"] = investor }
        view(R.id.section_additional_disclosures).performClick()
        idleUntil { shown() is PortfolioProfileRegulatoryFragment && (view(R.id.political_radio_group) as ViewGroup).childCount > 1 }
        (view(R.id.political_radio_group) as ViewGroup).getChildAt(1).performClick()
        view(R.id.next_button).performClick()
        idleUntil { shown() is CreatePortfolioProfileRegulatoryPoliticalFragment }
        (view(R.id.name_input) as TextInputField).text = "Minister of Finance"
        next(KycSummaryFragment::class.java)
        synchronized(server.state()) {
            assertEquals(listOf("Minister of Finance", false, "pending_review"),
                listOf((investor["_body"] as Map<*, *>)["pep_names"], (investor["_body"] as Map<*, *>)["broker"], investor["status"]))
        }
    }

    /**
     * A check under review that lacks an ID asks for the licence again on log-in; its name, state,
     * number and expiry are sent to the stand-in, and the check shows as under review.
     */
    @Test
    fun aCheckUnderReviewRetriesTheLicenceWhichTheServerKeeps() {
        synchronized(server.state()) { demoCheck("pending", "in_review").also { demo()["documents"] = mutableListOf<Any>() } }
        logIn { (step() as? KycRetryIdRootFragment)?.currentFragment != null }
        next(KycDocumentNameFragment::class.java)
        (view(R.id.input_first_name) as TextInputField).text = "Demo"
        (view(R.id.input_last_name) as TextInputField).text = "User"
        next(KycLicenseStateFragment::class.java)
        (view(R.id.state_list) as RecyclerView).getChildAt(0).performClick()
        next(KycLicenseNumberFragment::class.java)
        (view(R.id.input_license_number) as TextInputField).text = "12345678"
        idleUntil { view(R.id.input_card_number).isShown }
        (view(R.id.input_card_number) as TextInputField).text = "1234567890"
        next(KycDocumentExpiryFragment::class.java)
        val keys = view(R.id.keyboard) as NumericKeyboard
        "01012030".forEach { keys.onDigitClick!!(it - '0') }
        // The field shows the digits typed, in the date's order.
        assertEquals("01 / 01 / 2030", (view(R.id.input_expiry) as NumericInputField).displayText.text.toString())
        keys.onActionClick!!()
        idleUntil { step() is KycFailedFragment }
        assertEquals(listOf(mapOf("document_type" to "drivers_license", "expiry_exists" to true)), synchronized(server.state()) { demo()["documents"] })
        assertEquals("Your application is under review", step()!!.requireView().requireViewById<TextView>(R.id.title).text.toString())
    }

    /**
     * A check under review whose identity and address aren't verified asks for documents on log-in (its
     * message links the upload guide): the licence's photo picked from the gallery is uploaded to the stand-in, and the statement is asked for next.
     */
    @Test
    fun aCheckUnderReviewAsksForDocumentsAndTheGallerysPictureIsUploaded() {
        synchronized(server.state()) {
            demoCheck("pending", "in_review")
            demo().putAll(mapOf("identity_verified" to false, "address_verified" to false, "documents" to mutableListOf(
                mutableMapOf("document_type" to "drivers_license", "expiry_exists" to true), mutableMapOf("document_type" to "passport", "expiry_exists" to true))))
        }
        logIn { step() is KycDocumentUploadLandingFragment }
        // A link waits while the check is under review (the router opens no tabs): the landing stays.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("minolia://app/spending")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(step() is KycDocumentUploadLandingFragment)
        // The message's upload-guide link opens the guide; back shows the landing again.
        view(R.id.message).performClick()
        idleUntil { step() is KycDocumentUploadGuideFragment }
        view(R.id.back_icon).performClick()
        idleUntil { step() is KycDocumentUploadLandingFragment }
        // The landing's rows: passport, licence, state ID; the licence's picker offers the gallery.
        (view(R.id.document_type_container) as ViewGroup).getChildAt(1).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil { sheet.findViewWithText("Choose from gallery") != null }
        generateSequence(sheet.findViewWithText("Choose from gallery")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File.createTempFile("licence", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idleUntil { step() is KycDocumentUploadSummaryFragment && view(R.id.primary_button).isEnabled }
        synchronized(server.state()) { assertEquals(listOf("drivers_licence"), server.state().t("documents").values.map { it["document_type"] }) }
        // The check's required documents, as the app reads them, now want the address alone.
        val required = runBlocking { SdkUtils.getScopeFromState(GlobalContext.get().get<SessionManager>()).get<UserRepository2>().getAccounts().last() }
        assertEquals(listOf("address"), ((required as Resource<*>).data as RequiredKycDocumentsResponseBody).documentCategories)
        view(R.id.primary_button).performClick()
        idleUntil { step() is KycDocumentUploadLandingFragment }
        assertEquals(AnswerViewModel.KycDestination.DocumentUploadLandingNext, (screen() as KycRootFragment).kycCoordinator.currentStep)
    }

    private fun View.findViewWithText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWithText(text) }
        else -> null
    }
}
