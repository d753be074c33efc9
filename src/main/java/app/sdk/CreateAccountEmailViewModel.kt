/*
 * Exposes an email-entry screen's state as flows: the entered address, a Boolean validity stream
 * derived from it, an event stream, and lazily built legal text whose terms and privacy links are
 * chosen by region.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateAccountEmailViewModel(
    application: Application,
    region: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "kyc_email"

    private val emailAddress = MutableStateFlow<String?>(null)
    val emailAddressFlow = emailAddress

    /**
     * A cold flow: each collect starts a fresh collection of the source. Because the source is a
     * StateFlow, every new collector first gets its current value, and a still-null address gives
     * false.
     */
    private inner class EmailValidityFlow(private val source: Flow<String?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(EmailValidityCollector(collector))
        }

        private inner class EmailValidityCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // Valid when the first '@' and the first '.' both sit after the first character and before the last.
                val isValid = if (value.isNullOrEmpty()) false else {
                    val atIndex = value.indexOf('@')
                    val isInteresting = { it: Int -> it > 0 && it != value.lastIndex }
                    isInteresting(atIndex) && value.indexOf('.').let { isInteresting(it) }
                }

                downstream.emit(isValid)
            }
        }

    }

    private val emailInput = MutableStateFlow<String?>(null)
    val emailValidity: Flow<Boolean> = EmailValidityFlow(emailAddress)

    private val events = MutableSharedFlow<Any>()
    val eventFlow = events

    /**
     * Built on first read and then cached; the cast throws if the context is not a ContextWrapper.
     */
    val legalText by lazy {
        val termsLink = browserLinkText(context as ContextWrapper,
            getStringRes(R.string.create_account_email_legal_text_terms),
            if (region == "AU") "https://company.example/terms-and-conditions"
            else "https://company.example/t-and-cs/"
        )

        val privacyLink = browserLinkText(context as ContextWrapper,
            getStringRes(R.string.create_account_email_legal_text_privacy),
            if (region == "AU") "https://company.example/au/privacy-policy"
            else "https://company.example/privacy-policy/"
        )

        // expandTemplate puts termsLink in place of ^1 and privacyLink in place of ^2 in the
        // template string.
        TextUtils.expandTemplate(
            getStringRes(R.string.create_account_email_legal_text_template),
            termsLink,
            privacyLink
        )
    }
}
