package app.sdk

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Stand-in for the debug-log library the debug logger writes to (not served here): [LoggerSettings]
 * writes each line to logcat with the parts its settings ask for, and [ReporterHolder.reporter] keeps
 * the recorded messages and events in memory (the newest 100) and logs each one.
 */
class LoggerSettings private constructor(
    private val enabled: Boolean,
    private val showTime: Boolean,
    private val showLevel: Boolean,
    private val showTag: Boolean,
    private val showThread: Boolean,
) {
    class Builder {
        @JvmField var enabled = false
        @JvmField var showTime = false
        @JvmField var showLevel = false
        @JvmField var showTag = false
        @JvmField var showThread = false

        fun build() = LoggerSettings(enabled, showTime, showLevel, showTag, showThread)
    }

    /** Writes [message] as an error line when [throwable] is given, else as a debug line. */
    fun writeLog(message: String, throwable: Throwable? = null) {
        if (!enabled) return
        val priority = if (throwable == null) Log.DEBUG else Log.ERROR
        val line = listOfNotNull(
            if (showTime) SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date()) else null,
            if (showLevel) (if (throwable == null) "D" else "E") else null,
            if (showTag) "[$TAG]" else null,
            if (showThread) "(${Thread.currentThread().name})" else null,
            message,
        ).joinToString(" ")
        Log.println(priority, TAG, if (throwable == null) line else line + "\n" + Log.getStackTraceString(throwable))
    }

    private companion object {
        const val TAG = "minolia"
    }
}

class LogExtras(@JvmField val values: Map<String, Any?>) {
    companion object {
        @JvmField val EMPTY = LogExtras(emptyMap())
    }
}

class DebugReporter {
    val entries: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun recordMessage(title: String, message: String, extras: LogExtras) = record("$title: $message", extras)

    fun recordEvent(message: String, extras: LogExtras) = record(message, extras)

    private fun record(entry: String, extras: LogExtras) {
        val line = if (extras.values.isEmpty()) entry else "$entry ${extras.values}"
        synchronized(entries) {
            entries.add(line)
            if (entries.size > 100) entries.removeAt(0)
        }
        Log.d("minolia", line)
    }
}

object ReporterHolder {
    @JvmField val reporter = DebugReporter()
}
