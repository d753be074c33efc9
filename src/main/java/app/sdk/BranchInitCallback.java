/*
 * Handles the end of a deep-link SDK initialization and passes parsed link data to a listener. On
 * success, if the referring params mark a clicked link, it reads them twice. The first pass fills
 * a ContentItem with title, identifiers, description, image, expiry, keywords, index modes,
 * creation time and leftover keys as custom metadata. The second pass builds a map of the
 * "$"-prefixed keys and a list of "~tags" values. Each pass catches its own exceptions, so a
 * failure in one does not stop the other, and the listener then gets whatever was built. On an
 * init error it only logs and does not call the listener.
 */
package app.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BranchInitCallback implements AdConfigOwner.InitListener {


    public final AdConfigOwner.InitResultListener listener;

    public BranchInitCallback(DeepLinkListener deepLinkListener){
        this.listener = deepLinkListener;
    }



    @Override
    public final void onInitFinished(InitError error) {
        // With no listener nothing happens at all, not even the failure log.
        if (this.listener != null) {
            if (error != null) {
                Log.d("BranchSDK", "branch init failed. Caused by -" + error.message);
            } else {
                AdConfigOwner branchInstance = AdConfigOwner.getInstance();
                ContentItem contentItem = null;
                // When no instance is returned, contentItem stays null.
                if (branchInstance != null) {
                    try {
                        branchInstance.getReferringParams();
                        // Only params with "+clicked_branch_link" set to true are parsed.
                        // Otherwise contentItem stays null.
                        if (branchInstance.getReferringParams().has("+clicked_branch_link") && branchInstance.getReferringParams().getBoolean("+clicked_branch_link")){
                            JSONObject holder = branchInstance.getReferringParams();
                            contentItem = new ContentItem();

                            JsonUtils.Reader holder2 = new JsonUtils.Reader(holder);

                            JSONObject branchInstancel = holder2.json;

                            ParamKey randomizedBundleToken = ParamKey.RandomizedBundleToken;
                            contentItem.title = holder2.readString("$og_title");
                            contentItem.canonicalIdentifier = holder2.readString("$canonical_identifier");
                            contentItem.canonicalUrl = holder2.readString("$canonical_url");
                            contentItem.description = holder2.readString("$og_description");
                            contentItem.imageUrl = holder2.readString("$og_image_url");
                            // optLong gives 0 when the key is missing or not numeric, so the
                            // expiration date is then 0.
                            final long optLong = branchInstancel.optLong("$exp_date");
                            // These keys are removed before the final loop, so they are not copied
                            // a second time into customMetadata.
                            branchInstancel.remove("$exp_date");
                            contentItem.expirationDate = optLong;
                            final Object opt = branchInstancel.opt("$keywords");
                            branchInstancel.remove("$keywords");
                            // Keywords may come as a JSON array or as a string holding one. Any
                            // other type, or a missing key, gives no keywords.
                            JSONArray jSONArray = opt instanceof JSONArray ? (JSONArray) opt : opt instanceof String ? new JSONArray((String) opt) : null;
                            if (jSONArray != null) {
                                for (int n = 0; n < jSONArray.length(); ++n) {
                                    // A non-string element throws at this cast and ends the pass
                                    // at the catch, leaving contentItem partly filled but
                                    // non-null.
                                    contentItem.keywords.add((String) jSONArray.get(n));
                                }
                            }
                            final ParamKey randomizedBundleToken2 = ParamKey.RandomizedBundleToken;
                            final Object opt2 = branchInstancel.opt("$publicly_indexable");
                            branchInstancel.remove("$publicly_indexable");
                            if (opt2 instanceof Boolean) {
                                // A Boolean maps true to PUBLIC, and an Integer maps 1 to PUBLIC.
                                // Any other value of those types gives PRIVATE, and other types
                                // leave indexMode unchanged.
                                contentItem.indexMode = (((boolean) opt2) ? ContentItem.IndexMode.PUBLIC : ContentItem.IndexMode.PRIVATE);
                            } else if (opt2 instanceof Integer) {
                                contentItem.indexMode = (((int) opt2 == 1) ? ContentItem.IndexMode.PUBLIC : ContentItem.IndexMode.PRIVATE);
                            }
                            // A missing key reads as false, which gives PRIVATE.
                            final boolean optBoolean = branchInstancel.optBoolean("$locally_indexable");
                            branchInstancel.remove("$locally_indexable");
                            contentItem.localIndexMode = (optBoolean ? ContentItem.IndexMode.PUBLIC : ContentItem.IndexMode.PRIVATE);
                            final long optLong2 = branchInstancel.optLong("$creation_timestamp");
                            branchInstancel.remove("$creation_timestamp");
                            contentItem.creationTimestamp = optLong2;
                            // Metadata is parsed from the same reader before the remaining keys
                            // are added to it as custom entries.
                            contentItem.metadata = ContentMetadata.fromJson(holder2);
                            final Iterator<String> keys = branchInstancel.keys();
                            while (keys.hasNext()) {
                                final String s = keys.next();
                                // optString turns each remaining value into a string, for example
                                // 5 becomes "5".
                                contentItem.metadata.customMetadata.put(s, branchInstancel.optString(s));
                            }
                        }
                    } catch (Exception ex) {
                        // The exception is only logged. Whatever was set on contentItem before the
                        // failure is still delivered.
                        Log.w("BranchSDK", "failed to read referring params", ex);
                    }
                }
                HashMap map = null;
                ArrayList<String> e = null;
                AdConfigOwner branchInstanceF = AdConfigOwner.getInstance();
                if (branchInstanceF != null) {
                    branchInstanceF.getReferringParams();


                        JSONArray jSONArray2 = null;
                        JSONObject branchInstancell = branchInstanceF.getReferringParams();

                        try {
                            // This second pass has the same clicked-link condition as the first,
                            // applied to a fresh getReferringParams result.
                            if (branchInstancell.has("+clicked_branch_link") && branchInstancell.getBoolean("+clicked_branch_link")) {


                                // The map and list are created only for a clicked link, so they
                                // stay null otherwise.
                                map = new HashMap();
                                e = new ArrayList<>();
                                if (branchInstancell.has("~channel")) {
                                    branchInstancell.getString("~channel");
                                }
                                if (branchInstancell.has("~feature")) {
                                    branchInstancell.getString("~feature");
                                }
                                if (branchInstancell.has("~stage")) {
                                    branchInstancell.getString("~stage");
                                }
                                if (branchInstancell.has("~campaign")) {
                                    branchInstancell.getString("~campaign");
                                }
                                if (branchInstancell.has("~duration")) {
                                    branchInstancell.getInt("~duration");
                                }
                                if (branchInstancell.has("$match_duration")) {
                                    branchInstancell.getInt("$match_duration");
                                }
                                if (branchInstancell.has("~tags")) {
                                    jSONArray2 = branchInstancell.getJSONArray("~tags");
                                }
                                if (jSONArray2 != null) {
                                    for (int n2 = 0; n2 < jSONArray2.length(); ++n2) {
                                        // Each tag is read with getString, in array order.
                                        e.add(jSONArray2.getString(n2));
                                    }
                                }
                                final Iterator<String> keys2 = branchInstancell.keys();
                                while (keys2.hasNext()) {
                                    final String s2 = keys2.next();
                                    // Only keys starting with "$" go into the map, for example
                                    // "$og_title" but not "~channel".
                                    if (s2.startsWith("$")) {
                                        map.put(s2, branchInstancell.getString(s2));
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // On an exception, map and e keep whatever was added before the
                            // failure.
                            Log.w("BranchSDK", "failed to read referring params", ex);
                        }

                }
                // The listener gets both passes' results; each stays null when no clicked link was read.
                this.listener.onInitFinished(contentItem, map, e, error);
                if (error != null){
                    Log.d("BranchSDK", "branch init failed. Caused by -" + error.message);
                }
            }
        }
    }
}
