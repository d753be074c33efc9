/*
 * Collects a four-digit card expiry date and hands the result to the parent flow. Keyboard presses
 * edit the code field, and each change is split into the view model's month and year inputs. The
 * view model's flows then drive the action button's enabled and loading states and the error
 * dialog. Each uiState value is stored on a view model owned by the parent fragment, followed by
 * an ExpirationConfirmed navigation event. The view model runs only between onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterCardExpirationFragment : BaseFragment() {

  private val viewModel: EnterCardExpirationViewModel by viewModel()

  /**
   * Scoped to the parent fragment, so the parent reads the same instance; requireParentFragment
   * throws if this fragment is not nested in another fragment.
   */
  private val urlViewModel: OrderReplacementCardViewModel by viewModel(ownerProducer = { requireParentFragment() })

  private val navigator = ErrorDialogLauncher(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.frag_enter_card_expiration, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Paired with stop() in onStop, so the view model only works while the fragment is started.
    viewModel.start()
  }

  override fun onStop() {
    super.onStop()
    viewModel.stop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar: PageToolbar = view.findViewById(R.id.toolbar)
    val scrollView: NestedScrollView = view.findViewById(R.id.scroll_view)
    val dateInput: CodeInputField = view.findViewById(R.id.date_input)
    val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)

    // Divider between the month and year digits
    dateInput.addView(
      LayoutInflater.from(context).inflate(
        R.layout.view_enter_card_expiration_date_divider,
        dateInput,
        false
      ),
      2
    )

    scrollView.setOnScrollChangeListener(ElevationScrollListener(toolbar))
    toolbar.setNavigationClickListener {
      handleBackPress()
    }
    // Code is MMYY: first two digits are the month, next two the year
    dateInput.onCodeChanged = { code ->
      viewModel.monthInput.value = code.take(2)
      viewModel.yearInput.value = code.drop(2).take(2)
    }
    // Digits go straight into the field, whose onCodeChanged updates the view model; typing 0, 8,
    // 2, 7 yields month "08" and year "27".
    keyboard.onDigitClick = dateInput::inputDigit
    keyboard.onBackspaceClick = dateInput::deleteDigit
    // A long press empties the whole code rather than one digit.
    keyboard.onBackspaceLongClick = dateInput::clearCode
    keyboard.onActionClick = {
      viewModel.proceed()
    }

    // The action button is enabled only according to the view model's expiration date flow.
    collect(viewModel.expirationDateFlow, keyboard::setActionButtonEnabled)
    collect(viewModel.errorEvents) { navigator.show(it, false) }
    // Each value of events is applied directly as the action button's loading state.
    collect(viewModel.events, keyboard::setActionButtonLoading)
    // The result is stored on the parent before NavigateNext is emitted, so whatever handles that
    // event can already read cardPinSetupUrlInfo.
    collect(viewModel.uiState) {
      urlViewModel.cardPinSetupUrlInfo = it
      urlViewModel.navigationEvents.post(OrderReplacementCardViewModel.NavigationEvent.ExpirationConfirmed)
    }
  }
}
