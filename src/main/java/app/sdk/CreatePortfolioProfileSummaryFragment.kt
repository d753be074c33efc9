/*
 * Shows a read-only summary of the portfolio profile answers, one tappable section per answer, and
 * sends the user's choices back to the parent flow. Each section gets its title, optional icon and
 * value flow through bindSection. Each tap calls an edit handler on PortfolioSummaryViewModel.
 * That view model's state flows are then turned into events on the parent-scoped
 * CreateJarViewModel. The summary view model is built from the parent view model's state, and
 * onStart and onStop bracket its active period.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.Flow

class CreatePortfolioProfileSummaryFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this screen and the parent share one instance;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val eventViewModel by viewModel<CreateJarViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Koin passes the parent view model's state as the constructor parameter, so resolving this
     * lazy property also resolves eventViewModel.
     */
    private val summaryViewModel by viewModel<PortfolioSummaryViewModel> { parametersOf(eventViewModel.state) }
    private val lifecycleObserver = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_create_portfolio_profile_summary, container, false)

    override fun onResume() {
        // The early return covers a resume where the view is not available, so hideKeyboard is
        // only called on an existing view.
        super.onResume()
        (view ?: return).hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // The summary view model is started after the base onStart and stopped before the base
        // onStop, so it is only active inside the fragment's started period.
        summaryViewModel.onStart()
    }

    override fun onStop() {
        summaryViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val sectionEmploymentStatus = view.findViewById<View>(R.id.section_employment_status)
        val sectionIndustry = view.findViewById<View>(R.id.section_industry)
        val sectionOccupation = view.findViewById<View>(R.id.section_occupation)
        val sectionEmployerName = view.findViewById<View>(R.id.section_employer_name)
        val sectionIncome = view.findViewById<View>(R.id.section_income)
        val sectionSsn = view.findViewById<View>(R.id.section_ssn)
        val sectionAdditionalDisclosures = view.findViewById<View>(R.id.section_additional_disclosures)
        val nextButton = view.findViewById<View>(R.id.next_button)

        val employerInfoCard = view.findViewById<View>(R.id.employer_info_section_container)
        // Clipping to the outline keeps child section views inside the card's background outline,
        // for example rounded corners.
        employerInfoCard.clipToOutline = true
        val personalInfoCard = view.findViewById<View>(R.id.personal_info_section_container)
        personalInfoCard.clipToOutline = true

        // Cancel goes straight to the shared view model and bypasses the summary view model.
        view.findViewById<View>(R.id.cancel).setOnClickListener { eventViewModel.close() }

        // Track scroll changes
        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeader))

        // Show the progress bar in the page header
        pageHeader.setProgressBarVisible(true)
        pageHeader.setNavigationClickListener {
            handleBackPress()
        }

        // Saving is requested on resultEvents, while the edit handlers below use navigationEvents.
        nextButton.setOnClickListener { eventViewModel.resultEvents.send(CreateJarViewModel.UiEvent.Save.INSTANCE) }

        // Setup section click listeners
        sectionEmploymentStatus.bindSection(
            R.string.create_jar_portfolio_profile_summary_title_employment_status,
            summaryViewModel.nameFlow,
            onEdit = { summaryViewModel.onEditEmploymentStatusClicked() }
        )
        sectionIndustry.bindSection(
            R.string.create_jar_portfolio_profile_summary_title_industry,
            summaryViewModel.addressFlow,
            onEdit = { summaryViewModel.onEditIndustryClicked() }
        )
        sectionOccupation.bindSection(
            R.string.create_jar_portfolio_profile_summary_title_occupation,
            summaryViewModel.secondaryFlow,
            onEdit = { summaryViewModel.onEditOccupationClicked() }
        )
        sectionEmployerName.bindSection(
            R.string.create_jar_portfolio_profile_summary_title_employer_name,
            summaryViewModel.referenceFlow,
            onEdit = { summaryViewModel.onEditEmployerNameClicked() }
        )
        sectionIncome.bindSection(
            R.string.create_jar_portfolio_profile_summary_title_income,
            summaryViewModel.documentFlow,
            onEdit = { summaryViewModel.onEditIncomeClicked() }
        )
        // This is the only section given an icon; if getDrawable returns null, bindSection
        // receives null and the title stays without an icon.
        sectionSsn.bindSection(
            R.string.create_jar_portfolio_profile_summary_title_ssn,
            summaryViewModel.maskedIdFlow,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock)?.apply {
                DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), R.color.icon_tint_primary))
            },
            onEdit = { summaryViewModel.onEditSsnClicked() }
        )
        sectionAdditionalDisclosures.bindSection(
            R.string.create_jar_portfolio_profile_summary_title_additional_disclosures,
            summaryViewModel.disclosuresFlow,
            onEdit = { summaryViewModel.onEditAdditionalDisclosuresClicked() }
        )

        // Observe progress changes and update the progress bar
        summaryViewModel.progressRatio.collect(this) { progress ->
            pageHeader.setProgressBarPercentage(progress)
        }

        // An emission from nameState sends the same Save event as the next button.
        summaryViewModel.nameState.collect(this) {
            eventViewModel.resultEvents.send(CreateJarViewModel.UiEvent.Save.INSTANCE)
        }

        // Edit requests from the sections open the matching step
        summaryViewModel.progressState.collect(this) {
            // Each state flow below maps to exactly one fixed navigation event, so an emission
            // carries no payload into the event.
            eventViewModel.navigationEvents.send(CreateJarViewModel.UiEvent.Retry.INSTANCE)
        }
        summaryViewModel.secondaryState.collect(this) {
            eventViewModel.navigationEvents.send(CreateJarViewModel.UiEvent.Finish.INSTANCE)
        }

        summaryViewModel.referenceState.collect(this) {
            eventViewModel.navigationEvents.send(CreateJarViewModel.UiEvent.Reset.INSTANCE)
        }
        summaryViewModel.documentState.collect(this) {
            eventViewModel.navigationEvents.send(CreateJarViewModel.UiEvent.Start.INSTANCE)
        }
        summaryViewModel.maskedIdState.collect(this) {
            eventViewModel.navigationEvents.send(CreateJarViewModel.UiEvent.Continue.INSTANCE)
        }
        summaryViewModel.disclosuresState.collect(this) {
            eventViewModel.navigationEvents.send(CreateJarViewModel.UiEvent.Ignore.INSTANCE)
        }
        summaryViewModel.additionalDisclosuresState.collect(this) {
            eventViewModel.navigationEvents.send(CreateJarViewModel.UiEvent.Edit.INSTANCE)
        }
    }

    /**
     * Binds one summary row: a tap runs onEdit, the title comes from titleRes, and the row's
     * content and visibility follow valueFlow for the fragment's lifetime.
     */
    private fun View.bindSection(
        titleRes: Int,
        valueFlow: Flow<CharSequence?>,
        iconDrawable: Drawable? = null,
        onEdit: () -> Unit,
    ) {
        setOnClickListener { onEdit() }
        // Every section layout must contain views with the ids title and content, or the lookup
        // returns null and the later calls fail.
        val title = findViewById<TextView>(R.id.title)
        val content = findViewById<TextView>(R.id.content)
        title.setText(titleRes)
        if (iconDrawable != null) {
            val imageWidth = iconDrawable.intrinsicWidth
            val imageHeight = iconDrawable.intrinsicHeight
            val sizePixels = resolveDimension(R.dimen.kyc_summary_section_title_icon_size)
            // The width is fixed to the dimension and the height keeps the icon's aspect ratio;
            // for example, a size of 48 px and a 24×32 intrinsic icon give 48 / 24 × 32 = 64 px.
            iconDrawable.setBounds(0, 0, sizePixels, (sizePixels / imageWidth.toFloat() * imageHeight).toInt())
            // setCompoundDrawablesRelative draws with the bounds already set on the drawable,
            // which is why setBounds must come first.
            title.setCompoundDrawablesRelative(iconDrawable, null, null, null)
        }
        valueFlow.collect(this@CreatePortfolioProfileSummaryFragment) { value ->
            content.text = value
            // A null value hides the whole section, not just the text; an empty string keeps it
            // visible with blank content.
            visibility = if (value == null) View.GONE else View.VISIBLE
        }
    }
}
