/*
 * Source that can produce a Parcelable form and then be released.
 */
package app.sdk;

import android.os.Parcelable;

public interface ParcelableSource {

    
    Parcelable toParcelable();

    void release();
}
