/*
 * Shows a bottom sheet of categories for one transaction, driven by a view model keyed by the
 * transaction id and an optional preselected category id. onStart asks the view model to load
 * categories and onStop notifies it. onViewCreated wires a list of category rows followed by a
 * loading row, plus an error indicator that retries when clicked, and feeds the view model's flows
 * into those views. When placeholderFlow emits, a non-null category goes to onCategoryPicked, and
 * the sheet closes in either case.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionCategoryPickerBottomSheetDialogFragment : BaseBottomSheetFragment() {

    /**
     * This is set by the caller and is not stored in the arguments, so it is null on an instance
     * recreated from saved state until it is set again.
     */
    var onCategoryPicked: ((Category) -> Unit)? = null

    /**
     * The transaction id is required, and checkNotNull throws if it is missing. The preselected
     * category may be null.
     */
    private val viewModel: TransactionCategoryPickerViewModel by viewModel {
        parametersOf(
            checkNotNull(arguments?.getString(ARG_TRANSACTION_ID)),
            arguments?.getString(ARG_PRESELECTED_CATEGORY)
        )
    }

    private val loadingDialogLauncher = ErrorDialogLauncher(this)

    override fun hasOnShowCallback(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_transaction_category_picker_bottomsheet, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.loadCategories()
    }

    override fun onStop() {
        viewModel.onStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleContainer: ViewGroup = view.findViewById(R.id.title_container)
        val buttonDone: View = view.findViewById(R.id.button_done)
        val errorIndicator: View = view.findViewById(R.id.error_indicator)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

        val adapter = CategoryPickerAdapter(viewModel.imageLoader, viewModel::onCategoryClicked)
        val emptyIndicatorAdapter = LoadingAdapter()

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Isolated view types and stable ids keep the two adapters' item types and ids from
        // colliding. The category rows come before the loading row.
        recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build(),
            adapter, emptyIndicatorAdapter
        )
        recyclerView.addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))

        ViewGroupHelper.liftOnScroll(titleContainer, recyclerView)

        // Keeps the error indicator in place while the sheet moves
        slideCallbacks.add(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Negating the sheet's top cancels its offset. For example, a top of 300 gives
                // translationY -300, and both callbacks apply the same offset.
                errorIndicator.translationY = -bottomSheet.top.toFloat()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                errorIndicator.translationY = -bottomSheet.top.toFloat()
            }
        })

        buttonDone.setOnClickListener { dismissAllowingStateLoss() }

        errorIndicator.setOnClickListener { viewModel.retry() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.startObserving()
        }

        // Replaces the whole list and redraws every row, because no diff is computed.
        collectInLifecycle(viewModel.visibleCategoryItems) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
        collectInLifecycle(viewModel.isLoading) { isLoading ->
            emptyIndicatorAdapter.setVisible(isLoading)
            adapter.setVisible(!isLoading)
        }
        // Both this collector and the isLoading collector set the category rows' visibility, so
        // whichever emitted last decides. For example, isLoading false followed by showError true
        // leaves the rows hidden.
        collectInLifecycle(viewModel.showError) { showError ->
            adapter.setVisible(!showError)
            errorIndicator.visibility = if (showError) View.VISIBLE else View.INVISIBLE
        }
        // Each UI event is shown as a dialog through the launcher.
        collectInLifecycle(viewModel.uiEvents) { event ->
            loadingDialogLauncher.show(event, false)
        }
        // A null value still dismisses the sheet, but without calling onCategoryPicked.
        collectInLifecycle(viewModel.placeholderFlow) { category ->
            if (category != null) onCategoryPicked?.invoke(category)
            dismissAllowingStateLoss()
        }

        // Created once per view, then shown or dismissed as showLoading changes.
        val loadingDialog = LoadingDialog.create(this)
        collectInLifecycle(viewModel.showLoading) { showLoading ->
            if (showLoading) loadingDialog.show() else loadingDialog.dismiss()
        }
    }

    companion object {
        private const val ARG_TRANSACTION_ID = "transaction_id"
        private const val ARG_PRESELECTED_CATEGORY = "preselected_category_id"

        internal const val DEFAULT_INDEX = 0

        /**
         * preselectedCategoryId may be null, in which case it is stored as null and read back as
         * null.
         */
        fun newInstance(transactionId: String, preselectedCategoryId: String?) = TransactionCategoryPickerBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TRANSACTION_ID, transactionId)
                putString(ARG_PRESELECTED_CATEGORY, preselectedCategoryId)
            }
        }
    }
}
