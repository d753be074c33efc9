/*
 * Ignores the content of each upstream value and emits the same info sheet for a successful
 * verification email resend. The sheet is built from string resources, a fixed identifier and a
 * mail icon.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

internal class EmailVerificationCollector<T>(private val collector: FlowCollector<InfoSheetContent2?>, private val resources: ResourceViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            InfoSheetContent2(
                resources.getStringRes(R.string.profile_personal_details_resend_verification_email_success_title),
                resources.getStringRes(R.string.profile_personal_details_resend_verification_email_success_message),
                resources.getStringRes(R.string.got_it),
                "profile_personal_verify_email",
                R.drawable.ic_inline_mail
            )
        )
    }
}
