/*
 * Shows a polling screen during jar creation and keeps back presses from leaving it. The polling
 * view model runs between onStart and onStop. Its pollTimeout and jarStatus flows forward events
 * to the create-jar view model shared with the parent fragment: a timeout sends Refresh, and a jar
 * status sends Open. The back callback is added on view creation and removed in onDestroyView.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePortfolioProfilePollingFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so events reach the same instance the parent uses;
     * requireParentFragment throws if there is no parent.
     */
    private val profileViewModel by viewModel<CreateJarViewModel>(ownerProducer = { requireParentFragment() })

    private val pollingViewModel by viewModel<PortfolioJarPollingViewModel>()

    private val backPressCallback = PollingBackPressCallback(true)

    /**
     * Enabled and empty, so while it is registered it consumes every back press and nothing else
     * handles it.
     */
    class PollingBackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // do nothing
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_create_portfolio_profile_polling, container, false)
    }

    override fun onDestroyView() {
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        pollingViewModel.onStart()
    }

    override fun onStop() {
        pollingViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pollingViewModel.resultState.onEachCollect {

            }.launchWhileViewModelIsActive(pollingViewModel)
        }

        observe(pollingViewModel.pollTimeout) {
            profileViewModel.events.send(CreateJarViewModel.UiEvent.Refresh.INSTANCE)
        }

        observe(pollingViewModel.jarStatus) {
            profileViewModel.events.send(CreateJarViewModel.UiEvent.Open.INSTANCE)
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    companion object {
        val initialCount = 0
    }


}
