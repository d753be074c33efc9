package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

internal class AccountPickerFragment : BaseBottomSheetFragment() {

  var onResult: ((Any?) -> Unit)? = null
  var onDismiss: (() -> Unit)? = null

  /**
   * Built lazily because arguments are only available once the fragment is attached. NONE is
   * enough since only lifecycle callbacks on the main thread read it. A missing "mode" argument
   * throws here, so create this fragment through newInstance.
   */
  private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    // The stored name must match an enum constant exactly, because valueOf throws on any other
    // string.
    val mode = requireNotNull(arguments?.getString("mode")?.let {
      AuFundAccountPickerViewModel.Mode.valueOf(it)
    })
    val selectedTargetId = arguments?.getString("currently_selected")

    MinoliaSdk.getKoin().get<AuFundAccountPickerViewModel>(
      parameters = { parametersOf(mode, selectedTargetId) }
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.frag_au_fund_account_target_picker, container, false)
  }

  override fun onResume() {
    super.onResume()

    with(viewModel) {
      // onResume runs on every return to the foreground, so these requests are added again each
      // time.
      cachedAccountsRequests.add(
        cachedAccounts.load(cachePolicy = CachePolicy.CACHE_IF_PRESENT)
      )
      readThroughRequests.add(
        accountsRepository.load(cachePolicy = CachePolicy.READ_THROUGH).map { it.value }
      )

      // Only non-picker modes load targets. Picker mode with a preselected item instead watches
      // the account list so that a vanished selection gets cleared.
      if (mode != AuFundAccountPickerViewModel.Mode.PICKER) {
        targetFlows.add(
          targetRepository.load(domainType = 1, CachePolicy.READ_THROUGH)
        )
      } else if (selectedItem != null) {
        viewModelScope.launch {
          accountSource.itemsFlow()
            .collect {
              if (it !is Resource2.Value) return@collect
              // Only an AccountItem selection is checked. A BankContact selection is never cleared
              // here.
              val accountId = (selectedItem as? AccountItem)?.id ?: return@collect

              val account = it.value.firstOrNull { item -> item.id == accountId }
              // The selected account is no longer in the list, so the selection is dropped and the
              // data reloaded.
              if (account == null) {
                selectedItem = null
                reloadData()
              }
            }
        }
      }
      preferencesRequests.add(
        preferencesRepository.load(cachePolicy = CachePolicy.READ_THROUGH)
      )
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel.start()
  }

  override fun onStop() {
    super.onStop()
    viewModel.stop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val title = view.findViewById<TextView>(R.id.title)
    val description = view.findViewById<TextView>(R.id.description)
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

    val adapter = AccountFundAdapter(
      viewModel.fundItems,
      { target ->
        val items = viewModel.accountSource.items.value
        // The clicked id is matched against an AccountItem's a.a or a BankContact's c. With no
        // match, or with items not yet loaded, the click does nothing.
        items
          ?.firstOrNull { item ->
            target == when (item) {
              is AccountItem -> item.id
              is BankContact -> item.c
              else -> null
            }
          }
          ?.let { item ->
            when (viewModel.mode) {
              AuFundAccountPickerViewModel.Mode.PICKER -> viewModel.targetSelectedEvents.add(item)
              AuFundAccountPickerViewModel.Mode.FROM -> {
                val request = when (item) {
                  is AccountItem -> viewModel.targetRepository.loadTarget(
                    domainType = 1,
                    verificationType = 1,
                    targetId = item.id
                  )
                  is BankContact -> viewModel.targetRepository.loadTarget(
                    domainType = 1,
                    verificationType = 2,
                    targetId = item.c
                  )
                  else -> null
                }
                if (request != null) {
                  viewModel.viewModelScope.launch {
                    // When the loaded target is null, the picked item itself is sent as the click
                    // result.
                    request.collect { viewModel.targetClickEvents.add(it ?: item) }
                  }
                }
              }
              AuFundAccountPickerViewModel.Mode.TO -> {
                val request = when (item) {
                  is AccountItem -> viewModel.targetRepository.loadTarget(
                    domainType = 1,
                    verificationType = 1,
                    targetId = item.id
                  )
                  is BankContact -> viewModel.targetRepository.loadTarget(
                    domainType = 1,
                    verificationType = 2,
                    targetId = item.c
                  )
                  else -> null
                }
                if (request != null) {
                  viewModel.viewModelScope.launch {
                    request.collect { viewModel.targetClickEvents.add(it ?: item) }
                  }
                }
              }
            }
          }
      },
      { target ->
        if (viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_DELETE_ACCOUNTS_ENABLED)) {
          if (viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_PRIMARY_CONNECTED_ACCOUNT_ENABLED)) {
            // With both flags on, the primary account can never be deleted.
            if (target == viewModel.primaryItemFlow.value?.a) {
              viewModel.messages.value = UiMessage(
                viewModel.getString(R.string.fund_account_select_account_delete_primary)
              )
              return@AccountFundAdapter
            }
          }
          val accounts = viewModel.accountSource.items.value
          // A null list means accounts have not loaded yet, so the request is ignored without a
          // message.
          if (accounts == null) return@AccountFundAdapter
          else if (accounts.size < 2) {
            viewModel.messages.value = UiMessage(
              viewModel.getString(R.string.fund_account_select_account_delete_one_account)
            )
            return@AccountFundAdapter
          }
          val account = viewModel.selectedFlow.items.value ?: return@AccountFundAdapter
          // An account referenced by the current selection's e or f cannot be deleted.
          if (account.e?.a?.a == target || account.f?.a?.toString() == target) {
            viewModel.messages.value = UiMessage(
              viewModel.getString(R.string.fund_account_select_account_delete_autopilot)
            )
            return@AccountFundAdapter
          }
          // This only opens the confirmation dialog. Deletion is sent when the user confirms it.
          viewModel.deletePromptEvents.value = target
        }
      },
      { viewModel.addAccountEvents.send(Unit) }
    )
    recyclerView.adapter = adapter

    viewModel.titleFlow.collect(this) {
      title.setText(it)
    }
    viewModel.descriptionFlow.collect(this) {
      description.text = it
      // Null or empty text hides the view so it takes no space.
      description.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    viewModel.itemsFlow.collect(this) {
      adapter.items.clear()
      adapter.items.addAll(it)
      adapter.notifyDataSetChanged()
    }
    viewModel.primaryItemFlow.collect(this) {
      adapter.primaryItem = it
      adapter.notifyDataSetChanged()
    }
    viewModel.loadingFlow.collect(this) {
      adapter.isLoading = it
      adapter.notifyDataSetChanged()
    }

    viewModel.deletePromptFlow.collect(this) { target ->
      AlertDialog.Builder(requireContext())
        .setTitle(R.string.fund_account_select_account_delete_prompt_title)
        .setMessage(R.string.fund_account_select_account_delete_prompt)
        .setPositiveButton(R.string.fund_account_select_account_delete) { _, _ ->
          viewModel.accountDeleteEvents.trySend(target)
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
        .getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
          requireContext().getColor(R.color.primary_red)
        )
    }

    viewModel.errorFlow.collect(this) {
      if (it == null) return@collect
      AlertDialog.Builder(requireContext())
        .setMessage(it.message)
        .setPositiveButton(R.string.ok, null)
        .show()
    }

    viewModel.dismissFlow.collect(this) {
      // The result is delivered before dismissal, while the fragment is still attached.
      onResult?.invoke(it)
      dismiss()
    }
    viewModel.dismissCallbackFlow.collect(this) {
      onDismiss?.invoke()
    }

    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.selectedFlow.flowState(viewModel.viewModelScope)
    }
  }

  companion object Factory {

    const val DEFAULT_VALUE = 0

    fun newInstance(
      mode: AuFundAccountPickerViewModel.Mode,
      selectedTargetId: String?
    ): AccountPickerFragment {
      val f = AccountPickerFragment()
      val args = Bundle()
      args.putString("mode", mode.name)
      // A null id is stored as a null string, which the view model receives as no selection.
      args.putString("currently_selected", selectedTargetId)
      f.arguments = args
      return f
    }
  }
}
