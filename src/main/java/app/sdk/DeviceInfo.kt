package app.sdk

import android.content.SharedPreferences
import java.util.UUID

/** This installation's id for the API's device records: made on first use and kept in the preferences. */
class DeviceInfo(private val preferences: SharedPreferences) {
    fun getDeviceId(): String = preferences.getString("device_id", null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
}
