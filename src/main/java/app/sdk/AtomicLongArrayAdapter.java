/*
 * Converts an AtomicLongArray to and from a JSON array and hands each element to the wrapped
 * element adapter. Reading first collects the values in a list, because the length is not known
 * until the array closes. Writing boxes each slot and passes the slots to the element adapter in
 * index order.
 */
package app.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends TypeAdapter2 {
    public final TypeAdapter2 elementAdapter;

    public AtomicLongArrayAdapter(TypeAdapter2 typeAdapter) {
        this.elementAdapter = typeAdapter;
    }

    @Override
    public final Object read(JsonReader2 reader) {
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            // Each element is read as any Number and narrowed with longValue, so an element read
            // as 2.7 is stored as 2.
            arrayList.add(Long.valueOf(((Number) elementAdapter.read(reader)).longValue()));
        }
        reader.endArray();
        // An empty JSON array gives an AtomicLongArray of length zero.
        int size = arrayList.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
            atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
        }
        return atomicLongArray;
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object obj) throws IOException {
        AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
        jsonWriter.beginArray();
        int length = atomicLongArray.length();
        for (int i = 0; i < length; i++) {
            Long valueOf = Long.valueOf(atomicLongArray.get(i));
            elementAdapter.write(jsonWriter, valueOf);
        }
        jsonWriter.endArray();
    }
}
