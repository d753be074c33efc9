/*
 * Bottom sheet that lists options from an InstrumentOptionViewModel and reports the one the user
 * picks. The view model is built from the "type" and "current" string arguments that the factory
 * writes, and requireNotNull throws if either is missing. Row clicks go to the view model, whose
 * items flow refills the list and whose selection flow calls onItemSelected and then dismisses the
 * sheet.
 */
package app.sdk
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class InstrumentOptionBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Kind.valueOf throws IllegalArgumentException unless the type argument exactly matches a Kind
     * constant name; the factory passes INSTRUMENT.
     */
    private val viewModel by viewModel<InstrumentOptionViewModel>(
        parameters = {
            parametersOf(
                InstrumentOptionViewModel.Kind.valueOf(requireNotNull(arguments?.getString("type"))),
                requireNotNull(arguments?.getString("current"))
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.frag_instrument_option_bottomsheet,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.options)
        val adapter = OptionsAdapter(viewModel::onOptionClicked)
        recyclerView.adapter = adapter

        // Each emission replaces the whole list, so notifyDataSetChanged redraws every row.
        viewModel.items.collect(lifecycleOwner = this) { source ->
            adapter.items.clear()
            adapter.items.addAll(source)
            adapter.notifyDataSetChanged()
        }

        viewModel.selection.collect(lifecycleOwner = this) {
            // The cast throws ClassCastException if the selection is not an Enum.
            onItemSelected(it as Enum<*>)
            dismiss()
        }
    }

    /**
     * Held only as a property, not in arguments, so a fragment the system recreates gets the no-op
     * default and selections are then ignored.
     */
    var onItemSelected: (Enum<*>) -> Unit = {}

    class Factory {

        companion object {

            /**
             * Create an instance of the bottomsheet containing instrument options, with the given option as current
             */
            fun newInstance(
                current: OptionType,
                onItemSelected: (OptionType) -> Unit
            ): InstrumentOptionBottomSheetFragment {
                return InstrumentOptionBottomSheetFragment().apply {
                    arguments = bundleOf(
                        "type" to "INSTRUMENT",
                        "current" to current.name
                    )

                    // Narrows the Enum back to OptionType; a selection of any other enum type
                    // throws ClassCastException here.
                    this.onItemSelected = {
                        onItemSelected(it as OptionType)
                    }
                }
            }
        }
    }
}
