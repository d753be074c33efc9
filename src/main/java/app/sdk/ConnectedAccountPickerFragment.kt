/*
 * A bottom sheet that lists accounts from its view model and reports the one the user picks
 * through resultListener. The view model is started in onStart and stopped in onStop. View
 * creation combines an account adapter and a loading adapter into one ConcatAdapter, then
 * subscribes to accounts, loading, errors and selection. A row click pushes the matching account
 * into selectedAccount. When accountSelected emits, the sheet is dismissed before the listener
 * receives the item.
 */
package app.sdk

import com.minolia.douughapp.logging.Event.EventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConnectedAccountPickerFragment : BaseBottomSheetFragment() {
    /**
     * The screen name comes from the fragment arguments, so the fragment must be created with
     * ARG_SCREEN_NAME set. requireArguments throws if there is no arguments bundle at all.
     */
    private val viewModel: ConnectedAccountPickerViewModel by viewModel {
        parametersOf(requireArguments().getString("ARG_SCREEN_NAME"))
    }
    private val accountSelector = ErrorDialogLauncher(this)
    var resultListener: ((AccountItem) -> Unit)? = null

    override fun hasOnShowCallback(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.frag_connected_account_picker, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title: View = view.findViewById(R.id.title)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

        val accountAdapter =
            AccountListAdapter(viewModel.imageLoader, onClickListener = { accountId ->
                viewModel.eventLogger.log(EventFactory.clickEvent("account"))

                viewModel.selectedAccount.tryEmit(
                    checkNotNull(viewModel.accountItems.value?.single { it.id == accountId })
                )
            })
        val loadingAdapter = LoadingAdapter()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Isolated view types and isolated stable ids keep the two adapters' type numbers and item
        // ids from clashing in the combined list.
        recyclerView.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(
            true).setStableIdMode(
            ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS
        ).build(), accountAdapter, loadingAdapter)


        recyclerView.addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))
        ViewGroupHelper.liftOnScroll(title, recyclerView)

        viewModel.accounts.collectIn(this) {
            accountAdapter.items.clear()
            accountAdapter.items.addAll(it)
            accountAdapter.notifyDataSetChanged()
        }

        // While loading, the account rows are hidden and the loading row is shown; when loading
        // ends, the reverse happens.
        viewModel.isLoading.collectIn(this) {
            accountAdapter.setVisible(!it)
            loadingAdapter.setLoading(it)
        }

        viewModel.errorMessages.collectIn(this) {
            accountSelector.show(it, false)
        }

        viewModel.accountSelected.collectIn(this) {
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved when the selection arrives.
            dismissAllowingStateLoss()
            resultListener?.invoke(it)
        }
    }
}
