/*
 * Backs a screen where the user signs profile terms by typing their name and ticking a
 * confirmation box, then follows the validation outcome. The name typed into signatureName is
 * compared with the observed full name in terms, and that check is combined with confirmChecked to
 * enable the complete button and pick its alpha. One validationStatus source feeds the pass, fail
 * and processing event flows, the state and the error message. Link texts are built from a
 * remote-config URL map, with fixed fallbacks for missing keys.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope

class TrackViewModel
    constructor(
        application: Application,
        user: ApprovedSignUp,
        private val portfolioProfileDraft: UserProfile.IncompleteProfile,
        private val remoteConfigManager: Player,
        private val userRepository: UserRepository2,
        logger: Logger2,
    ) : BaseViewModel(
        application = application,
        logger = logger,
    ) {

    override val screenName: String get() = "portfolio_jar_terms"

    // Named arguments are evaluated in the order written, so the first null among
    // employmentStatus, annualIncome, residency and then the signature throws
    // IllegalStateException. employmentInfo and disclosures are passed through as they are, even
    // when null.
    fun toDraftSubmission(draft: UserProfile.IncompleteProfile) = UserProfile.CompleteProfile(
        employmentStatus = draft.employmentStatus
            ?: throw IllegalStateException("Required value was null."),
        employmentInfo = draft.employmentInfo,
        annualIncome = draft.annualIncome
            ?: throw IllegalStateException("Required value was null."),
        residency = draft.residency
            ?: throw IllegalStateException("Required value was null."),
        disclosures = draft.disclosures,
        contractSignatureName = signatureName.value
            ?: throw IllegalStateException("Required value was null."),
    )

    // Shared source for the three filtered status flows, validationState and errorMessage; each
    // filtered flow collects statusUpdates on its own.
    private val validationStatus = SingleInstrumentViewModel<ProfileStatus>(viewModelScope)
    // The empty map turns each matching status into Unit, so collectors receive only an event that
    // the status occurred, not the status itself.
    val passedFlow = PassStatusFlow(validationStatus.statusUpdates)
        .map { }
        .instrumentIn(scope = viewModelScope)
    val failedFlow = FailStatusFlow(validationStatus.statusUpdates)
        .map { }
        .instrumentIn(scope = viewModelScope)
    // PENDING is grouped with PROCESSING here, so either status fires this flow.
    val processingFlow = ProcessingStatusFlow(validationStatus.statusUpdates)
        .map { }
        .instrumentIn(scope = viewModelScope)
    val validationState = validationStatus.state

    private val terms by lazyValue { user.details.fullName.observe() }

    val signatureName = stateInViewModel<String?>(initialValue = null)

    // The template is re-expanded for every full name that terms emits.
    val termsText = TermsTextFlow(source = terms, viewModel = this)

    val termsHtml = lazyValue {
        // A null map becomes empty, so every lookup below falls back to its default URL.
        val availableWebUrls = remoteConfigManager.getExtras(key = FeaturedEtfUrls.PORTFOLIO_JAR_URLS)
            ?: emptyMap()

        val here = getStringRes(resId = R.string.here)
        // The template resource fills its ^1, ^2 and ^3 placeholders in that order with three
        // copies of the same link text, each pointing to a different URL.
        TextUtils.expandTemplate(
            getStringRes(resId = R.string.create_jar_portfolio_profile_terms_template),
            termsActionListener(
                context = currentContext as ContextWrapper,
                text = here,
                url = availableWebUrls.getOrDefault(
                    key = "profileSetupMinoliaWealthTermsDisclosures",
                    defaultValue = "https://help.company.example",
                ),
            ),
            termsActionListener(
                context = currentContext as ContextWrapper,
                text = here,
                url = availableWebUrls.getOrDefault(
                    key = "profileSetupDrivewealthTermsDisclosures",
                    defaultValue = "https://help.company.example",
                ),
            ),
            termsActionListener(
                context = currentContext as ContextWrapper,
                text = here,
                url = availableWebUrls.getOrDefault(
                    key = "profileSetupMinoliaTermsConditions",
                    defaultValue = "https://help.company.example",
                ),
            ),
        )
    }

    val acknowledgementText = lazyValue {

        val availableWebUrls = remoteConfigManager.getExtras(key = FeaturedEtfUrls.PORTFOLIO_JAR_URLS)
            ?: emptyMap()

        val here = getStringRes(resId = R.string.here)
        // Here the styled acknowledgement string is itself the template, and the single link
        // replaces ^1 inside it. The styling is applied from the inside out: text appearance
        // first, then typeface, then color.
        TextUtils.expandTemplate(
            colorSpannedText(
                color = currentContext.getResourceColor(color = R.color.textColor1),
                text = typefaceSpannedText(
                    typeface = R.font.tt_hoves_400,
                    context = currentContext as ContextWrapper,
                    text = textAppearanceText(
                        appearance = currentContext.getThemeResourceId(R.attr.textAppearanceBody),
                        context = currentContext,
                        text = getStringRes(R.string.portfolio_profile_acknowledge_terms_and_conditions),
                    ),
                ),
            ),
            termsActionListener(
                context = currentContext as ContextWrapper,
                text = here,
                url = availableWebUrls.getOrDefault(
                    key = "profileSetupMinoliaAcknowledgement",
                    defaultValue = "https://company.example/disclosures/",
                ),
            ),
        )
    }

    // Declared before isCompleteButtonEnabled because property initializers run top to bottom, and
    // combine would otherwise see this field before it is set.
    val confirmChecked = stateInViewModel(initialValue = false)

    // Exact, case-sensitive equality is required. A signature of "ann lee" against the full name
    // "Ann Lee" keeps the button disabled even when the box is checked, and a null signature never
    // matches.
    val isCompleteButtonEnabled = combine(
        flow = signatureName,
        flow2 = terms,
        flow3 = confirmChecked,
    ) { name, terms, checked ->
        name == terms && checked
    }
    val completionProgress = ToggleAlphaFlow(source = isCompleteButtonEnabled)

    // Errors with no specific message fall back to the generic profile error string.
    val errorMessage = validationStatus.errors
        .toErrorMessage(
            viewModel = this,
            logger = logger,
            defaultMessage = getStringRes(R.string.create_jar_portfolio_profile_error),
        )

    // Forwards only PASS and silently drops every other status; each collect starts a fresh
    // collection of the source.
    class PassStatusFlow(private val source: Flow<ProfileStatus>) : Flow<ProfileStatus> {
        override suspend fun collect(collector: FlowCollector<ProfileStatus>) {
            val flowCollector = FlowCollector<ProfileStatus> { value ->
                when {
                    value == ProfileStatus.PASS -> collector.emit(value)
                }
            }
            source.collect(collector = flowCollector)
        }
    }

    class FailStatusFlow(private val source: Flow<ProfileStatus>) : Flow<ProfileStatus> {
        override suspend fun collect(collector: FlowCollector<ProfileStatus>) {
            val flowCollector = FlowCollector<ProfileStatus> { value ->
                when {
                    value == ProfileStatus.FAIL -> collector.emit(value)
                }
            }
            source.collect(collector = flowCollector)
        }
    }

    class ProcessingStatusFlow(private val source: Flow<ProfileStatus>) : Flow<ProfileStatus> {
        override suspend fun collect(collector: FlowCollector<ProfileStatus>) {
            val flowCollector = FlowCollector<ProfileStatus> { value ->
                when {
                    value == ProfileStatus.PROCESSING || value == ProfileStatus.PENDING -> collector.emit(value)
                }
            }
            source.collect(collector = flowCollector)
        }
    }

    // Turns each emitted name into the confirmation sentence, with the name inserted as a styled
    // span.
    class TermsTextFlow(
        private val source: Flow<String>,
        private val viewModel: TrackViewModel,
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            val flowCollector = FlowCollector<String> { value ->
                val template = viewModel.getStringRes(
                    resId = R.string.create_jar_portfolio_profile_terms_confirmation_text_template,
                )
                val context = viewModel.currentContext
                // Only the inserted value is set in the heavier font
                val typeface = checkNotNull(loadFont(R.font.tt_hoves_600, context))
                val styledValue = SpannableStringBuilder()
                    .append(value, CustomTypefaceSpan(typeface), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // expandTemplate keeps spans, so the custom typeface survives only on the inserted
                // name and the template's own text stays unstyled.
                collector.emit(value = TextUtils.expandTemplate(template, styledValue))
            }
            source.collect(flowCollector)
        }
    }

    // Maps the enabled flag to an alpha: true emits the higher value and false the lower one, once
    // per upstream emission.
    class ToggleAlphaFlow(private val source: Flow<Boolean>) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            val flowCollector = FlowCollector<Boolean> { value ->
                collector.emit(value = if (value) 0.9166667f else 0.8333333f)
            }
            source.collect(flowCollector)
        }
    }
}
