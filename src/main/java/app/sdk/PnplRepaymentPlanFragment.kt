/*
 * Shows one repayment plan by reading views from its layout, sending clicks to the plan view model
 * and copying that model's flows into text, images, visibility, a list adapter and a loading
 * dialog. The plan view model is built with the plan id held by the edit view model, which is
 * shared with the host activity. Lifecycle callbacks pair start with stop and load the plan again
 * on every resume. Refresh and dismiss events from the plan model are passed back to the shared
 * model.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PnplRepaymentPlanFragment : BaseFragment() {

    private val editViewModel: RepaymentPlanViewModel by sharedViewModel()
    /**
     * Koin builds this model lazily on first access, reading editViewModel.repaymentPlanId at that
     * moment, so the shared model must already hold the id.
     */
    private val planViewModel: PnplRepaymentPlanViewModel by viewModel {
        parametersOf(editViewModel.repaymentPlanId)
    }

    /**
     * Held only while a view exists, so that applyPadding can reach the guideline; it is null
     * before onViewCreated and after onDestroyView.
     */
    private var topGuideline: Guideline? = null

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // The top inset is taken out of the padding and given to the guideline instead, e.g.
        // insets.top = 63 px sets guideBegin to 63 while paddingTop stays 0.
        fragmentView.setPadding(fragmentView.paddingLeft, 0, fragmentView.paddingRight, fragmentView.paddingBottom)

        // When no view exists, only the padding changes and the guideline is skipped.
        topGuideline?.let { top ->
            val lp = top.layoutParams as ConstraintLayout.LayoutParams
            lp.guideBegin = insets.top
            top.layoutParams = lp
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_pnpl_repayment_plan, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding a destroyed view hierarchy across
        // the back stack.
        topGuideline = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen loads the plan again through the
        // repository with READ_THROUGH for the same plan id.
        planViewModel.state.bind(planViewModel.repository.load(CachePolicy.READ_THROUGH, planViewModel.repaymentPlanId))
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, which runs before super so the model stops while the
        // fragment is still started.
        planViewModel.start()
    }

    override fun onStop() {
        planViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topGuideline = view.findViewById(R.id.top)
        val back: View = view.findViewById(R.id.back_icon)
        val menu: View = view.findViewById(R.id.menu_icon)
        val name: TextView = view.findViewById(R.id.name)
        val icon: ImageView = view.findViewById(R.id.icon)
        val gradient: ImageView = view.findViewById(R.id.gradient)
        val initiated: TextView = view.findViewById(R.id.initiated)
        val paid: TextView = view.findViewById(R.id.paid)
        val remaining: TextView = view.findViewById(R.id.remaining)
        val totalAmount: TextView = view.findViewById(R.id.total_amount)
        val overdue: TextView = view.findViewById(R.id.repayable)
        val fees: TextView = view.findViewById(R.id.fees)
        val repayments: RecyclerView = view.findViewById(R.id.repayments)
        val actionButton: PillButton = view.findViewById(R.id.make_payment)
        val snoozeButton: View = view.findViewById(R.id.snooze)

        // Fee rows whose visibility is toggled together by the flow below
        val optionalUpfrontIds = listOf(R.id.fees_divider, R.id.fees, R.id.fees_label)
        // Each id maps to its own view, and upfrontFlag below sets the same visibility on all
        // three.
        val upfrontViews = optionalUpfrontIds.map { view.findViewById<View>(it) }

        back.setOnClickListener { handleBackPress() }
        menu.setOnClickListener { planViewModel.onMenuClicked() }
        snoozeButton.setOnClickListener { planViewModel.handleSnooze(requireContext()) }
        // The shared edit model is passed along so the payment flow can work with the same plan
        // state that other screens see.
        actionButton.setOnClickListener { planViewModel.handleMakePayment(requireActivity(), editViewModel) }

        val adapter = RepaymentItemsAdapter()
        repayments.adapter = adapter

        // UI bindings
        collectWhileResumed(planViewModel.noteFlow) { name.text = it }
        collectWhileResumed(planViewModel.durationFlow) { icon.setImageResource(it) }
        collectWhileResumed(planViewModel.drawableFlow) { gradient.setImageDrawable(it) }
        collectWhileResumed(planViewModel.initiatedDateFlow) { initiated.text = it }
        collectWhileResumed(planViewModel.totalPaidFlow) { paid.text = it }
        collectWhileResumed(planViewModel.outstandingFlow) { remaining.text = it }
        collectWhileResumed(planViewModel.totalAmountFlow) { totalAmount.text = it }
        collectWhileResumed(planViewModel.overdueAmountFlow) { overdue.text = it }
        collectWhileResumed(planViewModel.feesFlow) { fees.text = it }
        collectWhileResumed(planViewModel.actionLabel) { actionButton.text = it }

        collectWhileResumed(planViewModel.notCompletedFlow) {
            actionButton.isVisible = it
        }
        collectWhileResumed(planViewModel.snoozeFlag) {
            snoozeButton.isVisible = it
        }
        collectWhileResumed(planViewModel.upfrontFlag) { needsFees ->
            upfrontViews.forEach { it.isVisible = needsFees }
        }

        collectWhileResumed(planViewModel.scheduleItemsFlow) {
            adapter.setItems(it)
        }

        // Loading dialog
        val dialog = LoadingDialog.create(this)

        // Each emission shows or dismisses the one dialog created above, so true followed by false
        // leaves no dialog on screen.
        collectWhileResumed(planViewModel.loadingState) { loading ->
            if (loading) dialog.show() else dialog.dismiss()
        }

        // Navigation events
        collectWhileResumed(planViewModel.refreshTriggerFlow) {
            // This signals the shared model, so other screens using it can react to the refresh.
            editViewModel.state.emit(RepaymentPlanViewModel.ScreenEvent.Shared.INSTANCE)
        }
        // The value emitted by the dismiss trigger is passed straight to navigateToEdit on the
        // shared model.
        collectWhileResumed(planViewModel.dismissTriggerFlow) { imageType ->
            editViewModel.navigateToEdit(imageType)
        }
    }
}
