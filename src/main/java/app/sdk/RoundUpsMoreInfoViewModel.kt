/*
 * Builds the round-ups more-info text as a flow that emits once. A purchase description is set in
 * the label text appearance, regular font and text colour, then placed into the long description
 * template.
 */
package app.sdk

import android.app.Application
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RoundUpsMoreInfoViewModel(application: Application, logger: Logger) :
    BaseViewModel(application, logger) {

    /**
     * A cold flow, so the text is rebuilt from the current context each time a collector starts.
     */
    val longDescription: Flow<CharSequence> = flow {
        val context = currentContext
        val regularText = regularFontText(
            context,
            textAppearanceText(
                // The theme attribute is resolved to the text appearance style it points to
                styleRes = TypedValue().also {
                    currentContext.theme.resolveAttribute(R.attr.textAppearanceLabel2, it, true)
                }.resourceId,
                context = currentContext,
                text = getString(R.string.round_up_long_description_purchase)
            )
        )

        val formattedText = colorSpannedText(
            color = ContextCompat.getColor(currentContext, R.color.textColor1),
            sequence = regularText
        )

        // expandTemplate fills the template's ^1-style placeholders with the styled text and keeps
        // its spans.
        emit(
            TextUtils.expandTemplate(
                getString(R.string.round_up_long_description),
                formattedText
            )
        )
    }

    override val screenName: String
        get() = "autopilot_for_spending_more_info"
}
