/*
 * Lists the possible transfer targets and sends the chosen one back to the parent sheet's
 * AccountViewModel. The picker view model is built from that host's state, so this fragment must
 * sit inside a parent fragment. Its rows fill the list, an emptiness flag switches between the
 * list and an empty-state footer, and errors open a dialog. The picker's work runs only between
 * onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment untuk memilih target transfer dana.
 */
class TransferTargetPickerFragment : Fragment() {
  // ---------------------------------------------------------------------------
  // PROPERTIES
  // ---------------------------------------------------------------------------
  /** The setup sheet's [AccountViewModel]; the sheet is this screen's parent. */
  private val hostViewModel: AccountViewModel by viewModel(ownerProducer = { requireParentFragment() })
  /**
   * Built lazily on first use, so the parent fragment and the host state are read only then;
   * checkNotNull throws if the host has no selectedAccount.
   */
  private val pickerViewModel: TransferTargetPickerViewModel by viewModel {
    val host = hostViewModel
    // With origin args, their filterAccounts are locked; otherwise only the originating account is
    // locked.
    val lockedIds = if (host.originArgs != null) checkNotNull(host.originArgs).filterAccounts else setOf(host.originatingAccountId)
    // The arguments are positional, so their order must match what the picker view model expects;
    // the last one comes from originArgs when present, else it is true only for accountId 2 or 3.
    parametersOf(
      host.accountId,
      lockedIds,
      checkNotNull(host.selectedAccount),
      if (host.originArgs != null) checkNotNull(host.originArgs).allowPortfolioJars else host.accountId == 2 || host.accountId == 3,
    )
  }

  private val errorDialogLauncher: ErrorDialogLauncher = ErrorDialogLauncher(this)

  // ---------------------------------------------------------------------------
  // OVERRIDES
  // ---------------------------------------------------------------------------

  /** @inheritDoc */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.frag_transfer_funds_target_picker, container, false)
  }

  /** @inheritDoc */
  override fun onStart() {
    super.onStart()
    pickerViewModel.start()
  }

  /** @inheritDoc */
  override fun onStop() {
    // Stopped before super.onStop, the mirror of starting after super.onStart.
    pickerViewModel.stop()
    super.onStop()
  }

  /** @inheritDoc */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val titleView = view.findViewById<TextView>(R.id.title)
    val rvTargets = view.findViewById<RecyclerView>(R.id.recycler_view)

    val adapter = TargetListAdapter(pickerViewModel::onTransferTargetClicked)
    val footerAdapter = EmptyStateAdapter()

    with(rvTargets) {
      layoutManager = LinearLayoutManager(requireContext())
      // Isolated view types and stable ids keep the target adapter and the footer adapter from
      // clashing.
      this.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(true).setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(), adapter, footerAdapter)
      // The predicate draws dividers only under target rows, never under the empty-state footer.
      addItemDecoration(
        ListDividerDecoration(
          requireContext(),
          rvTargets.spToPx(68),
          false,
          { viewHolder: RecyclerView.ViewHolder -> viewHolder is TargetViewHolder },
          0,
        ),
      )
    }

    // region State Updates
    titleView.text = pickerViewModel.title
    collectWhenStarted(pickerViewModel.rows) { itemList ->
      adapter.items.clear()
      adapter.items += itemList
      // Each emission replaces the whole list and redraws every row, with no diffing.
      adapter.notifyDataSetChanged()
    }
    // Daftar target disembunyikan dan empty state ditampilkan saat bernilai true
    collectWhenStarted(pickerViewModel.targets) { isEmpty -> adapter.isVisible = !isEmpty; footerAdapter.isVisible = isEmpty }
    // Every error emitted opens its own dialog.
    collectWhenStarted(pickerViewModel.targetsFlow) { error -> errorDialogLauncher.show(error, false) }
    // endregion State Updates

    // region Complex Update Bindings
    collectWhenStarted(pickerViewModel.initialRows) { target ->
      val args = hostViewModel.originArgs
      // A picked target becomes a SelectionEvent when the host has origin args, else a
      // TransferEvent from the host's selected account.
      if (args != null) {
        hostViewModel.selectionEvents.tryEmit(SelectionEvent(args, target.accountId))
      } else {
        hostViewModel.transferEvents.tryEmit(
          TransferEvent(
            checkNotNull(hostViewModel.selectedAccount),
            target.accountId,
          ),
        )
      }
    }
    // endregion Complex Update Bindings
  }
}
