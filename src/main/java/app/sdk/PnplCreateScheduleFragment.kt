/*
 * Shows a repayment schedule inside a parent fragment and passes the chosen plan back to it
 * through a view model the parent owns. On each resume the parent's current plan is copied into
 * this screen's own view model. That view model is started and stopped with the fragment's
 * visibility. Its flows drive the header, the schedule list, the total, the shimmer, the next
 * button and the error dialog. When it emits a plan, the plan is written into the parent's state
 * and the parent is told the plan is confirmed.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlin.LazyThreadSafetyMode as LazyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.sdk.CreateViewModel as PnplViewModel

class PnplCreateScheduleFragment : BaseFragment() {
    private val parentViewModel: PnplViewModel by lazy(LazyMode.NONE) {
        // Scoped to the parent fragment so both screens share one instance; requireParentFragment
        // throws if this fragment is not nested.
        getViewModel<PnplViewModel>(ownerProducer = { requireParentFragment() })
    }

    private val viewModel: SimpleAppViewModel by lazy(LazyMode.NONE) {
        getViewModel<SimpleAppViewModel>()
    }

    private val errorLauncher: ErrorDialogLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_pnpl_create_schedule, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A null parent plan leaves this screen's current selection unchanged.
        parentViewModel.repaymentPlan.value?.let {
            viewModel.selectedPlan.value = it
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopped before the superclass call, the reverse of onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        val header = view.findViewById<PageHeaderView>(R.id.header)
        val cancel = view.findViewById<View>(R.id.cancel)
        val schedule = view.findViewById<View>(R.id.schedule)
        val shimmerSchedule = view.findViewById<View>(R.id.shimmer_schedule)
        val total = view.findViewById<TextView>(R.id.total)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val next = view.findViewById<PrimaryButton>(R.id.next)
        header.setNavigationClickListener { handleBackPress() }
        cancel.setOnClickListener { handleBackPress() }
        next.setOnClickListener { viewModel.onNextClick() }
        val adapter = ScheduleItemsAdapter()
        recyclerView.adapter = adapter
        collect(viewModel.pageTitle) {
            header.setTitle(it)
        }
        collect(viewModel.scheduleItems) {
            adapter.setItems(it)
        }
        collect(viewModel.pageSubtitle) {
            total.text = it
        }
        collect(viewModel.shimmerVisible) {
            // The shimmer and the real schedule are driven by the same flag, so exactly one of
            // them shows at a time.
            shimmerSchedule.gone(!it)
            schedule.invisible(it)
        }
        collect(viewModel.enabled) {
            next.isEnabled = it
        }
        collect(viewModel.launchError) {
            errorLauncher.show(it)
        }
        collect(viewModel.repaymentPlanFlow) {
            // The plan is stored before Confirmed is sent, so the parent already holds it when it
            // handles the event.
            parentViewModel.repaymentPlanState.value = it
            parentViewModel.overview.send(PnplViewModel.ConfirmationFrequency.Confirmed)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
