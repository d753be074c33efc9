/*
 * Holds a scaled JSON value parser and helpers for a hash table kept in plain arrays. The bucket
 * table holds 1-based entry indexes, with 0 meaning an empty bucket. Each int in entries packs the
 * hash's high bits above the mask with the next index of its chain below the mask.
 */
package app.sdk;

import java.io.IOException;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** The JSON-parser and hash-table members the shrinker merged into BillMapper that need names defined nowhere (kept out: library insides). */
public final class BillMapperRest implements JsonValueParser {
    @Override
    public Object parse(JsonStreamReader reader, float scale) throws IOException {
        return JsonParseUtil.parseScaled(reader, scale);
    }

    public static Object newTable(int buckets) {
        // Only powers of two from 2 to 2^30 pass.
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException(StringConcat.withInt(52, "must be power of 2 between 2^1 and 2^30: ", buckets));
        }
        // The array type is picked by size: a byte array up to 256 buckets, a short array up to
        // 65536, and an int array above that.
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    // Unlinks the matching entry from its bucket chain; returns its index, or -1 if absent.
    public static int removeEntry(@NullableDecl Object key, @NullableDecl Object value, int mask, Object table, int[] entries, Object[] keys,
            @NullableDecl Object[] values) {
        int hash = HashMixer.smearedHash(key);
        int bucket = hash & mask;
        int next = readTable(bucket, table);
        if (next != 0) {
            // Example: mask 7 and hash 0x2B give bucket 3 and prefix 0x28. An entry matches only
            // if its bits above the mask are 0x28 and its key is equal, and also its value when
            // values is non-null.
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntry = -1;
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                if ((entry & hashPrefixMask) == hashPrefix && ObjectEquality.equal(key, keys[entryIndex]) && (values == null || ObjectEquality.equal(value, values[entryIndex]))) {
                    int newNext = entry & mask;
                    if (lastEntry == -1) {
                        writeTable(bucket, newNext, table);
                    } else {
                        // A predecessor's link is rewritten while its own hash prefix bits are
                        // kept.
                        entries[lastEntry] = newNext & mask | entries[lastEntry] & hashPrefixMask;
                    }
                    return entryIndex;
                }
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                lastEntry = entryIndex;
            }
        }
        return -1;
    }
}
