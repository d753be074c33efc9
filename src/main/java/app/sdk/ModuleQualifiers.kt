package app.sdk

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

/** Qualifiers of the ServicesModule entries that share a type with the session's (SharedPreferences, ImageStore, ImageLoader). */
object ModuleQualifiers {
    @JvmField
    val defaultKey: Qualifier = StringQualifier("default")
}
