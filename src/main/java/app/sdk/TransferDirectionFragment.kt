/*
 * Shows a two-option choice of transfer direction, in or out, and hands the user's pick back to
 * the parent fragment's account view model. The direction view model is built from that parent
 * view model's account ids and runs only between onStart and onStop. Its flows drive the screen:
 * each option model is bound to its own item view, a loading flag swaps the items for shimmer
 * placeholders, and error messages open a dialog. A click on an item goes to onSelected, and the
 * resulting direction or target-and-direction is passed on as parent events.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransferDirectionFragment : Fragment() {

    /**
     * Scoped to the parent fragment so this screen and its host share one instance;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val transferViewModel by viewModel<AccountViewModel>(ownerProducer = { requireParentFragment() })

    private val directionViewModel: TransferDirectionViewModel by viewModel {
        // Runs when directionViewModel is first accessed, so the ids are whatever the parent view
        // model holds at that moment.
        val (accountId, originatingAccountId) = transferViewModel.let {
            it.accountId to it.originatingAccountId
        }
        parametersOf(accountId, originatingAccountId)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_transfer_funds_direction, container, false)

    override fun onStart() {
        super.onStart()
        directionViewModel.start()
    }

    override fun onStop() {
        directionViewModel.stop()
        super.onStop()
    }

    private val errorDialogLauncher =
        ErrorDialogLauncher(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val transferIn = view.findViewById<View>(R.id.transfer_in)
        val transferOut = view.findViewById<View>(R.id.transfer_out)
        val shimmerInPlaceholder = view.findViewById<View>(R.id.shimmer_transfer_in)
        val shimmerOutPlaceholder = view.findViewById<View>(R.id.shimmer_transfer_out)

        val items = arrayOf(transferIn, transferOut)
        val shimmers = arrayOf(shimmerInPlaceholder, shimmerOutPlaceholder)

        directionViewModel.inFlow.collectIn(this) { model ->
            transferIn.bindItem(this, model)
        }

        directionViewModel.outFlow.collectIn(this) { model ->
            transferOut.bindItem(this, model)
        }

        // While loading, the shimmer placeholders replace the real items
        directionViewModel.isVisible.collectIn(this) { visible ->
            items.forEach { it.isVisible = !visible }
            shimmers.forEach { it.isVisible = visible }
        }

        directionViewModel.errorMessages.collectIn(this) { message ->
            errorDialogLauncher.show(message, false)
        }

        // The direction is stored before the event is emitted, so anything reacting to the event
        // already sees the new selection.
        directionViewModel.direction.collectIn(this) { direction ->
            transferViewModel.selectedAccount = direction
            transferViewModel.events.emit(AccountViewModel.Event.TargetPicker.INSTANCE)
        }

        directionViewModel.transferTargetAndDirection.collectIn(this) { targetAndDirection ->
            transferViewModel.transferEvents.emit(targetAndDirection)
        }
    }

    companion object {
        /**
         * Lives in the companion and takes the fragment explicitly to reach its context and view
         * model.
         */
        private fun View.bindItem(fragment: TransferDirectionFragment, model: TransferArgs) {
            val primary = findViewById<TextView>(R.id.primary)
            val secondary = findViewById<TextView>(R.id.secondary)
            val icon = findViewById<ImageView>(R.id.icon)

            primary.text = model.title
            secondary.text = model.subtitle
            secondary.isVisible = !model.subtitle.isNullOrEmpty()

            icon.setImageResource(model.iconRes)

            val tint = model.iconTint
            // Clearing the filter matters when a view is rebound, otherwise a tint from the
            // previous model would stay.
            if (tint == null) {
                icon.colorFilter = null
            } else {
                icon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), tint))
            }

            // Each bind replaces the listener, so a click always reports the latest model.
            setOnClickListener {
                fragment.directionViewModel.onSelected(model)
            }
        }
    }
}
