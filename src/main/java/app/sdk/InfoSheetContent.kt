package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import org.koin.core.context.GlobalContext

/**
 * What an informational bottom sheet shows (read by InformationalBottomSheetDialogFragment);
 * [screenName] names the sheet for analytics.
 */
data class InfoSheetContent(
    val title: CharSequence,
    val description: CharSequence,
    val positiveText: CharSequence,
    val screenName: String,
    val iconRes: Int? = null,
    val negativeText: CharSequence? = null,
    val animatedIconRes: Int? = null,
    val tintOverride: Int? = null,
    val primaryPositive: Boolean = false,
) {
    /** The pay-later overview's flyups are told apart by their screen name. */
    val id: String get() = screenName

    /** The portfolio jar's risk and social-responsibility steps' sheets, in the app's words. */
    companion object {
        private fun of(title: Int, text: Int, screenName: String) = GlobalContext.get().get<Application>().run {
            InfoSheetContent(getString(title), getString(text), getString(R.string.got_it), screenName)
        }
        val RiskAppetite: InfoSheetContent
            get() = of(R.string.create_portfolio_jar_risk_appetite_info_title, R.string.create_portfolio_jar_risk_appetite_info_text, "portfolio_jar_risk_appetite_info")
        val SocialResponsibility: InfoSheetContent
            get() = of(R.string.create_portfolio_jar_social_responsibility_info_title, R.string.create_portfolio_jar_social_responsibility_info_text, "portfolio_jar_social_responsibility_info")
    }
}
