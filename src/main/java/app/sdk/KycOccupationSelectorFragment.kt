/*
 * Lists occupations for a KYC step and drives a next button from a Koin-provided view model. The
 * view model runs between onStart and onStop. onViewCreated forwards taps to the view model and
 * collects its flows back into the list, the button, a dialog launcher and kycNavigator().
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

class KycOccupationSelectorFragment : BaseFragment() {

    private val viewModel by viewModel<KycOccupationSelectorViewModel>()
    private val navigator = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_kyc_occupation_selector, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * Stop the view model before the superclass call, mirroring onStart where super runs first.
     */
    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        // Each tapped choice string must match an Occupation constant name exactly, since valueOf
        // throws otherwise.
        val adapter = ChoiceListAdapter2 { viewModel.onOccupationSelected(Occupation.valueOf(it)) }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context, 0, false, null, 14))
        pageHeader.bind(recyclerView)

        pageHeader.setNavigationClickListener { handleBackPress() }

        nextButton.setOnClickListener { viewModel.onNextClicked() }

        // Each emission replaces the whole list, so the adapter is refreshed in full rather than
        // per item.
        viewModel.optionsFlow.collectIn(this) {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.hasOccupationFlow.collectIn(this) {
            nextButton.isEnabled = it
        }

        // The button shows its loading state while the emitted value is true.
        viewModel.eventsFlow.collectIn(this) {
            nextButton.setLoading(it)
        }

        // Each value here opens a dialog through ErrorDialogLauncher with false as its second
        // argument.
        viewModel.optionsState.collectIn(this) {
            navigator.show(it, false)
        }

        viewModel.loadingState.collectIn(this) {
            kycNavigator().onResult(it)
        }
    }

}
