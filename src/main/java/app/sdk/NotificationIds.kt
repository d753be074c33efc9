package app.sdk

import java.util.concurrent.atomic.AtomicInteger

/** Hands out a new id for each notification and each notification's intent. */
class NotificationIds {
    private val last = AtomicInteger(0)

    fun nextId(): Int = last.incrementAndGet()

    companion object {
        @JvmField
        val instance = NotificationIds()
    }
}
