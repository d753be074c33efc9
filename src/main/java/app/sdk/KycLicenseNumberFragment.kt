/*
 * Collects a driver's licence number and a card number for the KYC flow. Text and focus changes
 * from the two fields are written into mutable states on the view model. The view model's derived
 * flows drive the views: the card image, the text of both fields, whether the second field is
 * visible and whether Next is enabled. Events from eventChannel are passed to the KYC navigator.
 * In onStart, the licence already held by the navigator is copied into the view model before
 * start() is called.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycLicenseNumberFragment : BaseFragment() {
    val viewModel: KycLicenseNumberViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
                    inflater.inflate(R.layout.frag_kyc_license_number, container, false)

    override fun onStart() {
        super.onStart()

        // This runs before viewModel.start(), so the view model begins with the licence value the
        // navigator already holds.
        viewModel.licenseNumberState.value = kycNavigator().currentDriversLicense()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        // Closes any open keyboard when the screen stops, so it does not stay open over the next
        // screen.
        view?.hideKeyboard()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val cardImage = view.findViewById<ImageView>(R.id.card_image)
        val licenseNumberField = view.findViewById<TextInputField>(R.id.input_license_number)
        val cardNumberField = view.findViewById<TextInputField>(R.id.input_card_number)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        header.bind(this)

        licenseNumberField.addOnTextChangedListener {
            viewModel.numberInputState.value = it
        }
        licenseNumberField.addOnFocusListener {
            // The field's view id is stored so the view model can tell which input has focus.
            viewModel.focusedFieldId.value = licenseNumberField.id
        }

        cardNumberField.addOnTextChangedListener {
            viewModel.cardNumberState.value = it
        }
        cardNumberField.addOnFocusListener {
            viewModel.focusedFieldId.value = cardNumberField.id
        }

        nextButton.setOnClickListener {
            viewModel.next()
        }

        viewModel.cardImage.collectIn(this) { cardImage.setImageResource(it) }
        viewModel.numberInput.collectIn(this) { licenseNumberField.text = it }
        viewModel.cardNumberInput.collectIn(this) { cardNumberField.text = it }
        // The card number field and the card image stay hidden until the view model reports a
        // valid licence number.
        viewModel.isLicenseNumberValid.collectIn(this) {
            cardNumberField.isVisible = it
            cardImage.isVisible = it
        }
        viewModel.isNextButtonEnabled.collectIn(this) { nextButton.isEnabled = it }
        // Each event from eventChannel is passed directly to navigateWithDriversLicense.
        viewModel.eventChannel.collectIn(this, kycNavigator()::navigateWithDriversLicense)
    }
}
