package com.minolia.douughapp.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.minolia.douughapp.main.ResetFlagAction

internal class RunOnDestroyObserver(private val action: ResetFlagAction) : DefaultLifecycleObserver {
  // Unregisters itself and runs the action once the owner is destroyed.
  override fun onDestroy(owner: LifecycleOwner) {
    // Removed before the action runs, so this observer gets no further events from that lifecycle.
    owner.lifecycle.removeObserver(this)
    action()
  }
}
