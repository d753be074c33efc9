package app.sdk

import androidx.annotation.DrawableRes

/** A document type the KYC upload offers, with its label and icon (LandingViewModel.options). */
data class StyledText(@JvmField val type: UploadDocumentType, @JvmField val text: String, @JvmField @DrawableRes val flags: Int)
