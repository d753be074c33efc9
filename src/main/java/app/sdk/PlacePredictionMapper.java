/*
 * Turns a Places autocomplete response into PlaceSuggestion objects for the address view model.
 * For each prediction it loads a font from the view model's context and wraps it in a span, which
 * getFullText applies to the parts of the full text that match the query. Each suggestion keeps
 * the place id, the styled full text and the plain primary text. The output keeps prediction order
 * and has one entry per prediction.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import android.graphics.Typeface;
import android.text.SpannableString;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlacePredictionMapper extends Lambda implements Function1 {
    public final KycAddressViewModel viewModel;

    public PlacePredictionMapper(KycAddressViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object response) {
        List predictions = ((FindAutocompletePredictionsResponse)response).getAutocompletePredictions();
        Intrinsics.checkNotNullExpressionValue(predictions, "it.autocompletePredictions");
        List<AutocompletePrediction> predictionList = predictions;
        // collectionSizeOrDefault presizes the list to the prediction count, falling back to 10
        // only for iterables that are not collections.
        ArrayList suggestions = new ArrayList(CollectionsKt.collectionSizeOrDefault(predictionList, 10));
        for(Object item: predictionList) {
            AutocompletePrediction prediction = (AutocompletePrediction)item;
            ResourceViewModel resources = this.viewModel;
            // The font is loaded for each prediction from the view model's current context; a null
            // typeface aborts the whole mapping with IllegalStateException, so no partial list is
            // returned.
            Typeface typeface = FontLoader.load(com.minolia.douughapp.R.font.tt_hoves_600, resources.getCurrentContext());
            if(typeface == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            CustomTypefaceSpan matchingTextSpan = new CustomTypefaceSpan(typeface);
            String placeId = prediction.getPlaceId();
            Intrinsics.checkNotNullExpressionValue(placeId, "prediction.placeId");
            SpannableString fullText = prediction.getFullText(matchingTextSpan);
            Intrinsics.checkNotNullExpressionValue(fullText, "prediction.getFullText(matchingTextSpan)");
            // Passing null as the style returns the primary text without spans, so only the full
            // text carries the highlight.
            String primaryText = prediction.getPrimaryText(null).toString();
            Intrinsics.checkNotNullExpressionValue(primaryText, "prediction.getPrimaryText(null).toString()");
            suggestions.add(new KycAddressViewModel.PlaceSuggestion(placeId, fullText, primaryText));
        }
        return suggestions;
    }
}
