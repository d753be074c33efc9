/*
 * Screen where the user enters a payment description inside a larger pay-someone flow. Text edits
 * go to the screen's own view model, whose description and validity flows set the field text and
 * the button state while the fragment is started. When that view model emits a next event, the
 * fragment stores the description on a coordinator shared with the parent fragment and tells it to
 * show the confirmation screen.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaySomeoneDescriptionFragment : BaseFragment() {

    private val viewModel by viewModel<PaySomeoneDescriptionViewModel>()

    /**
     * Scoped to the parent fragment, so every child screen that asks this way gets the same
     * coordinator.
     */
    val descriptionViewModel by viewModel<PaySomeoneCoordinator>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_pay_someone_description, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val amount = view.findViewById<TextInputField>(R.id.input_description)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        header.setNavigationClickListener {
            handleBackPress()
        }

        amount.addOnTextChangedListener(viewModel::onDescriptionTextChanged)
        nextButton.setOnClickListener {
            viewModel.onNextClicked()
        }

        collectWhenStarted(viewModel.description, amount::setText)

        // The next button is enabled only while descriptionFlow emits true.
        collectWhenStarted(viewModel.descriptionFlow, nextButton::setEnabled)

        collectWhenStarted(viewModel.eventsFlow) {
            // The label is set before the screen change is sent, so the coordinator already holds
            // it when confirmation is handled.
            descriptionViewModel.label = it.description
            descriptionViewModel.stateFlow.send(PaySomeoneCoordinator.Screen.Confirmation.INSTANCE)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Keyboard hidden before the model stops, so it doesn't stay open over the next screen.
        view?.hideKeyboard()
        viewModel.stop()
        super.onStop()
    }
}
