/*
 * Turns one page of card results into a list of cards for the app. Each card is built by
 * LocationHelper.toCard, which receives an image URL template. The template is the repository's
 * server base URL for the session's country code, followed by a fixed card-image path. A null
 * result list is treated as empty, so an empty page and a missing page both map to an empty list.
 */
package app.sdk;

import com.minolia.api.cards.json.CardResponse;
import com.minolia.api.common.json.PaginatedResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardImageUrlMapper extends Lambda implements Function1 {
   public final AccountsRepositoryImpl repository;

   public CardImageUrlMapper(AccountsRepositoryImpl repository) {
      super(1);
      this.repository = repository;
   }

   @Override
   public final Object invoke(Object value) {
      PaginatedResponse cardResponse = (PaginatedResponse) value;
      Intrinsics.checkNotNullParameter(cardResponse, "cardResponse");
      Iterable results = (Iterable)(cardResponse.getResults() == null ? EmptyList.INSTANCE : cardResponse.getResults());
      // The list is pre-sized to the result count when the results are a Collection, and to 10
      // otherwise; it is only a capacity hint.
      Collection cards = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(results, 10)));
      Iterator iterator = results.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         CardResponse card = (CardResponse)item;
         AccountsRepositoryImpl owner = this.repository;
         // The base URL is recomputed for every card, so the country code is read once per card
         // rather than once per page.
         String baseUrl = owner.serverEnvironment.getBaseUrl(owner.sessionManager.getCountryCode());
         Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
         // Concatenated with no separator, so a base of "X/" gives
         // "X/v1/cards/%s/virtual_card_image/"; the %s slot is not filled here.
         baseUrl = baseUrl + "v1/cards/%s/virtual_card_image/";
         cards.add(LocationHelper.toCard(card, baseUrl));
      }

      return (List)cards;
   }
}
