/*
 * Shows the ways to fund an account as a list rebuilt from the item states of a screen-scoped
 * options model. Taps on options, the limits label and the back button go to that model. The model
 * answers through navigation streams, which are either forwarded as destinations to the parent's
 * coordinator or opened as a browser link. Other streams swap the loading shimmer for the list and
 * show errors with a retry action. The model is started and stopped with the fragment's start and
 * stop, so it only runs while the screen is started.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import coil.load
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.facebook.shimmer.ShimmerFrameLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class FundAccountMethodListFragment : BaseFragment() {

    /**
     * The parent flow's coordinator, so events sent here reach the flow that owns this screen;
     * the method list model below belongs to this fragment only.
     */
    private val accountViewModel: DirectDepositViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment, so its state is dropped with the fragment, unlike the parent-scoped
     * coordinator above.
     */
    private val methodListViewModel: FundAccountOptionsViewModel by viewModel()

    /**
     * Built at construction with a reference to this fragment; each uiError emission is handed to
     * its show along with a retry callback.
     */
    @Suppress("LeakingThis")
    private val stateRenderer = ErrorSnackBarLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_fund_account_method_list, container, false)

    override fun onStart() {
        super.onStart()
        // Called after super so the model begins only once the fragment is started; paired with
        // the stop call below.
        methodListViewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of the order used in onStart.
        methodListViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loadingState = view.findViewById<ShimmerFrameLayout>(R.id.loading_state)
        val optionsContainer = view.findViewById<LinearLayout>(R.id.options_container)
        val optionsScrollContainer = view.findViewById<ViewGroup>(R.id.options_scroll_container)
        val seeExternalLimitsLabel = view.findViewById<TextView>(R.id.see_external_limits_label)

        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener {
            handleBackPress()
        }
        seeExternalLimitsLabel.setOnClickListener {
            methodListViewModel.onSeeExternalFundingOptionLimitsClicked()
        }

        // Tied to the view lifecycle, so the refresh waits for STARTED, suspends below it, and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { methodListViewModel.refreshSettings() }

        methodListViewModel.navigateToLanding.collect(this) {
            with(accountViewModel) {
                // The flag picks the landing destination: when enabled it is DirectDeposit,
                // otherwise SalarySweeperLanding.
                if (featureFlags.isFlagEnabled(FeatureFlag.IS_EARLY_PAY_ON)) {
                    navigationEvents.post(DirectDepositViewModel.Destination.DirectDeposit)
                } else {
                    navigationEvents.post(DirectDepositViewModel.Destination.SalarySweeperLanding)
                }
            }
        }

        methodListViewModel.navigateToAccountDetails.collect(this) {
            accountViewModel.navigationEvents.post(DirectDepositViewModel.Destination.ConnectedAccountEntry)
        }
        methodListViewModel.navigateToDebitCardEntry.collect(this) {
            accountViewModel.navigationEvents.post(DirectDepositViewModel.Destination.DebitCardEntry)
        }

        methodListViewModel.isLoading.collect(this) { isLoading ->
            TransitionManager.beginDelayedTransition(view as ViewGroup)
            if (isLoading) {
                loadingState.visibility = View.VISIBLE
                optionsScrollContainer.visibility = View.GONE
            } else {
                loadingState.visibility = View.GONE
                optionsScrollContainer.visibility = View.VISIBLE
            }
        }
        methodListViewModel.uiError.collect(this) { uiError ->
            stateRenderer.show(uiError) {
                // The retry action goes back to the model, which decides how to reload.
                methodListViewModel.onRetryClicked()
            }
        }
        methodListViewModel.methodListItemViewStates.collect(this) { optionViewStates ->
            with(optionsContainer) {
                // Clears the old rows first, so each emission replaces the whole list instead of
                // appending to it; rows follow the order of the emitted list.
                removeAllViews()
                optionViewStates.forEach { viewState ->
                    when (viewState) {
                        is FundAccountMethod.Header -> {
                            val header = LayoutInflater.from(requireContext())
                                .inflate(R.layout.fund_account_method_list_header, this, false) as TextView
                            header.text = viewState.label
                            addView(header)
                        }
                        is FundAccountMethod.Method -> {
                            val item = LayoutInflater.from(requireContext())
                                .inflate(R.layout.fund_account_method_list_option, this, false)
                                .apply {
                                    // Clips the row's content to the outline of the per-item
                                    // background, so children do not draw past its shape.
                                    clipToOutline = true
                                    setBackgroundResource(viewState.backgroundRes)
                                    findViewById<TextView>(R.id.title).text = viewState.title
                                    findViewById<TextView>(R.id.description).text = viewState.description
                                    // The icon is loaded asynchronously and recoloured with a
                                    // gradient between the two theme colours.
                                    findViewById<ImageView>(R.id.icon).load(viewState.icon) {
                                        transformations(
                                            GradientTransformation(
                                                ContextCompat.getColor(requireContext(), R.color.atlantic_gradient_start),
                                                ContextCompat.getColor(requireContext(), R.color.atlantic_gradient_end)
                                            )
                                        )
                                    }
                                    findViewById<TextView>(R.id.badge).apply {
                                        // A null badge label hides the badge and returns from
                                        // apply early, skipping the text; a non-null label shows
                                        // it with that text.
                                        val badgeLabel = viewState.badgeLabel ?: run {
                                            isVisible = false
                                            return@apply
                                        }

                                        isVisible = true
                                        text = badgeLabel
                                    }
                                    setOnClickListener {
                                        // The whole view state is passed back, so the model can
                                        // tell which option was tapped.
                                        methodListViewModel.onFundingOptionClicked(viewState)
                                    }
                                }
                            addView(item)
                        }
                        is FundAccountMethod.Divider -> {
                            addView(
                                View(context).apply {
                                    setBackgroundColor(
                                        ContextCompat.getColor(context, R.color.surface2)
                                    )
                                    foreground = ContextCompat.getDrawable(
                                        context,
                                        R.drawable.fund_account_method_list_item_divider
                                    )
                                    layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1.dpToPx(this)
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
        // The property's current value is read once here, when the view is created, and that value
        // is collected to keep the label text updated.
        methodListViewModel
            .seeExternalFundingOptionLimitsLabel.value
            .collect(this) { label ->
                seeExternalLimitsLabel.text = label
            }
        methodListViewModel.navigateToBrowser.collect(this) { url ->
            val context = requireContext()
            with(Intent(Intent.ACTION_VIEW, Uri.parse(url))) {
                // Tags the intent with this app's package name, so a browser that honours the
                // extra can reuse one window for this app's links.
                putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                startActivitySafely(this)
            }
        }
    }
}
