/*
 * Selects one or more tracks of a media group by index and keeps their formats sorted by
 * FormatComparator. The constructor copies the chosen formats, sorts them, then finds each sorted
 * format's position in the group by reference. Equality and hashing depend only on the group's
 * identity and the resulting index array, so the order in which tracks were passed does not
 * matter.
 */
package app.sdk;

import java.util.Arrays;

public class TrackSelectionBase {
    public int cachedHashCode;
    public final int length;
    public final TrackFormat[] formats;
    public final int[] indices;
    public final MediaTrackGroup trackGroup;

    /**
     * Needs at least one track index, and group.getClass() throws on a null group. An index
     * outside the group's formats throws ArrayIndexOutOfBoundsException.
     */
    public TrackSelectionBase(MediaTrackGroup group, int... tracks) {
        int length = tracks.length;
        TransportFactories.checkState(length > 0);
        group.getClass();
        this.trackGroup = group;
        this.length = length;
        this.formats = new TrackFormat[length];
        int i = 0;
        TrackFormat[] groupFormats;
        while (true) {
            int count = tracks.length;
            groupFormats = group.formats;
            if (i >= count) {
                break;
            }
            this.formats[i] = groupFormats[tracks[i]];
            i++;
        }
        // After sorting, formats and indices follow comparator order, so tracks {2,0} and {0,2} on
        // the same group give equal selections.
        Arrays.sort(this.formats, new FormatComparator());
        this.indices = new int[this.length];
        for (int slot = 0; slot < this.length; slot++) {
            int[] target = this.indices;
            TrackFormat format = this.formats[slot];
            int index = 0;
            // Matches by reference and stops at the first hit; if one format object sits at two
            // positions, every slot for it gets the lower index.
            while (true) {
                if (index >= groupFormats.length) {
                    index = -1;
                    break;
                } else if (format == groupFormats[index]) {
                    break;
                } else {
                    index++;
                }
            }
            target[slot] = index;
        }
    }

    /**
     * The index counts in sorted order, not in the order of the constructor's track arguments.
     */
    public final TrackFormat getFormat(int index) {
        return this.formats[index];
    }

    public final int trackCount() {
        return this.indices.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelectionBase other = (TrackSelectionBase) obj;
        // Groups compare by reference, so two equal-content groups that are different objects
        // never match.
        return this.trackGroup == other.trackGroup && Arrays.equals(this.indices, other.indices);
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed. A hash that really is zero is recomputed on each call, with
        // the same result.
        if (this.cachedHashCode == 0) {
            // Uses the identity hash for the group, which fits the reference comparison in equals.
            this.cachedHashCode = Arrays.hashCode(this.indices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.cachedHashCode;
    }
}
