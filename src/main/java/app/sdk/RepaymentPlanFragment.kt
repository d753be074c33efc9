/*
 * Shows a repayment plan for a transfer and lets the user confirm or cancel it. A
 * TransferViewModel shared with the parent fragment supplies the transfer id and status. A
 * MinoliaPayRepaymentViewModel built from that id supplies the display flows, which onViewCreated
 * binds to views through collectIn. While loading, the confirm button shows progress and back
 * navigation is blocked. Cancel and error outcomes go back to the parent through TransferViewModel
 * events, and window insets move the top guideline instead of padding the view.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RepaymentPlanFragment: BaseFragment() {
    /**
     * Scoped to the parent fragment, so this instance is the one the parent and its other children
     * share.
     */
    private val paymentsViewModel by viewModel<TransferViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Kept as the Lazy itself so the getter below resolves it on first use, reading transferId
     * from the shared model only then.
     */
    private val viewModelLazy = viewModel<MinoliaPayRepaymentViewModel>(parameters = { parametersOf(paymentsViewModel.transferId) })
    private val viewModel: MinoliaPayRepaymentViewModel get() = viewModelLazy.value
    private val errorLauncher = ErrorDialogLauncher(this)
    /**
     * Its handler does nothing, so while it is enabled it swallows the system back press; its
     * enabled state follows the loading flow.
     */
    private val backCallback = BackPressCallback(true)

    /**
     * Nullable because it exists only while the view does; applyPadding reads it with a null
     * check.
     */
    private var topGuideline: Guideline? = null
    private class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_douughpay_repayment_plan, container, false)
    }

    override fun onDestroyView() {
        topGuideline = null
        // Drops the back handler with the view, even though the dispatcher registration is already
        // tied to the view lifecycle.
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the model runs only while the fragment is started.
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topGuideline = view.findViewById(R.id.top)
        val goButton: MorphingLoadingButton = view.findViewById(R.id.confirm)
        val backButton: View = view.findViewById(R.id.back_icon)
        val image: ImageView = view.findViewById(R.id.icon)
        val gradient: ImageView = view.findViewById(R.id.gradient)
        val amount: TextView = view.findViewById(R.id.amount)
        val merchantName: TextView = view.findViewById(R.id.merchant_name)
        val terms: TextView = view.findViewById(R.id.frequency)
        val scheduleTotal: TextView = view.findViewById(R.id.total)
        val items: RecyclerView = view.findViewById(R.id.recycler_view)
        val stockback: TextView = view.findViewById(R.id.stockback)
        val toc: TextView = view.findViewById(R.id.terms)
        val sunset: View = view.findViewById(R.id.fab)
        val scrollView: ScrollView = view.findViewById(R.id.scroll_view)

        // Needed for links in the terms text to respond to taps.
        toc.movementMethod = LinkMovementMethod.getInstance()
        backButton.setOnClickListener {
            viewModel.onCancelClicked()
            // Back to the payment (Cancel is its destination).
            paymentsViewModel.emit(TransferViewModel.UiEvent.Cancel.INSTANCE)
        }
        goButton.setOnClickListener { viewModel.onConfirmClicked() }

        val adapter = RepaymentItemsAdapter()
        items.adapter = adapter

        // This view scrolls the content back to the top; the listener below also receives it and
        // the confirm button.
        sunset.setOnClickListener { scrollView.smoothScrollTo(0,0) }
        scrollView.setOnScrollChangeListener(ScrollChangeListener(sunset, goButton))

        collectIn(viewModel.startDateFlow) {
            image.loadIcon(it, viewModel.imageLoader)
        }

        collectIn(viewModel.gradientFlow) {
            gradient.setImageDrawable(it)
        }

        collectIn(viewModel.totalFlow) {
            amount.text = it
        }

        collectIn(viewModel.termsFlow) {
            merchantName.text = it
        }

        collectIn(viewModel.frequencyFlow) {
            terms.text = it
        }

        collectIn(viewModel.itemsFlow) {
            // The adapter list is replaced wholesale and fully redrawn on each emission.
            adapter.items.clear()
            adapter.items += it
            adapter.notifyDataSetChanged()
        }

        collectIn(viewModel.scheduleTotalFlow) {
            scheduleTotal.text = it
        }

        collectIn(viewModel.amountFlow) {
            stockback.text = it
        }

        collectIn(viewModel.repaymentTermsText) {
            toc.text = it
        }

        // Shared with the layout listener so it acts on the newest value, not the one that
        // registered it.
        var latestLoading = false
        collectIn(viewModel.isLoading) { isLoading ->
            latestLoading = isLoading

            // Without a width yet, the loading state is applied once the button is laid out
            if (isLoading && goButton.width == 0) {
                goButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // One-shot: removed on the first layout change so it never fires twice.
                        v.removeOnLayoutChangeListener(this)
                        if (latestLoading) goButton.setLoading(true)
                    }
                })
            } else {
                goButton.setLoading(isLoading)
            }

            // While loading, both system back and the back icon are blocked; otherwise back falls
            // through to the dispatcher's other handlers.
            backCallback.isEnabled = isLoading
            backButton.isEnabled = !isLoading
        }

        collectIn(viewModel.combinedErrors) {
            errorLauncher.show(it, false)
        }

        // Any emission closes the whole transfer flow; the emitted value is not used.
        collectIn(viewModel.errors) {
            paymentsViewModel.emit(TransferViewModel.UiEvent.Close.INSTANCE)
        }

        // Loads the plan once the view lifecycle is created.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.reload()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Each transfer status is passed on to the repayment model.
        collectIn(paymentsViewModel.status, viewModel::setRepaymentPlan)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.reload()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // Keeps the side padding from the base class but zeroes top and bottom, so content can
        // draw under the system bars.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            0,
            fragmentView.paddingRight,
            0
        )
        // The top inset is applied to the guideline instead, e.g. a 63 px status bar sets
        // guideBegin to 63.
        topGuideline?.let { guideline ->
            (guideline.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.guideBegin = insets.top
                guideline.layoutParams = params
            }
        }
    }
}
