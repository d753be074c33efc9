package app.sdk

import android.net.Uri

object DeeplinkUtils {
    /**
     * The target a link names by its last path segment (or its host when it has no path), compared
     * with the target names without case, "_" or "-": `minolia://app/create_jar` gives CreateJar.
     */
    @JvmStatic
    fun getDestinationFromUri(uri: Uri?): DeeplinkTarget? {
        val name = (uri?.lastPathSegment ?: uri?.host)?.replace("_", "")?.replace("-", "") ?: return null
        return DeeplinkTarget.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
