package app.sdk

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda

object ClearEncryptedPreferencesAction : Lambda<Unit>(1), Function1<SharedPreferences?, Unit> {
    override fun invoke(p1: SharedPreferences?) {
        if (p1 != null) {
            // apply() commits asynchronously, so the clear may not be persisted when this returns.
            p1.edit().clear().apply()
        }
    }
}
