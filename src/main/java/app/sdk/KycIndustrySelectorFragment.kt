/*
 * Shows a list of industries for a KYC step, stores the tapped one in the view model and asks it
 * to advance when Next is pressed. The view model runs only between onStart and onStop.
 * onViewCreated wires the header, adapter and button, then collects view-model flows to refill the
 * list, update the button's enabled and loading states, show error dialogs and hand agreements to
 * the KYC navigator.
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

class KycIndustrySelectorFragment : BaseFragment() {

    /**
     * Koin supplies the view model through the lazy viewModel() delegate.
     */
    private val viewModel: IndustrySelectorViewModel by viewModel()

    private val errorDialogLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_kyc_industry, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val list: RecyclerView = view.findViewById(R.id.list)
        val nextButton: MorphingLoadingButton = view.findViewById(R.id.next_button)

        // Header
        pageHeader.setTitle(getString(R.string.user_employment_industry_page_title))
        pageHeader.bind(this)

        // Selection only writes the view model's selectedIndustry; whether Next is usable comes
        // back through buttonEnabled.
        val adapter = IndustryAdapter(
            selectionFunction = {
                viewModel.selectedIndustry.value = it
            },
        )

        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addItemDecoration(
            ListDividerDecoration(requireContext(), 0, false, null, 14)
        )

        nextButton.setOnClickListener {
            viewModel.goNext()
        }

        // Inside this lambda, list is the adapter's item list and shadows the RecyclerView of the
        // same name.
        collectIn(viewModel.industries) { items ->
            val list = adapter.items
            // The list is cleared before addAll so rows from the previous emission are not kept,
            // and notifyDataSetChanged then redraws every row.
            list.clear()
            list.addAll(items)
            adapter.notifyDataSetChanged()
        }

        collectIn(viewModel.buttonEnabled) { enabled ->
            nextButton.isEnabled = enabled
        }

        collectIn(viewModel.buttonLoading) { loading ->
            nextButton.setLoading(loading)
        }

        collectIn(viewModel.errors) { message ->

            errorDialogLauncher.show(
                message,
                false
            )
        }

        collectIn(viewModel.agreements) { agreement ->
            kycNavigator().onResult(agreement)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
