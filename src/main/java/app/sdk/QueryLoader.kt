package app.sdk

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

/**
 * The last loaded list of API responses, kept as JSON in a file of the app's files directory, so a
 * new start shows it before the network answers.
 */
open class QueryLoader<T>(context: Context, moshi: Moshi, responseClass: Class<T>, fileName: String) {
    private val file = File(context.filesDir, fileName)
    private val adapter = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, responseClass))

    /** Null when nothing was written yet or the file no longer parses. */
    fun read(): List<T>? = if (file.exists()) runCatching { adapter.fromJson(file.readText()) }.getOrNull() else null

    fun write(list: List<T>) = file.writeText(adapter.toJson(list))
}
