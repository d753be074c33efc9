/*
 * Shows a bottom sheet offering transfer-in and transfer-out choices for one featured ETF
 * instrument. Its AppCoordinator view model comes from the host activity's store, so it outlives
 * this sheet. Each button dismisses the sheet and then passes the instrument id to the
 * coordinator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FeaturedEtfTransferBottomSheet : BottomSheetDialogFragment() {
    internal val viewModel by fragmentViewModelLazy(
        this,
        AppCoordinator::class,
        ActivityViewModelStoreProvider(this),
        ActivityExtrasProvider(this)
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_featuredetf_transfer_direction_bottom_sheet, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // Throws IllegalArgumentException when the instrument_id argument is missing, so
                // callers must set it before showing the sheet.
                val instrumentId = requireNotNull(arguments?.getString("instrument_id"))

                view.findViewById<View>(R.id.transfer_in).setOnClickListener {
                    dismiss()
                    viewModel.showFeaturedEtfTransferIn(instrumentId = instrumentId)
                }

                view.findViewById<View>(R.id.transfer_out).setOnClickListener {
                    dismiss()
                    viewModel.showFeaturedEtfTransferOut(instrumentId = instrumentId)
                }
            }
}
