package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import java.time.Clock
import java.time.Year
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The help and support screen (ProfileSupportFragment): help, bug reports and the FAQ go to the
 * in-app Intercom messenger when its flag is on, else to e-mail or the help site; the footer shows
 * the app's version and the copyright year.
 */
class ProfileSupportViewModel(
    application: Application,
    val featureFlags: FlagStore,
    private val clock: Clock,
    logger: Logger,
    val region: String?,
    private val identityManager: UserIdentityManager,
) : BaseViewModel(application, logger) {
    override val screenName: String get() = "profile_support"

    /**
     * A getter, so a flag change takes effect on the next tap.
     */
    private val intercomEnabled get() = featureFlags.isFlagEnabled(FeatureFlag.IS_INTERCOM_HELP_ENABLED)

    val helpUrl = FlowFieldUtils.createChannel<String>()
    val emailAddress = FlowFieldUtils.createChannel<String>()
    val feedbackRequested = FlowFieldUtils.createChannel<Unit>()
    val accountClosureEvent = FlowFieldUtils.createChannel<Unit>()

    /**
     * Flags 0 asks for no extra package data; it is read once, when the view model is built.
     */
    private val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)

    /**
     * The year comes from the injected Clock, so a fixed Clock sets the year shown.
     */
    val copyrightText: Flow<String> = flowOf(getString(R.string.profile_support_copyright_template, Year.now(clock).value))
    /**
     * A null versionName gives a null label rather than a formatted one.
     */
    val versionLabelText: Flow<String?> = flowOf(packageInfo.versionName?.let { getString(R.string.profile_support_version_template, it) })
    /**
     * versionCode is the int form; its deprecation warning is suppressed.
     */
    @Suppress("DEPRECATION")
    val versionCodeText: Flow<String> = flowOf(packageInfo.versionCode.toString())
    val accountClosureVisible: Flow<Boolean> = flowOf(true)
    val foundBugVisible: Flow<Boolean> = flowOf(true)

    /**
     * Delegates to BaseViewModel's start; onScreenHidden pairs with it through stop.
     */
    fun onScreenShown() = start()

    fun onScreenHidden() = stop()

    fun onNeedHelpTapped() {
        logger.log(Event.EventFactory.clickEvent("need_help"))
        // Without Intercom, the region chooses the address; any region other than AU or US, null
        // included, gets the default.
        if (intercomEnabled) Intercom.client().present(IntercomSpace.Home)
        else emailAddress.post(when (region) {
            "AU" -> "help.au@support.example"
            "US" -> "us-help@partner.example"
            else -> "help@support.example"
        })
    }

    fun onFoundABugTapped() {
        logger.log(Event.EventFactory.clickEvent("found_a_bug"))
        // The bug report falls back to the same help site as the FAQ.
        if (intercomEnabled) Intercom.client().displayMessageComposer()
        else helpUrl.post("https://help.app.example")
    }

    fun onFaqTapped() {
        logger.log(Event.EventFactory.clickEvent("faq"))
        if (intercomEnabled) Intercom.client().present(IntercomSpace.HelpCenter)
        else helpUrl.post("https://help.app.example")
    }

    fun onAccountClosureTapped() {
        logger.log(Event.EventFactory.clickEvent("request_account_closure"))
        // No flag check here: closure always goes through this event.
        accountClosureEvent.post(Unit)
    }
}
