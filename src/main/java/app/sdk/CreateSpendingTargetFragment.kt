/*
 * Shows a screen for entering a monthly spending target amount, either for a category or for an
 * existing target. Presses on the custom keyboard go into the view model's amount entry, and the
 * view model's flows are drawn back into the header, icon, amount, average text and keyboard
 * state. Factory builds the fragment with arguments that the view model lambda reads to build its
 * parameters. The view model loads in onStart and is released in onStop, while observeChanges runs
 * only while the view is started. On a success message the fragment hands it to the
 * activity-shared FundAccountViewModel and goes back.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateSpendingTargetFragment : BaseFragment() {
  /**
   * Scoped to the hosting activity, so the success message posted here stays with the activity
   * after this fragment is gone.
   */
  private val viewModelDelegate: Lazy<FundAccountViewModel> =
      activityViewModels<FundAccountViewModel>()

  // The view model is created with the existing target id, the category id and the target month.
  private val viewModelLazy: Lazy<CreateSpendingTargetViewModel> =
      viewModel<CreateSpendingTargetViewModel> {
        // A missing month or year defaults to -1, which makes LocalDate.of throw when the view
        // model is first requested. The day is always 1, so a target dated day 15 of month 3 is
        // rebuilt as day 1 of month 3.
        val month: Int = requireArguments().getInt("target_month", -1);
        val year: Int = requireArguments().getInt("target_year", -1);
        parametersOf(
            arguments?.getString("existing_spending_target_id"),
            arguments?.getString("category_id"),
            LocalDate.of(year, month, 1)
        );
      }

  private val categoryPicker: ErrorDialogLauncher =
      ErrorDialogLauncher(this)

  private fun getViewModel(): CreateSpendingTargetViewModel {
    return viewModelLazy.value;
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.frag_create_spending_target, container,
        false);
  }

  override fun onStart() {
    super.onStart();
    // Runs on every start, so coming back to the screen reloads the target; it is paired with
    // release in onStop.
    getViewModel().loadSpendingTarget();
  }

  override fun onStop() {
    getViewModel().release();
    super.onStop();
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState);
    val pageHeader: PageHeaderView = view.findViewById(R.id.page_header);
    val categoryIcon: ImageView = view.findViewById(R.id.category_icon);
    val amountInput: TextView = view.findViewById(R.id.amount_input);
    val averageAmount: TextView = view.findViewById(R.id.average_amount_text);
    val numericKeyboard: CurrencyKeyboard = view.findViewById(R.id.numeric_keyboard);
    amountInput.setupAsAmountInput();
    pageHeader.setNavigationClickListener { navigateBack() };
    // The keys only edit amountEntry; the shown amount comes back through summaryAmountTextFlow
    // below.
    numericKeyboard.onDigitClick = { digit: Int -> getViewModel().amountEntry.appendDigit(digit) };
    numericKeyboard.onBackspaceLongClick = { getViewModel().amountEntry.clear() };
    // The action key saves: a new target for the category, or the edited target's new amount.
    numericKeyboard.onActionClick = { getViewModel().save() };
    numericKeyboard.onDecimalClick = { getViewModel().amountEntry.appendDecimalDelimiter() };
    numericKeyboard.onBackspaceClick = { getViewModel().amountEntry.deleteLast() };
    // launchWhenStarted suspends observeChanges while the view is below STARTED and cancels it
    // when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      getViewModel().observeChanges();
    };
    collectInLifecycle(getViewModel().pageTitleFlow) { title ->
      pageHeader.setTitle(title);
    };
    collectInLifecycle(getViewModel().averageAmountText) { text ->
      averageAmount.text = text;
      // An empty or null text hides the average line instead of showing a blank one.
      averageAmount.isVisible = !text.isNullOrEmpty();
    };
    collectInLifecycle(getViewModel().targetNameFlow) { iconUrl ->
      categoryIcon.load(iconUrl, getViewModel().imageLoader) {
        crossfade(true);
      };
    };
    collectInLifecycle(getViewModel().summaryAmountTextFlow) { text ->
      amountInput.text = text;
    };
    collectInLifecycle(getViewModel().currencySymbolFlow) { delimiter ->
      numericKeyboard.setDecimalDelimiter(delimiter);
    };
    collectInLifecycle(getViewModel().hasTransactionsFlow) { enabled ->
      numericKeyboard.setActionButtonEnabled(enabled);
    };
    collectInLifecycle(getViewModel().spendingTargetFlow) { loading ->
      numericKeyboard.setActionButtonLoading(loading);
    };
    collectInLifecycle(getViewModel().spendingTargetState) { error ->
      categoryPicker.show(error, false);
    };
    collectInLifecycle(getViewModel().successMessageFlow) { message ->
      viewModelDelegate.value.postMessage(message);
      navigateBack();
    };
  }

  /** Leaves the screen for the one before it. */
  private fun navigateBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

  /**
   * Each builder sets only one of the two id keys, so the view model gets null for the other.
   */
  object Factory {
    fun newCategoryInstance(categoryId: String, targetDate: LocalDate):
        CreateSpendingTargetFragment {
      val bundle: Bundle = Bundle();
      bundle.putString("category_id", categoryId);
      bundle.putInt("target_month", targetDate.getMonthValue());
      bundle.putInt("target_year", targetDate.getYear());
      val it: CreateSpendingTargetFragment = CreateSpendingTargetFragment();
      it.setArguments(bundle);
      return it;
    }

    fun newExistingTargetInstance(spendingTargetId: String, targetDate: LocalDate):
        CreateSpendingTargetFragment {
      val bundle: Bundle = Bundle();
      bundle.putString("existing_spending_target_id", spendingTargetId);
      bundle.putInt("target_month", targetDate.getMonthValue());
      bundle.putInt("target_year", targetDate.getYear());
      val it: CreateSpendingTargetFragment = CreateSpendingTargetFragment();
      it.setArguments(bundle);
      return it;
    }
  }
}
