package app.sdk

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

/** The flow that shows the terms: it is handed the user once the terms are accepted. */
interface TermsCoordinator {
    fun handleState(state: AgreementState?)
}

/** The KYC questionnaire's coordinator, owned by the root that shows the terms step. */
fun Fragment.kycFlowViewModel(parameters: ParametersDefinition): AnswerViewModel =
    getViewModel(ownerProducer = { requireParentFragment() }, parameters = parameters)

/** The existing user's activation flow, owned by its root. */
fun Fragment.activationFlowViewModel(): ActivationFlowViewModel = getViewModel(ownerProducer = { requireParentFragment() })

/** Signs with the typed name: the keyboard goes, the terms are accepted. */
class CompleteButtonClickListener(private val view: View, private val fragment: KycTermsFragment) : View.OnClickListener {
    override fun onClick(clicked: View) {
        view.hideKeyboard()
        fragment.viewModel.submit()
    }
}

fun NestedScrollView.scrollToBottomOf() = fullScroll(View.FOCUS_DOWN)

fun bindToHeaderView(header: PageHeaderView, fragment: Fragment) = header.bind(fragment)
