/*
 * Reads LaunchDarkly flag values through LDClient JSON variations and follows a list of object
 * keys into nested JSON. getJsonObject fetches a flag with an empty object as its default and
 * descends key by key. getJsonArray resolves all but the last key that way and reads the last key
 * as an array. getNames and getExtras treat a null path as empty and return null on any exception.
 * getValue wraps the flag key and a FlagValueMapper in a FeatureFlagFlow and hands it to
 * FlowKt.callbackFlow.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import com.launchdarkly.sdk.ArrayBuilder;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.android.LDClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class LaunchDarklyConfigStore implements ItemSource {
    public final LDClient launchDarklyClient;
    public LaunchDarklyConfigStore(LDClient launchDarklyClient) {
        Intrinsics.checkNotNullParameter(launchDarklyClient, "launchDarklyClient");
        this.launchDarklyClient = launchDarklyClient;
    }

    /**
     * With an empty path, the flag itself must be an array and an empty array is the default.
     * Otherwise path ["a","b"] resolves object "a", then reads array "b" from it.
     */
    public final JSONArray getJsonArray(String rootKey, List<String> objectPath) throws JSONException {
        if (objectPath.isEmpty()) {
            ArrayBuilder arrayBuilder = new ArrayBuilder();
            LDValue emptyArray = arrayBuilder.build();
            LDValue jsonResult = this.launchDarklyClient.jsonValueVariation(rootKey, LDValue.normalize(emptyArray));
            return new JSONArray(jsonResult.toJsonString());
        }
        JSONArray jSONArray = getJsonObject(rootKey, objectPath.subList(0, objectPath.size() - 1)).getJSONArray(CollectionsKt.last(objectPath));
        Intrinsics.checkNotNullExpressionValue(jSONArray, "json.getJSONArray(jsonObjectPath.last())");
        return jSONArray;
    }

    public final JSONObject getJsonObject(String rootKey, List<String> jsonObjectPath) throws JSONException {
        LDValue emptyObject = LDValue.buildObject().build();
        LDValue jsonResult = this.launchDarklyClient.jsonValueVariation(rootKey, LDValue.normalize(emptyObject));
        JSONObject json = new JSONObject(jsonResult.toJsonString());
        // Each step requires an object under that key; org.json throws JSONException when the key
        // is missing or holds another type.
        for (String objectKey : jsonObjectPath) {
            json = json.getJSONObject(objectKey);
            Intrinsics.checkNotNullExpressionValue(json, "json.getJSONObject(objectKey)");
        }
        return json;
    }

    /**
     * Reads the flag's array at the key's path and collects each element by index as a string into
     * an immutable list. Any exception from lookup or parsing yields null instead of propagating.
     */
    @Override
    public List<String> getNames(FeaturedEtfUrls key) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            List objectPath;
            String flagKey = key.flagKey;
            List<String> list = key.objectPath;
            if (list == null) {
                objectPath = CollectionsKt.emptyList();
            } else {
                objectPath = list;
            }
            JSONArray jsonArray = getJsonArray(flagKey, (List<String>)objectPath);
            IntRange indices = RangesKt.until(0, jsonArray.length());
            List<String> arrayList = new ArrayList<>(IterablesKt.sizeOrDefault(indices, 10));
            IntIterator it = indices.iterator();
            while (it.hasNext()) {
                arrayList.add(jsonArray.getString(it.nextInt()));
            }
            return CollectionsKt.toList(arrayList);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        // Always reads the portfolio profile-creation poll attempts flag as an int with default 0.
        // It throws if that entry is configured with an object path, since an int flag cannot be
        // nested.
        if (FeaturedEtfUrls.PORTFOLIO_JAR_PROFILE_CREATION_POLL_ATTEMPTS.objectPath == null) {
            return this.launchDarklyClient.intVariation("android-portfolio-jar-profile-creation-poll-attempts", 0);
        }
        throw new IllegalArgumentException("Integer values cannot have an object path");
    }

    /**
     * Maps each key of the resolved object to its string value, in the order json.keys() yields
     * them, which the LinkedHashMap keeps. A failure at any step returns null.
     */
    @Override
    public LinkedHashMap getExtras(FeaturedEtfUrls key) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            List objectPath;
            String flagKey = key.flagKey;
            List<String> list = key.objectPath;
            if (list == null) {
                objectPath = CollectionsKt.emptyList();
            } else {
                objectPath = list;
            }
            JSONObject json = getJsonObject(flagKey, (List<String>)objectPath);
            Iterator<String> it = json.keys();
            Intrinsics.checkNotNullExpressionValue(it, "json.keys()");
            Sequence xform = SequencesKt.asSequence(it);
            LinkedHashMap result = new LinkedHashMap();
            for (Iterator elements = xform.iterator(); elements.hasNext();) {
                Object elem = elements.next();
                result.put(elem, json.getString((String) elem));
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * FlagValueMapper receives this store and the key, so the flow can map values through the same
     * lookup methods.
     */
    @Override
    public Flow getValue(FeaturedEtfUrls key) {
        Intrinsics.checkNotNullParameter(key, "key");
        FlagValueMapper valueMapper = new FlagValueMapper(this, key);
        LDClient client = this.launchDarklyClient;
        Intrinsics.checkNotNullParameter(client, "<this>");
        String key2 = key.flagKey;
        Intrinsics.checkNotNullParameter(key2, "key");
        FeatureFlagFlow flagFlow = new FeatureFlagFlow((Function1) valueMapper, key2, client);
        return FlowKt.callbackFlow(flagFlow);
    }
}
