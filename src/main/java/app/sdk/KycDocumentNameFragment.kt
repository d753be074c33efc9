/*
 * Collects first, middle and last name for a KYC document and hands the result to the KYC
 * navigator. On each start the view model is seeded with the navigator's current detail item and
 * driver's license, then started; on stop it is stopped. Text edits flow into the view model, and
 * its flows drive the header title, the field texts and whether the next button is enabled. An
 * emitted driver's license or detail item triggers the matching navigation.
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
import org.koin.core.parameter.parametersOf

internal class KycDocumentNameFragment : BaseFragment() {

    /**
     * The view model is created with the "document_type" argument; requireArguments throws if the
     * fragment has no arguments.
     */
    private val viewModel: KycDocumentNameViewModel by viewModel {
        parametersOf(requireArguments().getString("document_type"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_kyc_document_name, container, false)

    override fun onStart() {
        super.onStart()
        // Both values are set before start() so the view model begins from the navigator's current
        // state; they are reassigned on every onStart.
        viewModel.storedDetailItem.value = kycNavigator().detailItem()
        viewModel.storedDriversLicense.value = kycNavigator().currentDriversLicense()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        // The keyboard is hidden only in LICENSE mode, and only after the view model has been
        // stopped.
        if (viewModel.mode == KycDocumentNameViewModel.Mode.LICENSE) {
            view?.hideKeyboard()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header: PageHeaderView = view.findViewById(R.id.page_header)
        val firstNameInput: TextInputField = view.findViewById(R.id.input_first_name)
        val middleNameInput: TextInputField = view.findViewById(R.id.input_middle_name)
        val lastNameInput: TextInputField = view.findViewById(R.id.input_last_name)
        val nextButton: MorphingLoadingButton = view.findViewById(R.id.next_button)

        header.bind(this)

        // Every text change writes the field's current text into the matching view model state.
        firstNameInput.addOnTextChangedListener { viewModel.enteredFirstName.value = it }
        middleNameInput.addOnTextChangedListener { viewModel.enteredMiddleName.value = it }
        lastNameInput.addOnTextChangedListener { viewModel.enteredLastName.value = it }

        nextButton.setOnClickListener { viewModel.onNext() }

        collectIn(viewModel.title) {
            header.setTitle(it)
        }
        collectIn(viewModel.firstName) {
            firstNameInput.text = it
        }
        collectIn(viewModel.middleName) {
            middleNameInput.text = it
        }
        collectIn(viewModel.lastName) {
            lastNameInput.text = it
        }
        collectIn(viewModel.nextEnabled) {
            nextButton.isEnabled = it
        }
        // The update flows pick the route: a driver's license result goes to
        // navigateWithDriversLicense, a detail item to navigateWithPassport.
        collectIn(viewModel.driversLicenseUpdates) {
            kycNavigator().navigateWithDriversLicense(it)
        }
        collectIn(viewModel.detailItemUpdates) {
            kycNavigator().navigateWithPassport(it)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
