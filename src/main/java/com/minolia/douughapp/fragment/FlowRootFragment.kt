/*
 * A Fragment that hosts its own child back stack inside a container view it looks up in
 * onViewCreated and releases in onDestroyView. It ties the back-press callback, child lifecycle
 * callbacks and the initial empty-state report to that view's lifetime. Screens go in through
 * replaceFragment, which resets the FlowNavigator before swapping the container.
 * popToOrAddFragment either unwinds to an existing tagged screen or adds a new one.
 * currentFragment and replaceFragment must only run while the view exists, because flowContainer
 * is null outside that window and checkNotNull then throws.
 */
package com.minolia.douughapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import base.BaseFragment
import callbacks.FlowLifecycleCallbacks
import com.minolia.douughapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fragments.findCurrentFragment
import fragments.replaceInContainer
import java.time.Duration
import kotlin.LazyThreadSafetyMode.NONE
import navigation.DefaultTransitionType
import navigation.TransitionType
import navigation.postOnAnimationDelayed
import navigator.FlowNavigator

/**
 * Abstract navigation flow Fragment that contains its own [FragmentManager] and back stack. This Fragment acts as the
 * container for all navigation events so it can be reused for many different flows.
 */
abstract class FlowRootFragment : BaseFragment() {

   var flowContainer: ViewGroup? = null
      private set

   /**
    * Constructed disabled (false), so it does not intercept back presses until it is enabled; once
    * enabled, back pops the child back stack instead of leaving the flow.
    */
   private val backPressedCallback = object : OnBackPressedCallback(false) {

      override fun handleOnBackPressed() {

         childFragmentManager.popBackStackImmediate()
      }
   }
   /**
    * LazyThreadSafetyMode.NONE skips locking, so first access must come from a single thread.
    */
   private val flowNavigator by lazy(NONE) {

      FlowNavigator(this)
   }
   private val fragmentLifecycleCallbacks = FlowLifecycleCallbacks(this)

   abstract fun updateEmptyState(isEmpty: Boolean)

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
   ): View? {

      return inflater.inflate(R.layout.frag_flow_root, container, false)
   }

   override fun onDestroyView() {

      backPressedCallback.remove()
      // Nulling the container makes currentFragment and replaceFragment throw instead of using the
      // id of a destroyed view.
      flowContainer = null
      childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)

      super.onDestroyView()
   }

   final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

      super.onViewCreated(view, savedInstanceState)

      flowContainer = view.findViewById(R.id.flow_fragment_container)

      // Registered against viewLifecycleOwner, so each recreated view re-adds it and the
      // dispatcher drops it along with that view.
      requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
      // false limits the callbacks to direct children of this flow, not fragments nested deeper.
      childFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)

      // Captured before the post, so it reflects the children present at view creation, for
      // example restored screens after recreation.
      val isEmpty = childFragmentManager.fragments.isNullOrEmpty()

      view.post {

         updateEmptyState(isEmpty)
      }
   }

   val currentFragment: Fragment?
      get() {

         val fragmentManager = childFragmentManager

         // Resolves the child currently shown in the flow container; throws IllegalStateException
         // if no view exists.
         return fragmentManager.findCurrentFragment(checkNotNull(flowContainer).id)
      }

   fun navigateToBottomSheet(sheet: BottomSheetDialogFragment) {

      // One-shot observer: it detaches itself when the sheet is destroyed.
      sheet.lifecycle.addObserver(object : DefaultLifecycleObserver {

         override fun onDestroy(owner: LifecycleOwner) {

            owner.lifecycle.removeObserver(this)

            // After 200 ms the whole flow is popped from the parent, but only if this fragment is
            // still STARTED and no child is visible, so a sheet shown over an empty flow closes
            // the flow with it.
            postOnAnimationDelayed(Duration.ofMillis(200L)) {

               if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                  return@postOnAnimationDelayed
               }

               val fragments = childFragmentManager.fragments

               if (fragments.isNotEmpty() && fragments.any { it.isVisible }) {

                  return@postOnAnimationDelayed
               }

               parentFragmentManager.popBackStackImmediate()
            }
         }
      })

      flowNavigator.showBottomSheet(sheet)
   }

   fun popToOrAddFragment(tag: String, newFragment: () -> Fragment) {

      val existingFragment = childFragmentManager.findFragmentByTag(tag)

      if (existingFragment != null) {

         val fragmentManager = childFragmentManager

         // Throws if the tagged fragment is not owned by this flow's child manager.
         check(existingFragment.parentFragmentManager == fragmentManager)

         // Pops one entry at a time until the tagged fragment is back in its container, nothing is
         // left to pop, or the container is empty; for a stack A(tag), B, C this pops C, then B,
         // and stops at A.
         var currentFragment = fragmentManager.findFragmentById(existingFragment.id)

         while (currentFragment != null) {

            if (currentFragment === existingFragment) {

               break
            }

            if (!fragmentManager.popBackStackImmediate()) {

               break
            }

            currentFragment = fragmentManager.findFragmentById(existingFragment.id)
         }

         return
      }

      // On a miss, the new screen is added with the tag and a back stack entry, so later calls
      // with the same tag find it.
      replaceFragment(this, newFragment(), tag, true)
   }

   companion object {

      fun replaceFragment(
         flowRootFragment: FlowRootFragment,
         newFragment: Fragment,
         tag: String? = null,
         addToBackStack: Boolean = false,
         transitionType: TransitionType = DefaultTransitionType,
      ) {

         // The navigator is reset before every container swap.
         flowRootFragment.flowNavigator.reset()

         val fragmentManager = flowRootFragment.childFragmentManager

         fragmentManager.replaceInContainer(
            checkNotNull(flowRootFragment.flowContainer).id,
            newFragment,
            tag,
            false,
            addToBackStack,
            transitionType
         )
      }
   }
}
