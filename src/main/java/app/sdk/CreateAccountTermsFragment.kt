/*
 * Shows the create-account terms screen. onCreateView inflates the layout without attaching it,
 * and onViewCreated wires up the rest. The header's back icon goes to handleBackPress. The legal
 * text comes from this screen's own view model. The next button posts a Next event to a navigation
 * view model shared through the activity, so the event leaves this fragment for whatever collects
 * that activity's flow.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The create-account flow's terms: the region's terms and privacy policy, agreed to before the password. */
class CreateAccountTermsFragment : Fragment() {
    /**
     * Created per fragment, so the legal text it supplies lives only as long as this screen.
     */
    private val viewModel: CreateAccountEmailViewModel by viewModel()
    /**
     * Taken from the activity's store, so the Next event is seen outside this fragment.
     */
    private val signUpViewModel: AccountOverviewNavigationViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_create_account_terms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { handleBackPress() }
        view.findViewById<TextView>(R.id.legal_text).apply {
            text = viewModel.legalText
            // Without LinkMovementMethod, link spans in the legal text would show but not react to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        view.findViewById<PrimaryButton>(R.id.next_button).setOnClickListener {
            signUpViewModel.navigationEvents.post(AccountOverviewNavigationViewModel.Event.Next)
        }
    }
}
