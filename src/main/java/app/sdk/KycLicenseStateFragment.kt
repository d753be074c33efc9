/*
 * Shows a list of states for the driver's licence step of the KYC flow, with a next button that is
 * enabled only while the view model reports a selection. Tapping a row calls onStateSelected, the
 * button calls onConfirmClick, and the view model's events go to the KYC navigator.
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

class KycLicenseStateFragment : BaseFragment() {

    private val viewModel by viewModel<KycLicenseStateViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_kyc_license_state, container, false)

    override fun onStart() {
        super.onStart()
        // The navigator's current licence value is written into selectedState before
        // viewModel.onStart() runs, so the earlier choice is in place when the screen starts.
        viewModel.selectedState.value = kycNavigator().currentDriversLicense()
        viewModel.onStart()
    }

    override fun onStop() {
        // The view model is stopped before the fragment's own super.onStop(), which reverses the
        // order used in onStart.
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerView = view.findViewById<PageHeaderView>(R.id.page_header)
        val stateListView = view.findViewById<RecyclerView>(R.id.state_list)
        val nextButon = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        headerView.bind(this)

        val adapter = ChoiceListAdapter2(viewModel::onStateSelected)
        stateListView.adapter = adapter
        // The last argument turns on reverse layout, so the first item is drawn at the bottom and
        // the list grows upward.
        stateListView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        stateListView.addItemDecoration(ListDividerDecoration(requireContext(), 0, true, null, 10))

        nextButon.setOnClickListener { viewModel.onConfirmClick() }

        collectWithLifecycleInView(viewModel.stateItemsFlow) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }

        collectWithLifecycleInView(viewModel.licenseStateMapper) { hasState ->
            nextButon.isEnabled = hasState
        }

        collectWithLifecycleInView(viewModel.eventsFlowAlias, kycNavigator()::navigateWithDriversLicense)
    }

}
