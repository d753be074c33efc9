/*
 * Acts as a feature-check callback and as a cursor function. When the check reports enabled, it
 * sends a GET for the app's cloudbridge_settings and hands the reply to a
 * CloudBridgeSettingsCallback. As a cursor function, it reduces a query result to one long value.
 */
package app.sdk

import android.database.Cursor

import org.json.JSONException

class CloudBridgeSettingsFetcher : FeatureCheck.Callback, EventStore.Function {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            val tag = CloudBridgeManager.tag
            val behavior = LogBehavior.APP_EVENTS
            try {
                val request = GraphApiRequest(
                    null,
                    "/${SdkConfig.applicationId()}/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    callback = CloudBridgeSettingsCallback()
                )
                // the tag has to be present before logging
                tag as String
                SdkConfig.isLoggingEnabled(behavior)
                request.execute()
            } catch (e: JSONException) {
                tag as String
                Throwables.stackTraceOf(e)
                SdkConfig.isLoggingEnabled(behavior)
            }
        }
    }

    override fun apply(cursor: Any?): Any? {
        val result: Cursor = cursor as Cursor
        // Reads only the first column of the next row, and an empty cursor yields 0 instead of
        // null.
        val ret: Long = if (result.moveToNext()) {
            result.getLong(0)
        } else {
            0
        }
        return ret
    }

    companion object {
        @JvmStatic
        fun lerp(
            start: Float,
            stop: Float,
            amount: Float,
            offset: Float
        ): Float {
            // For example, start 3, stop 1, amount 0.5 and offset 2 give (3 - 1) * 0.5 + 2 = 3.
            return (start - stop) * amount + offset
        }
    }
}
