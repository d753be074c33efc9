/*
 * Builds a MuteSettings object from the futures it is given, filling it in a fixed order. The base
 * settings and update list come first, then update, detail and policy info. Mute reasons and a
 * default reason parsed from the JSON follow, then up to three views and finally feature values.
 * The object returned is the one baseFuture produced, changed in place. A failing get() passes its
 * InterruptedException or ExecutionException out of call(), and later steps do not run.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MuteSettingsLoader implements Callable {
    public final FutureResult baseFuture;
    public final FutureResult defaultReasonFuture;
    public final FutureResult detailFuture;
    public final FutureResult featureFuture;
    public final FutureResult tertiaryFuture;
    public final FutureResult listFuture;
    /**
     * Configuration read for its "mute" section; it is used directly, not awaited like the
     * futures.
     */
    public final JSONObject muteJson;
    public final FutureResult policyFuture;
    public final FutureResult templateFuture;
    public final FutureResult updateFuture;

    public MuteSettingsLoader(FutureResult baseFuture, FutureResult listFuture, FutureResult updateFuture, FutureResult detailFuture, FutureResult policyFuture, JSONObject muteJson, FutureResult defaultReasonFuture, FutureResult templateFuture, FutureResult tertiaryFuture, FutureResult featureFuture) {
        this.baseFuture = baseFuture;
        this.listFuture = listFuture;
        this.updateFuture = updateFuture;
        this.detailFuture = detailFuture;
        this.policyFuture = policyFuture;
        this.muteJson = muteJson;
        this.defaultReasonFuture = defaultReasonFuture;
        this.templateFuture = templateFuture;
        this.tertiaryFuture = tertiaryFuture;
        this.featureFuture = featureFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        FutureResult baseFuture = this.baseFuture;
        FutureResult listFuture = this.listFuture;
        FutureResult updateFuture = this.updateFuture;
        FutureResult detailFuture = this.detailFuture;
        FutureResult policyFuture = this.policyFuture;
        JSONObject muteJson = this.muteJson;
        FutureResult defaultReasonFuture = this.defaultReasonFuture;
        FutureResult templateFuture = this.templateFuture;
        FutureResult tertiaryFuture = this.tertiaryFuture;
        FutureResult featureFuture = this.featureFuture;
        MuteSettings muteSettings = (MuteSettings) baseFuture.get();
        List settingUpdates = (List) listFuture.get();
        // The update list is written straight into the field inside a block synchronized on the
        // settings object, while the other values go through setters.
        synchronized (muteSettings) {
            muteSettings.settingUpdates = settingUpdates;
        }
        muteSettings.setUpdate((UpdateInfo) updateFuture.get());
        muteSettings.setDetail((UpdateInfo) detailFuture.get());
        muteSettings.setPolicy((PolicyInfo) policyFuture.get());
        JSONObject muteJSONObject = muteJson.optJSONObject("mute");
        ReasonList muteReasons;
        // A missing "mute" object, a missing "reasons" array or an empty array each give the
        // shared ArrayReasonList.EMPTY.
        if (muteJSONObject == null) {
            muteReasons = ArrayReasonList.EMPTY;
        } else {
            JSONArray reasonsArray = muteJSONObject.optJSONArray("reasons");
            if (reasonsArray != null && reasonsArray.length() > 0) {
                ArrayList<MuteReason> reasons = new ArrayList<>();
                for (int index = 0; index < reasonsArray.length(); index++) {
                    MuteReason reason = MuteReasonParser.parse(reasonsArray.optJSONObject(index));
                    // Entries the parser returns null for are dropped, so reasons [a, b] where
                    // only a parses give a one-element list. If none parse, the copy is empty
                    // rather than ArrayReasonList.EMPTY.
                    if (reason != null) {
                        reasons.add(reason);
                    }
                }
                muteReasons = ReasonList.copyOf(reasons);
            } else {
                muteReasons = ArrayReasonList.EMPTY;
            }
        }
        muteSettings.setMuteReasons(muteReasons);
        JSONObject muteObject = muteJson.optJSONObject("mute");
        MuteReason defaultReason = null;
        if (muteObject != null) {
            // The default reason stays null unless "mute" holds a "default_reason" object, which
            // is parsed the same way as a list entry.
            JSONObject defaultReasonObject = muteObject.optJSONObject("default_reason");
            if (defaultReasonObject != null) {
                defaultReason = MuteReasonParser.parse(defaultReasonObject);
            }
        } else {
            defaultReason = null;
        }
        muteSettings.setDefaultReason(defaultReason);
        DestroyableView defaultReasonText = (DestroyableView) defaultReasonFuture.get();
        // defaultReasonFuture's view fills the primary slot with its name and description,
        // templateFuture's fills the secondary slot with its name, and tertiaryFuture's sets only
        // the tertiary view. A null result leaves that slot unset.
        if (defaultReasonText != null) {
            muteSettings.setPrimaryView(defaultReasonText);
            muteSettings.setPrimaryName(defaultReasonText.getName());
            muteSettings.setPrimaryDescription(defaultReasonText.getDescription());
        }
        DestroyableView templateText = (DestroyableView) templateFuture.get();
        if (templateText != null) {
            muteSettings.setSecondaryView(templateText);
            muteSettings.setSecondaryName(templateText.getName());
        }
        DestroyableView tertiaryText = (DestroyableView) tertiaryFuture.get();
        if (tertiaryText != null) {
            muteSettings.setTertiaryView(tertiaryText);
        }
        List<FeatureItem> features = (List) featureFuture.get();
        for (FeatureItem item : features) {
            // Kind 1 stores stringValue; every other kind, zero and negatives included, stores
            // numberValue under the item's key.
            if (item.kind != 1) {
                muteSettings.setNumberFeature(item.key, item.numberValue);
            } else {
                muteSettings.setStringFeature(item.key, item.stringValue);
            }
        }
        return muteSettings;
    }
}
