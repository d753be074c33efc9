/*
 * Shows the quote-price bottom sheet layout and closes the sheet when its OK button is tapped.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

class QuotePriceBottomSheet : BaseBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_orderpad_quote_price_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base fragment's view setup runs before the OK click listener is attached to the
        // inflated view.
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.ok_button).setOnClickListener { dismiss() }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
