/*
 * Drives a terms-acceptance step in which the user types their name as a signature. The expected
 * name is read from the session's current user and rendered into a styled prompt by signatureText.
 * completeButtonEnabled compares that name against nameInputFlow. submit logs a click event and
 * loads the repository's acceptance call into the shared StateHolder, whose loading, error and
 * result streams are re-exposed. termsDocument is built on first access, so the context and flags
 * are read at that point, not at construction.
 */
package app.sdk

import kotlinx.coroutines.flow.combine
import android.app.Application
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope

class KycTermsViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository2,
    featureFlagManager: FlagStore,
    val termsVersion: TermsVersion,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    private val viewState = StateHolder<AgreementState>(viewModelScope)

    val termsDocument: Lazy<CharSequence> = lazy{
        TermsHelper.buildTerms(
            getCurrentContext() as ContextWrapper,
            featureFlagManager,
            termsVersion,
        )
    }

    /**
     * Evaluated once, on first access, and shared by both flows that read it. It is null when
     * there is no current user or getRejectionInfo gives null. Otherwise it is the trimmed first
     * and last names joined by one space, e.g. " Ann " and "Lee" give "Ann Lee".
     */
    private val signatureTextLazy: Lazy<String?> = lazy{
        val applicant = sessionManager.currentUser
        applicant?.getRejectionInfo()
            ?.let { "${it.firstName.trim()} ${it.lastName.trim()}" }
    }

    val signatureText: Flow<CharSequence> =
        SignatureTextFlow(flow { emit(signatureTextLazy.value) }, this)

    val nameInput =
        StateFlowFactory.create("")

    val nameInputFlow: MutableStateFlow<String> = nameInput

    /**
     * True only when the expected name is non-empty and equals the typed text after trimming, e.g.
     * "Ann Lee " matches "Ann Lee". The comparison is case-sensitive.
     */
    val completeButtonEnabled: Flow<Boolean> =
        combine(
            flow { emit(signatureTextLazy.value) },
            nameInputFlow,
            { signatureText: String?, nameInputText: String ->
                !signatureText.isNullOrEmpty() &&
                        signatureText == nameInputText.trim()
            },
        )

    val signatureFlow: MutableStateFlow<Boolean> = viewState.loading

    val completeButtonDisabled: Flow<Boolean> =
        CompleteButtonFlow(viewState.loading)

    /**
     * Null entries are dropped. Each remaining exception becomes a message with a fixed title and
     * the exception's own message.
     */
    val errorEvents: Flow<ErrorMessage> =
        viewState.errors.filterNotNull().map { ErrorMessage(getStringRes(R.string.create_au_user_profile_error), it.message) }

    /**
     * Started eagerly, so results reach uiState even while nothing collects. The value is null
     * until the first result.
     */
    val uiState: StateFlow<AgreementState?> =
    viewState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    override val screenName: String get() = "kyc_terms"

    fun startSession() = start()

    fun endSession() = stop()

    /** The user signed: the terms of [termsVersion] are accepted on the server. */
    @Suppress("UNCHECKED_CAST")
    fun submit() {
        logger.log(Event.EventFactory.clickEvent("complete"))
        viewState.load(userRepository.acceptTerms(termsVersion) as Flow<Resource<AgreementState>>)
    }

    private class SignatureTextFlow(
        private val source: Flow<String?>,
        private val viewModel: KycTermsViewModel,
    ) : Flow<CharSequence> {

        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(
                SignatureTextCollector(collector, viewModel)
            )
        }

        private class SignatureTextCollector(
            private val collector: FlowCollector<CharSequence>,
            private val viewModel: KycTermsViewModel,
        ) : FlowCollector<String?> {

            override suspend fun emit(value: String?) {
                val template = viewModel.getStringRes(R.string.kyc_terms_sign_name_template)
                val context = viewModel.getCurrentContext()
                // A missing name renders as empty text inside the template.
                val name = value ?: ""
                // Throws IllegalStateException if the font cannot be loaded.
                val typeface = checkNotNull(FontLoader.load(R.font.tt_hoves_600, context))
                val styledName = SpannableStringBuilder().append(
                    name,
                    CustomTypefaceSpan(typeface),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                // Replaces the template's ^1 placeholder with styledName and keeps its typeface
                // span.
                val rendered = TextUtils.expandTemplate(
                    template,
                    styledName
                )
                collector.emit(rendered)
            }
        }
    }

    private class CompleteButtonFlow(
        private val source: MutableStateFlow<Boolean>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                CompleteButtonCollector(collector)
            )
        }

        private class CompleteButtonCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                // Each loading value is passed on negated, e.g. true gives false.
                val isDisabled = !value
                collector.emit(isDisabled)
            }
        }
    }
}
