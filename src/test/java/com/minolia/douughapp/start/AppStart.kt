package com.minolia.douughapp.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command's host (README, "Starting the app"), not a test: Robolectric stands for the
 * device. It starts the API stand-in, points the app's API base-URL setting at it, launches the
 * app (MinoliaApp, then MainActivity) and prints the visible views (id, class, text). It then plays
 * one step a line, `tap <id or text>`, `type <id> <text>`, `back` or `show`, printing the screen
 * after each, until the input ends. Steps come from the file or pipe named by -Dstart.steps
 * (tools/start.sh passes its standard input), else from standard input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class AppStart : StartHostTest() {
    private lateinit var shown: Activity

    @Test
    fun run() {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.minolia.douughapp.main.MainActivity") as Class<Activity>
        shown = Robolectric.buildActivity(activityClass).setup().get()
        settle()
        show()
        val steps = System.getProperty("start.steps")?.let { File(it).bufferedReader() }
            ?: BufferedReader(InputStreamReader(System.`in`))
        steps.useLines { lines ->
            for (line in lines.map { it.trim() }.filter { it.isNotEmpty() }) {
                println("> $line")
                step(line)
                settle()
                show()
            }
        }
    }

    private fun step(line: String) {
        val command = line.substringBefore(' ')
        val argument = line.substringAfter(' ', "")
        when (command) {
            "tap" -> find(argument)?.let { clickable(it).performClick() } ?: println("no view '$argument'")
            "type" -> {
                // An input field that wraps its text box is typed into through that box.
                val view = find(argument.substringBefore(' '))
                val field = view as? EditText ?: view?.let { visible(it).map { (child, _) -> child }.filterIsInstance<EditText>().firstOrNull() }
                if (field != null) field.setText(argument.substringAfter(' ', "")) else println("no text field '$argument'")
            }
            "back" -> (shown as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "show" -> Unit
            else -> println("steps: tap <id or text>, type <id> <text>, back, show")
        }
    }

    /** Lets the app's main-thread work and its calls to the stand-in finish. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The app restarts itself (log-out): the host opens the activity it started.
        val next = if (shown.isFinishing) shadowOf(shown.application).nextStartedActivity else null
        if (next?.component?.className == shown.javaClass.name) {
            shown = Robolectric.buildActivity(shown.javaClass, next).setup().get()
            settle()
        }
    }

    private fun roots(): List<View> =
        listOfNotNull(shown.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun visible(root: View): Sequence<Pair<View, Int>> = sequence {
        suspend fun SequenceScope<Pair<View, Int>>.walk(view: View, depth: Int) {
            if (!view.isShown) return
            yield(view to depth)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    private fun idName(view: View): String? =
        // Ids made at run time (View.generateViewId) have no resource name.
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun text(view: View): String? = when (view) {
        is EditText -> "${view.text}".ifEmpty { view.hint?.let { "($it)" } ?: "" }
        is TextView -> "${view.text}"
        else -> view.contentDescription?.toString()
    }?.takeIf { it.isNotBlank() }

    private fun find(key: String): View? = roots().flatMap { visible(it).map { (view, _) -> view }.toList() }.let { views ->
        views.lastOrNull { idName(it) == key } ?: views.lastOrNull { text(it).equals(key, ignoreCase = true) }
    }

    private fun clickable(view: View): View {
        var current: View = view
        while (!current.isClickable && current.parent is View) current = current.parent as View
        return current
    }

    private fun show() {
        println("--- ${shown.javaClass.simpleName}")
        for (root in roots()) for ((view, depth) in visible(root)) {
            val id = idName(view)
            val text = text(view)
            // Layout-only containers without an id or text are skipped to keep the screen short.
            if (id == null && text == null && view is ViewGroup) continue
            println("  ".repeat(depth.coerceAtMost(12)) + listOfNotNull(id?.let { "#$it" }, view.javaClass.simpleName, text?.let { "\"$it\"" }).joinToString(" "))
        }
    }
}
