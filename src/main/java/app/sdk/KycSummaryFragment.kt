/*
 * Shows a review screen of the answers collected during identity verification, one tappable
 * section per answer, and sends taps and view-model events back to a controller shared with the
 * parent fragment. Display text comes from the fragment's own KycSummaryViewModel, and each
 * section tap or event becomes an Action dispatched to the AnswerViewModel. The optional sections
 * are bound only once errorState holds a non-null value, which the fragment seeds itself on first
 * start based on region. onStart passes parent data into the summary model and calls load(), and
 * onStop calls release(), so the two calls bracket every started period.
 */
package app.sdk

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import app.sdk.AnswerViewModel.Action.CitizenshipVisibilityChanged
import app.sdk.AnswerViewModel.Action.DocumentInfoLoaded
import app.sdk.AnswerViewModel.Action.EmploymentVisibilityChanged
import app.sdk.AnswerViewModel.Action.IncomeVisibilityChanged
import app.sdk.AnswerViewModel.Action.PendingTextChanged
import app.sdk.AnswerViewModel.Action.SectionRequested
import app.sdk.AnswerViewModel.Action.SsnVisibilityChanged
import app.sdk.AnswerViewModel.Action.TermsVersionChanged
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.flow.Flow

internal class KycSummaryFragment : Fragment() {

    /**
     * Koin scopes this ViewModel to the parent fragment, so sibling fragments under the same
     * parent share it; requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    private val kycViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment alone; it supplies every text flow and one-off event flow used
     * below.
     */
    private val summaryViewModel: KycSummaryViewModel by viewModel()

    /**
     * Created with the fragment itself so that it can show dialogs for values emitted by
     * kycTextFlow.
     */
    private val collectorHelper = ErrorDialogLauncher(this)

