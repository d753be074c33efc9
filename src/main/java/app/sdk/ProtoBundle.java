/*
 * Generated protocol-buffer style message with an int kind tracked by a presence bit, two boolean
 * flags, and two repeated fields of BundleEntry and BundleDetail items. Both lists start as the
 * shared DefaultLists.EMPTY, and the static setters replace a list before writing whenever it
 * reports itself unmodifiable. r answers the runtime's generic requests by number, returning the
 * shared default, fresh instances or the schema description.
 */
package app.sdk;

import java.util.List;

public final class ProtoBundle extends GeneratedMessage implements MessageOrBuilder {
    private static final ProtoBundle DEFAULT_INSTANCE;
    private int bitField0;
    private int kind;
    private boolean flagA;
    private boolean flagB;
    private ItemList entries;
    private ItemList details;

    static {
        ProtoBundle protoBundle = new ProtoBundle();
        DEFAULT_INSTANCE = protoBundle;
        GeneratedMessage.k(ProtoBundle.class, protoBundle);
    }

    public ProtoBundle() {
        DefaultLists defaultLists = DefaultLists.EMPTY;
        this.details = defaultLists;
        this.entries = defaultLists;
    }

    /**
     * Overwrites index i; when the list is not modifiable it is first replaced by
     * GeneratedMessage.h of that list, and the write goes to the replacement.
     */
    public static void setEntry(ProtoBundle protoBundle, int i, BundleEntry entry) {
        ItemList itemList = protoBundle.entries;
        if (!itemList.isModifiable()) {
            protoBundle.entries = GeneratedMessage.h(itemList);
        }
        protoBundle.entries.set(i, entry);
    }

    public static void setDetail(ProtoBundle protoBundle, int i, BundleDetail detail) {
        ItemList itemList = protoBundle.details;
        if (!itemList.isModifiable()) {
            protoBundle.details = GeneratedMessage.h(itemList);
        }
        protoBundle.details.set(i, detail);
    }

    public static ProtoBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasKind() {
        // Presence of kind is bit 0 of bitField0; getKind returns the stored value, 0 on a fresh
        // instance, without checking this bit.
        return (this.bitField0 & 1) != 0;
    }

    @Override // app.sdk.GeneratedMessage
    public final Object r(int i) {
        // Requests are 1-based: i - 1 of 0 gives the byte 1, 2 the schema info, 3 a new empty
        // message, 4 a ProxyAdapter over the default, 5 the default itself, anything else null;
        // e.g. r(4) builds a new ProtoBundle.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", BundleEntry.class, "", BundleDetail.class, "", ""});
        }
        if (i2 == 3) {
            return new ProtoBundle();
        }
        if (i2 != 4) {
            return i2 != 5 ? null : DEFAULT_INSTANCE;
        }
        return new ProxyAdapter(DEFAULT_INSTANCE);
    }

    public final int getKind() {
        return this.kind;
    }

    public final int getDetailCount() {
        return this.details.size();
    }

    public final int getEntryCount() {
        return this.entries.size();
    }

    public final BundleDetail getDetail(int i) {
        return (BundleDetail) this.details.get(i);
    }

    public final BundleEntry getEntry(int i) {
        return (BundleEntry) this.entries.get(i);
    }

    public final List getDetailList() {
        return this.details;
    }

    public final ItemList getEntryList() {
        return this.entries;
    }
}
