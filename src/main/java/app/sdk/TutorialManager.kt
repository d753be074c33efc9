package app.sdk

import android.content.SharedPreferences

/** Remembers which tutorials the user has already been shown, so each one shows only once. */
class TutorialManager(private val preferences: SharedPreferences) {

    /** True until the tutorial of this type has been started once. */
    fun shouldShow(type: TutorialType): Boolean = !preferences.getBoolean(key(type), false)

    /** The AU spending overview's name for [shouldShow]: whether the tutorial is still to be shown. */
    fun isTutorialShown(type: TutorialType): Boolean = shouldShow(type)

    /** Marks the tutorial of this type as seen. */
    fun start(type: TutorialType) {
        preferences.edit().putBoolean(key(type), true).apply()
    }

    private fun key(type: TutorialType): String = "tutorial_seen_" + type.name
}
