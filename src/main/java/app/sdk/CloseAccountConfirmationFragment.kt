/*
 * Runs the account closure confirmation screen. It forwards confirm and cancel taps to a
 * fragment-scoped AccountClosureConfirmViewModel, and renders that view model's flows into the two
 * bullet texts, a loading dialog and error dialogs. The view model's start and stop are paired
 * with onStart and onStop. Leaving the screen goes either through handleBackPress or through the
 * event channel of the activity-scoped CloseAccountViewModel.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialogObserver
import androidx.appcompat.app.AlertDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class CloseAccountConfirmationFragment : Fragment() {
  val lifecycleObserver: ErrorDialogLauncher =
    ErrorDialogLauncher(this)
  /**
   * With NONE the lazy takes no lock; it resolves on the first getCloseAccountViewModel call. Koin
   * scopes the view model to this fragment.
   */
  val closeAccountViewModelLazy: Lazy<AccountClosureConfirmViewModel> =
    lazy(LazyThreadSafetyMode.NONE) {
      getViewModel<AccountClosureConfirmViewModel>()
    }
  /**
   * Scoped to the activity, so this instance is shared with other fragments of the same activity
   * and outlives this fragment.
   */
  val viewModel: Lazy<CloseAccountViewModel> =
    lazy(LazyThreadSafetyMode.NONE) {
      getActivityViewModel<CloseAccountViewModel>()
    }

  fun getCloseAccountViewModel(): AccountClosureConfirmViewModel = closeAccountViewModelLazy.value

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.frag_close_account_confirmation, container, false)
  }

  public override fun onStart() {
    super.onStart()
    getCloseAccountViewModel().start()
  }

  public override fun onStop() {
    // Stop runs before super.onStop, mirroring start, which runs after super.onStart.
    getCloseAccountViewModel().stop()
    super.onStop()
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val descriptionBullet1: TextView = view.findViewById<TextView>(R.id.description_bullet_1)
    val descriptionBullet2: TextView = view.findViewById<TextView>(R.id.description_bullet_2)
    val confirmButton: View = view.findViewById<View>(R.id.confirm_button)
    val cancelButton: View = view.findViewById<View>(R.id.cancel_button)
    confirmButton.setOnClickListener { getCloseAccountViewModel().onConfirmClicked() }
    cancelButton.setOnClickListener { getCloseAccountViewModel().onCancelClicked() }
    // The emitted value is ignored; every emission triggers handleBackPress.
    collectIn(this, getCloseAccountViewModel().confirmStateAlias) {
      this@CloseAccountConfirmationFragment.handleBackPress()
    }
    collectIn(this, getCloseAccountViewModel().closeAction.value) { text: CharSequence ->
      descriptionBullet1.setText(text)
    }
    collectIn(this, getCloseAccountViewModel().cancelAction.value) { text: CharSequence ->
      descriptionBullet2.setText(text)
    }
    val requireContext = requireContext()
    // A new dialog is built for each view, so the observer below ties it to the view's lifecycle
    // rather than the fragment's.
    val dialog = UiAndStringUtils.createDialog(
      requireContext,
      R.layout.dialog_loading_indicator,
      null,
      AlertDialog.Builder(
        requireContext,
        R.style.LoadingDialogTheme
      ),
      false
    )
    dialog.setCanceledOnTouchOutside(false)
    viewLifecycleOwner.lifecycle.addObserver(LoadingDialogObserver(dialog))
    // True shows the dialog and false dismisses it, so repeated equal values just repeat the same
    // call.
    collectIn(this, getCloseAccountViewModel().confirmFlow) { loading: Boolean ->
      if (loading) {
        dialog.show()
      } else {
        dialog.dismiss()
      }
    }
    collectIn(this, getCloseAccountViewModel().errorFlow) { error ->
      lifecycleObserver.show(error, false)
    }
    // Any emission, whatever its value, sends a Back event through the shared CloseAccountViewModel.
    collectIn(this, getCloseAccountViewModel().loadingFlow) {
      viewModel.value.events.send(CloseAccountViewModel.Event.Back)
    }
  }

  companion object {
    const val DEFAULT_VALUE: Int = 0
  }
}
