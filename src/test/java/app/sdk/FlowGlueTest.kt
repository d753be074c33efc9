/*
 * Exercises the coroutine and navigation helpers that the screens share, under Robolectric with
 * the main looper paused. Each test drives a helper, then calls idle or executePendingTransactions
 * so that queued main-thread work and deferred fragment transactions have run before it asserts.
 * The shared logger records every event into logged, which the state test reads to count failures.
 * The navigation tests build a real FragmentActivity and add a container or root fragment, then
 * check which fragment is current after each step.
 */
package app.sdk

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.loading.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowGlueTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty each time. Only the
     * stateInViewModel test reads it, and it expects exactly one entry.
     */
    private val logged = mutableListOf<Event>()
    private val logger = object : Logger4 {
        override fun logEvent(event: Event) { logged += event }
        // Accepts every event, so logEvent records each one without filtering.
        override fun accepts(event: Event) = true
        override fun setUserPropertyValue(value: Any?, key: String?) {}
    }

    /**
     * Runs every task queued on the paused main looper, so coroutines on the main dispatcher and
     * lifecycle callbacks take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anEventReachesItsCollectorOnceAndIsNotReplayedToLaterOnes() = runBlocking {
        val events = FlowFieldUtils.createChannel<Int>()
        val seen = mutableListOf<Int>()
        // UNDISPATCHED runs the collector on this thread until it suspends in collect, so it is
        // already subscribed when the first emit runs.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { events.collect { seen += it } }
        events.emit(1)
        events.emit(2)
        job.cancel()
        assertEquals(listOf(1, 2), seen)
        // An empty replay cache means a collector started now would receive neither 1 nor 2.
        assertTrue(events.replayCache.isEmpty())
    }

    @Test
    fun stateInViewModelKeepsTheLastValueAndLogsAFailure() {
        val viewModel = object : ViewModel() {}
        val source = MutableStateFlow(1)
        // Changes to source reach state only after idle runs the queued collection.
        val state = source.stateInViewModel(viewModel, logger)
        source.value = 2
        idle()
        assertEquals(2, state.value)

        // The flow emits 5 and then throws. The state keeps 5, and the exception becomes the
        // single logged event, because the first source never failed.
        val failing = flow { emit(5); throw IllegalStateException("down") }.stateInViewModel(viewModel, logger)
        idle()
        assertEquals(5, failing.value)
        assertEquals(1, logged.size)
    }

    @Test
    fun collectWithLifecycleCollectsOnlyWhileTheScreenIsStarted() {
        // A hand-driven lifecycle: setting registry.currentState moves the owner between states
        // without an activity.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.CREATED
        val values = MutableStateFlow(0)
        val seen = mutableListOf<Int>()
        owner.collectWithLifecycle(values) { seen += it }
        idle()
        // Nothing arrives while the owner is only CREATED, not even the StateFlow's current 0.
        assertEquals(emptyList<Int>(), seen)

        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        values.value = 1
        idle()
        owner.registry.currentState = Lifecycle.State.CREATED
        // Value 2 is set after the owner drops back to CREATED, so it is not collected yet.
        values.value = 2
        idle()
        // 0 is the StateFlow's value when collection began on STARTED, and 1 arrived while the
        // owner was started.
        assertEquals(listOf(0, 1), seen)

        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        // Restarting collects afresh, and the StateFlow hands over its current value, 2. So a
        // value set while stopped still arrives on return.
        assertEquals(listOf(0, 1, 2), seen)
    }

    @Test
    fun retryLoadsTheScreenAgain() {
        var loads = 0
        // onStart is overridden only to count how often a load runs.
        val viewModel = object : BaseViewModel(ApplicationProvider.getApplicationContext(), logger) {
            override fun onStart() { loads++ }
        }
        viewModel.start()
        viewModel.onRetryClicked()
        // One load comes from start and one from the retry.
        assertEquals(2, loads)
    }

    @Test
    fun theLoadingDialogCannotBeCancelledAndGoesAwayWhenTheScreenStops() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = Fragment()
        activity.get().supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val dialog = LoadingDialog.create(fragment)
        dialog.show()
        // Back is ignored, so the dialog stays showing.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Pausing and then stopping the host activity dismisses the dialog.
        activity.pause().stop()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aFlowReturnsToAnEarlierScreenByItsTagAndClearsBackToItsFirst() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs an id so that the navigator can place fragments in it and look up
        // the current one there.
        val container = FrameLayout(activity).apply { id = 0x7f0f0001 }
        activity.setContentView(container)
        val manager = activity.supportFragmentManager
        val first = Fragment()
        val second = Fragment()
        fun show(fragment: Fragment, tag: String?, back: Boolean) {
            // Each transaction runs at once, so the next screen goes on top of a settled stack.
            FragmentNavigator.showFragment(manager, container.id, fragment, tag, false, back, TransitionType.Default, emptyList())
            manager.executePendingTransactions()
        }
        // The first screen is shown with the back flag false, and it is the one left after the
        // stack is cleared.
        show(first, null, false)
        show(second, "second", true)
        show(Fragment(), "third", true)
        // Returning to second drops the third screen that was shown after it.
        FragmentNavigator.showExistingFragment(manager, second)
        manager.executePendingTransactions()
        assertTrue(FragmentNavigator.findCurrentFragment(manager, container.id) === second)
        // Clearing pops every back-stack entry, which leaves the screen that was shown without
        // one.
        FragmentNavigator.clearBackStack(manager)
        manager.executePendingTransactions()
        assertTrue(FragmentNavigator.findCurrentFragment(manager, container.id) === first)
    }

    @Test
    fun aLoadShowsLoadingThenItsDataAndAFailureReachesTheErrors() = runBlocking {
        // Unconfined runs the holder's work on the calling thread, so each state change takes
        // effect before the next assertion without any idling.
        val holder = StateHolder<Int>(CoroutineScope(Dispatchers.Unconfined))
        val seen = mutableListOf<Int>()
        val job = launch(Dispatchers.Unconfined) { holder.source.collect { seen += it } }
        val states = MutableStateFlow<Resource<Int>>(Resource.Loading())
        // The holder follows the given flow. Loading sets the loading flag, Success clears it and
        // sends the data to source, and Failure puts its exception into errors.
        holder.load(states)
        assertTrue(holder.loading.value)
        states.value = Resource.Success(7)
        assertFalse(holder.loading.value)
        // Only the Success data reaches source. The Loading state adds nothing to it.
        assertEquals(listOf(7), seen)
        holder.load(flowOf(Resource.Failure(IllegalStateException("down"))))
        assertEquals("down", holder.errors.value?.message)
        job.cancel()
    }

    /**
     * A minimal root whose post-view hook does nothing, since the test needs only its child
     * navigation and back handling.
     */
    class Root : FlowRootFragment() {
        override fun onPostViewCreated(firstLastOrNone: Boolean) {}
    }

    @Test
    fun backPopsTheFlowsOwnScreensBeforeLeavingTheFlow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 0x7f0f0001 }
        activity.setContentView(container)
        val manager = activity.supportFragmentManager
        val root = Root()
        // The root goes on the activity's back stack, so the final back press can remove it.
        manager.beginTransaction().replace(container.id, root).addToBackStack(null).commit()
        manager.executePendingTransactions()
        val first = Fragment()
        // The first child uses showFragment's defaults. The second is added with the tag "second"
        // and the back flag set.
        root.showFragment(first)
        root.showFragment(Fragment(), "second", true)
        root.childFragmentManager.executePendingTransactions()
        // The first back press pops the root's own child entry, not the activity's.
        activity.onBackPressedDispatcher.onBackPressed()
        root.childFragmentManager.executePendingTransactions()
        assertTrue(root.currentFragment === first)
        assertTrue(root.isAdded)
        activity.onBackPressedDispatcher.onBackPressed()
        manager.executePendingTransactions()
        // With no child entries left, the next back press pops the root from the activity's stack.
        assertFalse(root.isAdded)
    }
}
