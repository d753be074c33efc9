/*
 * Drives the account overview screen. It starts its own view model in onStart and fills two text
 * views from that model's title and secondary flows. It posts a Next event to the shared
 * navigation view model either when the button is tapped or when the overview model's navigation
 * flow emits.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateAccountOverviewFragment : Fragment() {

    private val overviewViewModel: AccountOverviewViewModel by viewModel()
    /**
     * Koin scopes this model to the host activity, so events posted here reach observers outside
     * this fragment.
     */
    private val sharedViewModel: AccountOverviewNavigationViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.frag_create_account_application_overview,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, not once per view, so start is called again each time the
        // fragment returns to the foreground.
        overviewViewModel.start()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val spendingFavorites = view.findViewById<TextView>(R.id.spend_jar)
        val personalFunding = view.findViewById<TextView>(R.id.pnpl)
        val next = view.findViewById<PrimaryButton>(R.id.next)

        header.setNavigationClickListener {
            handleBackPress()
        }

        next.setOnClickListener { sharedViewModel.navigationEvents.post(AccountOverviewNavigationViewModel.Event.Next) }

        // These lambdas capture the views looked up above and overwrite their text on every
        // emission.
        collectIn(this, overviewViewModel.titleText) { title ->
            spendingFavorites.text = title
        }

        collectIn(this, overviewViewModel.secondaryText) { secondary ->
            personalFunding.text = secondary
        }

        // The emitted value is ignored. Any emission advances to the next step, exactly as tapping
        // next does.
        collectIn(this, overviewViewModel.navigationFlow) {
            sharedViewModel.navigationEvents.post(AccountOverviewNavigationViewModel.Event.Next)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
