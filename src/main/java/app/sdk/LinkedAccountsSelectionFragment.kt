/*
 * Shows linked accounts for selection, using a Koin-provided LinkedAccountsViewModel and an
 * AppCoordinator scoped to the activity. onViewCreated wires the header, confirm button, link
 * button and list adapter, and pushes each list from accountsFlow into the adapter. onResume
 * reloads accounts into accountsState, and onStart and onStop bracket the view model's start and
 * stop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkedAccountsSelectionFragment : BaseFragment() {

    /**
     * Uses the activity's ViewModelStore and factory, so fragments that request AppCoordinator
     * this way within one activity share a single instance.
     */
    val appCoordinator = createViewModelLazy(
        AppCoordinator::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    val viewModelLazy = viewModel<LinkedAccountsViewModel>()

    fun getViewModel(): LinkedAccountsViewModel = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_linked_accounts_selection, container, false)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = getViewModel()
        // This runs on every resume, so the accounts are fetched again with READ_THROUGH each time
        // the fragment returns to the foreground.
        val accounts = viewModel.accountsRepository.getLinkedAccounts(CachePolicy.READ_THROUGH)
        viewModel.accountsState.load(accounts)
    }

    override fun onStart() {
        super.onStart()
        getViewModel().start()
    }

    override fun onStop() {
        // stop is called before super.onStop, the reverse of onStart, where start runs after
        // super.onStart.
        getViewModel().stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header: PageHeaderView = view.findViewById(R.id.header)
        val confirm: View = view.findViewById(R.id.confirm)
        val list: RecyclerView = view.findViewById(R.id.list)
        val linkButton: View = view.findViewById(R.id.link_button)

        header.setNavigationClickListener {
            this.handleBackPress()
        }
        confirm.setOnClickListener {
            // On confirm, the save is requested first and the back press follows it in the same
            // click.
            getViewModel().onSaveClicked()
            handleBackPress()
        }
        linkButton.setOnClickListener { appCoordinator.value.onAuConnectAccount("LINKED_ACCOUNTS") }

        val viewModel = getViewModel()
        // The bound reference sends row selections straight to the view model. The adapter is
        // created once per view and refilled by the collection below.
        val adapter = LinkedAccountsAdapter(viewModel.imageLoader, viewModel::onAccountSelected)
        list.adapter = adapter

        collectIn(this, viewModel.accountsFlow) {
            adapter.setItems(it)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
