/*
 * Describes a class-kind structure whose element names and optional flags are filled in order by
 * addElement. The name-to-index map is built only once the last slot is filled. Child and
 * type-parameter descriptors come from the optional GeneratedSerializer through lazies, and the
 * hash code is derived from the type parameters. equals compares the serial name, the type
 * parameters, the element count, and each child's serial name and kind.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Serial descriptor whose element names are added one by one; the child descriptors,
 * the type parameter descriptors and the hash code are computed lazily.
 */
public class GeneratedSerialDescriptor implements SerialDescriptor, CachedNames {
    public final String serialName;
    public final int elementsCount;
    public final GeneratedSerializer<?> generatedSerializer;
    /**
     * Index of the last element added; it starts at -1 so that the first addElement writes slot 0.
     */
    public int position;
    /**
     * Slots not yet added hold "[UNINITIALIZED]", so getElementName returns that text for them
     * instead of null.
     */
    public final String[] elementNames;
    public final ColorRes hashCodeLazy;
    /**
     * Stays the empty map until addElement fills the last slot, then is replaced by a fresh
     * HashMap.
     */
    public Map<String, Integer> indices;
    public final ColorRes childSerializersLazy;
    public final List<Annotation>[] elementAnnotations;
    public final boolean[] elementOptionality;
    public final ColorRes typeParametersLazy;

    public GeneratedSerialDescriptor(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        this.elementsCount = elementsCount;
        this.position = -1;
        this.elementNames = new String[elementsCount];
        for (int i3 = 0; i3 < elementsCount; i3++) {
            this.elementNames[i3] = "[UNINITIALIZED]";
        }
        this.elementAnnotations = new List[elementsCount];
        this.elementOptionality = new boolean[elementsCount];
        this.indices = EmptyMap.INSTANCE;

        final class ChildSerializersLazy extends Lambda<KSerializer<?>[]> implements Function0<KSerializer<?>[]> {
            public ChildSerializersLazy() {
                super(0);
            }

            @Override
            public final Object invoke() {
                GeneratedSerializer<?> generatedSerializer = GeneratedSerialDescriptor.this.generatedSerializer;
                // With no serializer, or a null result, the array is empty, and
                // getElementDescriptor then fails for any index.
                KSerializer<?>[] childSerializers = generatedSerializer == null ? null : generatedSerializer.childSerializers();
                if (childSerializers == null) {
                    childSerializers = new KSerializer[0];
                }
                return childSerializers;
            }
        }
        // PUBLICATION mode lets several threads run the initializer at once but keeps a single
        // published result, so childSerializers may be called more than once.
        this.childSerializersLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ChildSerializersLazy());

        final class TypeParametersLazy extends Lambda<SerialDescriptor[]> implements Function0<SerialDescriptor[]> {
            public TypeParametersLazy() {
                super(0);
            }

