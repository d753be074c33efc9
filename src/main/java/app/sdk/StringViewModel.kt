package app.sdk

import android.app.Application
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The legal documents screen (ProfileLegalInfoFragment): each row logs its click and hands the
 * document's address for the session's [region] to the screen through [urlEvent].
 */
class StringViewModel(application: Application, val region: String?, logger: Logger) : BaseViewModel(application, logger) {
    override val screenName: String get() = "profile_legal"

    val openUrlEvent = FlowFieldUtils.createChannel<String>()
    val urlEvent: Flow<String> = openUrlEvent

    /** The financial services guide is Australian. */
    val financialServicesVisibility: Flow<Boolean> = flowOf(region == "AU")

    /** The disclaimers are shown outside Australia. */
    val disclaimersVisibility: Flow<Boolean> = flowOf(region != "AU")

    private fun open(event: String, url: String) {
        logger.log(Event.EventFactory.clickEvent(event))
        openUrlEvent.post(url)
    }

    fun onPrivacyPolicyClicked() =
        open("privacy_policy", if (region == "AU") "https://finance.example/au/privacy-policy" else "https://finance.example/privacy-policy/")

    fun onTermsAndConditionsClicked() =
        open("terms_and_conditions", if (region == "AU") "https://legal-portal.example/terms-and-conditions" else "https://legal-portal.example/t-and-cs/")

    fun onFinancialServicesGuideClicked() = open("financial_services_guide", "https://www.fintech.example/au/fsg")

    fun onDisclaimersClicked() = open("disclaimers", "https://www.moneyapp.example/disclaimers")
}
