/*
 * Shows a coin list inside a crypto setup flow and passes the chosen asset up to the parent
 * fragment's setup view model. The list view model is started in onStart, stopped in onStop and
 * asked to reload on each resume. Its flows are collected into two adapters joined by a
 * ConcatAdapter: one for asset rows and one for a loading row. Its flows also drive an error
 * snackbar and selection actions. Window insets are applied as extra bottom padding on the list,
 * and as the height of a fake navigation bar.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class CryptoListFragment : BaseFragment() {

    //region Fields

    private val assetViewModel by viewModel<CryptoSetupViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to this fragment alone, whereas the setup view model above comes from
     * requireParentFragment, so it shares the parent's instance and throws if this fragment has no
     * parent.
     */
    private val coinListViewModel by viewModel<CoinListViewModel>()
    private val listCollector = ErrorSnackBarLauncher(this)

    /**
     * These are held only between onViewCreated and onDestroyView, and are nulled there so the
     * fragment keeps no destroyed views.
     */
    private var appBarLayout: PageHeaderAppBarLayout? = null
    private var recyclerView: RecyclerView? = null
    private var fakeNavigationBar: View? = null

    /**
     * The list's bottom padding from the layout, read once in onViewCreated so insets are added to
     * it rather than stacked on each call; e.g. 16 px base plus a 48 px inset gives 64 px.
     */
    private var bottomPadding = 0

    //endregion

    //region Lifecycle

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // The root drops its bottom padding after super, and the inset goes to the list padding
        // and the fake bar height instead.
        fragmentView.updatePadding(bottom = 0)
        recyclerView?.let {
            it.updatePadding(bottom = insets.bottom + bottomPadding)
        }
        fakeNavigationBar?.updateLayoutParams {
            height = insets.bottom
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_crypto_coinlist, container, false)
    }

    override fun onDestroyView() {
        recyclerView = null
        appBarLayout = null
        fakeNavigationBar = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // onStart runs before this, so start() has already been called when the reload check runs.
        coinListViewModel.reloadIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        coinListViewModel.start()
    }

    override fun onStop() {
        coinListViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        //View Lookup
        recyclerView = view.findViewById(R.id.recycler_view)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)

        val closeIcon = view.findViewById<View>(R.id.close_icon)

        //View Management
        val recyclerView = checkNotNull(recyclerView)
        // The layout's padding is captured before applyPadding can add any inset to it.
        bottomPadding = recyclerView.paddingBottom

        val assetAdapter = CoinListAdapter(coinListViewModel::onAssetClicked)
        val loadingAdapter = LoadingAdapter()

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Asset rows come first, then the loading row. Isolated view types and stable ids keep
            // the two adapters' types and ids from clashing.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true).setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                assetAdapter,
                loadingAdapter
            )

            configure()

            // This throws if the layout lacks app_bar_layout.
            checkNotNull(appBarLayout).attach(this)
        }

        // Closing the list leaves the setup flow (this version has no navigation graph).
        closeIcon.setOnClickListener { handleBackPress() }

        // Each emission replaces the adapter's items.
        collectIn(coinListViewModel.assets, assetAdapter::setItems)
        collectIn(coinListViewModel.emptyFlow, assetAdapter::setEnabled)
        collectIn(coinListViewModel.coins, loadingAdapter::setLoading)

        collectIn(coinListViewModel.filterState) {
            // Each filterState value is handed to the snackbar launcher, with retry routed back to
            // the view model.
            listCollector.show(it, coinListViewModel::onRetryClicked)
        }

        collectIn(coinListViewModel.sort) {
            // Each sort value becomes a SelectAsset action on the parent's shared view model.
            assetViewModel.actions += CryptoSetupViewModel.Action.SelectAsset(it)
        }
    }

    //endregion
}
