/*
 * Turns one incomplete profile into the display values of a summary screen, as cold text flows.
 * All the public text flows wrap the same private MutableStateFlow. Each is a small Flow class
 * whose collector maps every profile it receives to one value and forwards it downstream. Labels,
 * strings, colors and theme attributes are read through the view model's application context, so
 * each flow class keeps a reference back to it. Edit clicks do not touch the profile; they only
 * post Unit to a per-section channel that an observer reacts to.
 */
package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * The incompleteProfile passed in becomes the initial and only value of profileFlow in this class,
 * because nothing here assigns profileFlow.value.
 */
internal class PortfolioSummaryViewModel(
    application: Application,
    incompleteProfile: Contract.IncompleteProfile,
    logger: Logger
) : BaseViewModel(application, logger) {
    /**
     * Since this is a StateFlow, each collector of any derived flow first receives the current
     * profile and then any later one.
     */
    private val profileFlow = MutableStateFlow(incompleteProfile)
    /**
     * Each derived flow maps on every collection and caches nothing, so two collectors of the same
     * flow each run the mapping for themselves.
     */
    val nameFlow: Flow<String> = NameFlow(profileFlow, this)
    val addressFlow: Flow<String?> = AddressFlow(profileFlow, this)
    val secondaryFlow: Flow<String?> = SecondaryAddressFlow(profileFlow, this)
    val referenceFlow: Flow<String?> = ReferenceFlow(profileFlow)
    val documentFlow: Flow<String> = DocumentFlow(profileFlow, this)
    val maskedIdFlow: Flow<String> = MaskedIdFlow(profileFlow)
    val disclosuresFlow: Flow<CharSequence> = DisclosuresFlow(profileFlow, this)

    /**
     * This is a single-value flow: RatioSupplier() calls the object's invoke, so the fixed float
     * is computed once and emitted once to each collector, independent of the profile.
     */
    val progressRatio: Flow<Float> = flowOf(RatioSupplier())

    /**
     * Each private channel is exposed directly through its public twin, with no read-only wrapper,
     * so holders of the public name can post to it as well.
     */
    private val _nameState = FlowFieldUtils.createChannel<Unit>()
    val nameState = _nameState
    private val _addressState = FlowFieldUtils.createChannel<Unit>()
    val addressState = _addressState
    private val _secondaryState = FlowFieldUtils.createChannel<Unit>()
    val secondaryState = _secondaryState
    private val _referenceState = FlowFieldUtils.createChannel<Unit>()
    val referenceState = _referenceState
    private val _documentState = FlowFieldUtils.createChannel<Unit>()
    val documentState = _documentState
    private val _maskedIdState = FlowFieldUtils.createChannel<Unit>()
    val maskedIdState = _maskedIdState
    private val _disclosuresState = FlowFieldUtils.createChannel<Unit>()
    val disclosuresState = _disclosuresState
    private val _progressState = FlowFieldUtils.createChannel<Unit>()
    val progressState = _progressState
    private val _additionalDisclosuresState = FlowFieldUtils.createChannel<Unit>()
    val additionalDisclosuresState = _additionalDisclosuresState

    /** Each section's edit asks the flow for its step again. */
    fun onEditEmploymentStatusClicked() = progressState.post(Unit)

    /**
     * Like the other click handlers, this only posts Unit to one channel and returns what post
     * returns; the pairing of handler to channel is fixed here.
     */
    fun onEditIndustryClicked() = secondaryState.post(Unit)

    fun onEditOccupationClicked() = referenceState.post(Unit)

    fun onEditEmployerNameClicked() = documentState.post(Unit)

    fun onEditIncomeClicked() = maskedIdState.post(Unit)

    fun onEditSsnClicked() = disclosuresState.post(Unit)

    fun onEditAdditionalDisclosuresClicked() = additionalDisclosuresState.post(Unit)

    /**
     * This is a getter, so the fixed screen name is returned on every access rather than stored.
     */
    override val screenName get() = "portfolio_jar_summary"

    /**
     * It implements () -> Float, which is why it can be called with parentheses in progressRatio
     * even though it is an object.
     */
    private object RatioSupplier : () -> Float {
        override fun invoke() = 0.8333333f
    }

    /**
     * It emits the employment status label; the upstream collect suspends for as long as the
     * upstream keeps emitting.
     */
    private class NameFlow(
        private val upstream: Flow<Contract.IncompleteProfile>,
        private val viewModel: PortfolioSummaryViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(NameFlowCollector(collector, viewModel))
        }

        private class NameFlowCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: PortfolioSummaryViewModel
        ) : FlowCollector<Contract.IncompleteProfile> {
            override suspend fun emit(value: Contract.IncompleteProfile) {
                val status = value.employmentStatus
                // A missing employment status becomes an empty string rather than null, which
                // keeps this flow non-nullable.
                val result = if (status == null) {
                    ""
                } else {
                    UserProfileLabels.employmentStatusLabel(status, viewModel.getApplication<Application>())
                }
                collector.emit(result)
            }
        }
    }

    /**
     * It emits the industry name and passes null through when no industry is set, unlike the flows
     * that fall back to "".
     */
    private class AddressFlow(
        private val upstream: Flow<Contract.IncompleteProfile>,
        private val viewModel: PortfolioSummaryViewModel
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(AddressFlowCollector(collector, viewModel))
        }

        private class AddressFlowCollector(
            private val collector: FlowCollector<String?>,
            private val viewModel: PortfolioSummaryViewModel
        ) : FlowCollector<Contract.IncompleteProfile> {
            override suspend fun emit(value: Contract.IncompleteProfile) {
                val industry = value.employmentInfo.industry
                // The safe call skips getIndustryName entirely when industry is null, so the
                // emitted value is null.
                val industryName = industry?.getIndustryName(viewModel.getApplication<Application>())
                collector.emit(industryName)
            }
        }
    }

    private class SecondaryAddressFlow(
        private val upstream: Flow<Contract.IncompleteProfile>,
        private val viewModel: PortfolioSummaryViewModel
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(SecondaryAddressFlowCollector(collector, viewModel))
        }

        private class SecondaryAddressFlowCollector(
            private val collector: FlowCollector<String?>,
            private val viewModel: PortfolioSummaryViewModel
        ) : FlowCollector<Contract.IncompleteProfile> {
            override suspend fun emit(value: Contract.IncompleteProfile) {
                val occupation = value.employmentInfo.occupation
                // The label is looked up only for a non-null occupation; otherwise null is
                // emitted.
                val occupationLabel = occupation?.let { UserProfileLabels.occupationLabel(it, viewModel.getApplication<Application>()) }
                collector.emit(occupationLabel)
            }
        }
    }

    /**
     * It needs no context, because it forwards employerName exactly as stored, including null.
     */
    private class ReferenceFlow(
        private val upstream: Flow<Contract.IncompleteProfile>
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(ReferenceFlowCollector(collector))
        }

        private class ReferenceFlowCollector(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<Contract.IncompleteProfile> {
            override suspend fun emit(value: Contract.IncompleteProfile) {
                collector.emit(value.employmentInfo.employerName)
            }
        }
    }

    /**
     * It emits the annual income range as text, or "" when there is no range.
     */
    private class DocumentFlow(
        private val upstream: Flow<Contract.IncompleteProfile>,
        private val viewModel: PortfolioSummaryViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(DocumentFlowCollector(collector, viewModel))
        }

        private class DocumentFlowCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: PortfolioSummaryViewModel
        ) : FlowCollector<Contract.IncompleteProfile> {
            override suspend fun emit(value: Contract.IncompleteProfile) {
                val annualIncome = value.annualIncome
                // Both ends go through formatWithSymbol(false) and are joined by " - ". For a
                // range from 10 to 20, the result is the first formatted value, a spaced hyphen,
                // then the second.
                val incomeText = if (annualIncome == null) {
                    ""
                } else {
                    "${annualIncome.start.formatWithSymbol(false)} - ${annualIncome.endInclusive.formatWithSymbol(false)}"
                }
                collector.emit(incomeText)
            }
        }
    }

    /**
     * It emits a masked identifier built from the residency value, or "" when residency is null.
     */
    private class MaskedIdFlow(
        private val upstream: Flow<Contract.IncompleteProfile>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(MaskedIdFlowCollector(collector))
        }

        private class MaskedIdFlowCollector(
            private val collector: FlowCollector<String>
        ) : FlowCollector<Contract.IncompleteProfile> {
            override suspend fun emit(value: Contract.IncompleteProfile) {
                // The null check comes first, so checkNotNull below cannot throw here. takeLast(4)
                // then padStart(4, '•') always yields exactly four characters: "ABCDEFG" gives
                // "DEFG", and "12" gives "••12", which shows as "••• •• ••12".
                val maskedIdText = if (value.residency == null) {
                    ""
                } else {
                    // Only the last four characters are shown, the rest is masked
                    val last4digits = checkNotNull(value.residency).value.takeLast(4).padStart(4, '•')
                    "••• •• $last4digits"
                }
                collector.emit(maskedIdText)
            }
        }
    }

    /**
     * It emits the disclosures as styled text, with up to three paragraphs in a fixed order, or
     * the "none" string.
     */
    private class DisclosuresFlow(
        private val upstream: Flow<Contract.IncompleteProfile>,
        private val viewModel: PortfolioSummaryViewModel
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            upstream.collect(DisclosuresFlowCollector(collector, viewModel))
        }

        private class DisclosuresFlowCollector(
            private val collector: FlowCollector<CharSequence>,
            private val viewModel: PortfolioSummaryViewModel
        ) : FlowCollector<Contract.IncompleteProfile> {
            override suspend fun emit(value: Contract.IncompleteProfile) {
                val disclosures = value.disclosures
                // Each disclosure is built only when its field is non-null. The shareholder
                // paragraph uses the removed entry's name, while the politically exposed paragraph
                // uses the added entry's description.
                val shareholderDisclosure = disclosures.removed?.let {
                    formatDisclosure(
                        viewModel,
                        R.string.create_jar_portfolio_profile_summary_disclosure_shareholder_template,
                        it.name
                    )
                }
                val politicallyExposedDisclosure = disclosures.added?.let {
                    formatDisclosure(
                        viewModel,
                        R.string.create_jar_portfolio_profile_summary_disclosure_politically_exposed_template,
                        it.description
                    )
                }
                // The broker value itself is not used; being non-null only selects a fixed string.
                val brokerDisclosure = disclosures.broker?.let {
                    viewModel.getString(R.string.create_jar_portfolio_profile_summary_disclosure_broker)
                }
                // Null entries are dropped before joining, so separators fall only between the
                // paragraphs that are present.
                val results = listOfNotNull(
                    shareholderDisclosure,
                    politicallyExposedDisclosure,
                    brokerDisclosure
                ).flatMapIndexedTo(ArrayList()) { index, item ->
                    buildList {
                        add(item)
                        // The same non-null list is rebuilt to find its last index, so no
                        // separator follows the final item. With two items, the result is [a,
                        // "\n\n", b].
                        if (index != listOfNotNull(
                                shareholderDisclosure,
                                politicallyExposedDisclosure,
                                brokerDisclosure
                            ).lastIndex
                        ) {
                            add("\n\n")
                        }
                    }
                }
                // TextUtils.concat is used instead of string joining so that the spans on the
                // formatted names are kept in the result.
                val finalText = TextUtils.concat(*results.toTypedArray())
                // With no disclosures present, results is empty, concat yields empty text, and the
                // "none" string is emitted instead.
                val textToEmit = finalText.ifEmpty {
                    viewModel.getString(R.string.create_jar_portfolio_profile_summary_none)
                }
                collector.emit(textToEmit)
            }
        }
    }

    private companion object {
        /**
         * It fills a template string with the given name, styled bold, given a theme text
         * appearance and colored with textColor2.
         */
        fun formatDisclosure(
            viewModel: PortfolioSummaryViewModel,
            resId: Int,
            name: String
        ): CharSequence {
            // The template comes from the view model's getString, so its language and content
            // follow the app's resources.
            val template = viewModel.getString(resId)
            // Resolves the text appearance style from the current theme
            val typedValue = TypedValue()
            // The attribute is resolved through the theme with resolveRefs true, and only its
            // resourceId is handed on to textAppearanceText.
            viewModel.context.theme.resolveAttribute(R.attr.textAppearanceLabel4, typedValue, true)
            // expandTemplate replaces the ^1 placeholder in the template with the styled name and
            // keeps that name's spans.
            val nameText = TextUtils.expandTemplate(
                template,
                colorSpannedText(
                    ContextCompat.getColor(viewModel.context, R.color.textColor2),
                    SpannableStringBuilder().append(
                        textAppearanceText(typedValue.resourceId, viewModel.context, name),
                        StyleSpan(Typeface.BOLD),
                        33
                    )
                )
            )
            // A CharSequence is returned rather than a String, so that the spans survive into
            // DisclosuresFlowCollector.
            return nameText
        }
    }
}
