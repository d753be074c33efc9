/*
 * Bottom sheet offering two jars to choose from. Each tap is reported to the view model, and every
 * selectedTarget emission is passed to amountListener. Label flows fill the two balance texts, and
 * data loading begins once the view lifecycle is started.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaySomeoneTargetPickerBottomSheetFragment : BaseBottomSheetFragment() {

    private val viewModel: PaySomeoneTargetPickerViewModel by viewModel()
    /**
     * Set by the host; if it is null when a target is emitted, that selection is dropped.
     */
    var amountListener: ((AccountId) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_pay_someone_target_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bills = view.findViewById<View>(R.id.bills_jar)
        val billsBalance = view.findViewById<TextView>(R.id.bills_jar_balance)
        val spending = view.findViewById<View>(R.id.spending_jar)
        val spendingBalance = view.findViewById<TextView>(R.id.spending_jar_balance)

        bills.setOnClickListener { viewModel.onBillsJarClicked() }
        spending.setOnClickListener { viewModel.onSpendingJarClicked() }

        // bankLabels fills the bills balance and contactLabels fills the spending balance.
        collect(viewModel.bankLabels) { billsBalance.text = it }
        collect(viewModel.contactLabels) { spendingBalance.text = it }
        collect(viewModel.selectedTarget) { amountListener?.invoke(it) }
        // Runs when the view lifecycle reaches started, after all collectors above are registered,
        // and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.loadData() }
    }
}
