/*
 * Shows a landing screen with a primary button and three step rows joined by two divider lines,
 * all driven by flows from OnboardingViewModel. onViewCreated looks up the views and binds them.
 * One flow sets the button label, one supplies exactly three step states, one swaps the real views
 * for shimmer placeholders while loading, and one shows errors with a retry action. Two more flows
 * forward navigation events to a jar-flow view model owned by the parent fragment. loadUser runs
 * on every start and stop on every stop, so loading is tied to the visible lifecycle.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.dispose
import coil.load
import com.minolia.douughapp.R
import mdi.sdk.CreateJarViewModel as DisclosureViewModel
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePortfolioJarLandingFragment : Fragment() {
    /**
     * Owned by the parent fragment, so this instance is shared with the parent and its other
     * children; requireParentFragment throws if this fragment is not nested in one.
     */
    private val jarFlowViewModel: DisclosureViewModel by viewModel<DisclosureViewModel>(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * Scoped to this fragment alone.
     */
    val viewModel: OnboardingViewModel by viewModel<OnboardingViewModel>()
    private val errorHandler = ErrorSnackBarLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_create_portfolio_jar_landing, container, false)

    override fun onStart() {
        super.onStart()

        viewModel.loadUser()
    }

    override fun onStop() {
        viewModel.stop()

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val primaryButton = view.findViewById<PrimaryButton>(R.id.primary_button)
        val step1 = view.findViewById<View>(R.id.step_1)
        val dividerLine1 = view.findViewById<View>(R.id.divider_line_1)
        val step2 = view.findViewById<View>(R.id.step_2)
        val dividerLine2 = view.findViewById<View>(R.id.divider_line_2)
        val step3 = view.findViewById<View>(R.id.step_3)

        // Views hidden together while loading; the button and both dividers are included even
        // though only four shimmers exist.
        val steps =
            arrayOf(
                primaryButton,
                step1,
                dividerLine1,
                step2,
                dividerLine2,
                step3,
            )

        val shimmerPrimaryButton = view.findViewById<View>(R.id.shimmer_primary_button)
        val shimmerStep1 = view.findViewById<View>(R.id.shimmer_step_1)
        val shimmerStep2 = view.findViewById<View>(R.id.shimmer_step_2)
        val shimmerStep3 = view.findViewById<View>(R.id.shimmer_step_3)

        val shimmers =
            arrayOf(
                shimmerPrimaryButton,
                shimmerStep1,
                shimmerStep2,
                shimmerStep3,
            )

        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)

        // Uses the manager holding this fragment, so back returns to its previous entry there.
        navigationIcon.setOnClickListener { parentFragmentManager.popBackStack() }

        primaryButton.setOnClickListener { viewModel.onPrimaryClicked() }

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed and
        // suspended below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeSteps()
        }

        flowCollector(viewModel.userFlowActions) { currentStep ->
            primaryButton.text = currentStep
        }

        flowCollector(viewModel.userActions) { stepsState ->
            check(stepsState.size == 3) { "Unexpected amount of steps" }

            bindStepView(step1, stepsState[0])
            bindStepView(step2, stepsState[1])
            bindStepView(step3, stepsState[2])

            // Each divider reflects the step above it: with step 1 complete and step 2 not,
            // divider 1 gets the complete drawable and divider 2 the incomplete one.
            dividerLine1.background =
                if (stepsState[0].isComplete) {
                    requireContext().getCompatDrawable(R.drawable.create_portfolio_jar_landing_divider_complete)
                } else {
                    requireContext().getCompatDrawable(R.drawable.create_portfolio_jar_landing_divider_incomplete)
                }

            dividerLine2.background =
                if (stepsState[1].isComplete) {
                    requireContext().getCompatDrawable(R.drawable.create_portfolio_jar_landing_divider_complete)
                } else {
                    requireContext().getCompatDrawable(R.drawable.create_portfolio_jar_landing_divider_incomplete)
                }
        }

        // While loading, the shimmer placeholders replace the step views.
        flowCollector(viewModel.stepsFlow) { isLoading ->
            steps.forEach { step ->
                step.setVisible(!isLoading)
            }

            shimmers.forEach { shimmer ->
                shimmer.setVisible(isLoading)
            }
        }

        flowCollector(viewModel.completedStepsFlow) { error ->
            errorHandler.show(
                error,
                viewModel::onRetryClicked,
            )
        }

        // The emitted value is ignored; every emission sends GoalDateEntry(false) to the shared
        // view model.
        flowCollector(viewModel.currentStepFlow) { currentStep ->
            jarFlowViewModel.events.send(DisclosureViewModel.UiEvent.GoalDateEntry(false))
        }

        // Every emission here sends Skip to the shared view model.
        flowCollector(viewModel.userFlow) { currentStep ->
            jarFlowViewModel.events.send(DisclosureViewModel.UiEvent.Skip.INSTANCE)
        }
    }

    companion object {
        /**
         * Declared on Fragment so it can call requireContext; it reads only its arguments and
         * keeps no state.
         */
        private fun Fragment.bindStepView(
            view: View,
            stepState: OnboardingViewModel.Step,
        ) {
            val icon: ImageView = view.findViewById(R.id.icon)
            val checkmark: ImageView = view.findViewById(R.id.checkmark)
            val primaryText: TextView = view.findViewById(R.id.primary)
            val secondaryText: TextView = view.findViewById(R.id.secondary)

            checkmark.setVisible(stepState.isComplete)

            primaryText.text = stepState.title
            secondaryText.text = stepState.description

            // Null and empty descriptions both hide the secondary line.
            secondaryText.setVisible(!stepState.description.isNullOrEmpty())

            primaryText.setTextColor(
                if (stepState.isComplete || stepState.isCurrentStep) {
                    requireContext().getCompatColor(R.color.textColor1)
                } else {
                    requireContext().getCompatColor(R.color.textColor3)
                },
            )

            // Cancels any pending Coil load on this icon, so an earlier gradient request cannot
            // overwrite the static image set below when the row is rebound.
            icon.dispose()

            val iconDrawableRes = stepState.iconRes

            // Complete takes precedence over current: a step that is both gets the green tint, yet
            // it still gets the current-step background and padding below.
            if (stepState.isComplete) {
                icon.setImageResource(iconDrawableRes)
                icon.setColorFilter(requireContext().getCompatColor(R.color.primary_green))
            } else if (stepState.isCurrentStep.not()) {
                icon.setImageResource(iconDrawableRes)
                icon.setColorFilter(requireContext().getCompatColor(R.color.textColor3))
            } else {
                val startColor = requireContext().getCompatColor(R.color.atlantic_gradient_start)
                val endColor = requireContext().getCompatColor(R.color.atlantic_gradient_end)
                val transformation = GradientTransformation(startColor, endColor)
                // Removes the leftover tint so the gradient colours show unaltered.
                icon.clearColorFilter()
                icon.load(iconDrawableRes) {
                    transformations(transformation)
                }
            }

            if (stepState.isCurrentStep) {
                view.setBackgroundResource(R.drawable.rounded_rect_primary_purple_10)
            } else {
                view.background = null
            }

            // Only vertical padding changes, and the left and right padding are kept. The current
            // step gets padding_default at top and bottom, and other steps get 0.
            val padding =
                if (stepState.isCurrentStep) {
                    resolveDimension(R.dimen.padding_default)
                } else {
                    0
                }

            view.setPadding(view.paddingLeft, padding, view.paddingRight, padding)
        }
    }
}
