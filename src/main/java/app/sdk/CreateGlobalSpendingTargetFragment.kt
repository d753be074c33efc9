/*
 * Hosts the screen that sets or edits a spending target for one month, with a view model keyed by
 * an optional existing target id and the first day of the target month. The Factory packs both
 * into the arguments bundle, and the view model delegate reads them back. Keyboard callbacks edit
 * the view model's form state, while collected flows drive the views. A success or removal message
 * is posted to an activity-scoped view model before the screen pops back, and removal first goes
 * through a confirmation sheet.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import coil.load
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateGlobalSpendingTargetFragment : BaseFragment() {

    /**
     * Scoped to the activity's store rather than this fragment's, so it outlives this screen and
     * can pass messages on after the fragment is popped. It is first created when a success or
     * removal message arrives.
     */
    private val viewModelDelegate = createViewModelLazy(
        FundAccountViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * The date is rebuilt with day 1, so a target date on the 17th reaches the view model as the
     * 1st of that month. A missing id yields null. requireArguments throws when no bundle is set,
     * and the -1 defaults are outside LocalDate's month range, so LocalDate.of throws for them.
     */
    private val targetViewModel: CreateGlobalSpendingTargetViewModel by viewModel {
        parametersOf(
            arguments?.getString(EXISTING_SPENDING_TARGET_ID),
            LocalDate.of(
                requireArguments().getInt(TARGET_YEAR, -1),
                requireArguments().getInt(TARGET_MONTH, -1),
                1
            )
        )
    }

    private val dialogHost = BottomSheetHost(this)

    private val keyboardBinder = ErrorDialogLauncher(this)

    object Factory {
        // Stores only the month and year of the date, and the id, which may be null.
        fun newInstance(
            existingSpendingTargetId: String?,
            targetDate: LocalDate
        ): CreateGlobalSpendingTargetFragment {
            return CreateGlobalSpendingTargetFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(EXISTING_SPENDING_TARGET_ID, existingSpendingTargetId)
                        putInt(TARGET_MONTH, targetDate.monthValue)
                        putInt(TARGET_YEAR, targetDate.year)
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_create_global_spending_target, container, false)
    }

    /**
     * Loading runs on every start, so returning to the screen reloads the data.
     */
    override fun onStart() {
        super.onStart()
        targetViewModel.loadData()
    }

    /**
     * The view model is stopped before the superclass call.
     */
    override fun onStop() {
        targetViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val icon = view.findViewById<ImageView>(R.id.category_icon)
        val inputView = view.findViewById<TextView>(R.id.amount_input)
        val secondaryTextView = view.findViewById<TextView>(R.id.last_month)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.numeric_keyboard)
        val clearView = view.findViewById<View>(R.id.clear_icon)
        val removeButton = view.findViewById<View>(R.id.remove_button)

        inputView.setupAsAmountInput()
        pageHeader.setNavigationClickListener { finishActivity() }
        clearView.setOnClickListener { targetViewModel.reset() }
        // Decided once when the view is created, from whatever categoryId holds then, and not
        // updated afterwards.
        removeButton.visibility = if (targetViewModel.categoryId != null) View.VISIBLE else View.GONE
        removeButton.setOnClickListener { targetViewModel.remove() }
        keyboard.apply {
            // Digit, backspace and decimal keys edit the form state directly, and only the action
            // key goes through the view model's submit.
            onDigitClick = targetViewModel.formState::appendDigit
            onBackspaceLongClick = targetViewModel.formState::clear
            onBackspaceClick = targetViewModel.formState::deleteLast
            onDecimalClick = targetViewModel.formState::appendDecimalDelimiter
            onActionClick = targetViewModel::submit
        }
        // Tied to the view's lifecycle, so observing pauses below STARTED and ends when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { targetViewModel.observeChanges() }

        collectIn(
            this,
            targetViewModel.pageTitle,
            pageHeader::setTitle
        )
        collectIn(this, targetViewModel.icon) { drawable ->
            icon.load(drawable, targetViewModel.imageLoader)
        }
        collectIn(this, targetViewModel.titleText) { value ->
            inputView.text = value
            // INVISIBLE keeps the clear icon's space in the layout, so the amount does not shift
            // as it appears.
            clearView.visibility = if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        collectIn(this, targetViewModel.lastMonthText) { lastMonth ->
            secondaryTextView.text = lastMonth
            // A null value counts as empty and removes the line from the layout.
            secondaryTextView.visibility = if (lastMonth.orEmpty().isEmpty()) View.GONE else View.VISIBLE
        }
        collectIn(this, targetViewModel.categoryInitial, keyboard::setDecimalDelimiter)
        collectIn(this, targetViewModel.hasAmountFlow, keyboard::setActionButtonEnabled)
        collectIn(this, targetViewModel.isSubmitting, keyboard::setActionButtonLoading)
        collectIn(this, targetViewModel.showErrorJob) { error ->
            keyboardBinder.show(error, false)
        }
        // The message is posted before popping back, while the activity is still there to receive
        // it.
        collectIn(this, targetViewModel.successMessage) { message ->
            viewModelDelegate.value.postMessage(message)
            finishActivity()
        }
        collectIn(this, targetViewModel.removeMessage) { message ->
            viewModelDelegate.value.postMessage(message)
            finishActivity()
        }
        // Each emission opens a new confirmation sheet, and only its positive click goes on to
        // onRemoveConfirmed.
        collectIn(this, targetViewModel.updateJob) { confirmation ->
            dialogHost.showDialog(
                ConfirmationBottomSheet.Factory.newInstance(
                    confirmation.title,
                    confirmation.message,
                    confirmation.confirmText,
                    confirmation.dismissText,
                    confirmation.iconRes
                )
                    .apply { onPositiveClick = targetViewModel::onRemoveConfirmed }
            )
        }

        // Created once per view and reused, so each removeStatus change only shows or dismisses
        // the same dialog.
        val loadingDialog = LoadingDialog.create(this)

        collectIn(this, targetViewModel.removeStatus) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    /** Leaves the screen for the one before it. */
    private fun finishActivity() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Bundle keys shared by the Factory, which writes them, and the view model delegate, which
     * reads them.
     */
    companion object {

        private const val EXISTING_SPENDING_TARGET_ID = "existing_spending_target_id"
        private const val TARGET_MONTH = "target_month"
        private const val TARGET_YEAR = "target_year"
    }
}
