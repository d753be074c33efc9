/*
 * Logs one nested LogEvent group through the composite logger and checks that each leaf event
 * reaches only the backends that accept it.
 */
package com.minolia.douughapp.logging

import app.sdk.ErrorEvent
import app.sdk.LogEvent
import app.sdk.Logger
import app.sdk.PlainEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** One logged event reaches every backend that takes it, nested groups included. */
class CompositeLoggerTest {
    /**
     * Records event names in call order and accepts only instances of the given class, so each
     * list shows exactly what was sent to that backend.
     */
    private class Backend(private val takes: Class<out Event>) : Logger {
        val names = mutableListOf<String>()
        override fun logEvent(event: Event) { names += event.name }
        override fun accepts(event: Event) = takes.isInstance(event)
        override fun setUserPropertyValue(value: Any, key: String) = Unit
    }

    @Test
    fun eachEventOfAGroupGoesToTheBackendsThatTakeIt() {
        val analytics = Backend(PlainEvent::class.java)
        val errors = Backend(ErrorEvent::class.java)
        CompositeLogger(analytics, errors).log(
            LogEvent(PlainEvent("opened"), LogEvent(ErrorEvent("failed", null), PlainEvent("retried"))),
        )
        // Order holds across nesting: "opened" comes before the inner group's "retried", and
        // "failed" reaches only the error backend.
        assertEquals(listOf("opened", "retried"), analytics.names)
        assertEquals(listOf("failed"), errors.names)
    }
}
