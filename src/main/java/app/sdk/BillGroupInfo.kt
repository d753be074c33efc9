package app.sdk

/**
 * The header of a bill group's details screen: its title and name, the last amount paid, what kind
 * of bill it is, how often it falls due and when next, which of the manage/track buttons show, and its icon.
 */
data class BillGroupInfo(
    @JvmField val title: String,
    @JvmField val name: String,
    @JvmField val amountText: CharSequence,
    @JvmField val subtitle: String,
    @JvmField val frequencyText: String?,
    @JvmField val nextOccurrenceText: CharSequence?,
    @JvmField val isManageVisible: Boolean,
    @JvmField val isTrackVisible: Boolean,
    /** The merchant's logo. */
    @JvmField val icon: String?,
)
