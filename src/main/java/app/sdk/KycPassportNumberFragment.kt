/*
 * Runs a passport-number form: each edit is written into the view model's passportNumberInput,
 * while its passportNumber and isValidFlow set the field text and whether Next is enabled, and its
 * events go to the KYC navigator. Each onStart gives the view model the navigator's detailItem
 * before start(); onStop calls stop() and then hides the keyboard.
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

class KycPassportNumberFragment : BaseFragment() {

    private val viewModel by viewModel<KycPassportNumberViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_kyc_passport_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val passportInput = view.findViewById<TextInputField>(R.id.input_passport_number)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        header.bind(this)

        passportInput.addOnTextChangedListener { viewModel.passportNumberInput.value = it }

        nextButton.setOnClickListener { viewModel.next() }

        viewModel.passportNumber.collectIn(this) { passportInput.setText(it) }

        viewModel.isValidFlow.collectIn(this) { nextButton.isEnabled = it }

        // The bound reference evaluates kycNavigator() once, here, so every later event goes to
        // that same navigator's navigateWithPassport.
        viewModel.events.collectIn(this, kycNavigator()::navigateWithPassport)
    }

    override fun onStart() {
        super.onStart()
        // detailItem is assigned before start() so the value is already in place when the view
        // model starts.
        viewModel.detailItem.value = kycNavigator().detailItem()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        // view can be null at this point; the ?. call then skips hiding the keyboard.
        view?.hideKeyboard()
        super.onStop()
    }
}
