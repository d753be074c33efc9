/*
 * Shows an address form for a KYC step and keeps it in two-way sync with a view model. Text edits
 * are pushed into the view model's flows, and its state flows are collected back into the fields,
 * the save button and the error dialog. The address view model is built from the address held by a
 * shared view model that is scoped to the parent fragment. The final result is handed back to that
 * shared view model. onStart and onStop forward to the view model's own start and stop calls.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class KycAddressConfirmationFragment : Fragment() {

	/**
	 * Lazy because requireParentFragment throws when there is no parent fragment, so the lookup
	 * waits until first use.
	 */
	private val sharedViewModel: AnswerViewModel by lazy { getViewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() }) }
	private val viewModel by viewModel<KycAddressConfirmationViewModel> { parametersOf(sharedViewModel.kycAddress) }

	private val helper = ErrorDialogLauncher(fragment = this)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.frag_kyc_address_confirmation, container, false)
	}

	override fun onStart() {
		super.onStart()

		viewModel.onStart()
	}

	override fun onStop() {
		viewModel.onStop()

		// Runs before super.onStop, while the view can still be reached; view is null if no view
		// was created.
		view?.hideKeyboard()

		super.onStop()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The header is shown as modal when the arguments ask for it or when there is nowhere to
		// navigate back to.
		view.findViewById<PageHeaderView>(R.id.page_header)
			.bindToFragment(
				fragment = this,
				isModal = arguments?.getBoolean("present_as_modal") == true || !canNavigateBack()
			)

		val address1Field = view.findViewById<TextInputField>(R.id.input_address1)
		val address2Field = view.findViewById<TextInputField>(R.id.input_address2)
		val cityField = view.findViewById<TextInputField>(R.id.input_city)
		val zipcodeField = view.findViewById<TextInputField>(R.id.input_zip)
		val stateField = view.findViewById<TextView>(R.id.input_state)
		val saveButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

		address1Field.addOnTextChangedListener { viewModel.line1Flow.value = it.orEmpty() }
		address2Field.addOnTextChangedListener { viewModel.line2Flow.value = it.orEmpty() }
		cityField.addOnTextChangedListener { viewModel.cityFlow.value = it.orEmpty() }
		zipcodeField.addOnTextChangedListener { viewModel.zipFlow.value = it.orEmpty() }
		// The state field is a plain TextView, so it listens through afterTextChanged, and a null
		// Editable becomes an empty string.
		stateField.addTextChangedListener(onTextChanged = { _, _, _, _ -> }, afterTextChanged = { viewModel.stateFlow.value = it?.toString().orEmpty() })
        TextViewStyler.style(stateField)

		saveButton.setOnClickListener { viewModel.onSaveClicked() }

		collect(viewModel.line1State) { address1Field.text = it }
		collect(viewModel.line2State) { address2Field.text = it }
		collect(viewModel.cityState) { cityField.text = it }
		zipcodeField.hintText = viewModel.postCodeHint
		collect(viewModel.zipState) { zipcodeField.text = it }
		collect(viewModel.stateState) { stateField.text = it }
		collect(viewModel.stateOptionsFlow) {
			// Each new list of options replaces the click listener, so the dialog offers the
			// latest options.
			stateField.setOnClickListener(OptionDialog(this, it, stateField))
		}
		collect(viewModel.validAddressFlow) { saveButton.isEnabled = it }
		collect(viewModel.loadingState) { saveButton.setLoading(it) }
		collect(viewModel.errorState) { helper.show(it, false) }
		collect(viewModel.result) { sharedViewModel.setAnswer(it) }
	}
}
