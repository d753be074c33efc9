/*
 * Contract for a source of items read through FeaturedEtfUrls: a count, a list of names, extras as
 * an insertion-ordered map, and values exposed as a Flow.
 */
package app.sdk;

import java.util.LinkedHashMap;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface ItemSource {
   public abstract int getCount();

   public abstract List<String> getNames(final FeaturedEtfUrls urls);

   public abstract LinkedHashMap getExtras(final FeaturedEtfUrls catalog);

   public abstract Flow getValue(final FeaturedEtfUrls urls);
}
