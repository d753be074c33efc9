/*
 * Shows repayment cards inside a parent fragment, whose shared coordinator handles navigation to
 * adding a card and to card details. The list's own view model is started in onStart and stopped
 * in onStop, and each onResume reloads the history into cardsState. onViewCreated puts a card
 * adapter and a shimmer adapter into one ConcatAdapter and switches between them by isLoading. It
 * then routes header text, cards, errors and click events to views, the error dialog and the
 * coordinator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class RepaymentCardsListFragment : BaseFragment() {
  /**
   * Scoped to the parent fragment, so this fragment shares the parent's instance;
   * requireParentFragment throws if there is no parent.
   */
  private val detailsViewModel by viewModel<RepaymentCardsCoordinator>(ownerProducer = { requireParentFragment() })
  private val cardsViewModel by viewModel<RepaymentCardsListViewModel>()
  private val retryHandler = ErrorDialogLauncher(this)
  private val cardsViewModelInstance
    get() = cardsViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.frag_repayment_cards_list, container, false)

  override fun onResume() {
    super.onResume()
    cardsViewModelInstance.run {
      // Runs on every resume, so returning to the screen reloads the list; load failures surface
      // through cardsState.errors collected below.
      val cachedCards = pnplRepository.listHistory(CachePolicy.CACHE_IF_PRESENT)
      cardsState.load(cachedCards)
    }
  }

  override fun onStart() {
    super.onStart()
    cardsViewModelInstance.start()
  }

  override fun onStop() {
    // Stops before super.onStop, mirroring start running after super.onStart.
    cardsViewModelInstance.stop()
    super.onStop()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    val headerView = view.findViewById<PageHeaderView>(R.id.header)
    val connectedCardView = view.findViewById<TextView>(R.id.connected_card)
    val connectButton = view.findViewById<View>(R.id.btn_connect)
    val cardListView = view.findViewById<RecyclerView>(R.id.list)

    headerView.setNavigationClickListener { handleBackPress() }
    connectButton.setOnClickListener { detailsViewModel.navigateToAddCard() }
    cardsViewModelInstance.run {
      val cardAdapter = RepaymentCardAdapter(imageLoader, ::onCardClicked)
      val loadMoreAdapter = BankStatementShimmerAdapter()
      cardListView.adapter =
        ConcatAdapter(
          ConcatAdapter.Config.Builder().setIsolateViewTypes(true).setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
          cardAdapter,
          loadMoreAdapter,
        )

      cardListView.addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))

      // Exactly one adapter is visible: while loading, the shimmer shows and the cards hide.
      collectFlow(isLoading) { loading ->
        cardAdapter.isVisible = !loading
        loadMoreAdapter.isVisible = loading
      }

      collectFlow(headerText) { text ->
        connectedCardView.text = text
      }

      // The whole list is replaced on each emission, and notifyDataSetChanged redraws every row.
      collectFlow(cardsFlow) { cards ->
        cardAdapter.items.run {
          clear()
          addAll(cards)
        }
        cardAdapter.notifyDataSetChanged()
      }

      // Null values are dropped, so the dialog opens only for an actual error.
      collectFlow(cardsState.errors.filterNotNull()) { error -> retryHandler.show(error) }

      collectFlow(events, detailsViewModel::navigateToDetails)
    }
  }
}
