/*
 * The e-mail step's screen. Each keystroke is written into the step's view model, whose validity
 * drives the Next button. Next stores the address in the activity-wide sign-up view model and then
 * posts its Next event.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The create-account flow's first step: the e-mail address the password step signs the user up with. */
class CreateAccountGetStartedFragment : Fragment() {
    private val viewModel: CreateAccountEmailViewModel by viewModel()
    private val signUpViewModel: AccountOverviewNavigationViewModel by activityViewModel()
    /**
     * Scoped to the parent fragment, so every step hosted there shares the parent's
     * CreateAccountCoordinator.
     */
    private val coordinator by viewModel<CreateAccountCoordinator>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_create_account_get_started, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailInput = view.findViewById<TextInputField>(R.id.input_email)
        val nextButton = view.findViewById<PrimaryButton>(R.id.next_button)
        // The header's back arrow leaves the whole flow rather than going back a step.
        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { coordinator.dismiss() }

        emailInput.addOnTextChangedListener { viewModel.emailAddressFlow.value = it }
        nextButton.setOnClickListener {
            // Saved before Next is posted, so the address is stored by the time the event is
            // handled; a null value is stored as is.
            signUpViewModel.savedStateHandle["email_address"] = viewModel.emailAddressFlow.value
            // Posts the same Next event type that CreateAccountCoordinator advances on, which from
            // GetStarted shows MobileNumber.
            signUpViewModel.navigationEvents.post(AccountOverviewNavigationViewModel.Event.Next)
        }
        // The button follows each validity value; until the first arrives it keeps its layout
        // state.
        collect(viewModel.emailValidity) { nextButton.isEnabled = it }
    }
}
