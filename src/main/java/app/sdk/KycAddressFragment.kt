/*
 * Runs an address search screen. Each edit in the typeahead becomes the search input of a
 * suggestion view model owned by this fragment. That view model's flows set the link text, the
 * suggestion rows and whether the list, instruction text and loading indicator are shown. The
 * chosen address and the navigation requests go to a second view model shared with the parent
 * fragment. The suggestion view model is started in onStart and stopped in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.loading.InlineLoadingIndicator
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycAddressFragment : Fragment() {

    private val suggestionViewModel: KycAddressViewModel by viewModel()
    /**
     * Scoped to the parent fragment rather than to this one, so the parent sees the selected
     * suggestion and the navigation this screen dispatches.
     */
    private val addressViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_kyc_address, container, false)

    override fun onStart() {
        super.onStart()
        suggestionViewModel.start()
    }

    override fun onStop() {
        // This undoes the start call in onStart. The keyboard is hidden before super.onStop, and a
        // missing view is skipped.
        suggestionViewModel.stop()
        view?.let { hideKeyboard(it) }
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<PageHeaderView>(R.id.page_header).bind(this)

        val typeahead = view.findViewById<TextInputField>(R.id.address_typeahead)
        val enterAddressLink = view.findViewById<TextView>(R.id.enter_address_link)
        val instructionText = view.findViewById<TextView>(R.id.instruction_text)
        val loadingIndicator = view.findViewById<InlineLoadingIndicator>(R.id.loading_indicator)
        val suggestionsScrollContainer = view.findViewById<NestedScrollView>(R.id.suggestions_scroll_container)
        val suggestionsContainer = view.findViewById<LinearLayout>(R.id.suggestions_container)

        typeahead.addOnTextChangedListener {
            // A null text is sent as an empty string, so the search input never holds null.
            suggestionViewModel.searchInput.value = it.orEmpty()
        }

        enterAddressLink.setOnClickListener {
            // This sets no selectedSuggestion first, so navigation goes ahead without a chosen
            // address.
            addressViewModel.dispatch(
                AnswerViewModel.KycDestination.Navigate(isEnterManualChecked = false),
            )
        }

        collectWhenStarted(suggestionViewModel.enterAddressLink) { enterAddressLink.text = it }

        collectWhenStarted(suggestionViewModel.suggestions) { suggestions ->
            suggestionsContainer.ensureChildCount(suggestions.size) {
                // Passed to ensureChildCount as the row factory; a new row is also added to the
                // container.
                AddressSuggestionItemView(requireContext()).also(suggestionsContainer::addView)
            }
            // Each row is bound to the suggestion at the same index.
            suggestionsContainer.children.forEachIndexed { index, child ->
                val suggestion = suggestions[index]
                (child as AddressSuggestionItemView).textView.text = suggestion.displayText
                // The listener is replaced on every emission, so a reused row selects its current
                // suggestion rather than an older one.
                child.setOnClickListener {
                    suggestionViewModel.selectSuggestion(suggestion)
                }
            }
        }

        collectWhenStarted(suggestionViewModel.suggestionsVisible) { visible ->
            suggestionsScrollContainer.visibility = if (visible) View.VISIBLE else View.GONE
        }
        collectWhenStarted(suggestionViewModel.instructionTextVisible) { visible ->
            instructionText.visibility = if (visible) View.VISIBLE else View.GONE
        }
        collectWhenStarted(suggestionViewModel.loadingIndicatorVisible) { visible ->
            loadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
        }

        collectWhenStarted(suggestionViewModel.uiState) { selected ->
            addressViewModel.selectedSuggestion = selected
            addressViewModel.dispatch(AnswerViewModel.KycDestination.Navigate(isEnterManualChecked = false))
        }
    }
}
