package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates this layout id for a row of [parent], from the parent's context. */
fun Int.inflate(parent: ViewGroup, attachToRoot: Boolean): View = LayoutInflater.from(parent.context).inflate(this, parent, attachToRoot)
