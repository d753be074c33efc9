/*
 * Bottom sheet that asks the user to confirm a deletion; its confirm button runs the caller-set
 * onConfirm callback, if any, and then dismisses the sheet.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

class PaySomeoneConfirmDeleteFragment : BaseBottomSheetFragment() {
  /**
   * While this is null, the confirm button only dismisses the sheet.
   */
  var onConfirm: Function0<Unit>? =
      null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.frag_pay_someone_confirm_delete, container,
        false);
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById<View>(R.id.confirm_button).setOnClickListener {
      onConfirm?.invoke();
      dismiss();
    };
  }
}
