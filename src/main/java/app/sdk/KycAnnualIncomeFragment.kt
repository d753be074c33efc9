/*
 * Shows a list of items in a radio group and moves the activation flow on once the choice is
 * saved. The view model feeds in the items, the selected index, the button's enabled and loading
 * state, and errors through flows. Selection changes and Next clicks go back into the view model.
 * Starting and stopping the view model follows onStart and onStop. When the agreement flow emits,
 * a Next event goes to the navigation view model shared with the parent fragment.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycAnnualIncomeFragment : BaseFragment() {
    /**
     * Scoped to the parent fragment so this fragment and its parent share one instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val navigationViewModel by viewModel<ActivationFlowViewModel>(ownerProducer = { requireParentFragment() })
    private val incomeViewModel by viewModel<KycNetWorthViewModel>()
    private val stateUpdater = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        inflater.inflate(R.layout.frag_kyc_annual_income, container, false)

    override fun onStart() {
        super.onStart()
        incomeViewModel.start()
    }

    override fun onStop() {
        incomeViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeaderView>(R.id.page_header).apply {
            setTitle(getString(R.string.existing_user_activate_income_title))
        }
        header.bind(this)
        val container = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button).apply {
            setOnClickListener { incomeViewModel.saveAndNext() }
        }

        container.onSelectedItemChangedListener = incomeViewModel::onSelectedItemChanged
        // A null list is shown as an empty one.
        collect(incomeViewModel.itemsFlow) { container.setItems(it.orEmpty()) }
        collect(incomeViewModel.rangeIndexState) { container.setSelectedItem(it) }
        collect(incomeViewModel.enabledFlow) { nextButton.isEnabled = it }
        collect(incomeViewModel.state) { nextButton.setLoading(it) }
        collect(incomeViewModel.errorFlow) { stateUpdater.show(it, false) }
        // The emitted value is ignored; any emission advances the flow.
        collect(incomeViewModel.agreementFlow) {
            navigationViewModel.events.send(ActivationFlowViewModel.Event.Next)
        }
    }
}
