/*
 * Each invoke builds a ComponentRetainedScope from the container looked up for the stored
 * callbacks, with null for both other arguments.
 */
package com.minolia.douughapp.main

import android.content.ComponentCallbacks
import app.sdk.ComponentRetainedScope
import app.sdk.FragmentExtensions

class ComponentRetainedScopeFactory(private val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? {
        val b = FragmentExtensions.getContainer(callbacks)
        val c = null
        return ComponentRetainedScope(b, c, c)
    }
}
