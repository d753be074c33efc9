/*
 * Bottom sheet showing instant transfer fee text from its view model, which is started in onStart
 * and stopped in onStop; any state emission closes it.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.load
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstantTransferFeeInfoSheet : BaseBottomSheetFragment() {

    private val viewModel by viewModel<TransferFeeInfoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_instant_transfer_fee_info_bottomsheet, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * Stopping before super.onStop mirrors onStart, which starts after super, keeping the view
     * model live only while started.
     */
    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val icon = view.findViewById<ImageView>(R.id.icon)
        val description = view.findViewById<TextView>(R.id.description)
        val button = view.findViewById<View>(R.id.button_got_it)

        // The icon gets a gradient transformation between two color resources resolved from the
        // fragment context.
        icon.load(R.drawable.ic_card) {
            val context = requireContext()
            transformations(GradientTransformation(
                    ContextCompat.getColor(context, R.color.atlantic_gradient_start),
                    ContextCompat.getColor(context, R.color.atlantic_gradient_end)
            ))
        }

        button.setOnClickListener { dismiss() }

        collectWhenStarted(viewModel.feeInfo) {
            description.text = it
        }

        // Any value on state dismisses, whatever it holds; allowing state loss keeps a dismissal
        // arriving after state was saved from throwing.
        collectWhenStarted(viewModel.state) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
