/*
 * Reads and writes JSON bodies with a Moshi instance that has no extra adapters. It checks that
 * snake_case keys map to the Kotlin fields and that a missing or null required field makes parsing
 * fail.
 */
package com.minolia.api

import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.api.error.json.ApiErrorJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonModelsTest {
    private val moshi = Moshi.Builder().build()

    @Test fun transferBodyReadsAndWritesItsSnakeCaseKeys() {
        val adapter = moshi.adapter(TransferRequestBody::class.java)
        val json = """{"account_id_to":"jar-1","account_id_from":"spend-1","amount":"12.50","liquidate":false}"""
        val body = adapter.fromJson(json)!!
        assertEquals("jar-1", body.toAccountId)
        assertEquals("spend-1", body.fromAccountId)
        // Writing the body back gives the identical string, so the key names and the field order
        // both match the input.
        assertEquals(json, adapter.toJson(body))
    }

    @Test fun errorBodyKeepsNullMessagesAndRejectsMissingOrNullRequiredFields() {
        val adapter = moshi.adapter(ApiErrorJson::class.java)
        // The unknown key "extra" is skipped, and an explicit null display_message is kept as a
        // null message.
        val error = adapter.fromJson("""{"errors":[{"code":"insufficient_funds","display_message":null}],"extra":1}""")!!
        assertEquals("insufficient_funds", error.errors.single().code)
        assertNull(error.errors.single().message)
        // A body with no errors key fails with JsonDataException instead of giving an empty list;
        // errors set to null fails the same way.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"detail":"x"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"errors":null}""") }
    }
}
