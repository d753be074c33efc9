/*
 * A Transformer that turns a ResponseInfo into a ShareContext. It copies the identifier and the
 * payload's string form from the response, then adds a settings value and a content URL taken from
 * objects captured at construction.
 */
package app.sdk;

import android.content.Context;

public final class PaymentInfoMapper implements Transformer {
    public final Context context;
    public final SettingsProvider settingsProvider;
    public final AdRequestParcel accountInfo;

    public PaymentInfoMapper(Context context, SettingsProvider settingsProvider, AdRequestParcel accountInfo) {
        this.context = context;
        this.settingsProvider = settingsProvider;
        this.accountInfo = accountInfo;
    }

    @Override
    public final Object apply(Object o) {
        ResponseInfo response = (ResponseInfo) o;
        ShareContext result = new ShareContext(this.context);
        result.identifier = response.identifier;
        // toString is called on the payload, so a null payload throws NullPointerException here.
        result.payload = response.payload.toString();
        result.settingsValue = this.settingsProvider.value;
        result.contentUrl = this.accountInfo.contentUrl;
        return result;
    }
}
