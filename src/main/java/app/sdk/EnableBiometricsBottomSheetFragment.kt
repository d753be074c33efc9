/*
 * Shows a bottom sheet that offers to enable biometrics. Its two buttons pass the choice to the
 * view model through launch or notNow. When the view model emits dismissEvent, the sheet runs
 * onConfirmed and then closes. The view model is started in onStart and stopped in onStop, so it
 * only runs while the sheet is visible.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnableBiometricsBottomSheetFragment : BaseBottomSheetFragment() {
    private val viewModel: EnableBiometricsViewModel by viewModel()

    /** Runs when the sheet closes after the choice is made. */
    var onConfirmed: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
                    inflater.inflate(R.layout.frag_enable_biometrics_bottomsheet, container, false)

    override fun onStart() {
        super.onStart()

        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val enableButton = view.findViewById<View>(R.id.button_enable)
        val notNowButton = view.findViewById<View>(R.id.button_not_now)

        enableButton.setOnClickListener {
            viewModel.launch()
        }

        notNowButton.setOnClickListener {
            viewModel.notNow()
        }

        // The owner's onConfirmed callback runs before the sheet closes.
        viewModel.dismissEvent.collectIn(this) {
            onConfirmed()
            // This dismissal variant does not throw if the event arrives after the fragment's
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {

    }
}
