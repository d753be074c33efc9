package app.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The screen's own view model from Koin, created on first use. */
inline fun <reified T : ViewModel> Fragment.viewModelOnCreate(): Lazy<T> = viewModel()

/** The flow's coordinator: the view model of the root fragment that hosts this screen. */
inline fun <reified T : ViewModel> Fragment.parentViewModelOnCreate(): Lazy<T> = viewModel(ownerProducer = { requireParentFragment() })
