package app.sdk

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/*
 * The legacy (Goodments) account migration's terms screen pieces, as GoodmentsTermsAndConditionsFragment
 * and TermsCollectJob name them.
 */

/** The data a [StateHolder] has loaded so far and loads next. */
val <T> StateHolder<T>.current: Flow<T> get() = source

/** [collectOnLifecycle] under the terms screen's name. */
fun <T> LifecycleOwner.observeState(flow: Flow<T>, action: suspend (T) -> Unit): Job = collectOnLifecycle(flow, action)

/** The terms screen's complete button: the user signs the migration terms. */
class TermsClickListener(private val view: View, private val fragment: GoodmentsTermsAndConditionsFragment) : View.OnClickListener {
    override fun onClick(clicked: View?) = fragment.viewModel.submit()
}
