package app.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The screen's own view model from Koin, created on first use. */
inline fun <reified T : ViewModel> Fragment.viewModelOnCreate(): Lazy<T> = viewModel()

/** The flow's coordinator: the view model of the root fragment that hosts this screen. */
inline fun <reified T : ViewModel> Fragment.parentViewModelOnCreate(): Lazy<T> = viewModel(ownerProducer = { requireParentFragment() })

/** The view model held by the store [owner] names, from Koin (the salary sweeper landing's flow coordinator). */
inline fun <reified T : ViewModel> Fragment.getActivityViewModels(noinline owner: () -> ViewModelStoreOwner): T =
    getViewModel(ownerProducer = owner)

/** The store of the root fragment that hosts this screen. */
val Fragment.parentViewModelStore: ViewModelStoreOwner
    get() = requireParentFragment()
