/*
 * Shows the confirmation screen for a repayment plan created inside a parent fragment. On each
 * resume it copies the plan and paid-to state from the parent's shared CreateViewModel into its
 * own confirm view model. It then renders that view model's flows into the views bound in
 * onViewCreated. The confirm model runs between onStart and onStop. A loading event locks both
 * back paths, and a result event tells the parent to close.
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
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.sdk.CachePolicy.CACHE_IF_PRESENT
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PnplCreateConfirmationFragment : BaseFragment() {

    /**
     * Kept so applyPadding can move the guideline by the top inset, and cleared in onDestroyView
     * so the fragment holds no view after it is destroyed.
     */
    private var topGuideline: Guideline? = null

    private val errorLauncher = ErrorDialogLauncher(this)

    // Enabled while the confirmation is loading so that back presses are swallowed
    private val backCallback = object : OnBackPressedCallback(true) {

        // The callback starts enabled, so back presses are also dropped until eventsFlow first
        // emits false.
        override fun handleOnBackPressed() = Unit
    }

    /**
     * Scoped to the parent fragment, so this screen reads the state the parent built and can send
     * it events; requireParentFragment throws if this fragment is not nested.
     */
    private val createViewModel: CreateViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val confirmViewModel: CreateRepaymentPlanConfirmViewModel by viewModel()

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // Horizontal padding from super is kept and vertical padding is cleared; the top inset
        // goes to the guideline instead, so with insets.top = 63 the guideline begins 63 px down.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            0,
            fragmentView.paddingRight,
            0
        )
        topGuideline?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideBegin = insets.top
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_pnpl_create_confirm, container, false)

    override fun onDestroyView() {
        this.topGuideline = null
        // Detached here so that the next onViewCreated can register the same instance again.
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only non-null values are copied, so a null in the parent leaves the confirm model's
        // earlier value in place; this runs on every resume and picks up changes made while
        // paused.
        createViewModel.planState.value
            ?.let { confirmViewModel.planState.value = it }
        createViewModel.paidToState.value
            ?.let { confirmViewModel.paidToState.value = it }
        createViewModel.paidToResult.value
            ?.let { confirmViewModel.paidToResult.value = it }
        view?.hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        confirmViewModel.start()
    }

    override fun onStop() {
        confirmViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        topGuideline = itemView.findViewById(R.id.top)
        val confirm = itemView.findViewById<MorphingLoadingButton>(R.id.confirm)
        val back = itemView.findViewById<View>(R.id.back_icon)
        val category = itemView.findViewById<ImageView>(R.id.icon)
        val icon = itemView.findViewById<ImageView>(R.id.gradient)
        val amount = itemView.findViewById<TextView>(R.id.amount)
        val name = itemView.findViewById<TextView>(R.id.name)
        val info = itemView.findViewById<TextView>(R.id.description)
        val label = itemView.findViewById<TextView>(R.id.detail_3_label)
        val value = itemView.findViewById<TextView>(R.id.detail_3)
        val frequency = itemView.findViewById<TextView>(R.id.total)
        val steps = itemView.findViewById<RecyclerView>(R.id.recycler_view)
        val terms = itemView.findViewById<TextView>(R.id.terms)
        val scrollDown = itemView.findViewById<View>(R.id.fab)
        val scrollView = itemView.findViewById<ScrollView>(R.id.scroll_view)
        // Needed for links in the terms text to respond to taps.
        terms.movementMethod = LinkMovementMethod.getInstance()
        back.setOnClickListener(this::onBackPressed)
        confirm.setOnClickListener(this::onConfirm)
        val adapter = ScheduleItemsAdapter()
        steps.adapter = adapter
        scrollDown.setOnClickListener { onScrollDown(scrollView) }
        scrollView.setOnScrollChangeListener(ScrollFadeListener(scrollDown, confirm))
        collect(confirmViewModel.descriptionState) {
            category.setImageResource(it)
        }
        collect(confirmViewModel.scheduleState) {
            icon.setImageDrawable(it)
        }
        collect(confirmViewModel.frequencyStateHolder) {
            amount.text = it
        }
        collect(confirmViewModel.paidToStateHolder) {
            name.text = it
        }
        collect(confirmViewModel.descriptionText) {
            info.text = it
        }
        collect(confirmViewModel.paidToValue) {
            value.text = it
        }
        collect(confirmViewModel.frequencyText) {
            label.text = it
        }
        collect(confirmViewModel.navigationState) {
            adapter.setItems(it)
        }
        collect(confirmViewModel.spendJarState) {
            frequency.text = it
        }
        collect(confirmViewModel.termsText) {
            terms.text = it
        }

        collect(confirmViewModel.submitState) {
            confirm.isEnabled = it
        }
        // Holds the newest loading value so that the deferred listener below acts on the current
        // state; for example, if true then false arrive before layout, the listener sees false and
        // does not start loading.
        var latestLoading = false
        collect(confirmViewModel.eventsFlow) {
            latestLoading = it
            // The button can only morph once it has been measured
            if (it && confirm.width == 0) {
                confirm.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removes itself on the first layout change, so it fires at most once
                            // per registration.
                            v.removeOnLayoutChangeListener(this)
                            if (latestLoading) confirm.setLoading(true)
                        }
                    }
                )
            } else {
                // When the button already has a width, or loading is false, the state is applied
                // at once.
                confirm.setLoading(it)
            }
            // While loading, the system back press is swallowed and the on-screen back icon is
            // disabled; both are restored when loading ends.
            backCallback.isEnabled = it
            back.isEnabled = !it
        }
        collect(confirmViewModel.uiState) { errorLauncher.show(it, false) }
        // Any result closes the flow through the parent's event channel, and the emitted value
        // itself is ignored.
        collect(confirmViewModel.resultsFlow) {
            createViewModel.events.send(CreateViewModel.Event.Close)
        }
        // Tied to the view lifecycle; the user data fetch starts only after the account load
        // returns, and both accept cached data if present.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            confirmViewModel.accountSource.load(confirmViewModel.accountsRepository.getAccount(CACHE_IF_PRESENT))
            confirmViewModel.jarSource.load(confirmViewModel.pnplRepository.fetchUserData(CACHE_IF_PRESENT))
        }
        // Registered against viewLifecycleOwner, so the dispatcher also drops it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
    }

    private fun onBackPressed(view: View) {
        // Disabling the icon first stops repeated taps from dispatching more back presses while
        // navigation happens.
        view.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onConfirm(@Suppress("UNUSED_PARAMETER") view: View) {
        confirmViewModel.submit()
    }

    private fun onScrollDown(scrollView: ScrollView) {
        // Scrolls to the bottom of the content.
        scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
