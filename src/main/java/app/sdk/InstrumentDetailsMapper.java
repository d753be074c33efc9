/*
 * Kotlin function singleton that maps an instrument-details API response into an
 * InstrumentDetailsState. Plain text and number fields are copied across. The exchange currency
 * code is resolved through Currency.Companion.fromCode, and the monetary fundamentals go through
 * CurrencyAmountMapper. The analyst recommendation text becomes an enum value, and the
 * sustainability block becomes a SymbolRef. Absent recommendation or sustainability data becomes
 * null in the result.
 */
package app.sdk;

import com.minolia.api.stocks.json.InstrumentDetailsResponse;
import com.minolia.api.stocks.json.InstrumentSustainabilityResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstrumentDetailsMapper extends Lambda implements Function1 {
   /**
    * Arity 1 matches the single response argument that invoke takes.
    */
   public static final InstrumentDetailsMapper INSTANCE = new InstrumentDetailsMapper(1);

   public InstrumentDetailsMapper(int arity) {
      super(arity);
   }

   public final Object invoke(Object o) {
      InstrumentDetailsResponse response = (InstrumentDetailsResponse)o;
      // Fails right away if the mapper is given null instead of a response.
      Intrinsics.checkNotNullParameter(response, "it");
      String id = response.getId();
      String assetCode = response.getAssetCode();
      String name = response.getName();
      String displayName = response.getDisplayName();
      String description = response.getDescription();
      String icon = response.getIcon();
      int precision = response.getPrecision();
      String symbol = response.getSymbol();
      String status = response.getStatus();
      String instrumentType = response.getInstrumentType();
      String exchangeRegion = response.getExchangeRegion();
      Currency exchangeCurrency = Currency.Companion.fromCode(response.getExchangeCurrency());
      String sector = response.getSector();
      String industry = response.getIndustry();
      // fundamentals is used without a null check, so every response passed in must carry it;
      // several of its values come from nullable Long and Float fields and are passed on
      // unchanged.
      InstrumentDetailsResponse.InstrumentFundamentalsResponse fundamentals = response.getFundamentals();
      CurrencyAmount openPrice = CurrencyAmountMapper.map(fundamentals.getOpenPrice());
      CurrencyAmount highPrice = CurrencyAmountMapper.map(fundamentals.getHighPrice());
      CurrencyAmount lowPrice = CurrencyAmountMapper.map(fundamentals.getLowPrice());
      Long cumulativeVolume = fundamentals.getCumulativeVolume();
      Long volumeMovingAverage10day = fundamentals.getVolumeMovingAverage10day();
      CurrencyAmount fiftyTwoWeekHighPrice = CurrencyAmountMapper.map(fundamentals.getFiftyTwoWeekHighPrice());
      CurrencyAmount fiftyTwoWeekLowPrice = CurrencyAmountMapper.map(fundamentals.getFiftyTwoWeekLowPrice());
      CurrencyAmount marketCap = CurrencyAmountMapper.map(fundamentals.getMarketCap());
      Float peRatio = fundamentals.getPeRatio();
      CurrencyAmount earningsPerShare = CurrencyAmountMapper.map(fundamentals.getEarningsPerShare());
      InstrumentDetailsResponse.InstrumentAnalystRecommendation analystRecommendation = response.getAnalystRecommendation();
      String recommendation;
      // A missing recommendation block is treated the same as a missing recommendation string.
      if(analystRecommendation != null) {
         recommendation = analystRecommendation.getRecommendation();
      } else {
         recommendation = null;
      }

      InstrumentDetailsState.Recommendation recommendationType = null;
      if(recommendation != null) {
         // String switch: the hash comparison narrows to a candidate and equals confirms the exact
         // text. Only lowercase "buy", "hold" and "sell" map to an enum value; anything else, such
         // as "BUY" or "strong buy", leaves recommendationType null.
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

      InstrumentSustainabilityResponse sustainabilityInfo = response.getSustainabilityInfo();
      SymbolRef sustainability;
      // The band and the four scores are copied into a SymbolRef only when the sustainability
      // block exists.
      if(sustainabilityInfo != null) {
         sustainability = new SymbolRef(sustainabilityInfo.getBand(), sustainabilityInfo.getEthicsScore(), sustainabilityInfo.getPeopleScore(), sustainabilityInfo.getPlanetScore(), sustainabilityInfo.getCommunityScore());
      } else {
         sustainability = null;
      }

      String investorRelationsUrl = response.getInvestorRelationsUrl();
      // These dividend values come from the same fundamentals object read earlier.
      Float dividendYield = fundamentals.getDividendYield();
      CurrencyAmount dividend = CurrencyAmountMapper.map(fundamentals.getDividend());
      // Assembles the state from all values gathered above; recommendationType and sustainability
      // may be null here.
      return new InstrumentDetailsState(id, assetCode, name, description, displayName, icon, precision, symbol, status, instrumentType, exchangeRegion, exchangeCurrency, sector, industry, openPrice, highPrice, lowPrice, cumulativeVolume, volumeMovingAverage10day, fiftyTwoWeekHighPrice, fiftyTwoWeekLowPrice, marketCap, peRatio, earningsPerShare, recommendationType, sustainability, investorRelationsUrl, dividendYield, dividend);
   }
}
