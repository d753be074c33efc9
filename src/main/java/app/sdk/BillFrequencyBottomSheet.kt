/*
 * Shows a bottom sheet where the user picks a bill frequency, wiring a RecyclerView, a save button
 * and a loading dialog to BillFrequencyPickerViewModel. The view model is built from the fragment
 * arguments. Row taps go to onFrequencySelected, and the save button calls saveSelectionChanges.
 * The sheet closes once pendingSelection emits, and the fragment's start and stop are passed on to
 * the view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BillFrequencyBottomSheet : BaseBottomSheetFragment() {
    override fun hasOnShowCallback(): Boolean = false

    private val sharedViewModel by activityViewModels<FundAccountViewModel>()
    /**
     * The arguments are passed in positional order. If arguments is null, every parameter is null.
     * A preselected_frequency that names no BillFrequency constant makes valueOf throw
     * IllegalArgumentException. If arguments exist but is_untracked is missing, getBoolean yields
     * false.
     */
    private val viewModel: BillFrequencyPickerViewModel by viewModel {
        parametersOf(
                arguments?.getString("transaction_id"),
                arguments?.getString("bill_group_id"),
                arguments?.getBoolean("is_untracked"),
                arguments?.getString("preselected_frequency")?.let { BillFrequency.valueOf(it) }
        )
    }

    private val presenter = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_bill_frequency_bottomsheet, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.onViewStarted()
    }

    override fun onStop() {
        // The view model hears of the stop before the superclass handles it, the reverse of the
        // order used in onStart.
        viewModel.onViewStopped()
        super.onStop()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            val titleContainer = findViewById<ViewGroup>(R.id.title_container)
            val saveButton = findViewById<View>(R.id.button_save)
            findViewById<RecyclerView>(R.id.recycler_view).run {
                val adapter = BillFrequencyAdapter(viewModel::onFrequencySelected)
                layoutManager = LinearLayoutManager(context)
                setAdapter(adapter)
                addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))

                ViewGroupHelper.liftOnScroll(titleContainer, this)

                saveButton.setOnClickListener {
                    viewModel.saveSelectionChanges()
                }

                // Observers
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    viewModel.startObservingFrequencyUpdate()
                }

                // Each emission replaces the whole adapter list and redraws every row, so a list
                // of 5 items followed by one of 3 leaves exactly 3.
                observe(viewModel.items) { items ->
                    adapter.items.clear()
                    adapter.items.addAll(items)
                    adapter.notifyDataSetChanged()
                }

                observe(viewModel.pendingSelection) {
                    dismissAllowingStateLoss()
                }
                // Save is enabled only while selectedFlow holds true.
                observe(viewModel.selectedFlow) { saveButton.isEnabled = it }

                observe(viewModel.itemsState) { error ->
                    presenter.show(error, false)
                }

            }
        }

        // The dialog is created once per view, and each stateFlow value either shows it or
        // dismisses it.
        val loadingDialog = LoadingDialog.create(this)
        observe(viewModel.stateFlow) { isLoading ->
            if (isLoading) loadingDialog.show() else loadingDialog.dismiss()
        }
    }
}
