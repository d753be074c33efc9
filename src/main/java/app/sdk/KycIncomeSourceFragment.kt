/*
 * Shows the KYC income-source choice list and sends the user's picks to the view model, which
 * holds the state. onViewCreated wires the list, header and next button, then collects five
 * view-model flows. These flows refill the list, enable the button, drive its loading spinner,
 * pass the options state to the error dialog launcher and hand the selection result to the KYC
 * navigator. The view model's onStart and onStop follow the fragment's start and stop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycIncomeSourceFragment : BaseFragment() {
    companion object {
        const val initialIndex = 0
    }

    private val selectionHandler = ErrorDialogLauncher(this)

    private val viewModel: KycIncomeSourceViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
     ): View? {
     return inflater.inflate(R.layout.frag_kyc_income_source, container, false);
     }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    /**
     * The view model stops before the base class stop runs, the reverse of the order in onStart.
     */
    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        // Item ids are enum constant names (see the mapping below), so valueOf turns a click back
        // into an IncomeSource. An id with no matching constant would throw
        // IllegalArgumentException.
        val adapter = ChoiceListAdapter2 { viewModel.onIncomeSourceClicked(IncomeSource.valueOf(it)) }

        // The last argument reverses the layout, so the first item is drawn at the bottom of the
        // list.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, true)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            ListDividerDecoration(recyclerView.context, 0, false, null, 14)
        )

        pageHeader.bind(recyclerView)
        pageHeader.setNavigationClickListener { handleBackPress() }

        nextButton.setOnClickListener { viewModel.next() }

        collectFlow(viewModel.incomeSourceOptions) { incomeSourceOptions ->
            adapter.items.clear()
            // Each emission replaces the whole list and redraws all rows. The enum name is kept as
            // the item id so the click handler above can map it back.
            adapter.items.addAll(incomeSourceOptions.map { ChoiceItem(it.incomeSource.name, it.displayText, it.selected) })
            adapter.notifyDataSetChanged()
        }

        collectFlow(viewModel.hasSelection) { hasSelection ->
            nextButton.isEnabled = hasSelection
        }

        collectFlow(viewModel.uiState) { state ->
            nextButton.setLoading(state)
        }

        collectFlow(viewModel.sourceOptionsState) { incomeSourceOptionsState ->
            selectionHandler.show(incomeSourceOptionsState, false)
        }

        collectFlow(viewModel.selectionState) { featureSelectionState ->
            kycNavigator().onResult(featureSelectionState)
        }
    }
}
