/*
 * A list of strings that stays mutable until frozen; each element may be stored as a String, a
 * ByteString or a byte[], and is converted to String on read using TextEncoding.CHARSET. When get
 * decodes raw bytes, it writes the decoded String back only if the bytes are valid UTF-8, so later
 * reads skip decoding while invalid bytes are decoded again on each read. Every mutator calls
 * ensureMutable first and bumps modCount, except set, which leaves modCount unchanged. snapshot
 * returns an UnmodifiableList view while the list is mutable, and the list itself once it is
 * frozen.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class DecodingStringList extends ImmutableFlag implements RandomAccess, ElementList {
    /**
     * Backing store whose elements are String, ByteString or byte[]; get may replace a raw element
     * with its String in place.
     */
    public final ArrayList values;

    @Override
    public final ExtendedList subListCopy(int i) {
        // The requested capacity must be at least the current size. With 3 elements,
        // subListCopy(2) throws IllegalArgumentException and subListCopy(5) returns a copy with
        // room for 5.
        if (i < this.values.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(i);
        arrayList.addAll(this.values);
        return new DecodingStringList(arrayList);
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.values.clear();
        this.modCount++;
    }

    public DecodingStringList() {
        this(10);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by inserting at the current size, so it shares the mutability check and the
        // modCount update of the indexed overload.
        return addAll(this.values.size(), collection);
    }

    public DecodingStringList(int i) {
        super();
        this.values = new ArrayList(i);
    }

    @Override
    public final void addElement(ByteString value) {
        ensureMutable();
        // Stores the ByteString undecoded; get converts it on first read.
        this.values.add(value);
        this.modCount++;
    }

    @Override
    public final void add(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        this.values.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        ensureMutable();
        // For an ElementList source, its asList() view is added instead of the collection itself,
        // so a source of this type passes its raw elements across without decoding them.
        if (c instanceof ElementList) {
            c = ((ElementList) c).asList();
        }
        boolean addAll = this.values.addAll(index, c);
        this.modCount++;
        return addAll;
    }

    @Override
    public final Object getElement(int index) {
        return this.values.get(index);
    }

    @Override
    public final ElementList snapshot() {
        if (this.mutable) {
            return new UnmodifiableList(this);
        }
        return this;
    }

    @Override
    public final String get(int i) {
        Object obj = this.values.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            String decoded = byteString.size() == 0 ? "" : byteString.toString(TextEncoding.CHARSET);
            // Cache the decoded string only when the bytes are valid UTF-8.
            if (byteString.isValidUtf8()) {
                this.values.set(i, decoded);
            }
            return decoded;
        }
        // Any element that is neither a String nor a ByteString is treated as a byte[]; any other
        // type would throw ClassCastException here.
        byte[] bArr = (byte[]) obj;
        String str = new String(bArr, TextEncoding.CHARSET);
        // Caches the String only when partialIsValidUtf8 returns 0 over the whole array, as the
        // ByteString branch does when isValidUtf8 holds.
        if (Utf8Processor.partialIsValidUtf8(0, bArr, 0, bArr.length) == 0) {
            this.values.set(i, str);
        }
        return str;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        Object remove = this.values.remove(i);
        this.modCount++;
        // Returns the removed element as a String, decoding it if it was stored raw.
        return asString(remove);
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        // Leaves modCount alone because replacing an element keeps the size; the replaced element
        // is returned decoded.
        return asString(this.values.set(i, str));
    }

    private static String asString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            return byteString.size() == 0 ? "" : byteString.toString(TextEncoding.CHARSET);
        }
        return new String((byte[]) obj, TextEncoding.CHARSET);
    }

    @Override
    public final int size() {
        return this.values.size();
    }

    @Override
    public final List<?> asList() {
        // Exposes the raw elements read-only, without decoding; the indexed addAll of another list
        // of this type reads through this.
        return Collections.unmodifiableList(this.values);
    }

    static {
        DecodingStringList listFlag = new DecodingStringList();
        listFlag.mutable = false;
    }

    public DecodingStringList(ArrayList<Object> arrayList) {
        this.values = arrayList;
    }
}
