/*
 * Shows a sheet for picking, adding or deleting an account, backed by a view model fetched from
 * Koin with the mode and selected id read from the fragment arguments. newInstance writes those
 * arguments, and the view model is built lazily on first use, then started and stopped with the
 * fragment's visible lifecycle. onViewCreated routes adapter clicks to the view model and collects
 * its flows into the title, description, list and dialogs. Closing is decided by the view model:
 * one flow hands a value to onResult, another fires onDismiss, and both then dismiss the sheet.
 */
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
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

internal class AccountPickerFragment : BaseBottomSheetFragment() {

  /**
   * Held only in memory, unlike the arguments set by newInstance.
   */
  var onResult: ((Any?) -> Unit)? = null
  var onDismiss: (() -> Unit)? = null

  /**
   * Throws if the "mode" argument is missing or is not a UseCase name; a missing
   * "currently_selected" just passes null.
   */
  private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    val mode = requireNotNull(arguments?.getString("mode")?.let {
      AuFundAccountPickerViewModel.UseCase.valueOf(it)
    })
    val selectedTargetId = arguments?.getString("currently_selected")

    getKoin().get<AuFundAccountPickerViewModel>(
      parameters = { parametersOf(AuFundAccountPickerViewModel.Params(mode), selectedTargetId) }
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.frag_au_fund_account_target_picker, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Runs on every onStart, so the view model's work resumes whenever the sheet becomes visible
    // again.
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
      viewModel.imageLoader,
      { target -> viewModel.onAccountClicked(target) },
      { target -> viewModel.onDeleteClicked(target) },
      { viewModel.onAddAccountClicked() }
    )
    recyclerView.adapter = adapter

    viewModel.titleFlow.collectIn(this) {
      title.setText(it)
    }
    viewModel.descriptionFlow.collectIn(this) {
      description.text = it
      // Hides the field for both null and "" so no empty gap is left.
      description.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    viewModel.itemsFlow.collectIn(this) {
      adapter.items.clear()
      adapter.items.addAll(it)
      // The list is replaced wholesale, then every row is redrawn.
      adapter.notifyDataSetChanged()
    }
    viewModel.primaryItemFlow.collectIn(this) {
      adapter.header = it
      adapter.notifyDataSetChanged()
    }
    viewModel.loadingFlow.collectIn(this) {
      adapter.isLoading = it
      adapter.notifyDataSetChanged()
    }

    // Deletion happens only after confirmation: the positive button sends the target back through
    // accountDeleteEvents, and Cancel sends nothing.
    viewModel.deletePromptFlow.collectIn(this) { target ->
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

    viewModel.errorFlow.collectIn(this) {
      // A null emission means there is no error, so no dialog is shown.
      if (it == null) return@collectIn
      AlertDialog.Builder(requireContext())
        .setMessage(it.message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
    }

    viewModel.dismissFlow.collectIn(this) {
      // The result is delivered before dismiss(), so the caller receives it while the sheet is
      // closing.
      onResult?.invoke(it)
      dismiss()
    }
    viewModel.dismissCallbackFlow.collectIn(this) {
      onDismiss?.invoke()
      dismiss()
    }
  }

  companion object Factory {

    const val DEFAULT_VALUE = 0

    fun newInstance(
      mode: AuFundAccountPickerViewModel.UseCase,
      selectedTargetId: String?
    ): AccountPickerFragment {
      val f = AccountPickerFragment()
      val args = Bundle()
      // Stored by enum name so that the lazy viewModel can rebuild it with valueOf.
      args.putString("mode", mode.name)
      args.putString("currently_selected", selectedTargetId)
      f.arguments = args
      return f
    }
  }
}
