/*
 * Robolectric tests that build each app widget inside a fresh Activity, drive it through clicks,
 * setters or main-looper time, and check its visibility, text, colors and callback counts. The
 * snack bar tests share showSnackBar, which clears leftover spring animation state, makes a
 * container the activity's content with one marker child, and idles the looper before the test
 * wires its callbacks. Several tests repeat a click or call to check that a callback fires once
 * per real change, not once per call.
 */
package com.minolia.douughapp.widget

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import app.sdk.ItemMarker
import app.sdk.SnackBarSpec
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer
import app.sdk.SegmentOption
import com.minolia.douughapp.widget.snackbar.SnackBarContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Drops androidx's per-thread spring animation handler: one left running by an earlier test waits on that test's
 *  frame callbacks, which the test host has reset, and no later spring animation would tick. */
fun forgetEarlierSpringAnimations() =
    (Class.forName("androidx.dynamicanimation.animation.AnimationHandler").getField("sAnimatorHandler")
        .apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WidgetRulesTest {
    // JUnit creates a new test class instance per test method, so each test gets its own activity;
    // setup() takes it through create, start and resume.
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // The container is 800 px high and full width (-1 is MATCH_PARENT); the marker is full width
    // and wraps its content height (-2).
    private fun showSnackBar(spec: SnackBarSpec): Pair<SnackBarContainerView, ItemMarker> {
        // Must run before this test starts any spring animation, so the entry and swipe animations
        // tick on a fresh handler.
        forgetEarlierSpringAnimations()
        val container = SnackBarContainerView(activity, null)
        activity.setContentView(container, FrameLayout.LayoutParams(-1, 800))
        val marker = ItemMarker(activity, null).apply { this.spec = spec }
        container.addView(marker, FrameLayout.LayoutParams(-1, -2))
        // Idling runs the posted layout and attach work, so the marker has its size and parent
        // before the test moves it.
        ShadowLooper.idleMainLooper()
        return container to marker
    }

    @Test
    fun snackBarEntersAndSwipesOut() {
        val (container, marker) = showSnackBar(SnackBarSpec("Saved"))
        var dismissed = 0
        container.onDismissed = { dismissed++ }
        // Starting 300 px below rest gives animateEntry a distance to cover; the 1 px tolerance
        // below accepts a spring that settles near zero.
        marker.translationY = 300f
        SnackBarContainerView.animateEntry(marker, container)
        // Three seconds of looper time is enough for the spring to settle.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(0f, marker.translationY, 1f)

        // Once the swipe animation ends, the marker leaves the container and onDismissed is called
        // once.
        container.swipeOut(marker)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(marker.parent)
        assertEquals(1, dismissed)
        // A second swipeOut on a marker that is already removed must not call onDismissed again.
        container.swipeOut(marker)
        assertEquals(1, dismissed)
    }

    @Test
    fun onlyDismissibleSnackBarsCanBeDragged() {
        val (container, marker) = showSnackBar(SnackBarSpec("Saved"))
        // DragCallback is an inner class, so it is built from the container whose views it judges.
        val callback = container.DragCallback()
        assertTrue(callback.tryCaptureView(marker, 0))
        // Capture is refused when the spec is not dismissible, when there is no spec, and for any
        // view that is not an ItemMarker.
        marker.spec = SnackBarSpec("Offline", dismissible = false)
        assertFalse(callback.tryCaptureView(marker, 0))
        marker.spec = null
        assertFalse(callback.tryCaptureView(marker, 0))
        assertFalse(callback.tryCaptureView(TextView(activity), 0))
    }

    @Test
    fun numericKeyboardReportsDigitsAndDeletionAndCanBeDisabled() {
        val keyboard = NumericKeyboard(activity, null)
        val typed = mutableListOf<Int>()
        var deleted = 0
        var cleared = 0
        keyboard.onDigitClick = { typed += it }
        keyboard.onBackspaceClick = { deleted++ }
        keyboard.onBackspaceLongClick = { cleared++ }
        // Digit keys report their digit (key_7 then key_0 gives [7, 0]); a click on backspace
        // counts as one deletion and a long click as one clear.
        keyboard.findViewById<TextView>(R.id.key_7).performClick()
        keyboard.findViewById<TextView>(R.id.key_0).performClick()
        keyboard.findViewById<android.view.View>(R.id.backspace).performClick()
        keyboard.findViewById<android.view.View>(R.id.backspace).performLongClick()
        assertEquals(listOf(7, 0), typed)
        assertEquals(1 to 1, deleted to cleared)

        // Only key_3 and backspace are checked after disabling; enableKeys turns key_3 back on.
        keyboard.disableKeys()
        assertFalse(keyboard.findViewById<TextView>(R.id.key_3).isEnabled)
        assertFalse(keyboard.findViewById<android.view.View>(R.id.backspace).isEnabled)
        keyboard.enableKeys()
        assertTrue(keyboard.findViewById<TextView>(R.id.key_3).isEnabled)
    }

    @Test
    fun inputFieldShowsAndClearsItsError() {
        // An empty attribute set, so the field is built with its default attributes.
        val field = NumericInputField(activity, Robolectric.buildAttributeSet().build())
        val message = field.findViewById<TextView>(R.id.error_message)
        val indicator = field.findViewById<android.view.View>(R.id.error_indicator)
        // Before any error the message takes no space (GONE), while the indicator keeps its space
        // (INVISIBLE) but is hidden.
        assertEquals(android.view.View.GONE, message.visibility)
        assertEquals(android.view.View.INVISIBLE, indicator.visibility)

        // A non-empty error shows the message and indicator and turns the display text red.
        field.setErrorMessage("Too short")
        assertEquals("Too short", message.text.toString())
        assertEquals(android.view.View.VISIBLE, indicator.visibility)
        assertEquals(activity.getColor(R.color.primary_red), field.findViewById<TextView>(R.id.display_text).currentTextColor)

        // An empty message hides the message text again; the indicator is not checked here.
        field.setErrorMessage("")
        assertEquals(android.view.View.GONE, message.visibility)
    }

    /** A code set shorter than the field (a screen shown again with a part-typed code) takes further digits. */
    @Test
    fun codeFieldSetToAShorterCodeTakesTheNextDigit() {
        val field = CodeInputField(activity, Robolectric.buildAttributeSet().build())
        // Trace: "1234" is set, inputDigit(5) appends rather than replacing, giving "12345".
        field.code = "1234"
        field.inputDigit(5)
        assertEquals("12345", field.code)
        // Clearing the code leaves no digit slot focused.
        field.code = ""
        assertNull(field.focusedIndex)
    }

    @Test
    fun radioGroupNotifiesOnlyWhenSelectionChanges() {
        val group = RadioGroupContainer(activity, null)
        val picked = mutableListOf<Int>()
        group.onSelectedItemChangedListener = { picked += it }
        // Items are indexed in order, "Weekly" 0 and "Monthly" 1.
        group.setItems(listOf("Weekly", "Monthly"))
        // Clicking index 1 twice reports 1 once, and setSelectedItem(null) clears the selection
        // without a callback, so picked stays [1].
        group.getChildAt(1).performClick()
        group.getChildAt(1).performClick()
        group.setSelectedItem(null)
        assertEquals(listOf(1), picked)
        assertFalse(group.getChildAt(1).isSelected)
    }

    @Test
    fun segmentedPickerShowsOffersAndReportsNewSelections() {
        val picker = SegmentedPickerContainer(activity, null)
        val picked = mutableListOf<Int>()
        picker.onOptionSelectedListener = { picked += it }
        // The boolean in each SegmentOption decides its badge: "1W" (false) keeps it GONE, "1Y"
        // (true) shows it.
        picker.setOptions(arrayListOf(SegmentOption("1W", false), SegmentOption("1Y", true)), 1)
        val row = picker.findViewById<android.widget.LinearLayout>(R.id.options_container)
        assertEquals(2, row.childCount)
        assertEquals(android.view.View.GONE, row.getChildAt(0).findViewById<android.view.View>(R.id.badge).visibility)
        assertEquals(android.view.View.VISIBLE, row.getChildAt(1).findViewById<android.view.View>(R.id.badge).visibility)
        // Two clicks on the same option give one report.
        row.getChildAt(1).performClick()
        row.getChildAt(1).performClick()
        assertEquals(listOf(1), picked)
    }

    @Test
    fun pendingTransactionsShowTheirBadgeInsteadOfSecondaryText() {
        val list = androidx.recyclerview.widget.RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity) }
        // The click handler is an empty lambda, since no row is clicked here.
        val adapter = app.sdk.TransactionListAdapter(coil.ImageLoader(activity)) {}
        // Only id and pending vary between rows; every other field is the same, so any difference
        // in binding comes from pending.
        fun row(id: String, pending: Boolean) = app.sdk.TransactionListItem.Transaction(
            id, "Cafe", "-\$4.00", "Food", R.drawable.ic_chevron, null, null, pending, false, false, false)
        adapter.submitItems(listOf(row("a", true), row("b", false)))
        // View type 1 is the one cast to TransactionViewHolder here; the same holder is bound to
        // both rows.
        val pending = adapter.createViewHolder(list, 1) as app.sdk.TransactionViewHolder
        adapter.bindViewHolder(pending, 0)
        assertEquals(activity.getString(R.string.pending), pending.badge.text.toString())
        assertEquals(android.view.View.VISIBLE, pending.badge.visibility)
        assertEquals(android.view.View.INVISIBLE, pending.secondaryText.visibility)
        // Rebinding the holder to the non-pending row checks that binding resets the badge and
        // secondary text a pending row changed, as a recycled holder would need.
        adapter.bindViewHolder(pending, 1)
        assertEquals(android.view.View.INVISIBLE, pending.badge.visibility)
        assertEquals(android.view.View.VISIBLE, pending.secondaryText.visibility)
        assertEquals(activity.getColor(R.color.textColor1), pending.primaryText.currentTextColor)
    }
}
