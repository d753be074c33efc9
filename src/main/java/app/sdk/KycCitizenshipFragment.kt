/*
 * Screen where the user picks a citizenship country from a list and presses a next button. User
 * actions go to KycCitizenshipViewModel: selecting a country and submitting. Its countries,
 * enabled, loading, errors and agreements streams drive the adapter, the button, an error dialog
 * and a view model shared with the parent fragment. The view model is started in onStart and
 * stopped in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycCitizenshipFragment : Fragment() {

    private val viewModel: KycCitizenshipViewModel by viewModel()

    /**
     * Scoped to the parent fragment, not this one, so results reach the parent's instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val sharedViewModel: AnswerViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    private val errorDialogLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.frag_kyc_list,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stop runs before super.onStop, the reverse of onStart, where start runs after
        // super.onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val list: RecyclerView = view.findViewById(R.id.list)
        val button: MorphingLoadingButton = view.findViewById(R.id.next_button)

        pageHeader.setTitle(getString(R.string.kyc_citizenship_title))

        pageHeader.bind(this)

        // Row taps call onCountrySelected directly, so the selection lives in the view model, not
        // in the adapter.
        val adapter = ChoiceListAdapter2(viewModel::onCountrySelected)

        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))

        button.setOnClickListener {
            viewModel.submit()
        }

        collect(viewModel.countries) { choices ->
            adapter.setItems(choices)
        }

        collect(viewModel.enabled) { enabled ->
            button.isEnabled = enabled
        }

        collect(viewModel.loading) { loading ->
            button.setLoading(loading)
        }

        collect(viewModel.errors) { error ->
            errorDialogLauncher.show(error, false)
        }

        // Each agreement emitted by this step is passed up as its result through the parent-scoped
        // view model.
        collect(viewModel.agreements) { agreement ->
            sharedViewModel.onResult(agreement)
        }
    }

    companion object {
        private const val INITIAL_INDEX: Int = 0
    }
}
