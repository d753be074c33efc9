package com.minolia.douughapp.start

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.minolia.douughapp.main.MainActivity
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.time.Clock
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/**
 * The start command's host (README, "Starting the app"), not a test: Robolectric stands for the
 * device. It starts the API stand-in, points the app's API base-URL setting at it, launches the
 * app (MinoliaApp, then MainActivity) and prints the visible views (id, class, text). It then plays
 * one step a line, `tap <id or text>`, `type <id> <text>`, `slide <id or text> <percent>`, `back`, `show`,
 * `open <uri>`, `return` or `background <minutes>`, printing the screen after each, until the input ends. Steps come from the
 * file or pipe named by -Dstart.steps (tools/start.sh passes its standard input), else from standard
 * input. The environment's FLAGS ("key=value key=value") are the flag service's settings; the
 * stand-in holds a user for each state of [USERS]. The screen is a tall phone's, so long lists show whole.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class, qualifiers = "w360dp-h1600dp")
class AppStart : StartHostTest() {
    companion object {
        /** The start's users besides the stand-in's own (README, "Starting the app"), and the server's data that puts each in its state. */
        private val USERS = listOf(
            StartUser("us@example.com", "US", "health"),
            StartUser("legacy@example.com", "AU", "health", mapOf("goodments" to true)),
            StartUser("nospend@example.com", "AU", "health", spending = false),
            StartUser("welcome@example.com", "AU", "onboarding_welcome"),
            StartUser("stories@example.com", "AU", "au_onboarding_stories"),
            StartUser("digital@example.com", "AU", "onboarding_add_to_wallet"),
            StartUser("documents@example.com", "AU", "health", REVIEW + mapOf("identity_verified" to false, "address_verified" to false, "documents" to mutableListOf(
                mutableMapOf("document_type" to "drivers_license", "expiry_exists" to true), mutableMapOf("document_type" to "passport", "expiry_exists" to true)))),
            StartUser("retry@example.com", "AU", "health", REVIEW + mapOf("documents" to mutableListOf<Any>())),
            StartUser("unverified@example.com", "US", "health", mapOf("email_verified" to false)),
            StartUser("bills@example.com", "AU", "health", billsJar = true),
        )
        private val REVIEW get() = mapOf("kyc_status" to "pending", "sign_up_status" to "in_review", "sign_up_completed" to false)

        /** The id of the stand-in's pay request, fixed so that a steps file can open it: `open minolia://pay-transfer?gadget-store`. */
        const val PAY_REQUEST = "gadget-store"

        private class StartUser(val email: String, val region: String, val screen: String, val fields: Map<String, Any?> = emptyMap(), val spending: Boolean = true, val billsJar: Boolean = false)

        @JvmStatic
        @BeforeClass
        fun seedUsersAndFlags() {
            System.getenv("FLAGS")?.let { System.setProperty("launchdarkly.flags", it) }
            synchronized(server.state()) {
                val transfers = server.state().t("transfers")
                val request = transfers.remove(server.payRequestIds().single())!!
                transfers[PAY_REQUEST] = request.also { it["id"] = PAY_REQUEST }
            }
            for (seed in USERS) {
                val user = server.seedUser(seed.email, seed.region, seed.screen)
                // Nothing in the app opens a bills jar: the server holds one for this user.
                if (seed.billsJar) server.openBillsJar(user)
                synchronized(server.state()) {
                    user.putAll(seed.fields)
                    if (!seed.spending) {
                        val accounts = server.state().t("accounts")
                        val spending = accounts.values.filter { it["_owner"] == user["id"] && it["type"] == "banking" }.map { it["id"] }.toSet()
                        server.state().t("cards").values.removeIf { it["account"] in spending }
                        server.state().t("transactions").values.removeIf { it["account"] in spending }
                        accounts.keys.removeAll(spending)
                    }
                }
            }
        }
    }

    @Test
    fun run() {
        loadKoinModules(module { single<Clock> { deviceClock } })
        // A phone: it can show portrait (the bank link asks).
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT, true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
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
            "tap" -> find(argument)?.let { tap(it, argument) } ?: println("no view '$argument'")
            "type" -> {
                // An input field that wraps its text box is typed into through that box.
                val view = find(argument.substringBefore(' '))
                val field = view as? EditText ?: view?.let { visible(it).map { (child, _) -> child }.filterIsInstance<EditText>().firstOrNull() }
                if (field != null) field.setText(argument.substringAfter(' ', "")) else println("no text field '$argument'")
            }
            // Back closes the system's biometric prompt when it shows, as on a device.
            "back" -> if (ShadowBiometricPrompt.getCurrentPrompt() != null) ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
                else activity.onBackPressedDispatcher.onBackPressed()
            "show" -> Unit
            "open" -> open(Uri.parse(argument))
            // The page the app opened in the browser (a card page) is done: it goes back by its return link (the stand-in's pages are that link).
            "return" -> generateSequence { shadowOf(activity).nextStartedActivity }.toList().filter { it.action == Intent.ACTION_VIEW }.mapNotNull { it.data }.firstOrNull { it !in returned }?.let {
                returned += it
                println("the page returns to $it")
                controller.pause().stop()
                open(it)
                controller.restart().resume()
            } ?: println("the app opened no page")
            "slide" -> {
                val slider = find(argument.substringBeforeLast(' '))?.let { view -> generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { visible(it).map { (v, _) -> v }.filterIsInstance<Slider>().firstOrNull() } }
                val to = argument.substringAfterLast(' ').toFloatOrNull()
                if (slider != null && to != null) drag(slider, to / 100) else println("slide <id or text> <percent>")
            }
            "background" -> argument.toLongOrNull()?.let { background(it) } ?: println("background <minutes>")
            else -> println("steps: tap <id or text>, type <id> <text>, slide <id or text> <percent>, back, show, open <uri>, return, background <minutes>")
        }
    }

    /** A touch: an item of a list (a dialog's choices) is picked; else the first clickable view from the one touched up takes it, and no click when disabled. */
    private fun tap(view: View, key: String) {
        var item = view
        while (item.parent is View && item.parent !is AdapterView<*>) item = item.parent as View
        val list = item.parent as? AdapterView<*>
        val target = clickable(view)
        when {
            list != null -> list.getPositionForView(item).let { list.performItemClick(item, it, list.getItemIdAtPosition(it)) }
            !target.isEnabled -> println("'$key' is disabled")
            // A view that takes touches rather than clicks (a story's tap to move on) gets a finger at its centre.
            !target.isClickable -> SystemClock.uptimeMillis().let { now ->
                listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(now, now, it, view.width / 2f, view.height / 2f, 0)) }
            }
            else -> target.performClick()
        }
    }

    /** The pages that have returned to the app. */
    private val returned = mutableSetOf<Uri>()

    /** A finger drags the slider's thumb from where it is to [to] (0..1) of its track. */
    private fun drag(slider: Slider, to: Float) {
        val from = (slider.value - slider.valueFrom) / (slider.valueTo - slider.valueFrom)
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, at) ->
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.trackSidePadding + slider.trackWidth * at, slider.height / 2f, 0))
        }
    }

    /** A link, as the system hands it on: to the activity whose VIEW intent filter takes it, the running one (onNewIntent). */
    private fun open(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        if (activity.packageManager.queryIntentActivities(intent, 0).none { it.activityInfo.name == activity.javaClass.name }) println("no activity of the app opens $uri")
        else controller.newIntent(intent)
    }

    /** The app leaves the screen, [minutes] pass on the device, and the app is opened again. */
    private fun background(minutes: Long) {
        controller.pause().saveInstanceState(Bundle()).stop()
        // The app is in the background once the process has stopped, 0.7 s after its last activity (ProcessLifecycleOwner).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        controller.restart().resume()
    }

    /** Lets the app's main-thread work, its delayed posts and its calls to the stand-in finish; the clock moves a second. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // The app restarts itself (log-out): the host opens the activity it started.
        val next = if (activity.isFinishing) shadowOf(activity.application).nextStartedActivity else null
        if (next?.component?.className == activity.javaClass.name) {
            controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
            settle()
        }
    }

    private fun roots(): List<View> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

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
        println("--- ${activity.javaClass.simpleName}")
        for (root in roots()) for ((view, depth) in visible(root)) {
            val id = idName(view)
            val text = text(view)
            // Layout-only containers without an id or text are skipped to keep the screen short.
            if (id == null && text == null && view is ViewGroup) continue
            val checked = "(checked)".takeIf { view is Checkable && view.isChecked }
            println("  ".repeat(depth.coerceAtMost(12)) + listOfNotNull(id?.let { "#$it" }, view.javaClass.simpleName, text?.let { "\"$it\"" }, checked).joinToString(" "))
        }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { println("  the system's biometric prompt \"${it.title}\" (back cancels it)") }
    }
}
