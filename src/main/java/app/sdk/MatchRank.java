/*
 * Scores a track format against selection criteria and orders two such scores. The constructor
 * works out the support, selection-flag, language, role-flag and name scores once. compareTo only
 * reads these fields and compares them in a fixed order.
 */
package app.sdk;

public final class MatchRank implements Comparable<MatchRank> {
    public final int bitCount;
    public final boolean inverted;
    public final boolean isAbstract;
    public final boolean isPreferred;
    public final boolean isPrivate;
    public final boolean isPublic;
    public final int matchIndex;
    public final int matchScore;
    public final int nameScore;

    public MatchRank(Format2 format, MatchCriteria criteria, int formatSupport, String selectedAudioLanguage) {
        this.inverted = TrackSelectorFactory.isFormatSupported(formatSupport, false);
        // Bits in criteria.excludeMask are cleared first, so an excluded flag counts as neither
        // public (bit 1) nor private (bit 2).
        int maskedSelectionFlags = format.selectionFlags & (~criteria.excludeMask);
        this.isPublic = 1 == (maskedSelectionFlags & 1);
        this.isPrivate = (maskedSelectionFlags & 2) != 0;
        Empty languages = criteria.preferredNames;
        // An empty preference list is replaced by a single empty string, so the loop still scores
        // the format once. With no positive score, matchIndex stays Integer.MAX_VALUE and
        // matchScore stays 0.
        Empty effectiveLanguages = languages.isEmpty() ? Empty.of("") : languages;
        int bestScore = 0;
        int bestIndex = Integer.MAX_VALUE;
        // The first language with a positive score wins.
        for (int i = 0; i < effectiveLanguages.size(); i++) {
            int languageScore = TrackSelectorFactory.getFormatScore(format, (String) effectiveLanguages.get(i), criteria.matchMode);
            if (languageScore > 0) {
                bestIndex = i;
                bestScore = languageScore;
                break;
            }
        }
        this.matchIndex = bestIndex;
        this.matchScore = bestScore;
        int roleFlags = format.roleFlags;
        // Counts the role bits the criteria require: roleFlags 0b0110 with requiredMask 0b0011
        // gives 1.
        this.bitCount = Integer.bitCount(roleFlags & criteria.requiredMask);
        this.isAbstract = (roleFlags & 1088) != 0;
        this.nameScore = TrackSelectorFactory.getFormatScore(format, selectedAudioLanguage, TrackSelectorFactory.getMimeType(selectedAudioLanguage) == null);
        this.isPreferred = this.matchScore > 0 || (languages.isEmpty() && this.bitCount > 0) || this.isPublic || (this.isPrivate && this.nameScore > 0);
    }

    @Override // java.lang.Comparable
    public final int compareTo(MatchRank other) {
        ChainStarter start = ComparisonChain.start;
        ComparisonChain result = start.compareBoolean(this.inverted, other.inverted);
        Integer matchIndex = Integer.valueOf(this.matchIndex);
        Integer num = Integer.valueOf(other.matchIndex);
        NaturalOrdering natural = Orderings.natural;
        natural.getClass();
        ReverseOrdering reverse = ReverseOrdering.INSTANCE;
        // The reverse ordering on matchIndex ranks an earlier preferred language above a later
        // one, for instance index 0 above index 2.
        ComparisonChain compareResult = result.compareWith(matchIndex, num, reverse);
        int i = this.matchScore;
        // The isPrivate comparison flips to reverse order when this score's matchScore is nonzero,
        // and isAbstract is compared only when this bitCount is 0.
        ComparisonChain compareResult2 = compareResult.compare(i, other.matchScore).compare(this.bitCount, other.bitCount).compareBoolean(this.isPublic, other.isPublic).compareWith(Boolean.valueOf(this.isPrivate), Boolean.valueOf(other.isPrivate), i != 0 ? reverse : natural).compare(this.nameScore, other.nameScore);
        int i2 = this.bitCount;
        if (i2 == 0) {
            compareResult2 = compareResult2.compareBooleanOrdered(this.isAbstract, other.isAbstract);
        }
        return compareResult2.result();
    }
}
