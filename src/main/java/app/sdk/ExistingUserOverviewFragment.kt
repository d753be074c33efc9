/*
 * Shows the account application overview to a logged-in user. It reuses the create-account layout,
 * hides the stock rows and swaps in the title and button text. The flow view model is scoped to
 * the parent fragment, so it is shared with the other steps. The overview view model belongs to
 * this fragment and is started in onStart. Pressing next logs a click and calls apply. When
 * overviewCompleted emits, the shared user state must be an ApprovedSignUp, and its date of birth,
 * if present, is passed to collectDates.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Account application overview shown to an existing, logged-in user.
 */
class ExistingUserOverviewFragment : BaseFragment() {
    /**
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val userStateViewModel: ActivationFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val applicationViewModel: AccountOverviewViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.frag_create_account_application_overview, container, false)
    }

    override fun onStart() {
        super.onStart()
        applicationViewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val spendJar: TextView = view.findViewById(R.id.spend_jar)
        val nextButton: PrimaryButton = view.findViewById(R.id.next)
        view.findViewById<View>(R.id.icon_stock).setVisibility(View.GONE);
        view.findViewById<View>(R.id.stock).setVisibility(View.GONE);
        view.findViewById<TextView>(R.id.title).text = getString(R.string.create_account_application_overview_title_existing_user)
        nextButton.text = getString(R.string.existing_user_activate_overview_apply)
        pageHeader.setNavigationClickListener {
            handleBackPress()
        }

        nextButton.setOnClickListener {
            view.hideKeyboard()
            applicationViewModel.logger.log(Event.EventFactory.clickEvent("apply_btn"))
            applicationViewModel.apply()
        }

        applicationViewModel.spendJarName.collectIn(this) {
            spendJar.text = it
        }

        applicationViewModel.overviewCompleted.collectIn(this) {
            val user = userStateViewModel.userState as? ApprovedSignUp
            // Any other user state, including null, throws IllegalArgumentException here. A null
            // date of birth only skips collectDates.
            require(user != null) { "Existing user activation flow should only be during a logged-in state" }
            user.dateOfBirth?.let { userStateViewModel.collectDates(it) }
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
