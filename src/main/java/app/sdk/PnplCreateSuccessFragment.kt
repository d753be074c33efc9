/*
 * Shows the screen that follows a created PNPL plan. The layout's views are bound to flows from
 * PnplCreateSuccessViewModel, while navigation goes through CreateViewModel. On each resume, the
 * plan, account and bank contact values held by CreateViewModel are copied into the screen view
 * model, whose flows then drive the icon, gradient, title, total, repayment list and paid-to
 * section. The screen view model is started in onStart and stopped in onStop. The Done button, the
 * back press and any currentState emission all send the same navigation event.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen shown after a PNPL plan has been created.
 */
class PnplCreateSuccessFragment : BaseFragment() {

    /**
     * Set in onViewCreated and read in applyPadding; while it is null, applyPadding leaves the
     * guideline alone.
     */
    private var topGuideline: Guideline? = null

    private val viewModel: CreateViewModel by sharedResolveViewModel()

    private val pnplViewModel: PnplCreateSuccessViewModel by viewModel()

    /**
     * Enabled from construction; registered in onViewCreated and removed in onDestroyView.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.navigationEvents.sendUnit()
        }
    }

    override fun applyPadding(view: View, insets: Rect) {
        super.applyPadding(view, insets)

        // Keeps the side and bottom padding that super applied but clears the top, because the
        // guideline below takes up the top inset instead.
        view.updatePadding(
            left = view.paddingLeft,
            top = 0,
            right = view.paddingRight,
            bottom = view.paddingBottom
        )

        // Moves the top guideline below the top inset
        topGuideline?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams

            // guideBegin is an offset in pixels from the top edge, so an inset top of 96 puts the
            // guideline 96 px down.
            params.guideBegin = insets.top
            // Reassigning layoutParams makes the view lay out again with the new offset.
            it.layoutParams = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_pnpl_create_success, container, false)

    override fun onDestroyView() {
        backCallback.remove()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each value is copied only when it is non-null, so an unset source keeps the screen
        // flow's previous value.
        viewModel.repaymentPlanFlow.value?.let { pnplViewModel.planFlow.value = it }
        viewModel.accountFlow.value?.let { pnplViewModel.paidToSummaryFlow.value = it }
        viewModel.bankContactFlow.value?.let { pnplViewModel.paidToDetailFlow.value = it }
    }

    override fun onStart() {
        super.onStart()
        pnplViewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, mirroring start running after super.onStart.
        pnplViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topGuideline = view.findViewById(R.id.top)

        val done = view.findViewById<View>(R.id.done)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val gradient = view.findViewById<ImageView>(R.id.gradient)
        val title = view.findViewById<TextView>(R.id.title)
        val total = view.findViewById<TextView>(R.id.total)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val paidToSection = view.findViewById<View>(R.id.paid_to_section)
        val paidTo = view.findViewById<TextView>(R.id.paid_to)

        done.setOnClickListener {
            viewModel.navigationEvents.sendUnit()
        }

        val adapter = RepaymentDetailsAdapter()
        recyclerView.adapter = adapter

        // The emitted value is used as a drawable resource id.
        pnplViewModel.repaymentCountFlow.collectWithLifecycle(this) {
            icon.setImageResource(it)
        }
        pnplViewModel.backgroundColorFlow.collectWithLifecycle(this) {
            gradient.setImageDrawable(it)
        }
        pnplViewModel.titleFlow.collectWithLifecycle(this) {
            title.text = it
        }
        pnplViewModel.repaymentDetailsFlow.collectWithLifecycle(this) {
            adapter.setItems(it)
        }
        pnplViewModel.totalFlow.collectWithLifecycle(this) {
            total.text = it
        }
        pnplViewModel.showPaidTo.collectWithLifecycle(this) {
            paidToSection.visibility = if (it) View.VISIBLE else View.GONE
        }
        pnplViewModel.paidTo.collectWithLifecycle(this) {
            paidTo.text = it
        }

        // Every emission navigates, whatever its value, just like Done.
        pnplViewModel.currentState.collectWithLifecycle(this) {
            viewModel.navigationEvents.sendUnit()
        }

        // Tied to viewLifecycleOwner, so the callback is also dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backCallback
        )
    }
}
