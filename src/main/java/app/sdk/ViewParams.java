/*
 * Holds four values for a view request and converts them to and from a builder.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;

public final class ViewParams {

    public final Object settings;

    public final Object arguments;

    public final Object context;

    public final Object state;

    /**
     * The fields are typed Object, so either constructor can fill them.
     */
    public ViewParams(ViewSettings settings, ViewArguments arguments, ViewState context, ViewState state) {
        this.settings = settings;
        this.arguments = arguments;
        this.context = context;
        this.state = state;
    }

    /**
     * The builder's fields map to differently named fields here; toBuilder reverses the same
     * mapping, so a round trip keeps each value in place.
     */
    public ViewParams(ViewParamsBuilder viewParamsBuilder) {
        this.settings = viewParamsBuilder.arguments;
        this.arguments = viewParamsBuilder.state;
        this.context = viewParamsBuilder.context;
        this.state = viewParamsBuilder.settings;
    }

    /**
     * Expects context to hold a Context, state an AdRequestParcel, and settings and arguments
     * Bundles; any other type throws ClassCastException.
     */
    public final ViewParamsBuilder toBuilder() {
        ViewParamsBuilder viewParamsBuilder = new ViewParamsBuilder();
        viewParamsBuilder.context = (Context) this.context;
        viewParamsBuilder.settings = (AdRequestParcel) this.state;
        viewParamsBuilder.arguments = (Bundle) this.settings;
        viewParamsBuilder.state = (Bundle) this.arguments;
        return viewParamsBuilder;
    }
}
