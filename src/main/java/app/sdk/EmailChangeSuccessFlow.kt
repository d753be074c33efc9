/*
 * Maps each AgreementState emitted by upstream to one fixed InfoSheetContent for the email-change
 * success sheet, resolving its texts through transform at collection time; the state's value is
 * never read, so only the number and timing of emissions matter.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailChangeSuccessFlow(
    private val upstream: Flow<AgreementState>,
    private val transform: ResourceViewModel,
) : Flow<InfoSheetContent> {
    override suspend fun collect(collector: FlowCollector<InfoSheetContent>) {
        upstream.collect { state ->
            val model = InfoSheetContent(
                titleText = transform.getStringRes(R.string.profile_change_email_success_title),
                descriptionText = transform.getStringRes(R.string.profile_change_email_success_message),
                buttonText = transform.getStringRes(R.string.got_it),
                image = R.drawable.ic_inline_mail,
                analyticsScreen = "profile_personal_update_email_success"
            )
            collector.emit(model)
        }
    }
}
