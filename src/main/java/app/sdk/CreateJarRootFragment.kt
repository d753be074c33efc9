/*
 * Runs a multi-screen jar creation and portfolio profile flow inside this fragment. The flow view
 * model is built from the mode and optional jar id stored in the arguments. Each of its event
 * flows is collected and turned into a child fragment transaction, a pop of the child or parent
 * back stack, or a delayed call on the activity-level coordinator. navigateToDestination picks the
 * child screen for an event, along with its arguments, whether it joins the back stack and its
 * transition. Screens pushed there under a string name can later be returned to by that name from
 * the jarNameEventFlow handler.
 */
package app.sdk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.main.AppCoordinator
import mdi.sdk.CreateJarViewModel
import mdi.sdk.CreateJarViewModel.UiEvent as Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateJarRootFragment : FlowRootFragment() {

  /**
   * Scoped to the host activity through activityViewModels, so it outlives this fragment after the
   * parent stack is popped below.
   */
  private val viewModel: AppCoordinator by activityViewModels()

  /**
   * Koin builds this lazily from the flow mode and a JarId wrapped from the editing id, and a
   * missing editing_jar_id gives null. requireArguments throws if the fragment has no arguments,
   * and getInt returns 0 when flow_mode is absent, so instances need arguments like those the
   * Factory sets.
   */
  private val flowViewModel by viewModel<CreateJarViewModel>(parameters = { parametersOf(
    requireArguments().getInt("flow_mode"),
    requireArguments().getString("editing_jar_id")?.let(::JarId),
  ) })

  /**
   * Registers one collector per view model flow, then sends the starting destination once the view
   * is resumed, but only when visible is true.
   */
  override fun onPostViewCreated(visible: Boolean) {
    observe(flowViewModel.eventFlow) {
      navigateToDestination(it)
    }

    observe(flowViewModel.jarNameEventFlow) {
      // For the listed events, the child back stack is popped back to the named entry. Flag 0
      // keeps that entry, so its screen is shown again. If no entry has that name, nothing is
      // popped. Every other event is routed the same way as eventFlow.
      when (it) {
        is Destination.Retry -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_EMPLOYMENT_STATUS",
            0
          )
        }
        is Destination.Finish -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_INDUSTRY",
            0
          )
        }
        is Destination.Reset -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_OCCUPATION",
            0
          )
        }
        is Destination.Start -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_EMPLOYER_NAME",
            0
          )
        }
        is Destination.Continue -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_INCOME",
            0
          )
        }
        is Destination.Ignore -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_SSN",
            0
          )
        }
        is Destination.Edit -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_DISCLOSURES",
            0
          )
        }
        else -> navigateToDestination(it)
      }
    }

    // Pops the parent manager's top entry, which leaves the flow when this fragment is that entry.
    observe(flowViewModel.closeEventFlow) {
      parentFragmentManager.popBackStackImmediate()
    }

    // Steps back one entry inside the flow's own child stack.
    observe(flowViewModel.navEventFlow) {
      childFragmentManager.popBackStackImmediate()
    }

    observe(flowViewModel.jarCreatedEventFlow) {
      // The view model is captured before the flow is popped, because the delayed callback runs
      // 300 ms later, after this fragment has left the stack.
      val coordinator = viewModel
      parentFragmentManager.popBackStackImmediate()
      // The delay is posted to the main looper rather than lifecycleScope, so it still runs after
      // the pop destroys this fragment's view.
      Handler(Looper.getMainLooper()).postDelayed({
        coordinator.onJarOverview(it)
      }, 300L)
    }

    // Only the jar from the emitted pair is used, and its id opens the same overview as a newly
    // created jar.
    observe(flowViewModel.fundJarEventFlow) { (jar, _) ->
      val coordinator = viewModel
      parentFragmentManager.popBackStackImmediate()
      Handler(Looper.getMainLooper()).postDelayed({
        coordinator.onJarOverview(jar.id)
      }, 300L)
    }

    // launchWhenResumed holds the block until the view lifecycle is resumed. tryEmit does not
    // suspend and returns false if the events flow cannot take the value.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
      if (visible) {
        flowViewModel.events.tryEmit(
          when (val mode = flowViewModel.portfolioIndex) {
            0 -> if (flowViewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)) {
              Destination.Next.INSTANCE
            } else {
              Destination.JarNameEntry(false)
            }
            1 -> Destination.JarNameEntry(false)
            2 -> Destination.Dismiss.INSTANCE
            3,
            4 -> Destination.GoalAmountEntry(false)
            else -> error("Unknown flow mode: $mode")
          }
        )
      }
    }
  }

  /**
   * Screens carrying isFromSummary get it as an argument. When it is true, they are added to the
   * back stack with the Slide transition. When it is false, they are shown with Push and not
   * added.
   */
  private fun navigateToDestination(destination: Destination) {
    when (destination) {
      is Destination.Done -> showFragment(CreateJarEditGoalSummaryFragment())
      is Destination.Dismiss -> {
        showFragment(CreateJarEditImageLandingFragment())
      }
      is Destination.Next -> showFragment(CreateJarMethodSelectionFragment())
      is Destination.CreateJarConfirmation -> {
        // The confirmation screen receives the jar id's raw string value under jar_id.
        showFragment(CreateJarConfirmationFragment().apply {
          arguments = Bundle().apply {
            putString("jar_id", destination.jarId.value)
          }
        })
      }
      is Destination.Back -> showFragment(CreateJarSummaryFragment())
      is Destination.GoalAmountEntry -> {
        showFragment(CreateJarGoalAmountFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          addToBackStack = destination.isFromSummary,
          transitionType = when {
            destination.isFromSummary -> TransitionType.Slide
            else -> TransitionType.Push
          }
        )
      }
      is Destination.GoalDateEntry -> {
        showFragment(CreateJarGoalDateFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          addToBackStack = destination.isFromSummary,
          transitionType = when {
            destination.isFromSummary -> TransitionType.Slide
            else -> TransitionType.Push
          }
        )
      }
      is Destination.JarNameEntry -> {
        showFragment(CreateJarNameFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          addToBackStack = destination.isFromSummary,
          transitionType = when {
            destination.isFromSummary -> TransitionType.Slide
            else -> TransitionType.Push
          }
        )
      }
      is Destination.Close -> {
        showFragment(CreatePortfolioJarLandingFragment())
      }
      is Destination.Skip -> {
        showFragment(CreatePortfolioProfileCitizenshipFragment(), addToBackStack = true)
      }
      is Destination.Retry -> {
        // This name is also a pop target in the jarNameEventFlow handler, so both strings must
        // change together, as must the other named steps below.
        showFragment(CreatePortfolioProfileEmploymentStatusFragment(), "FRAGMENT_TAG_EMPLOYMENT_STATUS", addToBackStack = true)
      }
      is Destination.Finish -> {
        showFragment(PortfolioProfileIndustryFragment(), "FRAGMENT_TAG_INDUSTRY", addToBackStack = true)
      }
      is Destination.Reset -> {
        showFragment(CreatePortfolioProfileOccupationFragment(), "FRAGMENT_TAG_OCCUPATION", addToBackStack = true)
      }
      is Destination.Start -> {
        showFragment(CreatePortfolioProfileEmployerNameFragment(), "FRAGMENT_TAG_EMPLOYER_NAME", addToBackStack = true)
      }
      is Destination.Continue -> {
        showFragment(CreatePortfolioProfileIncomeFragment(), "FRAGMENT_TAG_INCOME", addToBackStack = true)
      }
      is Destination.Load -> {
        showFragment(CreatePortfolioProfilePersonalDetailsLandingFragment(), addToBackStack = true)
      }
      is Destination.Ignore -> {
        showFragment(CreatePortfolioProfileSsnFragment(), "FRAGMENT_TAG_SSN", addToBackStack = true)
      }
      is Destination.Edit -> {
        showFragment(PortfolioProfileRegulatoryFragment(), "FRAGMENT_TAG_DISCLOSURES", addToBackStack = true)
      }
      is Destination.ShowError -> {
        showFragment(RegulatoryShareholderFragment(), addToBackStack = true)
      }
      is Destination.Review -> {
        showFragment(CreatePortfolioProfileRegulatoryPoliticalFragment(), addToBackStack = true)
      }
      is Destination.Idle -> {
        showFragment(CreatePortfolioProfileSummaryFragment(), addToBackStack = true)
      }
      is Destination.Save -> {
        showFragment(PortfolioTermsFragment(), addToBackStack = true)
      }
      is Destination.Open -> {
        // The success, failure and polling screens are each shown after
        // FragmentNavigator.clearBackStack runs on the child manager, and without addToBackStack.
        FragmentNavigator.clearBackStack(childFragmentManager)
        showFragment(CreatePortfolioProfileSuccessFragment())
      }
      is Destination.Refresh -> {
        FragmentNavigator.clearBackStack(childFragmentManager)
        showFragment(CreatePortfolioProfileFailedFragment())
      }
      is Destination.Confirm -> {
        FragmentNavigator.clearBackStack(childFragmentManager)
        showFragment(CreatePortfolioProfilePollingFragment())
      }
      is Destination.Restart -> {
        showFragment(CreatePortfolioJarRecommendationReadyFragment())
      }
      is Destination.Exit -> {
        showFragment(CreatePortfolioJarRecommendationDetailsFragment())
      }
      is Destination.PortfolioJarInvestingExperience -> {
        showFragment(PortfolioJarInvestingExperienceFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          addToBackStack = destination.isFromSummary,
          transitionType = when {
            destination.isFromSummary -> TransitionType.Slide
            else -> TransitionType.Push
          }
        )
      }
      is Destination.PortfolioJarRisk -> {
        showFragment(CreatePortfolioJarInvestingRiskFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          addToBackStack = destination.isFromSummary,
          transitionType = when {
            destination.isFromSummary -> TransitionType.Slide
            else -> TransitionType.Push
          }
        )
      }
      is Destination.PortfolioSocialResponsibility -> {
        showFragment(CreatePortfolioJarInvestingSocialResponsibilityFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          addToBackStack = destination.isFromSummary,
          transitionType = when {
            destination.isFromSummary -> TransitionType.Slide
            else -> TransitionType.Push
          }
        )
      }
      is Destination.SelectImage -> {
        showFragment(CreateJarSelectImageFragment().apply {
          arguments = Bundle().apply {
            // A null preselected type stores a null string. Otherwise its name is stored.
            putString("preselected_image_type", destination.preselectedImageType?.name)
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          addToBackStack = destination.isFromSummary,
          transitionType = when {
            destination.isFromSummary -> TransitionType.Slide
            else -> TransitionType.Push
          }
        )
      }
    }
  }

  /**
   * newInstance passes mode 0 and no jar id. The other builders pass the given jar id with modes 1
   * to 4.
   */
  companion object Factory {

    fun newInstance(): CreateJarRootFragment {
      return newInstanceWithMode(0, null)
    }

    fun newInstanceForJarReview(jarId: JarId): CreateJarRootFragment {
      return newInstanceWithMode(4, jarId)
    }

    fun newInstanceForJarEditing(jarId: JarId): CreateJarRootFragment {
      return newInstanceWithMode(2, jarId)
    }

    fun newInstanceForJarDetails(jarId: JarId): CreateJarRootFragment {
      return newInstanceWithMode(3, jarId)
    }

    fun newInstanceForJarSummary(jarId: JarId): CreateJarRootFragment {
      return newInstanceWithMode(1, jarId)
    }

    /**
     * Stores the mode and the id's string value under the keys flowViewModel reads. A null jarId
     * stores a null string, which the view model parameters turn back into null.
     */
    fun newInstanceWithMode(mode: Int, jarId: JarId?): CreateJarRootFragment {
      return CreateJarRootFragment().apply {
        arguments = Bundle().apply {
          putInt("flow_mode", mode)
          putString("editing_jar_id", jarId?.value)
        }
      }
    }
  }
}
