/*
 * Starts a Flow collection tied to a lifecycle. Every public function here except
 * collectWhileResumed forwards to the private launchCollect, and all of them but
 * collectWithLifecycleInView pass their owner, flow and action as given. They differ only in name,
 * receiver shape and JVM name. launchCollect returns the Job from the chosen owner's
 * lifecycleScope; the caller may cancel it early, and otherwise it ends when that lifecycle is
 * destroyed. collectWhileResumed instead launches its own collection on the view lifecycle at
 * RESUMED.
 */
package app.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] each time the owner is started and stops when it is stopped. A fragment with a
 * view collects on its view's lifecycle, so nothing outlives the view.
 */
private fun <T> launchCollect(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job {
    // A fragment before onCreateView or after onDestroyView has no view, so the fragment itself is
    // used, and collection then follows its longer lifecycle. With a view, the view owner is fixed
    // at call time, so a view created later is not followed.
    val target = if (owner is Fragment && owner.view != null) owner.viewLifecycleOwner else owner
    return target.lifecycleScope.launch {
        // repeatOnLifecycle suspends until the lifecycle is destroyed. Each time it reaches
        // STARTED a fresh collect begins, and dropping below STARTED cancels it. So action never
        // runs while stopped, and a cold flow restarts from its first value after each stop and
        // start.
        target.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
    }
}

fun <T> collectWithLifecycle(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(owner, flow, action)

/**
 * The JvmName is needed because, compiled as a static method, this extension takes the same owner,
 * flow and action parameters as collectWithLifecycle above.
 */
@JvmName("collectWithLifecycleOf")
fun <T> LifecycleOwner.collectWithLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    launchCollect(owner, this, action)

/**
 * Takes the owner from the context parameter, so code already in a LifecycleOwner context passes
 * only the action.
 */
@JvmName("collectWithLifecycleInContext")
context(owner: LifecycleOwner)
fun <T> Flow<T>.collectWithLifecycle(action: suspend (T) -> Unit): Job = launchCollect(owner, this, action)

fun <T> LifecycleOwner.collectWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    launchCollect(owner, this, action)

fun <T> Flow<T>.flowIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job = launchCollect(owner, this, action)

@JvmName("collectWhenStartedInContext")
context(owner: LifecycleOwner)
fun <T> Flow<T>.collectWhenStarted(action: suspend (T) -> Unit): Job = launchCollect(owner, this, action)

fun <T> collectIn(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(owner, flow, action)

fun <T> observeIn(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(owner, flow, action)

/** [collectIn] under the holder some screens call it through. */
object ViewFlows {
    fun <T> collectIn(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
        launchCollect(owner, flow, action)
}

/** [collect] under the snooze screen's holder. */
object FlowObserver {
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
        launchCollect(owner, flow, action)
}

/** [collect] under the holder some screens call it through. */
object OrbitCore {
    fun <T> collect(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit): Job =
        launchCollect(owner, flow, action)
}

/**
 * Renamed on the JVM for the same reason: it would share collectIn's owner, flow and action
 * signature.
 */
@JvmName("collectInOf")
fun <T> LifecycleOwner.collectIn(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    launchCollect(owner, this, action)

fun <T> LifecycleOwner.collect(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> Flow<T>.collect(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    launchCollect(lifecycleOwner, this, action)

fun <T> LifecycleOwner.collectLatest(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.observe(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.observeWithCrashlytics(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

/** Collects on the view's lifecycle; call only while the fragment has a view. */
fun <T> Fragment.collectWithLifecycleInView(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(viewLifecycleOwner, flow, action)

fun <T> LifecycleOwner.collectInLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.collectWhileStarted(flow: Flow<T>, collector: suspend (T) -> Unit): Job =
    launchCollect(this, flow, collector)

fun <T> Flow<T>.collectWhileStarted(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    launchCollect(owner, this, action)

fun <T> LifecycleOwner.ui(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.onFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.collectOn(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.flowCollector(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.collectAsFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.launchAndCollectIn(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.bindFlow(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.bindLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.collectOnLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

fun <T> LifecycleOwner.collectAfterLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    launchCollect(this, flow, action)

/** Collects [flow] on the view's lifecycle while the screen is resumed. */
fun <T> Fragment.collectWhileResumed(flow: Flow<T>, action: suspend (T) -> Unit) {
    // RESUMED stops collection while paused as well. viewLifecycleOwner throws when the fragment
    // has no view. No Job is returned, so collection ends only when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { flow.collect { action(it) } } }
}
