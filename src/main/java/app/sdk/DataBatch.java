/*
 * Mutable holder pairing a growable list of batch items with a caller-set timestamp.
 */
package app.sdk;

import java.util.ArrayList;

public final class DataBatch {
    public final ArrayList<BatchItem> items = new ArrayList<>();
    public long timestamp;
}