            @Override
            public final Object invoke() {
                List<SerialDescriptor> serializers;
                GeneratedSerializer<?> generatedSerializer = GeneratedSerialDescriptor.this.generatedSerializer;
                if (generatedSerializer == null) {
                    serializers = null;
                } else {
                    KSerializer<?>[] typeParametersSerializers = generatedSerializer.typeParametersSerializers();
                    if (typeParametersSerializers == null) {
                        serializers = null;
                    } else {
                        serializers = new ArrayList<>(typeParametersSerializers.length);
                        for (KSerializer<?> serializable : typeParametersSerializers) {
                            serializers.add(serializable.getDescriptor());
                        }
                    }
                }
                return DescriptorUtils.toArray(serializers);
            }
        }
        this.typeParametersLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TypeParametersLazy());

        final class HashCodeLazy extends Lambda implements Function0 {
            public HashCodeLazy() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The hash is derived from this descriptor together with the resolved
                // type-parameter descriptors, so the type-parameter lazy is forced first.
                return ApiHelpers.typeHashCode(GeneratedSerialDescriptor.this, (SerialDescriptor[]) GeneratedSerialDescriptor.this.typeParametersLazy.getValue());
            }
        }
        this.hashCodeLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new HashCodeLazy());
    }

    @Override
    public final Set<String> getElementNames() {
        // The set is empty until all elementsCount elements have been added.
        return this.indices.keySet();
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final SerialKind getKind() {
        return Structure.CLASS.INSTANCE;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final List<Annotation> getElementAnnotations(int index) {
        List<Annotation> result;
        // Slots cleared by addElement or never set fall back to EmptyDocuments.INSTANCE instead of
        // null.
        result = elementAnnotations[index];
        if (result == null) {
            result = EmptyDocuments.INSTANCE;
        }

        return result;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        // Forces the child-serializer lazy on first use; the index must be below that array's
        // length.
        return ((KSerializer[]) childSerializersLazy.getValue())[index].getDescriptor();
    }

    @Override
    public final int getElementIndex(String name) {
        Integer orDefault;
        Intrinsics.checkNotNullParameter(name, "name");
        orDefault = this.indices.get(name);
        // -3 is returned for unknown names, and for every name before the last element is added.
        return orDefault == null ? -3 : orDefault.intValue();
    }

    @Override
    public final String getElementName(int index) {
        return elementNames[index];
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another GeneratedSerialDescriptor can be equal; element names and optional flags
        // are not compared.
        if (other instanceof GeneratedSerialDescriptor) {
            SerialDescriptor descriptor = (SerialDescriptor) other;
            boolean snap = Intrinsics.areEqual(this.serialName, descriptor.getSerialName());
            if (snap && Arrays.equals((SerialDescriptor[]) typeParametersLazy.getValue(), (SerialDescriptor[]) ((GeneratedSerialDescriptor) other).typeParametersLazy.getValue())) {
                int elementsCount = descriptor.getElementsCount();
                if (this.elementsCount != elementsCount) {
                    return false;
                }
                int i3 = 0;
                while (i3 < elementsCount) {
                    // Each child is matched by serial name and kind only, which resolves the
                    // child-serializer lazies on both sides.
                    if (Intrinsics.areEqual(getElementDescriptor(i3).getSerialName(), descriptor.getElementDescriptor(i3).getSerialName()) && Intrinsics.areEqual(getElementDescriptor(i3).getKind(), descriptor.getElementDescriptor(i3).getKind())) {
                        i3++;
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((Number) hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final String toString() {
        final class ToStringLazy extends Lambda implements Function1 {
            public ToStringLazy() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                int i = ((Number) o).intValue();
                return GeneratedSerialDescriptor.this.elementNames[i] + ": " + GeneratedSerialDescriptor.this.getElementDescriptor(i).getSerialName();
            }
        }
        // Produces the serial name and "(", then entries of the form "name: childSerialName"
        // joined by ", ", then ")". With zero elements the result is just the name followed by
        // "()".
        return CollectionsKt.joinToString$default(CommonUtils.rangeUntil(0, this.elementsCount), ", ", Intrinsics.stringPlus(this.serialName, "("), ")", 0, null, new ToStringLazy(), 24, null);
    }

    public final void addElement(String name, boolean isOptional) {
        // Calling this more than elementsCount times pushes position past the arrays and throws
        // ArrayIndexOutOfBoundsException.
        this.position++;
        String[] arraystring = this.elementNames;
        int i = this.position;
        arraystring[i] = name;
        this.elementOptionality[i] = isOptional;
        this.elementAnnotations[i] = null;
        // Example: with elementsCount 2, adding "a" then "b" fills positions 0 and 1, and at
        // position 1 the map {a=0, b=1} is built. With elementsCount 0 this branch never runs.
        if (i == this.elementsCount - 1) {
            // All elements are known: build the name-to-index lookup
            Map<String, Integer> map = new HashMap<>();
            int i3 = arraystring.length - 1;
            if (i3 >= 0) {
                int i2 = 0;
                while (true) {
                    int i4 = i2 + 1;
                    // A name added twice keeps its later index, because put overwrites the earlier
                    // entry.
                    map.put(arraystring[i2], Integer.valueOf(i2));
                    if (i2 == i3) {
                        break;
                    }
                    i2 = i4;
                }
            }
            this.indices = map;
        }
    }
}
