/*
 * Lets the user pick a tax file number exemption and passes the resulting agreement status to the
 * parent. Tapping a row calls the view model's onExemptionSelected, and the next button calls
 * submit. Flows from the view model fill the list, toggle the button's enabled and loading states
 * and show errors. Each agreementStatus value is forwarded to an AnswerViewModel owned by the
 * parent fragment.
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

class KycTfnExemptionFragment : Fragment() {

  private val viewModel: KycTfnExemptionViewModel by viewModel()

  /**
   * Obtained from the parent fragment's scope so results reach the shared instance;
   * requireParentFragment throws when there is no parent fragment.
   */
  private val tfnHandler: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })

  private val navigator = ErrorDialogLauncher(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.frag_kyc_tfn_exemption, container, false)
  }

  override fun onStart() {
    super.onStart()
    viewModel.start()
  }

  override fun onStop() {
    // The view model is stopped before the base onStop runs, the reverse of the order used in
    // onStart.
    viewModel.stop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
    val exemptionList: RecyclerView = view.findViewById(R.id.exemption_list)
    val nextButton: MorphingLoadingButton = view.findViewById(R.id.next_button)

    pageHeader.bind(this)
    val exemptionAdapter = ChoiceListAdapter2(viewModel::onExemptionSelected)
    exemptionList.adapter = exemptionAdapter
    // reverseLayout is true, so the first exemption is drawn at the bottom and the list stacks
    // upward.
    exemptionList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
    exemptionList.addItemDecoration(
      ListDividerDecoration(requireContext(), 0, true, null, 8)
    )
    nextButton.setOnClickListener { viewModel.submit() }

    collect(viewModel.exemptions) { list ->
      exemptionAdapter.items.apply {
        // Every emission replaces the whole list, so an empty list clears all rows.
        clear()
        addAll(list)
      }
      // A full refresh is needed because the items are replaced without per-item change
      // notifications.
      exemptionAdapter.notifyDataSetChanged()
    }

    collect(viewModel.nextEnabled, nextButton::setEnabled)
    collect(viewModel.nextLoading, nextButton::setLoading)
    collect(viewModel.errorEvents) { navigator.show(it, false) }

    // Each agreement status is passed unchanged to the parent's onResult.
    collect(viewModel.agreementStatus, tfnHandler::onResult)
  }
}
