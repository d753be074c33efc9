package app.sdk;

import java.util.LinkedHashMap;
import java.util.List;

public interface ItemSource {
   public abstract int getCount();

   public abstract List<String> getNames(final FeaturedEtfUrls urls);

   public abstract LinkedHashMap getExtras(final FeaturedEtfUrls catalog);

   public abstract ItemValue getValue(final FeaturedEtfUrls urls);
}
