/*
 * Shows a form for renaming the repayment plan whose id comes from the activity-scoped
 * RepaymentPlanViewModel, passed to PnplEditNameViewModel as a parameter. Typed text goes into the
 * view model's nameSource, and its flows drive the field text, the update button's enabled and
 * loading states, error dialogs and closing the screen. Lifecycle start and stop are forwarded to
 * the view model.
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
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PnplEditNameFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this screen reads the same instance, and the same
     * repaymentPlanId, as other fragments of that activity.
     */
    private val sharedViewModel: RepaymentPlanViewModel by viewModel(ownerProducer = { requireActivity() })

    private val viewModel: PnplEditNameViewModel by viewModel {
        parametersOf(
            sharedViewModel.repaymentPlanId,
        )
    }
    private val errorLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.frag_pnpl_edit_name, container, false)

    override fun onPause() {
        super.onPause()
        // Hides the keyboard on pause so it does not stay open once the screen is left.
        view?.hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header: PageHeaderView = view.findViewById(R.id.header)
        val cancel: View = view.findViewById(R.id.cancel)
        val name: TextInputField = view.findViewById(R.id.name)

        val update: MorphingLoadingButton = view.findViewById(R.id.update)

        header.setNavigationClickListener { handleBackPress() }

        cancel.setOnClickListener {
            handleBackPress()
        }

        update.setOnClickListener { viewModel.onUpdateClick() }

        // A null text value is stored as an empty string, so nameSource never holds null.
        name.addOnTextChangedListener { value ->
            viewModel.nameSource.value = value ?: ""
        }

        // Values from nameFlow are written back into the field.
        observe(viewModel.nameFlow) { value ->
            name.setText(value)
        }

        observe(viewModel.nameValidationFlow) { isValid ->
            update.setEnabled(isValid)
        }

        observe(viewModel.nameState) { isLoading ->
            update.setLoading(isLoading)
        }

        observe(viewModel.nameStateFlow) { error ->
            errorLauncher.show(error, false)
        }

        // Any emission here closes the screen through the same back handling as the header and
        // cancel buttons.
        observe(viewModel.nameStateShared) {
            handleBackPress()
        }

        // Opens the keyboard on the name field as soon as the view is set up.
        name.showKeyboard()
    }
}
