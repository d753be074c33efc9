/*
 * Shows the document options for one jar account. Taps on the options go to the view model, and
 * each model emitted by its showDocuments flow is forwarded to the activity's coordinator to open
 * a document list. The account id is read from the fragment arguments, so the fragment must be
 * built through newInstance. The view model is started in onStart and stopped in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PortfolioJarDocumentsFragment : BaseFragment() {

    private val mainViewModel: AppCoordinator by activityViewModels()
    private val jarDocumentsViewModel: PortfolioJarDocumentsViewModel by viewModel {
        // checkNotNull throws IllegalStateException when the arguments hold no account id, for
        // example when the fragment was created without newInstance.
        parametersOf(AccountId(checkNotNull(arguments?.getString(ARG_ACCOUNT_ID))), )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_portfolio_jar_documents, container, false)
    }

    override fun onStart() {
        super.onStart()
        jarDocumentsViewModel.start()
    }

    override fun onStop() {
        jarDocumentsViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This clips child views to the container's outline, so rows are drawn only inside its
        // background shape.
        view.findViewById<ViewGroup>(R.id.options_container).clipToOutline = true
        view.findViewById<View>(R.id.back_icon).setOnClickListener {
            handleBackPress()
        }
        view.findViewById<View>(R.id.tax_statements).setOnClickListener {
            jarDocumentsViewModel.taxStatementClicked()
        }
        val activityStatementsButton = view.findViewById<View>(R.id.activity_statements)
        // While the flow reports no activity statements, the option is GONE and takes no space in
        // the layout.
        collectFlow(jarDocumentsViewModel.activityStatementsVisible) { hasActivityStatements ->
            activityStatementsButton.visibility = if (hasActivityStatements) View.VISIBLE else View.GONE
        }
        activityStatementsButton.setOnClickListener {
            jarDocumentsViewModel.activityStatementsClicked()
        }
        view.findViewById<View>(R.id.holding_statements).setOnClickListener {
            jarDocumentsViewModel.holdingStatementsClicked()
        }
        view.findViewById<View>(R.id.transaction_statements).setOnClickListener {
            jarDocumentsViewModel.transactionStatementsClicked()
        }

        // Each emitted model becomes a navigation action posted on the shared activity view model,
        // carrying the model's account id and document type.
        collectFlow(jarDocumentsViewModel.showDocuments) { model ->
            mainViewModel.actions.post(
                AppCoordinator.CoordinatorAction.JarPortfolioDocumentList(model.accountId, model.documentType)
            )
        }
    }

    companion object Factory {

        private const val ARG_ACCOUNT_ID = "account_id"

        fun newInstance(accountId: AccountId) = PortfolioJarDocumentsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ACCOUNT_ID, accountId.value)
            }
        }
    }
}
