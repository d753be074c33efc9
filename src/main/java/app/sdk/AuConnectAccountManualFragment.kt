/*
 * Shows a form for an account name, BSB and account number and works through a view model. Each
 * text change is forwarded to the view model, and the view model's flows push back the field text,
 * the button's enabled and loading state, and any errors. The view model is started in onStart and
 * stopped in onStop, so its work runs only while the fragment is started. When the view model
 * emits a selected contact, its details id goes to a view model scoped to the parent fragment,
 * which is how the parent learns of the choice.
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
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [androidx.fragment.app.Fragment] fragment that provides an interface for users to manually enter their external bank account information.
 */
internal class ConnectAccountManualFragment : BaseFragment() {


    /** Reference to sharedViewModel **/
    private val sharedViewModel : CardPinSetupViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /** Reference to viewModel **/
    private val viewModel : ConnectAccountManualViewModel by viewModel()

    /** Launch errorDialog **/
    private val errorLauncher = ErrorDialogLauncher(this)

    /**
     * Inflated with attachToRoot false, because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_au_connect_account_manual, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stops the view model before the base onStop runs, and dismisses the keyboard so it does
        // not stay open once the screen is no longer started; view may be null here, and then the
        // call is skipped.
        viewModel.stop()
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.header)
        val accountNameInput : TextInputField = view.findViewById(R.id.account_name)
        val bsbInput : TextInputField = view.findViewById(R.id.bsb)
        val accountNumberInput : TextInputField = view.findViewById(R.id.account_number)
        val connectButton : MorphingLoadingButton = view.findViewById(R.id.connect_button)

        //region View
        header.setNavigationClickListener { handleBackPress() }
        // Method references send every edit of each field straight to the view model, which
        // decides the button state and the field contents.
        accountNameInput.addOnTextChangedListener(viewModel::onAccountNameInputChanged)
        bsbInput.addOnTextChangedListener(viewModel::onBsbInputChanged)
        accountNumberInput.addOnTextChangedListener(viewModel::onAccountNumberInputChanged)
        connectButton.setOnClickListener { viewModel.connectAccount() }
        //endregion

        //region ViewModel
        collectIn(viewModel.accountNameFlow) { accountName ->
            accountNameInput.setText(accountName)
        }
        // Field text follows the view model's flows, so the view model may rewrite or restore what
        // is shown.
        collectIn(viewModel.bsbFlow) { bsb ->
            bsbInput.setText(bsb)
        }
        collectIn(viewModel.accountNumberFlow) { accountNumber ->
            accountNumberInput.setText(accountNumber)
        }
        collectIn(viewModel.enabledFlow) { enabled ->
            connectButton.isEnabled = enabled
        }
        collectIn(viewModel.loadingFlow) { isRequesting ->
            connectButton.setLoading(isRequesting)
        }
        collectIn(viewModel.errorFlow) { details ->
            errorLauncher.show(details, false)
        }
        // Only the details id of the selected contact is passed on to the parent-scoped view
        // model.
        collectIn(viewModel.selectedContactFlow) { value ->
            sharedViewModel.onAccountSelected(value.detailsId)
        }
        //endregion
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
