/*
 * Reads and writes UserProgressResponse as a one-key JSON object. fromJson scans every key, keeps
 * the value of current_screen, discards all other keys and then builds the object. toJson writes
 * that single key back.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
public class UserProgressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProgressResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current_screen")

    private val currentScreenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currentScreen")

    public override fun toString(): String {
        // Capacity 42 equals the length of the text: 20 + 1 + 20 + 1.
        return buildString(42) {
            append("GeneratedJsonAdapter").append('(').append("UserProgressResponse").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): UserProgressResponse {
        // Stays null when current_screen is absent or null; a repeated key keeps its last value.
        var currentScreen: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentScreen = currentScreenAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProgressResponse(
            currentScreen = currentScreen,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserProgressResponse?): Unit {
        // A null response is refused here, while a null currentScreen is still passed to the
        // String? adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_screen")
        currentScreenAdapter.toJson(writer, value_.currentScreen)
        writer.endObject()
    }
}
