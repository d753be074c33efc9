package app.sdk;

import com.minolia.api.stocks.json.InstrumentDetailsResponse;
import com.minolia.api.stocks.json.InstrumentSustainabilityResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstrumentDetailsMapper extends Lambda implements Function1 {
   public static final InstrumentDetailsMapper INSTANCE = new InstrumentDetailsMapper(1);

   public InstrumentDetailsMapper(int arity) {
      super(arity);
   }

   /**
    * fundamentals is dereferenced without a null check, so every response must carry it.
    * analystRecommendation and sustainabilityInfo may be absent.
    */
   public final Object invoke(Object o) {
      InstrumentDetailsResponse response = (InstrumentDetailsResponse)o;
      Intrinsics.checkNotNullParameter(response, "it");
      String id = response.id;
      String assetCode = response.assetCode;
      String name = response.name;
      String displayName = response.displayName;
      String description = response.description;
      String icon = response.icon;
      int precision = response.precision;
      String symbol = response.symbol;
      String status = response.status;
      String instrumentType = response.instrumentType;
      String exchangeRegion = response.exchangeRegion;
      Currency exchangeCurrency = Currency.Companion.fromCode(response.exchangeCurrency);
      String sector = response.sector;
      String industry = response.industry;
      InstrumentDetailsResponse.InstrumentFundamentalsResponse fundamentals = response.fundamentals;
      CurrencyAmount openPrice = CurrencyAmountMapper.map(fundamentals.openPrice);
      CurrencyAmount highPrice = CurrencyAmountMapper.map(fundamentals.highPrice);
      CurrencyAmount lowPrice = CurrencyAmountMapper.map(fundamentals.lowPrice);
      Long cumulativeVolume = fundamentals.cumulativeVolume;
      Long volumeMovingAverage10day = fundamentals.volumeMovingAverage10day;
      CurrencyAmount fiftyTwoWeekHighPrice = CurrencyAmountMapper.map(fundamentals.fiftyTwoWeekHighPrice);
      CurrencyAmount fiftyTwoWeekLowPrice = CurrencyAmountMapper.map(fundamentals.fiftyTwoWeekLowPrice);
      CurrencyAmount marketCap = CurrencyAmountMapper.map(fundamentals.marketCap);
      Float peRatio = fundamentals.peRatio;
      CurrencyAmount earningsPerShare = CurrencyAmountMapper.map(fundamentals.earningsPerShare);
      InstrumentDetailsResponse.InstrumentAnalystRecommendation analystRecommendation = response.analystRecommendation;
      String recommendation;
      if(analystRecommendation != null) {
         recommendation = analystRecommendation.recommendation;
      } else {
         recommendation = null;
      }

      InstrumentDetailsState.Recommendation recommendationType = null;
      if(recommendation != null) {
         // This is the string-switch form: the hash narrows the candidate and equals confirms it.
         // Only exact lowercase "buy", "hold" and "sell" map; any other value, or a missing one,
         // leaves the recommendation null.
         int hash = recommendation.hashCode();
         if(hash != 97926) {
            if(hash != 3208383) {
               if(hash == 3526482 && recommendation.equals("sell")) {
                  recommendationType = InstrumentDetailsState.Recommendation.SELL;
               }
            } else if(recommendation.equals("hold")) {
               recommendationType = InstrumentDetailsState.Recommendation.HOLD;
            }
         } else if(recommendation.equals("buy")) {
            recommendationType = InstrumentDetailsState.Recommendation.BUY;
         }
      }

      InstrumentSustainabilityResponse sustainabilityInfo = response.sustainabilityInfo;
      SymbolRef sustainability;
      // Missing sustainability info yields null rather than an empty score set.
      if(sustainabilityInfo != null) {
         sustainability = new SymbolRef(sustainabilityInfo.band, sustainabilityInfo.ethicsScore, sustainabilityInfo.peopleScore, sustainabilityInfo.planetScore, sustainabilityInfo.communityScore);
      } else {
         sustainability = null;
      }

      String investorRelationsUrl = response.investorRelationsUrl;
      Float dividendYield = fundamentals.dividendYield;
      CurrencyAmount dividend = CurrencyAmountMapper.map(fundamentals.dividend);
      // Argument order matters: description comes before displayName here, unlike the order the
      // fields are read above.
      return new InstrumentDetailsState(id, assetCode, name, description, displayName, icon, precision, symbol, status, instrumentType, exchangeRegion, exchangeCurrency, sector, industry, openPrice, highPrice, lowPrice, cumulativeVolume, volumeMovingAverage10day, fiftyTwoWeekHighPrice, fiftyTwoWeekLowPrice, marketCap, peRatio, earningsPerShare, recommendationType, sustainability, investorRelationsUrl, dividendYield, dividend);
   }
}
