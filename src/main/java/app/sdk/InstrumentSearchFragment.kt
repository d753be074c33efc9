/*
 * Runs the instrument search screen: typed text goes to InstrumentSearchViewModel as the query,
 * and the view model's flows drive the field text, clear icon, result list and empty label.
 * Adapter clicks go to the view model, whose events are forwarded to AppCoordinator for navigation
 * or, for featured ETFs, to InstrumentSelectionViewModel before the screen closes. The view model
 * is started and stopped with the fragment's onStart and onStop, and the search field found in
 * onViewCreated is focused with the keyboard shown on each resume.
 */
package app.sdk

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InstrumentSearchFragment : BaseFragment() {

    companion object Factory {

        fun newInstance(animate: Boolean): InstrumentSearchFragment {
            return InstrumentSearchFragment().apply {
                arguments = bundleOf(
                        "animate" to animate
                )
            }
        }
    }

    private val activityViewModel by activityViewModels<AppCoordinator>()
    private val instrumentHelper by polarisViewModel<InstrumentSelectionViewModel>()

    private val viewModel by viewModel<InstrumentSearchViewModel> {
        // A missing arguments bundle or an absent "autopilot" key both give false; newInstance
        // sets only "animate".
        parametersOf(arguments?.getBoolean("autopilot") ?: false)
    }

    private var searchField: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared-element transitions are installed only when "animate" is true, and in onCreate so
        // they are in place before the view appears.
        if (arguments?.getBoolean("animate") == true) {
            sharedElementEnterTransition = SearchEnterTransition()
            sharedElementReturnTransition = SearchReturnTransition()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_instrument_search, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Null until onViewCreated has run; after that, focus and keyboard are reapplied every
        // time the fragment resumes.
        searchField?.apply {
            requestFocus()
            showKeyboard()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // The keyboard is hidden while the view still exists, before the superclass stop runs.
        viewModel.onStop()
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchField = view.findViewById(R.id.search)
        val toolbar: PageToolbar = view.findViewById(R.id.toolbar)
        val cancelButton: View = view.findViewById(R.id.cancel_button)
        val clearIcon: View = view.findViewById(R.id.clear_icon)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        val emptyLabel: TextView = view.findViewById(R.id.empty)

        val adapter = InstrumentSearchAdapter(
                viewModel.listConfig,
                viewModel::onInstrumentClicked,
                viewModel::onCategoryClicked
        )

        recyclerView.adapter = adapter

        toolbar.setNavigationClickListener { handleBackPress() }
        cancelButton.setOnClickListener { handleBackPress() }
        // Clearing fires afterTextChanged, so the view model receives an empty query.
        clearIcon.setOnClickListener { searchField?.text?.clear() }

        requireNotNull(searchField).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateQuery(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        collectFlow(viewModel.searchState) { text ->
            if (!TextUtils.equals(text, searchField?.text)) {
                searchField?.setText(text)
            }
        }
        collectFlow(viewModel.clearEnabled) { enabled ->
            clearIcon.isVisible = enabled
        }
        collectFlow(viewModel.adapterState, adapter::setItems)
        collectFlow(viewModel.emptyState) { text ->
            emptyLabel.text = text
        }
        collectFlow(viewModel.emptyVisible) { visible ->
            emptyLabel.isVisible = visible
        }
        collectFlow(viewModel.onCategoryEvent, activityViewModel::navigateToInstrumentCategory)
        collectFlow(viewModel.onInstrumentEvent, activityViewModel::navigateToInstrument)
        // Featured ETF picks add the instrument to the selection and leave the screen instead of
        // navigating.
        collectFlow(viewModel.onInstrumentFeaturedEtfEvent) { instrument ->
            instrumentHelper.addInstrument(instrument)
            handleBackPress()
        }
    }
}
