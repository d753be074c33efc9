/*
 * Reads and replaces List-valued fields addressed by a raw field offset through UnsafeFields,
 * using two strategies. ArrayListAccessor accepts several kinds of list and swaps in a writable
 * copy or an unmodifiable view as needed. UnsafeListAccessor expects a ProtobufList.MutableList
 * and relies on its modifiable flag. Each strategy offers three steps: get a writable list, freeze
 * it, and merge another object's list at the same offset into the target. The static block creates
 * one shared instance of each.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListFieldAccessor {
    /**
     * The accessors hold no state, so one instance of each serves all callers.
     */
    public static final ArrayListAccessor arrayAccessor;
    public static final UnsafeListAccessor unsafeAccessor;

    /**
     * Leaves the field at offset j holding a list that can no longer be changed.
     */
    public abstract void makeImmutableAt(Object obj, long j);

    /**
     * Merges the list at offset j of obj2 into the list at the same offset of obj and stores the
     * result in obj.
     */
    public abstract <L> void mergeListsAt(Object obj, Object obj2, long j);

    /**
     * Returns the list at offset j in a form that accepts adds, writing a replacement into the
     * field when a copy is needed.
     */
    public abstract <L> List<L> mutableListAt(Object obj, long j);

    public static final class ArrayListAccessor extends ListFieldAccessor {
        /**
         * The class of the random-access unmodifiable view from Collections, used to spot lists
         * that are already frozen.
         */
        public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

        @Override
        public final void makeImmutableAt(Object obj, long j) {
            List list = (List) UnsafeFields.accessor.getObject(obj, j);
            List unmodifiableView;
            // A list that supplies its own unmodifiable view has that view stored in place of the
            // list.
            if (list instanceof UnmodifiableListMarker) {
                unmodifiableView = ((UnmodifiableListMarker) list).getUnmodifiableView();
            } else {
                if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
                    return;
                }
                // Protobuf-style lists are frozen in place through their flag rather than wrapped,
                // so the field keeps the same object.
                if ((list instanceof RandomAccessMarker) && (list instanceof ProtobufList.MutableList)) {
                    ProtobufList.MutableList mutableList = (ProtobufList.MutableList) list;
                    if (mutableList.isModifiable()) {
                        mutableList.makeImmutable();
                    }
                    return;
                }
                // Any other list is wrapped; the wrapper still shows later changes made through
                // the old reference.
                unmodifiableView = Collections.unmodifiableList(list);
            }
            UnsafeFields.putObject(obj, j, unmodifiableView);
        }

        @Override
        public final <E> void mergeListsAt(Object obj, Object obj2, long j) {
            List list = (List) UnsafeFields.accessor.getObject(obj2, j);
            // Makes obj's list writable, with room for the incoming elements, before appending.
            List target = mutableListWithCapacity(obj, j, list.size());
            int size = target.size();
            int size2 = list.size();
            // Appends only when both sides have elements, e.g. target [a] and source [b, c] give
            // [a, b, c].
            if (size > 0 && size2 > 0) {
                target.addAll(list);
            }
            // With an empty target, the source list object itself is stored, so both objects then
            // share one list.
            if (size > 0) {
                list = target;
            }
            UnsafeFields.putObject(obj, j, list);
        }

        @Override
        public final <L> List<L> mutableListAt(Object obj, long j) {
            // Uses an extra capacity of 10 when no size hint is known.
            return mutableListWithCapacity(obj, j, 10);
        }

        /**
         * Returns obj's list at j ready for adds and writes any replacement into the field; i is
         * the capacity wanted beyond the current size.
         */
        public static <L> List<L> mutableListWithCapacity(Object obj, long j, int i) {
            List list = (List) UnsafeFields.accessor.getObject(obj, j);
            // An empty list is always replaced by a fresh one of the matching kind, even if it was
            // writable, so that capacity i applies.
            if (list.isEmpty()) {
                if (list instanceof UnmodifiableListMarker) {
                    list = new GrowableList(i);
                } else if (!(list instanceof RandomAccessMarker) || !(list instanceof ProtobufList.MutableList)) {
                    list = new ArrayList(i);
                } else {
                    list = ((ProtobufList.MutableList) list).mutableCopyWithCapacity(i);
                }
                UnsafeFields.putObject(obj, j, list);
            } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
                // A frozen list of 3 with i = 10 becomes an ArrayList of capacity 13 holding the
                // same 3 items.
                ArrayList arrayList = new ArrayList(list.size() + i);
                arrayList.addAll(list);
                UnsafeFields.putObject(obj, j, arrayList);
                list = arrayList;
            } else if (list instanceof ListView2) {
                GrowableList growableList = new GrowableList(list.size() + i);
                growableList.addAll((ListView2) list);
                UnsafeFields.putObject(obj, j, growableList);
                list = growableList;
            } else if (!(list instanceof RandomAccessMarker) || !(list instanceof ProtobufList.MutableList) || ((ProtobufList.MutableList) list).isModifiable()) {
                return list;
            } else {
                list = ((ProtobufList.MutableList) list).mutableCopyWithCapacity(list.size() + i);
                UnsafeFields.putObject(obj, j, list);
            }
            return list;
        }
    }

    /**
     * Casts every field value to ProtobufList.MutableList, so any other value fails with
     * ClassCastException.
     */
    public static final class UnsafeListAccessor extends ListFieldAccessor {

        @Override
        public final void makeImmutableAt(Object obj, long j) {
            ((ProtobufList.MutableList) UnsafeFields.accessor.getObject(obj, j)).makeImmutable();
        }

        @Override
        public final <L> List<L> mutableListAt(Object obj, long j) {
            ProtobufList.MutableList mutableList = (ProtobufList.MutableList) UnsafeFields.accessor.getObject(obj, j);
            if (!mutableList.isModifiable()) {
                int size = mutableList.size();
                // A frozen list is copied with double capacity, or 10 when empty; size 4 gives
                // capacity 8.
                ProtobufList.MutableList copy = mutableList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
                UnsafeFields.putObject(obj, j, copy);
                return copy;
            }
            return mutableList;
        }

        @Override
        public final <E> void mergeListsAt(Object obj, Object obj2, long j) {
            UnsafeFields.FieldAccessor fieldAccessor = UnsafeFields.accessor;
            ProtobufList.MutableList mutableList = (ProtobufList.MutableList) fieldAccessor.getObject(obj, j);
            ProtobufList.MutableList mutableList2 = (ProtobufList.MutableList) fieldAccessor.getObject(obj2, j);
            int size = mutableList.size();
            int size2 = mutableList2.size();
            if (size > 0 && size2 > 0) {
                if (!mutableList.isModifiable()) {
                    // A frozen target is first copied with room for both lists, e.g. sizes 3 and 2
                    // give capacity 5.
                    mutableList = mutableList.mutableCopyWithCapacity(size2 + size);
                }
                mutableList.addAll(mutableList2);
            }
            // If the target was empty, obj2's list object is stored in obj, so the two share it.
            if (size > 0) {
                mutableList2 = mutableList;
            }
            UnsafeFields.putObject(obj, j, mutableList2);
        }
    }

    static {
        arrayAccessor = new ArrayListAccessor();
        unsafeAccessor = new UnsafeListAccessor();
    }
}
