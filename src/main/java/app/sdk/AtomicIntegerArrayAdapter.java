/*
 * Converts an AtomicIntegerArray to and from a JSON array of numbers. Writing emits each element
 * in index order. Reading first collects the integers into a list, because the final length is
 * only known at the closing bracket, and then copies them into a new array of exactly that size.
 */
package app.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class AtomicIntegerArrayAdapter extends TypeAdapter2 {
    @Override
    public final void write(JsonWriter2 jsonWriter2, Object atomicIntegerArray) throws IOException {
        AtomicIntegerArray atomicIntegerArray2 = (AtomicIntegerArray) atomicIntegerArray;
        jsonWriter2.beginArray();
        int length = atomicIntegerArray2.length();
        for (int i = 0; i < length; i++) {
            // Each int is widened to long to use the writer's numeric overload; the value does not
            // change.
            jsonWriter2.value((long) atomicIntegerArray2.get(i));
        }
        jsonWriter2.endArray();
    }

    @Override
    public final Object read(JsonInputReader jsonInputReader) {
        ArrayList arrayList = new ArrayList();
        jsonInputReader.beginArray();
        while (jsonInputReader.hasNext()) {
            try {
                arrayList.add(Integer.valueOf(jsonInputReader.nextInt()));
            } catch (NumberFormatException e) {
                // A token that cannot be read as an int surfaces as a JsonParseException wrapping
                // the number error.
                throw new JsonParseException(e);
            }
        }
        jsonInputReader.endArray();
        int size = arrayList.size();
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(size);
        for (int i = 0; i < size; i++) {
            atomicIntegerArray.set(i, ((Integer) arrayList.get(i)).intValue());
        }
        return atomicIntegerArray;
    }
}
