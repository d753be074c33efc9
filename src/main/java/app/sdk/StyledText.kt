package app.sdk

import androidx.annotation.DrawableRes

/** A document type the KYC upload offers, with its label and icon (LandingViewModel.options). */
data class StyledText(@JvmField val type: DocumentType2, @JvmField val text: String, @JvmField @DrawableRes val flags: Int)
