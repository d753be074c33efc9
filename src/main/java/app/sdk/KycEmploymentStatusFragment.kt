/*
 * Presents employment status choices from the view model as a list and forwards row taps and the
 * next button back to it. The view model is started in onStart and stopped in onStop. Once the
 * view exists, five view model flows are collected: options refill the list, the selection flag
 * enables the next button, the loading flag morphs it, messages open an error dialog, and results
 * go to the KYC navigator.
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

class KycEmploymentStatusFragment : BaseFragment() {
    private val viewModel by viewModel<KycEmploymentStatusViewModel>()
    private val navigator = ErrorDialogLauncher(this)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_kyc_employment_status, container, false)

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
        with(view) {
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            val pageHeader = findViewById<PageHeaderView>(R.id.page_header)

            val nextButton = findViewById<MorphingLoadingButton>(R.id.next_button)

            // Each row reports a string that must exactly match an EmploymentStatus constant name,
            // because valueOf throws IllegalArgumentException for any other value.
            val adapter = ChoiceListAdapter2 { viewModel.onStatusClicked(EmploymentStatus.valueOf(it)) }
            // Reverse layout places the first option at the bottom of the list.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, true)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context, 0, false, null, 14))

            pageHeader.bind(recyclerView)
            pageHeader.setNavigationClickListener { handleBackPress() }

            nextButton.setOnClickListener { viewModel.onNextClicked() }

            collectFlow(viewModel.optionsFlow) { options ->
                adapter.items.clear()
                adapter.items.addAll(options)
                adapter.notifyDataSetChanged()
            }
            collectFlow(viewModel.hasSelectionFlow) { enabled -> nextButton.setEnabled(enabled) }
            collectFlow(viewModel.eventsFlow) { isLoading -> nextButton.setLoading(isLoading) }
            collectFlow(viewModel.optionsState) { message -> navigator.show(message, false) }
            collectFlow(viewModel.loadingState) { handler -> kycNavigator().onResult(handler) }
        }
    }
}
