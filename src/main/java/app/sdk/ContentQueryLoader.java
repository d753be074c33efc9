/*
 * QueryLoader fixed to InstrumentResponse that adds nothing of its own.
 */
package app.sdk;

import android.content.Context;
import com.minolia.api.stocks.json.InstrumentResponse;
import com.squareup.moshi.Moshi;

public final class ContentQueryLoader extends QueryLoader<InstrumentResponse> {



    /**
     * All four arguments go unchanged to the QueryLoader constructor.
     */
    public ContentQueryLoader(final Context context, final Moshi moshi,
                                 final Class<InstrumentResponse> responseClass, final String fileName) {
        super(context, moshi, responseClass, fileName);

    }


}
