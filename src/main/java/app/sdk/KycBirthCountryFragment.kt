/*
 * Shows a selectable list of birth countries and passes the chosen answer to a view model owned by
 * the parent fragment. Row taps go to onCountrySelected and the next button to onNextClicked on
 * the screen's own view model. That view model's flows then drive the list items, the button's
 * enabled and loading states, the error dialogs and the answers passed up. It runs only between
 * onStart and onStop.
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

class KycBirthCountryFragment : Fragment() {

  private val viewModel by viewModel<CountryViewModel>()
  /**
   * Shared with the parent fragment so that the parent receives the answer; requireParentFragment
   * throws if this fragment is not nested inside another fragment.
   */
  private val countryViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })
  private val visibilityHandler = ErrorDialogLauncher(this)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.frag_kyc_list, container, false)
  }

  override fun onStart() {
    super.onStart()
    viewModel.start()
  }

  override fun onStop() {
    // Stops the view model before the fragment's own stop handling, mirroring onStart, which
    // starts it after super.
    viewModel.stop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
    val recyclerView = view.findViewById<RecyclerView>(R.id.list)
    val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

    pageHeader.setTitle(getString(R.string.kyc_birth_country_title))
    pageHeader.bind(this)

    val adapter = ChoiceListAdapter2(viewModel::onCountrySelected)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    recyclerView.addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))

    nextButton.setOnClickListener { viewModel.onNextClicked() }

    viewModel.countries.collectIn(this) { adapter.setItems(it) }
    viewModel.isNextEnabled.collectIn(this) { nextButton.isEnabled = it }
    viewModel.isNextLoading.collectIn(this) { nextButton.setLoading(it) }
    viewModel.errors.collectIn(this) { visibilityHandler.show(it, false) }
    // Answers are not handled here; each one is forwarded upward to the parent-scoped model.
    viewModel.answers.collectIn(this) { countryViewModel.onResult(it) }
  }
}
