/*
 * Shows a net-position screen with a header, three summary texts and a list made of two adapters
 * chained in a ConcatAdapter. The view model is started in onStart and stopped in onStop.
 * onViewCreated wires the views once and subscribes each view-model stream to one view update.
 * Breakdown sections replace the first adapter's whole item list. A boolean error stream switches
 * interaction, footer loading, shimmer visibility and value visibility together. The feedback
 * button and each pulse state emission open the same feedback-only sheet through the navigator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuPulseFragment : BaseFragment() {

    private val viewModel: AuPulseViewModel by viewModel()

    private val navigator = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_au_pulse, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before the superclass call, which mirrors onStart, where it is
        // started after.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.header)
        val netPositionView = view.findViewById<TextView>(R.id.net_position)
        val totalAssetsView = view.findViewById<TextView>(R.id.total_assets)
        val totalLiabilitiesView = view.findViewById<TextView>(R.id.total_liabilities)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val feedbackView = view.findViewById<View>(R.id.feedback)

        header.setNavigationClickListener {
            handleBackPress()
        }

        feedbackView.setOnClickListener {
            navigator.showDialog(TutorialFeedbackSheet().apply {
                arguments = bundleOf("feedback_only" to true)
            })
        }

        // Only one shimmer is listed. It is shown exactly when the value views below are hidden,
        // so the two lists take turns on screen.
        val shimmers = listOf(
            R.id.shimmer_net_position,
        ).map { view.findViewById<ShimmerView>(it) }

        // These views are set to INVISIBLE rather than GONE, so they keep their layout space and
        // the screen does not shift when the values come back.
        val dimmedViews = listOf(
            R.id.net_position,
            R.id.net_position_label,
            R.id.total_liabilities_container,
            R.id.total_assets_container
        ).map { view.findViewById<View>(it) }

        // The adapter starts non-interactive. The hasErrors collector below turns interaction on
        // once it receives false.
        val breakdownAdapter = PulseAdapter(
            imageLoader = viewModel.imageLoader,
            onCategoryClicked = viewModel::onCategoryClicked,
            onAccountClicked = {
            },
            interactionEnabled = false
        )

        val footerAdapter = PulseFooterAdapter()

        // Isolated view types and isolated stable ids let both adapters use the same type numbers
        // and ids without clashing inside the combined adapter.
        recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .apply {
                    setIsolateViewTypes(true)
                    setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                }
                .build(),
            breakdownAdapter,
            footerAdapter
        )

        viewModel.netPositionText.collect(this) { netPositionView.text = it }
        viewModel.totalAssetsText.collect(this) { totalAssetsView.text = it }
        viewModel.totalLiabilitiesText.collect(this) { totalLiabilitiesView.text = it }

        // The list is cleared, refilled in place and fully redrawn, so each emission replaces the
        // previous sections. An empty list leaves the breakdown empty.
        viewModel.breakdownSections.collect(this) { sections ->
            breakdownAdapter.items.clear()
            breakdownAdapter.items += sections
            breakdownAdapter.notifyDataSetChanged()
        }

        // One flag drives four things at once. When it is true, interaction is off, the footer
        // shows loading, the shimmer is visible and the values are invisible. When it is false,
        // each of these is reversed.
        viewModel.hasErrors.collect(this) { errors ->
            val hasErrors = errors
            breakdownAdapter.setInteractive(!hasErrors)
            footerAdapter.setLoading(hasErrors)
            shimmers.forEach { it.isVisible = hasErrors }
            dimmedViews.forEach { it.visibility = if (hasErrors) View.INVISIBLE else View.VISIBLE }
        }

        // Each emission of this stream opens the same feedback-only sheet as the feedback button.
        viewModel.pulseStateFlow.collect(this) { state ->
            navigator.showDialog(TutorialFeedbackSheet().apply {
                arguments = bundleOf("feedback_only" to true)
            })
        }
    }
}