    /**
     * Prepares one summary row: it sets the static title, can add a leading icon, and streams the
     * row's text from contentFlow. Each call starts a new collection, so calling it again for the
     * same view adds another collector rather than replacing the first.
     */
    private fun bindSection(view: ViewGroup, titleId: Int, contentFlow: Flow<String?>, iconDrawable: Drawable?, clickListener: View.OnClickListener?) {
        with(view) {
            // Clips children to the row's outline, so content stays inside a shaped background.
            clipToOutline = true
            setOnClickListener(clickListener)
            val title = findViewById<TextView>(R.id.title)
            val content = findViewById<TextView>(R.id.content)
            title.setText(titleId)
            if (iconDrawable != null) {
                val iconWidth = resolveDimension(R.dimen.kyc_summary_section_title_icon_size)
                // Scales the icon to a fixed width and keeps its aspect ratio; for example, a 24px
                // width and a 48x32 drawable give 24 / 48 * 32 = 16px. The float division keeps
                // the fraction that integer division would drop.
                val iconHeight = (iconWidth.toFloat() / iconDrawable.intrinsicWidth * iconDrawable.intrinsicHeight).toInt()
                iconDrawable.setBounds(0, 0, iconWidth, iconHeight)
                // Compound drawables use the bounds already set on them, so setBounds must run
                // first; the relative variant places the icon at the start edge for the current
                // layout direction.
                title.setCompoundDrawablesRelative(
                    iconDrawable,
                    null,
                    null,
                    null,
                )
            }
            // The label makes the fragment the receiver, because inside with(view) the implicit
            // receiver is the ViewGroup.
            this@KycSummaryFragment.collectIn(contentFlow) { content.text = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.frag_kyc_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeaderView>(R.id.page_header)
            .bind(this)
        val button = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)
        val sectionName = view.findViewById<ViewGroup>(R.id.section_name)
        val sectionDob = view.findViewById<ViewGroup>(R.id.section_dob)
        val sectionAddress = view.findViewById<ViewGroup>(R.id.section_address)
        val sectionSsn = view.findViewById<ViewGroup>(R.id.section_ssn)
        val sectionEmploymentStatus = view.findViewById<ViewGroup>(R.id.section_employment_status)
        val sectionIncomeSource = view.findViewById<ViewGroup>(R.id.section_income_source)
        val sectionLicense = view.findViewById<ViewGroup>(R.id.section_license_details)
        val sectionCitizenship = view.findViewById<ViewGroup>(R.id.section_citizenship)
        val sectionBirthCountry = view.findViewById<ViewGroup>(R.id.section_birth_country)
        val sectionDisclosures = view.findViewById<ViewGroup>(R.id.section_additional_disclosures)
        // These three rows are always bound, unlike the flag-driven rows inside the errorState
        // collector.
        bindSection(
            view = sectionName,
            titleId = R.string.kyc_summary_section_title_name,
            contentFlow = summaryViewModel.documentNumberFlow,
            iconDrawable = null,
            clickListener = { kycViewModel.dispatch(SectionRequested(0)) },
        )
        bindSection(
            view = sectionDob,
            titleId = R.string.kyc_summary_section_title_dob,
            contentFlow = summaryViewModel.sectionsFlow,
            iconDrawable = null,
            clickListener = { kycViewModel.dispatch(SectionRequested(0)) },
        )
        bindSection(
            view = sectionAddress,
            titleId = R.string.kyc_summary_section_title_address,
            contentFlow = summaryViewModel.addressTextFlow,
            iconDrawable = null,
            clickListener = { kycViewModel.dispatch(SectionRequested(0)) },
        )
        // A null value is skipped. Each non-null value binds every flagged row again, so repeated
        // emissions stack more collectors on the same views. Rows set to GONE here are never set
        // back to VISIBLE in this class.
        collectIn(summaryViewModel.errorState) { bindView ->
            bindView ?: return@collectIn

            if (bindView.showSsn) {
                // The lock icon is tinted only when getDrawable returns a drawable; a null
                // drawable reaches bindSection, which then leaves the title without an icon.
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock)?.apply {
                    val tintColor = ContextCompat.getColor(requireContext(), R.color.icon_tint_primary)
                    DrawableCompat.setTint(this, tintColor)
                }
                bindSection(
                    view = sectionSsn,
                    titleId = R.string.kyc_summary_section_title_ssn,
                    contentFlow = summaryViewModel.maskedSsnFlow,
                    iconDrawable = drawable,
                    clickListener = { kycViewModel.dispatch(SsnVisibilityChanged(true)) },
                )
            } else {
                sectionSsn.visibility = View.GONE
            }
            if (bindView.showEmployment) {
                bindSection(
                    view = sectionEmploymentStatus,
                    titleId = R.string.kyc_summary_section_title_employment_status,
                    contentFlow = summaryViewModel.detailsFlow,
                    iconDrawable = null,
                    clickListener = { kycViewModel.dispatch(EmploymentVisibilityChanged(true)) },
                )
            } else {
                sectionEmploymentStatus.visibility = View.GONE
            }
            // The license row is bound inline rather than through bindSection because its title
            // comes from a flow instead of a string resource; isAllCaps is turned off so that
            // title is shown exactly as emitted.
            if (bindView.showLicense) {
                val titleFlow = summaryViewModel.sectionTitleFlow
                val contentFlow = summaryViewModel.documentTextFlow
                val clickListener = View.OnClickListener {
                    kycViewModel.dispatch(SectionRequested(0))
                }
                with(sectionLicense) {
                    clipToOutline = true
                    setOnClickListener(clickListener)
                    val title = findViewById<TextView>(R.id.title)
                    val content = findViewById<TextView>(R.id.content)
                    this@KycSummaryFragment.collectIn(contentFlow) {
                        content.text = it
                    }
                    this@KycSummaryFragment.collectIn(titleFlow) {
                        title.isAllCaps = false
                        title.text = it
                    }
                }
            } else {
                sectionLicense.visibility = View.GONE
            }
            if (bindView.showIncome) {
                bindSection(
                    view = sectionIncomeSource,
                    titleId = R.string.kyc_summary_section_title_income_source,
                    contentFlow = summaryViewModel.incomeTextFlow,
                    iconDrawable = null,
                    clickListener = { kycViewModel.dispatch(IncomeVisibilityChanged(true)) },
                )
            } else {
                sectionIncomeSource.visibility = View.GONE
            }
            if (bindView.showCitizenship) {
                bindSection(
                    view = sectionCitizenship,
                    titleId = R.string.kyc_summary_section_title_citizenship,
                    contentFlow = summaryViewModel.citizenshipFlow,
                    iconDrawable = null,
                    clickListener = { kycViewModel.dispatch(CitizenshipVisibilityChanged(true)) },
                )
            } else {
                sectionCitizenship.visibility = View.GONE
            }
            if (bindView.showBirthCountry) {
                bindSection(
                    view = sectionBirthCountry,
                    titleId = R.string.kyc_summary_section_title_birth_country,
                    contentFlow = summaryViewModel.countryNameFlow,
                    iconDrawable = null,
                    clickListener = { kycViewModel.dispatch(SectionRequested(0)) },
                )
            } else {
                sectionBirthCountry.visibility = View.GONE
            }
            if (bindView.showDisclosures) {
                bindSection(
                    view = sectionDisclosures,
                    titleId = R.string.kyc_summary_section_title_disclosures,
                    contentFlow = summaryViewModel.profileStatusTextFlow,
                    iconDrawable = null,
                    clickListener = { kycViewModel.dispatch(PendingTextChanged(kycViewModel.profileState?.pendingText, true)) },
                )
            } else {
                sectionDisclosures.visibility = View.GONE
            }
        }
        button.setOnClickListener {
            // Progress comes back through kycStateFlow, which toggles the button's loading state
            // below.
            summaryViewModel.confirm()
        }
        // The collectors from here on treat their flows as one-shot events: the emitted value is
        // ignored and a fixed Action is sent to the shared controller. The exceptions are
        // kycStateFlow, kycTextFlow and kycStateStore, which pass their values on.
        collectIn(summaryViewModel.ssnVisibleFlow) {
            kycViewModel.dispatch(SsnVisibilityChanged(true))
        }
        collectIn(summaryViewModel.employmentVisibleFlow) {
            kycViewModel.dispatch(EmploymentVisibilityChanged(true))
        }
        collectIn(summaryViewModel.incomeVisibleFlow) {
            kycViewModel.dispatch(DocumentInfoLoaded(true))
        }
        collectIn(summaryViewModel.citizenshipVisibleFlow) {
            kycViewModel.dispatch(PendingTextChanged(kycViewModel.profileState?.pendingText, true))
        }
        collectIn(summaryViewModel.licenseVisibleFlow) {
            kycViewModel.dispatch(SectionRequested(0))
        }
        collectIn(summaryViewModel.kycStateFlow) {
            button.setLoading(it)
        }
        collectIn(summaryViewModel.kycTextFlow) {
            // Each emitted value is handed to the dialog launcher with false as its second
            // argument.
            collectorHelper.show(it, false)
        }
        collectIn(summaryViewModel.kycStateStore) {
            // Forwards each emitted value unchanged to the shared controller.
            kycViewModel.onAgreement(it)
        }
        collectIn(summaryViewModel.birthDateTextFlow) {
            kycViewModel.dispatch(SectionRequested(2))
        }
        collectIn(summaryViewModel.birthCountryVisibleFlow) {
            kycViewModel.dispatch(SectionRequested(1))
        }
        collectIn(summaryViewModel.sectionsVisibleFlow) {
            kycViewModel.dispatch(SectionRequested(3))
        }
        collectIn(summaryViewModel.ssnFlowCopy) {
            kycViewModel.dispatch(IncomeVisibilityChanged(true))
        }
        collectIn(summaryViewModel.employmentFlowCopy) {
            kycViewModel.dispatch(CitizenshipVisibilityChanged(true))
        }
        collectIn(summaryViewModel.disclosuresVisibleFlow) {
            kycViewModel.dispatch(SectionRequested(4))
        }
        collectIn(summaryViewModel.termsRequestedFlow) {
            // Region "US" is checked before the feature flag, so US always gets US_LEGACY. Any
            // other region gets the spend-spot version when IS_AU_SPEND_REGISTRATION_ENABLED is on
            // and the launch version when it is off. This reads region from kycViewModel, while
            // the block below reads it from summaryViewModel.
            kycViewModel.dispatch(
                TermsVersionChanged(
                    when {
                        kycViewModel.region == "US" -> {
                            TermsVersion.US_LEGACY
                        }
                        kycViewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED) -> {
                            TermsVersion.AU_DRIVEWEALTH_SPEND_SPOT_202306
                        }
                        else -> {
                            TermsVersion.AU_LAUNCH_DRIVEWEALTH_ONLY_202210
                        }
                    }
                )
            )
        }
        // launchWhenStarted runs this block once per view, after the view lifecycle first reaches
        // STARTED, so errorState is seeded only after all collectors above are registered.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val isAustralian = summaryViewModel.region == "AU"
            if (isAustralian) {
                // "AU" gets one false followed by six trues, and every other region gets the
                // reverse pattern; assigning the value triggers the collector on errorState.
                summaryViewModel.errorState.value = KycSummaryViewModel.BindSection(false, true, true, true, true, true, true)
            } else {
                summaryViewModel.errorState.value = KycSummaryViewModel.BindSection(true, false, false, false, false, false, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Copies the parent's pending text on every resume, so the summary shows edits made on
        // other screens.
        summaryViewModel.ssnState.value = kycViewModel.profileState?.pendingText
        val statusFlow = summaryViewModel.profileRepository.observeRewards(CachePolicy.READ_THROUGH)
        // Starts loading the rewards status with READ_THROUGH each time the fragment resumes.
        summaryViewModel.profileStatusLoader.load(statusFlow)
        view?.let { hideKeyboard(it) }
    }

    override fun onStart() {
        super.onStart()
        // Both values are assigned before load() runs, so anything load reads from them reflects
        // the parent's current data.
        summaryViewModel.documentState.value = kycViewModel.driversLicense
        summaryViewModel.localeState.value = kycViewModel.detailItem()
        summaryViewModel.load()
    }

    override fun onStop() {
        // Balances the load() in onStart and runs before super.onStop, while the fragment is still
        // in its started state.
        summaryViewModel.release()
        super.onStop()
    }
}
