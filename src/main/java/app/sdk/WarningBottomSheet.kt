/*
 * Bottom sheet that shows a warning whose texts are read from fragment arguments filled in by
 * newInstance. Both buttons invoke dismissCallback, which closes the sheet unless replaced. The
 * cancel button is hidden when no cancel text was given.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton

class WarningBottomSheet : BaseBottomSheetFragment() {

  /**
   * Replaceable by the caller; a replacement must call dismiss itself if the sheet should close.
   */
  var dismissCallback: () -> Unit = {
    dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    inflater.inflate(R.layout.frag_warning_bottomsheet, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Throws if the fragment was created without arguments, so instances should come from
    // newInstance.
    val warning = requireArguments()
    view.findViewById<TextView>(R.id.title).text = warning.getString("title")
    view.findViewById<TextView>(R.id.message).text = warning.getString("message")
    view.findViewById<GhostButton>(R.id.acknowledge_button).run {
      text = warning.getString("acknowledge")
      setOnClickListener {
        dismissCallback()
      }
    }
    view.findViewById<GhostButton>(R.id.cancel_button).run {
      // Returns null when the key is missing or stored as null, which hides the button.
      val cancelButtonText = warning.getString("cancel", null)
      visibility = if (cancelButtonText != null) View.VISIBLE else View.GONE
      text = cancelButtonText
      setOnClickListener {
        dismissCallback()
      }
    }
  }

  companion object Factory {
    /**
     * The keys written here must match those read in onViewCreated.
     */
    fun newInstance(warning: NavigationEvent): WarningBottomSheet = WarningBottomSheet().apply {
      arguments = Bundle()
        .apply {
          putString("title", warning.title)
          putString("message", warning.message)
          putString("acknowledge", warning.acknowledge)
          putString("cancel", warning.cancel)
        }
    }
  }
}
