/*
 * Lets the user pick a month from a list in a bottom sheet, starting from the month and year
 * passed to newInstance. Clicks go to the view model's onDateClicked, and each date its months
 * flow then emits is handed to onDateSelected and closes the sheet. The view model runs only
 * between onStart and onStop.
 */
package app.sdk

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.time.LocalDate

class MonthPickerBottomSheet : BaseBottomSheetFragment() {
    /**
     * Needs both arguments from newInstance, because LocalDate.of throws for -1. The month runs 1
     * to 12, so 3 and 2024 give 1 March 2024.
     */
    private val initialMonthProvider = {
        val initialMonth = requireArguments().getInt("preselected_month", -1)
        val initialYear = requireArguments().getInt("preselected_year", -1)
        val initialDate = LocalDate.of(initialYear, initialMonth, 1)
        parametersOf(initialDate)
    }
    private val viewModel by viewModel<SpendingJarDatePickerViewModel>(parameters = initialMonthProvider)
    private val monthItemFilter = { it: RecyclerView.ViewHolder -> it is MonthViewHolder }

    var onDateSelected: ((LocalDate) -> Unit)? = null

    /** The bills overview's name for [onDateSelected]. */
    var onMonthSelected by this::onDateSelected

    override fun hasOnShowCallback(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_month_picker_bottomsheet, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before dismissal completes, so the sheet drops its reference to the host's
        // lambda.
        this.onDateSelected = null
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = view.findViewById<View>(R.id.title)
        val adapter = MonthPickerAdapter(viewModel::onDateClicked)

        view.findViewById<RecyclerView>(R.id.recycler_view).run {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            this.addItemDecoration(ListDividerDecoration(requireContext(), 0, false, monthItemFilter, 6))
            titleView.setAlignedPaddingForParent(this)
        }

        // The items are copied once from the current value, and later changes to monthItems do not
        // reach the adapter.
        viewModel.monthItems.value.let { items ->
            with(adapter) {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
        }

        collectWithLifecycle(viewModel.months) { month ->
            onDateSelected?.invoke(month)
            // Allows state loss, so a selection that arrives after state has been saved still
            // closes the sheet instead of throwing.
            dismissAllowingStateLoss()
        }
    }

    companion object Factory {
        const val DEFAULT_VALUE = 0

        fun newInstance(month: Int, year: Int): MonthPickerBottomSheet {
            val bundle = Bundle()
            bundle.putInt("preselected_month", month)
            bundle.putInt("preselected_year", year)

            return MonthPickerBottomSheet().apply { arguments = bundle }
        }
    }
}
