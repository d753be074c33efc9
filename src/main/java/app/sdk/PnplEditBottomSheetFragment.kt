/*
 * Shows a bottom sheet of edit actions. Taps on edit name, edit image and feedback go to a
 * PnplEditViewModel built from the current image option passed in the arguments. That view model's
 * flows are handled here. Events become a Dismissed event on the activity-scoped
 * RepaymentPlanViewModel, and image types open image editing there. Email data launches a mail
 * compose intent.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PnplEditBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * "current_image" must hold an ImageOption name. If it is missing, requireNotNull throws; an
     * unknown name makes valueOf throw.
     */
    private val viewModel by viewModel<PnplEditViewModel> {
        parametersOf(ImageOption.valueOf(requireNotNull(arguments?.getString("current_image"))))
    }

    /**
     * Scoped to the hosting activity, so the dismiss event and image navigation reach the screen
     * that opened this sheet rather than a private copy.
     */
    private val imageViewModel by activityViewModel<RepaymentPlanViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        inflater.inflate(R.layout.frag_pnpl_edit_bottomsheet, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        with(view.findViewById<View>(R.id.edit_name)) {
            setOnClickListener { viewModel.onEditNameClicked() }
        }
        with(view.findViewById<View>(R.id.edit_image)) {
            setOnClickListener { viewModel.onEditImageClicked() }
        }
        with(view.findViewById<View>(R.id.feedback)) {
            setOnClickListener {
                viewModel.onFeedbackClicked()
            }
        }
        // Every emission, whatever its value, is forwarded as the same Dismissed event.
        collectFlow(flows = viewModel.events) {
            imageViewModel.sendEvent(RepaymentPlanViewModel.ScreenEvent.Dismissed.INSTANCE)
        }
        collectFlow(flows = viewModel.imageTypeFlow, imageViewModel::navigateToEditImage)
        // Each emission is destructured into recipient and subject. ACTION_SENDTO with a bare
        // mailto: URI offers only apps that handle email, and the recipient goes in as a
        // one-element array.
        collectFlow(flows = viewModel.emailFlow) { (recipient, subject) ->
            startActivitySafely(
                Intent(Intent.ACTION_SENDTO)
                    .apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                    },
            )
        }
    }
}
