/*
 * Offers a bottom sheet with two choices. Each button sends the matching PaySomeoneOption to the
 * optional onResult callback and then dismisses the sheet.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.minolia.douughapp.R

class PaySomeonePromptFragment : BaseBottomSheetFragment() {

  var onResult: ((PaySomeoneOption) -> Unit)? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.frag_pay_someone_prompt, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val btnTransferJars = view.findViewById<View>(R.id.btn_transfer_jars)
    val btnTransferPaySomeone = view.findViewById<View>(R.id.btn_transfer_pay_someone)

    // The result is reported before dismissal, and the sheet still closes when onResult is null.
    btnTransferJars.setOnClickListener {
      onResult?.invoke(PaySomeoneOption.JAR)
      dismiss()
    }

    btnTransferPaySomeone.setOnClickListener {
      onResult?.invoke(PaySomeoneOption.PAY_SOMEONE)
      dismiss()
    }
  }
}
