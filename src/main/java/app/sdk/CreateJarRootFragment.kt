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

/**
 * Hosts the create-jar screens in its child fragment manager, with the flow_mode argument picking
 * the first screen. Build it through Factory so the arguments are set.
 */
class CreateJarRootFragment : FlowRootFragment() {

  private val viewModel: AppCoordinator by activityViewModels()

  /**
   * Reads the arguments set by newInstanceWithMode. A missing editing_jar_id yields a null JarId,
   * and requireArguments throws if no arguments were set.
   */
  private val flowViewModel by viewModel<CreateJarViewModel>(parameters = { parametersOf(
    requireArguments().getInt("flow_mode"),
    requireArguments().getString("editing_jar_id")?.let(::JarId),
  ) })

  override fun onPostViewCreated(visible: Boolean) {
    observe(flowViewModel.eventFlow) {
      navigateToDestination(it)
    }

    // These destinations return to an existing back-stack entry. Everything above it is popped and
    // the entry itself is kept, since flag 0 is not inclusive. The tags must match those given to
    // showFragment in navigateToDestination; if no entry has the tag, nothing is popped.
    observe(flowViewModel.jarNameEventFlow) {
      when (it) {
        Destination.Retry -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_EMPLOYMENT_STATUS",
            0
          )
        }
        Destination.Finish -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_INDUSTRY",
            0
          )
        }
        Destination.Reset -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_OCCUPATION",
            0
          )
        }
        Destination.Start -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_EMPLOYER_NAME",
            0
          )
        }
        Destination.Continue -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_INCOME",
            0
          )
        }
        Destination.Ignore -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_SSN",
            0
          )
        }
        Destination.Edit -> {
          childFragmentManager.popBackStackImmediate(
            "FRAGMENT_TAG_DISCLOSURES",
            0
          )
        }
        else -> navigateToDestination(it)
      }
    }

    // Leaves the whole flow by popping this root fragment off the parent stack.
    observe(flowViewModel.closeEventFlow) {
      parentFragmentManager.popBackStackImmediate()
    }

    // Steps back one screen inside the flow.
    observe(flowViewModel.navEventFlow) {
      childFragmentManager.popBackStackImmediate()
    }

    observe(flowViewModel.riskEventFlow) {
      // The flow is popped first. The view model is captured now because the delayed callback runs
      // 300 ms later, after this fragment has left the stack.
      parentFragmentManager.popBackStackImmediate()
      val coordinator = viewModel
      Handler(Looper.getMainLooper()).postDelayed({
        coordinator.onJarOverview(it)
      }, 300L)
    }

    observe(flowViewModel.socialEventFlow) { (jar, account) ->
      parentFragmentManager.popBackStackImmediate()
      val coordinator = viewModel
      Handler(Looper.getMainLooper()).postDelayed({
        coordinator.onJarOverview(jar.id, account)
      }, 300L)
    }

    // Emits the starting destination once the view is resumed, and only when visible is true.
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
      if (visible) {
        flowViewModel.events.tryEmit(
          when (val mode = flowViewModel.portfolioIndex) {
            0 -> if (flowViewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)) {
              Destination.Next
            } else {
              Destination.JarNameEntry(false)
            }
            1 -> Destination.JarNameEntry(false)
            2 -> Destination.Dismiss
            3,
            4 -> Destination.GoalAmountEntry(false)
            else -> error("Unknown flow mode: $mode")
          }
        )
      }
    }
  }

  private fun navigateToDestination(destination: Destination) {
    when (destination) {
      Destination.Next -> showFragment(CreateJarMethodSelectionFragment())
      is Destination.CreateJarConfirmation -> {
        showFragment(CreateJarConfirmationFragment().apply {
          arguments = Bundle().apply {
            putString("jar_id", destination.jarId.value)
          }
        })
      }
      Destination.Back -> showFragment(CreateJarSummaryFragment())
      Destination.Done -> showFragment(CreateJarEditGoalSummaryFragment())
      Destination.Dismiss -> {
        showFragment(CreateJarEditImageLandingFragment())
      }
      is Destination.GoalAmountEntry -> {
        showFragment(CreateJarGoalAmountFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          transition = when {
            destination.isFromSummary -> TransitionType.SLIDE
            else -> TransitionType.WARP
          }
        )
      }
      is Destination.GoalDateEntry -> {
        showFragment(CreateJarGoalDateFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          transition = when {
            destination.isFromSummary -> TransitionType.SLIDE
            else -> TransitionType.WARP
          }
        )
      }
      is Destination.JarNameEntry -> {
        showFragment(CreateJarNameFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          transition = when {
            destination.isFromSummary -> TransitionType.SLIDE
            else -> TransitionType.WARP
          }
        )
      }
      is Destination.SelectImage -> {
        showFragment(CreateJarSelectImageFragment().apply {
          arguments = Bundle().apply {
            // Stores null when no image type is preselected.
            putString("preselected_image_type", destination.preselectedImageType?.name)
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          transition = when {
            destination.isFromSummary -> TransitionType.SLIDE
            else -> TransitionType.WARP
          }
        )
      }
      Destination.Close -> {
        showFragment(CreatePortfolioJarLandingFragment())
      }
      Destination.Skip -> {
        showFragment(CreatePortfolioProfileCitizenshipFragment())
      }
      Destination.Submit -> {
        showFragment(CreatePortfolioProfileSubmitFragment())
      }
      Destination.Retry -> {
        // Tagged so the jarNameEventFlow observer can pop back to this screen later.
        showFragment(CreatePortfolioProfileEmploymentStatusFragment(), "FRAGMENT_TAG_EMPLOYMENT_STATUS")
      }
      Destination.Finish -> {
        showFragment(PortfolioProfileIndustryFragment(), "FRAGMENT_TAG_INDUSTRY")
      }
      Destination.Reset -> {
        showFragment(CreatePortfolioProfileOccupationFragment(), "FRAGMENT_TAG_OCCUPATION")
      }
      Destination.Start -> {
        showFragment(CreatePortfolioProfileEmployerNameFragment(), "FRAGMENT_TAG_EMPLOYER_NAME")
      }
      Destination.Continue -> {
        showFragment(CreatePortfolioProfileIncomeFragment(), "FRAGMENT_TAG_INCOME")
      }
      Destination.Load -> {
        showFragment(CreatePortfolioProfilePersonalDetailsLandingFragment())
      }
      Destination.Ignore -> {
        showFragment(CreatePortfolioProfileSsnFragment(), "FRAGMENT_TAG_SSN")
      }
      Destination.Edit -> {
        showFragment(PortfolioProfileRegulatoryFragment(), "FRAGMENT_TAG_DISCLOSURES")
      }
      Destination.Cancel -> {
        showFragment(JarRegulatoryInfoFragment(), transition = TransitionType.SLIDE)
      }
      Destination.ShowError -> {
        showFragment(RegulatoryShareholderFragment())
      }
      Destination.Review -> {
        showFragment(CreatePortfolioProfileRegulatoryPoliticalFragment())
      }
      Destination.Idle -> {
        showFragment(CreatePortfolioProfileSummaryFragment())
      }
      Destination.Save -> {
        showFragment(PortfolioTermsFragment())
      }
      Destination.Open -> {
        showFragment(CreatePortfolioProfileSuccessFragment())
      }
      Destination.Refresh -> {
        showFragment(CreatePortfolioProfileFailedFragment())
      }
      Destination.Confirm -> {
        showFragment(CreatePortfolioProfilePollingFragment())
      }
      Destination.Restart -> {
        showFragment(CreatePortfolioJarRecommendationReadyFragment())
      }
      Destination.Exit -> {
        showFragment(CreatePortfolioJarRecommendationDetailsFragment())
      }
      is Destination.PortfolioJarInvestingExperience -> {
        showFragment(PortfolioJarInvestingExperienceFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          transition = when {
            destination.isFromSummary -> TransitionType.SLIDE
            else -> TransitionType.WARP
          }
        )
      }
      is Destination.PortfolioJarRisk -> {
        showFragment(CreatePortfolioJarInvestingRiskFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          transition = when {
            destination.isFromSummary -> TransitionType.SLIDE
            else -> TransitionType.WARP
          }
        )
      }
      is Destination.PortfolioSocialResponsibility -> {
        showFragment(CreatePortfolioJarInvestingSocialResponsibilityFragment().apply {
          arguments = Bundle().apply {
            putBoolean("is_from_summary", destination.isFromSummary)
          }
        },
          transition = when {
            destination.isFromSummary -> TransitionType.SLIDE
            else -> TransitionType.WARP
          }
        )
      }
    }
  }

  /**
   * Factory modes are 0 for newInstance, 1 summary, 2 editing, 3 details and 4 review. They must
   * agree with the mode switch in onPostViewCreated.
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

    fun newInstanceWithMode(mode: Int, jarId: JarId?): CreateJarRootFragment {
      return CreateJarRootFragment().apply {
        arguments = Bundle().apply {
          putInt("flow_mode", mode)
          // A null jarId is stored as null and read back as a null JarId.
          putString("editing_jar_id", jarId?.value)
        }
      }
    }
  }
}
