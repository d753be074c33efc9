// Stand-in for Google Pay's PushTokenizeRequest, which no registry serves; the app only hands it to the client.
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {
}
