package app.sdk;

import android.content.Context;

public final class ContentQueryLoader extends QueryLoader {



    public ContentQueryLoader(final Context context, final SqlDebugConfig sqlDebug,
                                 final Class elementClass, final String query) {
        super(context, sqlDebug, elementClass, query);

    }


}
