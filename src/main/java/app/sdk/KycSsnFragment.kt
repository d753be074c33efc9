/*
 * Turns keyboard presses and field edits into writes on KycSsnViewModel's ssnFlow, which holds the
 * typed SSN as a Password, and shows the view model's flows on the field, the action button and
 * error dialogs. The action key calls continueFromSsn, and a user later emitted by uiState goes to
 * the parent fragment's AnswerViewModel. The view model is started and stopped along with the
 * fragment.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class KycSsnFragment : Fragment() {

    private val ssnViewModel by viewModel<KycSsnViewModel> {
        // The prefilled SSN argument is wrapped in Password; without it the view model starts empty.
        parametersOf(Password(arguments?.getString("prefilled_ssn") ?: ""))
    }
    /**
     * Scoped to the parent fragment, so the result reaches the parent's questionnaire;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val kycViewModel by viewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() })
    private val ssnHelper = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View {
        return inflater.inflate(R.layout.frag_kyc_ssn, container, false)
    }

    override fun onStart() {
        super.onStart()
        ssnViewModel.onStart()
    }

    override fun onStop() {
        // Mirrors onStart, so the view model stops before the fragment itself does.
        ssnViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        val header: PageHeaderView = v.findViewById(R.id.page_header)
        // Modal when the argument is set or the fragment is not nested in the back stack; a
        // missing argument counts as false.
        header.bindFragToPageHeader(
            this,
            isPresentedAsModal = arguments?.getBoolean("present_as_modal") ?: false ||
                !isNestedInBackStack
        )
        val ssnField: NumericInputField = v.findViewById(R.id.input_ssn)
        val keyboard: NumericKeyboard = v.findViewById(R.id.keyboard)
        // A null value counts as empty, so typing 3 after "12" gives "123".
        keyboard.onDigitClick = { value ->
            val original = ssnViewModel.ssnFlow.value
            ssnViewModel.ssnFlow.value = Password(original?.value.orEmpty() + value)
        }
        keyboard.onBackspaceClick = {
            val current = ssnViewModel.ssnFlow.value
            if (!current.isNullOrUnset()) {
                // Throws if current is null and lets the next line use it as non-null.
                checkNotNull(current)
                // Drops the last character, so "1234" becomes "123".
                ssnViewModel.ssnFlow.value = Password(current.value.take(current.value.length - 1))
            }
        }
        // Clears the value to null rather than to an empty Password.
        keyboard.onBackspaceLongClick = { ssnViewModel.ssnFlow.value = null }
        keyboard.onActionClick = { ssnViewModel.continueFromSsn() }
        ssnField.addTextChangedCallback {
            ssnViewModel.ssnFlow.value = Password(it ?: "")
        }
        ssnField.addTextWatcher(SimpleTextWatcher {
            ssnField.setText(it)
        })
        collectWhenStarted(ssnViewModel.ssnFlowAlias) {
            ssnField.setText(it?.value)
        }
        collectWhenStarted(ssnViewModel.ssnValidFlow) { keyboard.setActionButtonEnabled(it) }
        collectWhenStarted(ssnViewModel.loadingFlow) { keyboard.setActionButtonLoading(it) }
        collectWhenStarted(ssnViewModel.errorEvents) { ssnHelper.show(it, false) }
        // The saved user moves the questionnaire on.
        collectWhenStarted(ssnViewModel.uiState) { user ->
            if (user != null) kycViewModel.onResult(user)
        }
    }
}
