/*
 * Lets the user pick a destination account in a create flow, add a new one, or confirm a choice,
 * and hands the result to navigation. The layout is inflated, the buttons are wired to the content
 * view model, and that model's flows drive two adapters joined into one list. Account or contact
 * selections emitted by the content view model are passed to the navigation view model's navigate
 * methods. Data reloads on every resume and before each button action, and start and stop are
 * forwarded so the content model can follow visibility.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderView

class PnplCreateDestinationFragment : BaseFragment() {

    private val coordinatorViewModel by activityViewModels<AppCoordinator>()
    val contentViewModel by contentViewModel<PnplCreateDestinationViewModel>()
    private val navViewModel by navViewModel<CreateViewModel>()

    private val backPressHandler = BackPressHandler(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_pnpl_create_destination, container, false)
    }

    override fun onResume() {
        super.onResume()
        contentViewModel.reloadData()
    }

    override fun onStart() {
        super.onStart()
        contentViewModel.onStart()
    }

    override fun onStop() {
        contentViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeaderView>(R.id.header)
        val list = view.findViewById<RecyclerView>(R.id.list)
        val addAccount = view.findViewById<View>(R.id.add_account)
        val confirm = view.findViewById<View>(R.id.confirm)

        header.setNavigationClickListener {
            navigateUp()
        }

        addAccount.setOnClickListener {
            contentViewModel.reloadData()
            addDestinationAccount()
        }

        confirm.setOnClickListener {
            contentViewModel.reloadData()
            confirmDestinationAccount()
        }

        // Row clicks go straight to the content view model, which later reports the choice through
        // its selection flows.
        val accountAdapter = DestinationAccountAdapter(
            contentViewModel.imageLoader,
            contentViewModel::onDestinationAccountClicked,
        )
        val spacerAdapter = DestinationSpacerAdapter()

        // Isolated view types and stable ids keep the two adapters' row types and ids from
        // clashing inside the merged list.
        list.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().apply {
            setIsolateViewTypes(true)
            setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
        }.build(), accountAdapter, spacerAdapter)

        collect(contentViewModel.accountOptions, accountAdapter::setItems)
        // While accounts load, the account rows are disabled and the spacer is enabled; when
        // loading ends, this reverses.
        collect(contentViewModel.accountsLoading) {
            accountAdapter.setEnabledState(!it)
            spacerAdapter.setEnabledState(it)
        }
        collect(contentViewModel.confirmEnabled) { confirm.isEnabled = it }

        // Results from the accounts flow go to the back-press handler, with reloadData given as
        // the retry action.
        collect(contentViewModel.accountsFlow) { backPressHandler.handleError(it, contentViewModel::reloadData) }
        collect(contentViewModel.selectedAccountState, navViewModel::navigateWithDestinationAccount)
        collect(contentViewModel.selectedContactState, navViewModel::navigateWithDestinationContact)
    }

    private fun addDestinationAccount() {
        navViewModel.navigateWithDestinationAccountSelection()
    }

    private fun confirmDestinationAccount() {
        contentViewModel.confirmSelection()
    }
}
