/*
 * Holds two static helpers. anyMatch applies the predicate to one candidate. createSurveyUiColors
 * builds Intercom survey colours from two optional colour strings and a mask of defaulted
 * arguments.
 */
package app.sdk

import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import kotlin.jvm.internal.DefaultConstructorMarker

object SurveyUiColorsHelper {
    @JvmStatic
    fun anyMatch(candidate: Matcher.Candidate, predicate: (Matcher.Candidate) -> Boolean): Boolean {
        return predicate(candidate)
    }

    @JvmStatic
    fun createSurveyUiColors(
        firstColor: String?,
        secondColor: String?,
        defaultsMask: Int,
        marker: DefaultConstructorMarker?
    ): SurveyUiColors {
        // Set bits in defaultsMask mark arguments that fall back to their declared defaults.
        val customization: SurveyCustomization = when {
            // Example: mask 3 leaves both values to SurveyCustomization's defaults and ignores
            // both strings.
            defaultsMask and 0b11 == 0b11 -> SurveyCustomization()
            // Mask 2 passes only firstColor positionally. A null firstColor throws
            // NullPointerException here.
            defaultsMask and 0b10 != 0 -> SurveyCustomization(firstColor!!)
            // Mask 1 passes only secondColor, by name as buttonColor.
            defaultsMask and 0b01 != 0 -> SurveyCustomization(buttonColor = secondColor!!)
            else -> SurveyCustomization(firstColor!!, secondColor!!)
        }
        return customization.toSurveyUiColors()
    }
}
