/*
 * Builds JSON adapters that read and write plain objects field by field through reflection.
 * createCall walks the class and each superclass up to Object, uses excludeField to decide per
 * direction which fields take part, resolves each field's generic type, and binds every JSON name,
 * primary plus alternates, to a BoundField in an insertion-ordered map. ReflectiveAdapter then
 * uses that map: read creates an instance and sets fields by name, write emits each serialized
 * field under its primary name. Two fields ending up with the same JSON name make createCall
 * throw.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the instance creator for each type and is also handed to annotation-supplied
     * adapters.
     */
    public final ConstructorConstructor constructorConstructor;
    public final FieldNamingStrategy fieldNamingStrategy;
    public final JsonAdapterFactory jsonAdapterFactory;
    public final ExcluderSettings excluderSettings;
    /**
     * Used to make each bound field accessible before it is read or set.
     */
    public final AccessibleObjectHelper excluder = AccessibleObjectHelper.accessor;

    /**
     * Adapter over a fixed map from JSON name to BoundField; a field with alternate names has one
     * entry per name, and only the primary entry is serialized.
     */
    public static final class ReflectiveAdapter<T> extends TypeAdapter2 {
        public final LinkedHashMap boundFields;
        public final ValueProvider3 instanceCreator;

        public ReflectiveAdapter(ValueProvider3 instanceCreator, LinkedHashMap boundFields) {
            this.instanceCreator = instanceCreator;
            this.boundFields = boundFields;
        }

        @Override
        public final Object read(JsonReader2 reader) {
            // 9 is the null token
            if (reader.peek() == 9) {
                reader.nextNull();
                return null;
            }
            // The instance is created before any field is read, so fields missing from the JSON
            // keep whatever the creator set.
            Object obj = instanceCreator.get();
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    BoundField boundField = (BoundField) boundFields.get(nextName);
                    // Unknown names and fields excluded from deserialization have their values
                    // skipped, not rejected.
                    if (boundField == null || !boundField.deserialized) {
                        reader.skipValue();
                    } else {
                        Object read = boundField.typeAdapter.read(reader);
                        // A JSON null for a primitive field is not assigned, leaving the
                        // instance's existing value instead of failing on null.
                        if (read == null && boundField.primitive) {
                            continue;
                        }
                        boundField.field.set(obj, read);
                    }
                }
            } catch (IllegalAccessException e) {
                // createCall passed each field to makeAccessible, so this exception is treated as
                // an internal error and rethrown as AssertionError.
                throw new AssertionError(e);
            } catch (IllegalStateException e) {
                // Reader state errors surface as JsonParseException wrapping the original.
                throw new JsonParseException(e);
            }
            reader.endObject();
            return obj;
        }

        @Override
        public final void write(JsonWriter2 writer, Object obj) throws IOException {
            // A null object becomes JSON null rather than an empty object.
            if (obj == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            try {
                Iterator it = boundFields.values().iterator();
                while (it.hasNext()) {
                    BoundField boundField = (BoundField) it.next();
                    boolean serialized = boundField.serialized;
                    Field field = boundField.field;
                    // Entries with serialized false, including every alternate name, are passed
                    // over, so each field is written at most once under its primary name.
                    if (serialized) {
                        // fields that refer to the object itself are skipped
                        if (field.get(obj) != obj) {
                            writer.name(boundField.name);
                            Object value = field.get(obj);
                            boolean hasCustomAdapter = boundField.hasCustomAdapter;
                            TypeAdapter2 typeAdapter = boundField.typeAdapter;
                            // Adapters from the field annotation are used as they are; the default
                            // adapter is wrapped in TypeAdapterRuntimeTypeWrapper together with
                            // the gson context.
                            if (!hasCustomAdapter) {
                                typeAdapter = new TypeAdapterRuntimeTypeWrapper(boundField.gsonContext, typeAdapter, boundField.fieldToken.b);
                            }
                            typeAdapter.write(writer, value);
                            continue;
                        }
                    }
                }
                writer.endObject();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingStrategy, ExcluderSettings excluderSettings, JsonAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluderSettings = excluderSettings;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    @Override
    public final TypeAdapter2 createCall(GsonContext gsonContext, TypeToken typeToken) {
        List<String> list;
        Class<Object> objectClass = Object.class;
        Class rawType = typeToken.a;
        // Object is not assignable from primitive classes, so primitives get null here, meaning
        // this factory does not handle them.
        if (!objectClass.isAssignableFrom(rawType)) {
            return null;
        }
        ValueProvider3 valueProvider3 = constructorConstructor.get(typeToken);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Interfaces get an adapter with no bound fields, so read skips every name and write emits
        // an empty object.
        if (!rawType.isInterface()) {
            TypeToken currentToken = typeToken;
            Class currentClass = rawType;
            // Walks from the requested class up through its superclasses, stopping at Object, so
            // inherited fields are bound after the subclass's own fields.
            while (currentClass != objectClass) {
                Field[] declaredFields = currentClass.getDeclaredFields();
                int length = declaredFields.length;
                int i = 0;
                while (i < length) {
                    Field field = declaredFields[i];
                    boolean serialize = excludeField(field, true);
                    boolean deserialize = excludeField(field, false);
                    // A field is bound if either direction includes it; the two flags are stored
                    // separately so read and write each honour their own.
                    if (serialize || deserialize) {
                        excluder.makeAccessible(field);
                        // Resolves the field's generic type against the current token, so a field
                        // declared with a superclass type variable gets the concrete argument the
                        // subclass supplies.
                        Type resolve = TypefaceCallbackBase.resolve(currentToken.b, currentClass, field.getGenericType(), new HashMap());
                        JsonFieldName jsonFieldName = (JsonFieldName) field.getAnnotation(JsonFieldName.class);
                        if (jsonFieldName == null) {
                            list = Collections.singletonList(fieldNamingStrategy.translateName(field));
                        } else {
                            String value = jsonFieldName.value();
                            String[] alternate = jsonFieldName.alternate();
                            if (alternate.length == 0) {
                                list = Collections.singletonList(value);
                            } else {
                                // Primary name first, then alternates; e.g. value id with
                                // alternates uid and user_id gives three names, and only id is
                                // serialized.
                                ArrayList arrayList = new ArrayList(alternate.length + 1);
                                arrayList.add(value);
                                for (String alternateName : alternate) {
                                    arrayList.add(alternateName);
                                }
                                list = arrayList;
                            }
                        }
                        int size = list.size();
                        BoundField previous = null;
                        int j = 0;
                        while (j < size) {
                            String name = list.get(j);
                            // only the first name is used for serialization
                            if (j != 0) {
                                serialize = false;
                            }
                            TypeToken fieldToken = new TypeToken<>(resolve);
                            Class fieldClass = fieldToken.a;
                            boolean primitive = (fieldClass instanceof Class) && fieldClass.isPrimitive();
                            TypeAdapterAnnotation typeAdapterAnnotation = (TypeAdapterAnnotation) field.getAnnotation(TypeAdapterAnnotation.class);
                            // A TypeAdapterAnnotation on the field takes priority; only when it
                            // yields no adapter does the gson context supply one.
                            TypeAdapter2 createAdapter = typeAdapterAnnotation != null ? JsonAdapterFactory.createAdapter(this.constructorConstructor, gsonContext, fieldToken, typeAdapterAnnotation) : null;
                            boolean hasCustomAdapter = createAdapter != null;
                            if (createAdapter == null) {
                                createAdapter = gsonContext.getAdapter(fieldToken);
                            }
                            // put returns the entry this name replaced; previous keeps the first
                            // such clash among this field's names.
                            BoundField replaced = (BoundField) linkedHashMap.put(name, new BoundField(name, serialize, deserialize, field, hasCustomAdapter, createAdapter, gsonContext, fieldToken, primitive));
                            if (previous == null) {
                                previous = replaced;
                            }
                            j++;
                        }
                        if (previous != null) {
                            // Raised once all of this field's names are stored, e.g. when a field
                            // named x sits next to one annotated with the JSON name x, or a
                            // superclass declares a name the subclass already bound.
                            throw new IllegalArgumentException(typeToken.b + " declares multiple JSON fields named " + previous.name);
                        }
                    }
                    i++;
                }
                // The superclass's generic form is resolved against the current token so type
                // variables keep their bindings one level up.
                currentToken = new TypeToken<>(TypefaceCallbackBase.resolve(currentToken.b, currentClass, currentClass.getGenericSuperclass(), new HashMap()));
                currentClass = currentToken.a;
            }
        }
        return new ReflectiveAdapter(valueProvider3, linkedHashMap);
    }

    /**
     * Returns true when the field should take part in the given direction, despite the name; false
     * excludes it. serialize picks which strategy list applies.
     */
    public final boolean excludeField(Field field, boolean serialize) {
        Class<?> type = field.getType();
        ExcluderSettings excluderSettings = this.excluderSettings;
        double version = excluderSettings.version;
        double versionLimit = excluderSettings.version;
        // A version of -1.0 turns version checks off; otherwise they run first against the field's
        // declared type.
        if (version != -1.0) {
            SinceVersion sinceVersion = (SinceVersion) type.getAnnotation(SinceVersion.class);
            UntilVersion untilVersion = (UntilVersion) type.getAnnotation(UntilVersion.class);
            // Excluded when the type is too new or already retired, e.g. with version 1.5 a Since
            // value of 2.0 or an Until value of 1.5 excludes it.
            if ((sinceVersion != null && sinceVersion.value() > versionLimit) || (untilVersion != null && untilVersion.value() <= versionLimit)) {
                return false;
            }
        }
        // Rejects a field whose type is a non-static member class (8 is the static bit) while
        // inner classes are off, or an anonymous or local class that isn't an enum.
        if (!(excluderSettings.serializeInnerClasses || !type.isMemberClass() || (type.getModifiers() & 8) != 0)
                || (!Enum.class.isAssignableFrom(type) && (type.isAnonymousClass() || type.isLocalClass()))) {
            return false;
        }
        List strategies = excluderSettings.deserializationStrategies;
        List serializationStrategies = excluderSettings.serializationStrategies;
        Iterator it = (serialize ? serializationStrategies : strategies).iterator();
        // any registered strategy ends in an exception
        if (it.hasNext()) {
            TypefaceCallbackBase.check(it.next());
            throw null;
        }
        // Any modifier bit shared with the settings mask excludes the field, e.g. a mask of 136
        // (static 8 plus transient 128) drops a transient field since 136 & 128 is nonzero.
        if ((excluderSettings.modifiers & field.getModifiers()) != 0) {
            return false;
        }
        // Same version rules as above, now applied to the field's own annotations.
        if (versionLimit != -1.0) {
            SinceVersion sinceVersion2 = (SinceVersion) field.getAnnotation(SinceVersion.class);
            UntilVersion untilVersion2 = (UntilVersion) field.getAnnotation(UntilVersion.class);
            if ((sinceVersion2 != null && sinceVersion2.value() > versionLimit) || (untilVersion2 != null && untilVersion2.value() <= versionLimit)) {
                return false;
            }
        }
        if (field.isSynthetic()) {
            return false;
        }
        // The inner, anonymous and local class checks repeat here on the field's type; failing the
        // first of them falls through to false at the end.
        if (excluderSettings.serializeInnerClasses || !field.getType().isMemberClass() || (field.getType().getModifiers() & 8) != 0) {
            if (!Enum.class.isAssignableFrom(field.getType()) && (field.getType().isAnonymousClass() || field.getType().isLocalClass())) {
                return false;
            }
            if (serialize) {
                strategies = serializationStrategies;
            }
            // With no strategies for this direction the field is included.
            if (strategies.isEmpty()) {
                return true;
            }
            Iterator it2 = strategies.iterator();
            if (it2.hasNext()) {
                TypefaceCallbackBase.check(it2.next());
                throw null;
            }
            return true;
        }
        return false;
    }
}
