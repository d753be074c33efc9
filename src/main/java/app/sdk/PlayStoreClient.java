/*
 * Wraps four client operations as tasks built with TaskBuilder and run through doRead. Each method
 * supplies the call object that does the work and a numeric feature id. fetchItems and isEligible
 * also require FeatureSet.DEFAULT and return the resulting task, while showPrompt and startSession
 * return nothing.
 */
package app.sdk;

import android.app.Activity;

import com.minolia.douughapp.main.MainActivity;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class PlayStoreClient extends BaseClient implements ClientApi {
    public PlayStoreClient(Activity activity, Logger3 errorReporter, Logger3.Config config, BaseClient.Settings settings) {
        super(activity, errorReporter, config, settings);
    }

    @Override
    public final Task<List<ItemInfo>> fetchItems() {
        TaskBuilder.Builder builder = TaskBuilder.builder();
        // FetchItemsCall is given this client, unlike PromptCall and StartSessionCall, which
        // receive only the caller's arguments.
        builder.execute = new FetchItemsCall(this);
        Feature[] features = new Feature[1];
        features[0] = FeatureSet.DEFAULT;
        builder.features = features;
        builder.featureId = 2163;
        return doRead(builder.build());
    }

    @Override
    public final void showPrompt(MainActivity mainActivity, ResultListener resultListener) {
        TaskBuilder.Builder builder = TaskBuilder.builder();
        builder.execute = new PromptCall(mainActivity, resultListener);
        builder.featureId = 2106;
        // The task returned by doRead is discarded, so no completion handle reaches the caller of
        // showPrompt.
        doRead(builder.build());
    }

    @Override
    public final void startSession(int firstCode, int secondCode, MainActivity mainActivity, String firstText, String secondText) {
        TaskBuilder.Builder builder = TaskBuilder.builder();
        builder.execute = new StartSessionCall(firstCode, secondCode, mainActivity, firstText, secondText);
        builder.featureId = 2101;
        doRead(builder.build());
    }

    @Override
    public final Task<Boolean> isEligible(MaskFormat maskFormat) {
        TaskBuilder.Builder builder = TaskBuilder.builder();
        builder.execute = new EligibilityCall(this, maskFormat);
        Feature[] features = new Feature[1];
        features[0] = FeatureSet.DEFAULT;
        builder.features = features;
        builder.featureId = 2164;
        return doRead(builder.build());
    }
}
