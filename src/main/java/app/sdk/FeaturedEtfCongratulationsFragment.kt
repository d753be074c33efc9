/*
 * Fills a screen with a close control, two buttons and an illustration, driven by two view models.
 * A coordinator owned by the parent fragment receives close, Primary events and fund navigation. A
 * screen-level view model built from the asset code and instrument id supplies the illustration,
 * its tint and the flows that answer the two buttons. Button taps go to the screen-level model,
 * and only its primary and secondary flow emissions are forwarded to the coordinator.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.minolia.douughapp.R
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.sdk.FeaturedEtfSelectionCoordinator as FeaturedEtfCongratulationsViewModel

class FeaturedEtfCongratulationsFragment : BaseFragment() {
    /**
     * Scoped to the parent fragment, so it is shared with that fragment and anything else scoped
     * to it; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FeaturedEtfCongratulationsViewModel>(ownerProducer = { requireParentFragment() })
    }
    val selectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PortfolioSelectionCongratulationsViewModel> {
            parametersOf(
                requireNotNull(requireArguments().getString("asset_code")),
                requireNotNull(requireArguments().getString("instrument_id"))
            )
        }
    }

    override fun applyPadding(
        fragmentView: View,
        insets: Rect
    ) {
        super.applyPadding(fragmentView, insets)
        // The top inset goes to the close icon instead of the whole view
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            0,
            fragmentView.paddingRight,
            fragmentView.paddingBottom
        )
        fragmentView.findViewById<View>(R.id.close_icon).apply {
            // The cast requires the close icon to sit in a ConstraintLayout; assigning
            // layoutParams back makes the new top margin apply on the next layout pass.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = insets.top
            layoutParams = lp
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_featuredetfs_selection_congratulations, container, false)

    override fun onStart() {
        super.onStart()
        selectionViewModel.start()
    }

    override fun onStop() {
        selectionViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val close = view.findViewById<View>(R.id.close_icon)
        val primary = view.findViewById<View>(R.id.autopilot_button)
        val secondary = view.findViewById<View>(R.id.fund_button)
        val illustration = view.findViewById<ImageView>(R.id.featuredetf)

        close.setOnClickListener {
            viewModel.close()
        }
        primary.setOnClickListener {
            selectionViewModel.sendPrimary()
        }
        secondary.setOnClickListener {
            selectionViewModel.sendSecondary()
        }

        OrbitCore.collect(this, selectionViewModel.selectionState) {
            // A null resource id becomes 0, which clears the image.
            illustration.setImageResource(it ?: 0)
        }
        OrbitCore.collect(this, selectionViewModel.colorFlow) {
            illustration.backgroundTintList = it
        }

        // The emitted value is ignored; every emission just sends Event.Primary into the
        // coordinator's events.
        OrbitCore.collect(this, selectionViewModel.primaryStateFlow) {
            viewModel.events.send(FeaturedEtfCongratulationsViewModel.Event.Primary)
        }

        // Secondary values are handed straight to navigateToFund through a method reference.
        OrbitCore.collect(this, selectionViewModel.secondaryStateFlow, viewModel::navigateToFund)
    }
}
