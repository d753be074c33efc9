/*
 * Builds JSON adapters for Map types. The factory resolves the key and value types, fetches an
 * adapter for each and a constructor for the map, and hands them to the inner adapter. That
 * adapter reads a map from either an object or an array of pairs, and always writes an object.
 * Reading goes through the key and value delegates, while writing turns keys into names with
 * String.valueOf.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class MapTypeAdapterFactory implements CallFactory {
    public final ConstructorLookup constructorFactory;

    public final class MapTypeAdapter<K, V> extends TypeAdapter2 {
        public final RuntimeTypeWrapper keyAdapter;
        public final RuntimeTypeWrapper valueAdapter;
        public final ValueProvider3 mapConstructor;

        public MapTypeAdapter(GsonContext gsonContext, Type keyType, TypeAdapter2 keyTypeAdapter, Type valueType, TypeAdapter2 valueTypeAdapter, ValueProvider3 mapConstructor) {
            this.keyAdapter = new RuntimeTypeWrapper<>(gsonContext, keyTypeAdapter, keyType);
            this.valueAdapter = new RuntimeTypeWrapper<>(gsonContext, valueTypeAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        @Override
        public final Object read(JsonReader2 reader) {
            int token = reader.peek();
            if (token == 9) {
                reader.nextNull();
                return null;
            }
            Map map = (Map) this.mapConstructor.get();
            // In the array form each entry is a two-element array of key then value;
            // [[1,"a"],[2,"b"]] gives {1=a, 2=b}.
            if (token == 1) {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginArray();
                    Object key = this.keyAdapter.delegate.read(reader);
                    // When put returns an earlier value, JsonParseException ends the read, and the
                    // map already holds the new value.
                    if (map.put(key, this.valueAdapter.delegate.read(reader)) == null) {
                        reader.endArray();
                    } else {
                        throw new JsonParseException("duplicate key: " + key);
                    }
                }
                reader.endArray();
            } else {
                // In the object form each name is read through the key adapter; {"1":"a"} with
                // Integer keys gives {1=a}.
                reader.beginObject();
                while (reader.hasNext()) {
                    CoroutineLauncher.INSTANCE.getClass();
                    // lets a quoted or unquoted name be read as a value
                    int peeked = reader.peeked;
                    if (peeked == 0) {
                        peeked = reader.doPeek();
                    }
                    if (peeked == 13) {
                        reader.peeked = 9;
                    } else if (peeked == 12) {
                        reader.peeked = 8;
                    } else if (peeked == 14) {
                        reader.peeked = 10;
                    } else {
                        // Anything other than a name in this position ends the read with
                        // IllegalStateException that carries the reader's location.
                        throw new IllegalStateException("Expected a name but was " + TypeHelpers.tokenName(reader.peek()) + reader.locationString());
                    }
                    Object key = this.keyAdapter.delegate.read(reader);
                    if (map.put(key, this.valueAdapter.delegate.read(reader)) != null) {
                        throw new JsonParseException("duplicate key: " + key);
                    }
                }
                reader.endObject();
            }
            return map;
        }

        @Override
        public final void write(JsonWriter2 writer, Object value) throws IOException {
            Map map = (Map) value;
            // A null map is written as JSON null.
            if (map == null) {
                writer.nullValue();
                return;
            }
            MapTypeAdapterFactory.this.getClass();
            writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Keys become names through String.valueOf rather than the key adapter, so a null
                // key is written as "null" and any other key as its toString text.
                writer.name(String.valueOf(entry.getKey()));
                // Values are written through the wrapper's write, while read calls the delegate
                // directly.
                this.valueAdapter.write(writer, entry.getValue());
            }
            writer.endObject();
        }
    }

    public MapTypeAdapterFactory(ConstructorLookup constructorFactory) {
        this.constructorFactory = constructorFactory;
    }

    @Override
    public final TypeAdapter2 createCall(GsonContext gsonContext, TypeToken typeToken) {
        Type type = typeToken.b;
        if (!Map.class.isAssignableFrom(typeToken.a)) {
            return null;
        }
        Class rawType = TypeHelpers.rawType(type);
        Type[] types;
        // Properties is treated as a map from String to String.
        if (type == Properties.class) {
            types = new Type[]{String.class, String.class};
        } else {
            if (type instanceof WildcardType) {
                // A wildcard such as ? extends Map<K,V> is replaced by its first upper bound.
                type = ((WildcardType) type).getUpperBounds()[0];
            }
            TypeHelpers.checkArgument(Map.class.isAssignableFrom(rawType));
            // Resolves the Map supertype against the given type's variables, so a type declared as
            // HashMap<String,Integer> yields String and Integer.
            Type mapType = TypeHelpers.resolve(type, rawType, TypeHelpers.supertypeOf(type, rawType, Map.class), new HashMap<>());
            if (mapType instanceof ParameterizedType) {
                types = ((ParameterizedType) mapType).getActualTypeArguments();
            } else {
                // A type with no resolvable arguments, such as a raw Map, gets Object for both
                // keys and values.
                types = new Type[]{Object.class, Object.class};
            }
        }
        // Boolean keys, primitive or boxed, use a dedicated key adapter; every other key type uses
        // the context's adapter for that type.
        TypeAdapter2 keyTypeAdapter = (types[0] == Boolean.TYPE || types[0] == Boolean.class) ? BuiltinAdapters.BOOLEAN_KEY : gsonContext.getAdapter(new TypeToken<>(types[0]));
        TypeAdapter2 valueTypeAdapter = gsonContext.getAdapter(new TypeToken<>(types[1]));
        // The map instance is built on each read by the constructor that the lookup returns for
        // this token.
        return new MapTypeAdapter<>(gsonContext, types[0], keyTypeAdapter, types[1], valueTypeAdapter, this.constructorFactory.forType(typeToken));
    }
}
