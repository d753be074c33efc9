/*
 * Returns the first ETF whose id matches the selection at selectedIndex, or null.
 */
package app.sdk

internal class SelectedEtfFinder {
    suspend operator fun invoke(
        selections: List<FeaturedEtf>,
        selectedIndex: Int,
        etfs: List<EtfProvider>,
    ): EtfProvider? {
        // The selection is indexed only while candidates are checked, so an out-of-range
        // selectedIndex throws unless etfs is empty.
        return etfs.firstOrNull { candidate -> candidate.id == selections[selectedIndex].id }
    }
}
