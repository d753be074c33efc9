/*
 * Shows one account's documents of one type, with pull-to-refresh, loading and empty states, and
 * downloads a tapped document through the system DownloadManager. Factory.newInstance packs the
 * account id and the document type's ordinal into arguments, and the lazy viewModel delegate reads
 * them back to build PortfolioJarDocumentListViewModel. onViewCreated stacks three adapters in one
 * ConcatAdapter and switches their visibility from the view model's flows. The view model's
 * onStart and onStop follow the fragment's. Messages from refreshEventsAlias are forwarded to the
 * activity-scoped FundAccountViewModel.
 */
package app.sdk
import org.koin.core.parameter.parametersOf

import androidx.core.content.ContextCompat

import android.app.DownloadManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator

class PortfolioJarDocumentListFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the same instance is shared with other fragments and
     * outlives this one.
     */
    private val jarViewModel by activityViewModels<FundAccountViewModel>()

    object Factory {
        fun newInstance(accountId: AccountId, documentType: DocumentType) =
            PortfolioJarDocumentListFragment().apply {
                arguments = Bundle().apply {
                    putString("account_id", accountId.value)
                    // The ordinal is stored, so reordering DocumentType constants changes which
                    // type saved arguments resolve to.
                    putInt("document_type", documentType.ordinal)
                }
            }
    }

    /**
     * Built on first access. A missing account_id makes checkNotNull throw IllegalStateException.
     * A missing document_type defaults to -1, so values()[-1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private val viewModel by viewModel<PortfolioJarDocumentListViewModel> {
        parametersOf(
            AccountId(checkNotNull(arguments?.getString("account_id"))),
            DocumentType.values()[requireArguments().getInt("document_type", -1)]
        )
    }

    private val pagingHelper = ErrorSnackBarLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        return inflater.inflate(R.layout.frag_portfolio_jar_document_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The view model's work is bracketed inside the fragment's started state: it starts after
        // super.onStart and stops before super.onStop.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    /**
     * The back icon's top margin is the status-bar inset plus padding_xxsmall; for example, a 24px
     * inset gives 24px plus that dimension. The app bar is padded by the top inset and the root by
     * the bottom inset.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        fragmentView.findViewById<View>(R.id.back_icon).updateLayoutParams<MarginLayoutParams> {
            topMargin = insets.top + resolveDimension(R.dimen.padding_xxsmall)
        }

        fragmentView.findViewById<View>(R.id.app_bar_layout).updatePadding(top = insets.top)

        fragmentView.updatePadding(bottom = insets.bottom)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        val app_bar_layout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val page_title = view.findViewById<TextView>(R.id.page_title)
        val back_icon = view.findViewById<View>(R.id.back_icon)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val pullToRefreshIndicator = view.findViewById<PullToRefreshIndicator>(R.id.pull_to_refresh_indicator)

        back_icon.setOnClickListener { requireActivity().onBackPressed() }
        // Refresh calls loadDocuments(true). The spinner is cleared only when documentFlow next
        // emits.
        pullToRefreshIndicator.onRefresh = { viewModel.loadDocuments(true) }

        val documentListAdapter = with(viewModel) {
            DocumentListAdapter(
                performDownload = { document ->
                    logger.log(
                        Event.EventFactory.clickEvent("document")
                    )

                    val request = DownloadManager
                        .Request(Uri.parse(document.url))
                        .setTitle(document.title)
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(true)
                        .setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        )

                    val authToken = accessTokenProvider.getSnapshot()

                    if (authToken != null) {
                        // The Bearer header is added only when a token snapshot exists; otherwise
                        // the download is enqueued without an Authorization header.
                        request.addRequestHeader("Authorization", "Bearer ${authToken.accessToken}")
                    }

                    downloadManager.enqueue(request)

                    viewLifecycleOwner.lifecycleScope.launch {
                        // emit suspends, so it runs in the view's lifecycle scope and is cancelled
                        // if the view is destroyed first.
                        refreshEvents.emit(getString(R.string.portfolio_jar_documents_statement_download_triggered))
                    }
                }
            )
        }

        val emptyStateAdapter = EmptyStateAdapter()
        val loadingAdapter = LoadingAdapter()

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Isolated view types and stable ids keep the three adapters' ids from colliding. Rows
        // appear in the order documents, empty state, loading.
        recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .apply {
                    setIsolateViewTypes(true)
                    setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                }
                .build(),
            documentListAdapter,
            emptyStateAdapter,
            loadingAdapter
        )

        recyclerView.addItemDecoration(
            ListDividerDecoration(recyclerView.context, 0, false, null, 14)
        )

        // Rounded section corners are drawn only around document item and header rows, not the
        // empty or loading rows.
        recyclerView.addItemDecoration(
            SectionedCornerDecoration(
                recyclerView.context,
                ContextCompat.getColor(recyclerView.context, R.color.surface2),
                resolveDimension(R.dimen.padding_default),
                { portfolioListItem ->
                    portfolioListItem is DocumentItemViewHolder || portfolioListItem is DocumentHeaderViewHolder
                }
            )
        )

        recyclerView.applyDefaults()

        app_bar_layout.applyTitleAnimation(
            title = page_title,
            threshold = 0.83F,
            actualOffsetSteps = 0,
            scrollRange = 0
        )

        app_bar_layout.bindTitleVisibility(
            title = page_title,
        )

        page_title.text = viewModel.title

        // Read once at view creation; later changes to the message are not observed here.
        viewModel.emptyStateMessage.let { message ->
            emptyStateAdapter.message = message
            emptyStateAdapter.notifyDataSetChanged()
        }

        // A null error passes null through to show. Retry is routed to onRetryClicked.
        collectWhenStarted(viewModel.errorEvents) { error ->
            pagingHelper.show(error?.let { ErrorMessage(getString(R.string.portfolio_jar_documents_error), it.message) }, viewModel::onRetryClicked)
        }

        // While loading, both the list and the empty state are hidden. When loading ends, neither
        // is re-shown here; the next documentListFlow emission restores them.
        collectWhenStarted(viewModel.isLoadingDocumentList) { isLoading ->
            loadingAdapter.setLoading(isLoading)
            if (isLoading) {
                documentListAdapter.setVisible(false)
                emptyStateAdapter.setVisible(false)
            }
        }

        // Replaces the whole list and rebinds every row. Exactly one of list or empty state ends
        // up visible: an empty result shows only the empty state.
        collectWhenStarted(viewModel.documentListFlow) { newItems ->
            documentListAdapter.items.clear()
            documentListAdapter.items.addAll(newItems)
            documentListAdapter.notifyDataSetChanged()
            documentListAdapter.setVisible(newItems.isNotEmpty())
            emptyStateAdapter.setVisible(newItems.isEmpty())
        }

        // Any emission ends the refresh spinner, whatever its content.
        collectWhenStarted(viewModel.documentFlow) {
            pullToRefreshIndicator.refreshing = false
        }

        collectWhenStarted(viewModel.refreshEventsAlias) { message ->
            jarViewModel.postMessage(message)
        }
    }
}
