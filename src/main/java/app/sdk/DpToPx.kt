/*
 * The JvmName makes Java callers reach these functions as DpToPx.dpToPx. Each overload only finds
 * a Context and hands off to the Context form.
 */
@file:JvmName("DpToPx")

package app.sdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

// dp to px as DrawableUtilsKt.dpToPx does it (truncated toward zero), in the forms callers use.
fun dpToPx(value: Int, context: Context): Int = DrawableUtilsKt.dpToPx(value, context)

fun dpToPx(value: Int, view: View): Int = dpToPx(value, view.context)

fun dpToPx(value: Int, fragment: Fragment): Int = dpToPx(value, fragment.requireContext())

/**
 * These are renamed because Int.dpToPx(context) compiles to the same static dpToPx(int, Context)
 * signature as the function above.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

@JvmName("intDpToPx")
fun Int.dpToPx(view: View): Int = dpToPx(this, view)

@JvmName("intDpToPx")
fun Int.dpToPx(fragment: Fragment): Int = dpToPx(this, fragment)

fun Context.dpToPx(value: Int): Int = dpToPx(value, this)

fun View.dpToPx(value: Int): Int = dpToPx(value, context)
