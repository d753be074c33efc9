/*
 * Shows the review screen of jar creation, where each answer given in the flow appears as a
 * tappable section, and the user can save the jar. The parent fragment owns a shared
 * DisclosureViewModel, which holds the answers, the stage and the event channel. This fragment
 * copies those answers into its own CreateJarSummaryViewModel on every resume. Taps go to that
 * view model, and its flows are collected back into the views. Its navigation and result flows are
 * turned into CreateJarViewModel.UiEvent posts on the shared model, so the parent decides where to
 * go next.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel
import mdi.sdk.CreateJarSummaryViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.sdk.DisclosureViewModel.UiEvent
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.flowOf

class CreateJarSummaryFragment : Fragment() {

    /**
     * Resolved against the parent fragment, not this one, so it is the same instance the
     * surrounding flow uses; requireParentFragment throws if this fragment is not hosted inside
     * another fragment.
     */
    private val sharedViewModel: DisclosureViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * The lazy delegate reads sharedViewModel.stage only on the first access to viewModel, so that
     * first access must come after the fragment is attached to its parent.
     */
    private val viewModel: CreateJarSummaryViewModel by viewModel {
        parametersOf(sharedViewModel.stage)
    }
    private val stateHolder = BottomSheetHost(this)
    /**
     * Receives each errorMessage emission from the collector near the end of onViewCreated.
     */
    private val dialogController = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_create_jar_summary, container, false)

    /**
     * Runs on every resume, not only once, so whatever the shared model holds at that moment
     * overwrites the summary's inputs each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        // The seven flows are written before super.onResume, so the view model already holds the
        // current answers when resume-time work runs.
        viewModel.apply {
            amountFlow.value = sharedViewModel.jarSummary
            dateFlow.value = sharedViewModel.goalDate
            nameFlow.value = sharedViewModel.jarNameInput
            imageFlow.value = sharedViewModel.preselectedImage
            investingExperienceFlow.value = sharedViewModel.investingExperience
            investingRiskFlow.value = sharedViewModel.investingRisk
            socialResponsibilityFlow.value = sharedViewModel.includeSocialResponsibility
        }
        super.onResume()
    }

    /**
     * onViewStarted and onViewStopped are called in matching pairs, inside super.onStart and
     * before super.onStop, so whatever the view model starts is ended while the fragment is still
     * in the started state.
     */
    override fun onStart() {
        super.onStart()

        viewModel.onViewStarted()
    }

    override fun onStop() {
        viewModel.onViewStopped()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val scrollView: NestedScrollView = view.findViewById(R.id.scroll_view)

        val jarImage: ImageView = view.findViewById(R.id.jar_image)
        val jarCameraIcon: View = view.findViewById(R.id.jar_camera_icon)
        val goalSectionContainer: View = view.findViewById(R.id.goal_section_container)
        val portfolioJarSectionContainer: View =
            view.findViewById(R.id.portfolio_jar_section_container)
        val sectionAmount: ViewGroup = view.findViewById(R.id.section_amount)
        val sectionAmountTitle: TextView = sectionAmount.findViewById(R.id.title)
        val sectionAmountContent: TextView = sectionAmount.findViewById(R.id.content)
        val sectionDate: ViewGroup = view.findViewById(R.id.section_date)
        val sectionDateTitle: TextView = sectionDate.findViewById(R.id.title)
        val sectionDateContent: TextView = sectionDate.findViewById(R.id.content)
        val sectionName: ViewGroup = view.findViewById(R.id.section_name)
        val sectionNameTitle: TextView = sectionName.findViewById(R.id.title)
        val sectionNameContent: TextView = sectionName.findViewById(R.id.content)

        val sectionInvestingExperience: ViewGroup = view
            .findViewById(R.id.section_investing_experience)
        val sectionInvestingExperienceTitle: TextView = sectionInvestingExperience
            .findViewById(R.id.title)
        val sectionInvestingExperienceContent: TextView = sectionInvestingExperience
            .findViewById(R.id.content)

        val sectionInvestingRisk: ViewGroup = view.findViewById(R.id.section_investing_risk)
        val sectionInvestingRiskTitle: TextView = sectionInvestingRisk
            .findViewById(R.id.title)
        val sectionInvestingRiskContent: TextView = sectionInvestingRisk
            .findViewById(R.id.content)

        val sectionSocialResponsibility: ViewGroup = view
            .findViewById(R.id.section_investing_social_responsibility)
        val sectionSocialResponsibilityTitle: TextView = sectionSocialResponsibility
            .findViewById(R.id.title)
        val sectionSocialResponsibilityContent: TextView = sectionSocialResponsibility
            .findViewById(R.id.content)

        val saveButton: MorphingLoadingButton = view.findViewById(R.id.save_button)

        // The header's progress bar is made visible here, and its fill is set later from
        // contentScale.
        pageHeader.setProgressBarVisible(true)

        pageHeader.bindTo(this)
        // The header reacts to scrolling of the content below it.
        scrollView.setOnScrollChangeListener(PageHeaderScrollListener(pageHeader))

        // Lets the two section containers clip their children to their outline shape.
        goalSectionContainer.clipToOutline = true
        portfolioJarSectionContainer.clipToOutline = true

        // Cancel goes through the activity's back handling rather than posting an event on the
        // shared model.
        view.findViewById<View>(R.id.cancel).setOnClickListener { requireActivity().onBackPressed() }
        // Each tap is forwarded to the view model, which answers by emitting on the matching
        // navigate flow collected under Events.
        sectionAmount.setOnClickListener { viewModel.onAmountSectionClick() }
        sectionDate.setOnClickListener { viewModel.onDateSectionClick() }
        sectionName.setOnClickListener { viewModel.onNameSectionClick() }
        sectionInvestingExperience.setOnClickListener { viewModel.onInvestingExperienceSectionClick() }
        sectionInvestingRisk.setOnClickListener { viewModel.onInvestingRiskSectionClick() }
        sectionSocialResponsibility.setOnClickListener { viewModel.onSocialResponsibilitySectionClick() }
        jarImage.setOnClickListener { viewModel.onImageClick() }
        jarCameraIcon.setOnClickListener { viewModel.onImageClick() }
        saveButton.setOnClickListener { viewModel.onSaveButtonClick() }

        // flowOf wraps a plain value into a flow that emits it once and completes, so this and the
        // other wrapped titles are applied once per view creation and do not update later.
        collect(flowOf(viewModel.contentScale)) { pageHeader.setProgressBarPercentage(it) }
        collect(flowOf(viewModel.amountSectionTitle)) { sectionAmountTitle.text = it }
        collect(viewModel.amountSectionText) { sectionAmountContent.text = it }
        collect(flowOf(viewModel.nameSectionTitle)) { sectionNameTitle.text = it }
        collect(viewModel.nameText) { sectionNameContent.text = it }
        collect(flowOf(viewModel.dateSectionTitle)) { sectionDateTitle.text = it }
        collect(viewModel.dateSectionText) { sectionDateContent.text = it }
        collect(flowOf(viewModel.investingExperienceSectionTitle)) { sectionInvestingExperienceTitle.text = it }
        collect(viewModel.investingExperienceText) { sectionInvestingExperienceContent.text = it }
        collect(flowOf(viewModel.investingRiskSectionTitle)) { sectionInvestingRiskTitle.text = it }
        collect(viewModel.investingRiskText) { sectionInvestingRiskContent.text = it }
        collect(flowOf(viewModel.socialResponsibilitySectionTitle)) { sectionSocialResponsibilityTitle.text = it }
        collect(viewModel.socialResponsibilityText) { sectionSocialResponsibilityContent.text = it }
        // Each emitted drawable is loaded by Coil into jarImage, cropped to a circle; a new
        // emission enqueues a new request for the same target.
        collect(viewModel.imageResId) { drawableHorizon ->
            jarImage.context.imageLoader.enqueue(with(ImageRequest.Builder(jarImage.context)) {
                data(drawableHorizon)
                target(jarImage)
                transformations(CircleCropTransformation())
                build()
            })
        }

        // With loading true, the save button shows its loading state and the amount, date and name
        // sections are disabled; with false, all four are turned back on.
        collect(viewModel.stashJarLoading) { isSaveButtonEnabledAndLoading ->
            saveButton.setLoading(isSaveButtonEnabledAndLoading)
            sectionAmount.setEnabled(!isSaveButtonEnabledAndLoading)
            sectionDate.setEnabled(!isSaveButtonEnabledAndLoading)
            sectionName.setEnabled(!isSaveButtonEnabledAndLoading)
        }
        // A single dialog is built per view creation and reused, shown and dismissed as the
        // recommendation-loading flag toggles.
        val loadingDialog = createLoadingDialog(
            getString(R.string.create_jar_summary_portfolio_recommendation_loading_message)
        )
        collect(viewModel.portfolioRecommendationLoading) { isPortfolioAmountLoading ->
            if (isPortfolioAmountLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        // Each error is passed to the dialog launcher along with a false flag.
        collect(viewModel.errorMessage) { errorMessage ->
            dialogController.show(errorMessage, false)
        }
        collect(viewModel.isSaveButtonEnabled) { isEnabled -> saveButton.setEnabled(isEnabled) }
        collect(flowOf(viewModel.saveButtonText)) { saveButtonText -> saveButton.setText(saveButtonText) }
        // false maps to GONE, which removes the portfolio container from layout entirely rather
        // than only hiding it.
        collect(flowOf(viewModel.isPortfolio)) { isPortfolio ->
            portfolioJarSectionContainer.setVisibility(
                if (isPortfolio) View.VISIBLE else View.GONE
            )
        }

        // Events
        collect(viewModel.navigateToAmount) { sharedViewModel.events.post(CreateJarViewModel.UiEvent.GoalAmountEntry(true)) }
        collect(viewModel.navigateToName) { sharedViewModel.events.post(CreateJarViewModel.UiEvent.JarNameEntry(true)) }
        collect(viewModel.navigateToDate) { sharedViewModel.events.post(CreateJarViewModel.UiEvent.GoalDateEntry(true)) }
        // Reads preselectedImage at the moment of the tap, so the image picker opens with whatever
        // the shared model holds then.
        collect(viewModel.navigateToImage) {
            sharedViewModel.events.post(CreateJarViewModel.UiEvent.SelectImage(sharedViewModel.preselectedImage, true))
        }
        collect(viewModel.navigateToInvestingExperience) { sharedViewModel.events.post(CreateJarViewModel.UiEvent.PortfolioJarInvestingExperience(true)) }
        collect(viewModel.navigateToInvestingRisk) { sharedViewModel.events.post(CreateJarViewModel.UiEvent.PortfolioJarRisk(true)) }
        collect(viewModel.navigateToSocialResponsibility) { sharedViewModel.events.post(CreateJarViewModel.UiEvent.PortfolioSocialResponsibility(true)) }
        // The emitted value is passed unchanged into the confirmation event.
        collect(viewModel.jarCreated) { sharedViewModel.events.post(CreateJarViewModel.UiEvent.CreateJarConfirmation(it)) }
        // The outcome is stored on the shared model before Restart is posted, so whatever handles
        // Restart can already read the new recommendation.
        collect(viewModel.recommendationReceived) { outcome ->
            sharedViewModel.recommendation = outcome
            sharedViewModel.events.post(CreateJarViewModel.UiEvent.Restart.INSTANCE)
        }
    }

}
