/*
 * Collects a nine-digit tax file number on a custom numeric keyboard and hands it to the view
 * model for submission. Key presses edit the view model's inputText. Its displayText,
 * actionEnabled, error and loading flows are mirrored back into the input field and keyboard.
 * Validation errors open a dialog, and the agreements the view model emits are passed to
 * kycNavigator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycTaxFileNumberFragment : Fragment() {

  private val viewModel: KycTaxFileNumberViewModel by viewModel()
  /**
   * Built from this fragment and used only to show the view model's validationErrors.
   */
  private val lifecycleObserver = ErrorDialogLauncher(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.frag_kyc_tax_file_number, container, false)
  }

  override fun onStart() {
    super.onStart()
    viewModel.onStart()
  }

  override fun onStop() {
    // The view model starts after the fragment has started and stops before the fragment stops, so
    // its work spans only the started state.
    viewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
    pageHeader.bind(this)
    val inputField = view.findViewById<NumericInputField>(R.id.input_tfn)
    val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard).apply {
      onDigitClick = { digit ->
        val tfn = viewModel.inputText
        if (tfn.value.length < 9) {
          tfn.value = tfn.value + digit
        }
      }
      onBackspaceClick = {
        if (viewModel.inputText.value.isNotEmpty()) {
          // Guarded so backspace on an empty number does nothing; a long press clears everything
          // at once.
          viewModel.inputText.value = viewModel.inputText.value.dropLast(1)
        }
      }
      onBackspaceLongClick = {
        viewModel.inputText.value = ""
      }
      // Reads displayText, not inputText, and throws IllegalStateException unless it is exactly
      // nine digits. The button is expected to be disabled by actionEnabled in any other case.
      onActionClick = {
        viewModel.analytics.log(Event.EventFactory.clickEvent("next"))
        val navigateTo = viewModel.displayText.value
        check(navigateTo.length == 9 && navigateTo.all { it.isDigit() }) {
          "Next button should be disabled when input missing or invalid"
        }
        viewModel.submit(navigateTo)
      }
    }
    // Text observers.
    inputField.addTextChangedCallback { input ->
      viewModel.inputText.value = input.orEmpty()
      // Any edit clears the previous error so a stale message does not stay beside the new text.
      viewModel.errorMessage.value = null
    }
    viewModel.displayText.collectWhenStarted { enteredText ->
      inputField.setText(enteredText)
    }
    viewModel.actionEnabled.collectWhenStarted { isEnabled ->
      keyboard.setActionButtonEnabled(isEnabled)
    }
    viewModel.errorMessageFlow.collectWhenStarted { error ->
      inputField.setErrorMessage(error)
    }
    // Loading observer.
    viewModel.actionLoading.collectWhenStarted { loading ->
      keyboard.setActionButtonLoading(loading)
    }
    // Error observer.
    viewModel.validationErrors.collectWhenStarted { error ->
      lifecycleObserver.show(error, false)
    }
    // Agreements observer.
    viewModel.agreements.collectWhenStarted { agreements ->
      kycNavigator().onResult(agreements)
    }
  }
}
