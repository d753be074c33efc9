/*
 * Bottom sheet for removing a repayment card, where tapping remove runs the onRemove callback. The
 * callback does nothing by default, so the creator must assign it before the button is tapped.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

class RemoveRepaymentCardBottomSheet : BaseBottomSheetFragment() {

	var onRemove: () -> Unit = {}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.frag_remove_repayment_card_bottomsheet, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val removeButton = view.findViewById<View>(R.id.remove)

		removeButton.setOnClickListener {
			onRemove.invoke()
		}
	}
}
