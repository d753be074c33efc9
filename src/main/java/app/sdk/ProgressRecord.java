/*
 * Immutable record of ids, a code, a start and end time, two strings, a kind and a priority that
 * can travel in a Parcel. writeToParcel writes each field under its numbered header, ids 1 to 9,
 * inside one length-prefixed block. The reading side must use the same ids and types.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProgressRecord extends SafeParcelableBase {
    /**
     * The creator rebuilds the record on the reading side, so a change to field ids or types here
     * must be matched there.
     */
    public static final Parcelable.Creator<ProgressRecord> CREATOR = new ProgressRecordCreator();
    public final int startId;
    public final int endId;
    public final int code;
    public final long startTime;
    public final long endTime;
    public final String title;
    public final String label;
    public final int kind;
    public final int priority;

    public ProgressRecord(int startId, int endId, int code, long startTime, long endTime, String title, String label, int kind, int priority) {
        this.startId = startId;
        this.endId = endId;
        this.code = code;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.label = label;
        this.kind = kind;
        this.priority = priority;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is passed to finishVariableData, which completes the block; every
        // field write has to sit between the two calls.
        int start = FlowCombineFactory.beginVariableData(dest, 20293);
        // Each header gives the field id and its payload size in bytes: 4 for an int and 8 for a
        // long.
        FlowCombineFactory.writeHeader(dest, 1, 4);
        dest.writeInt(this.startId);
        FlowCombineFactory.writeHeader(dest, 2, 4);
        dest.writeInt(this.endId);
        FlowCombineFactory.writeHeader(dest, 3, 4);
        dest.writeInt(this.code);
        FlowCombineFactory.writeHeader(dest, 4, 8);
        dest.writeLong(this.startTime);
        FlowCombineFactory.writeHeader(dest, 5, 8);
        dest.writeLong(this.endTime);
        // writeString writes its own header, so no size is given here.
        FlowCombineFactory.writeString(dest, 6, this.title);
        FlowCombineFactory.writeString(dest, 7, this.label);
        FlowCombineFactory.writeHeader(dest, 8, 4);
        dest.writeInt(this.kind);
        FlowCombineFactory.writeHeader(dest, 9, 4);
        dest.writeInt(this.priority);
        FlowCombineFactory.finishVariableData(dest, start);
    }
}
