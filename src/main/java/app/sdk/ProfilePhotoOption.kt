package app.sdk

/** A row of the profile photo sheet: what it does, its label, icon and the icon's tint (none: as drawn). */
data class ProfilePhotoOption(val type: Type, val title: String, val iconRes: Int, val iconTintColor: Int?) {
    enum class Type { CAMERA, GALLERY, REMOVE_PHOTO }
}
