package app.sdk

import android.content.Context
import com.minolia.douughapp.R

/** A rule a new password must meet, with the text the checklist shows for it. */
class PasswordRequirement(val displayText: String, private val rule: (String) -> Boolean) {
    fun isMetBy(password: Password): Boolean = rule(password.value)
}

/** The app's password rules: at least eight characters, with a letter and a number. */
object PasswordRequirements {
    fun create(context: Context): List<PasswordRequirement> = listOf(
        PasswordRequirement(context.getString(R.string.password_requirement_length)) { it.length >= 8 },
        PasswordRequirement(context.getString(R.string.password_requirement_letter)) { password -> password.any { it.isLetter() } },
        PasswordRequirement(context.getString(R.string.password_requirement_number)) { password -> password.any { it.isDigit() } },
    )
}
