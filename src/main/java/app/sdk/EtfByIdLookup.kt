/*
 * Returns the DTO stored under the entry's id, or null when no key matches.
 */
package app.sdk

internal class EtfByIdLookup {
    suspend operator fun invoke(
        entry: EtfProvider,
        etfsById: Map<String, EtfDto>,
    ): EtfDto? {
        return etfsById[entry.id]
    }
}
