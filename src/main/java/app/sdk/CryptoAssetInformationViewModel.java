/*
 * Backs the screen for one selected crypto asset. onStart loads the coin feed and the user's
 * crypto jars into two state holders. Three builders combine those two sources with the observed
 * currency to produce the price header, the holding item and the market stats for the selected
 * asset code. The buy and sell clicks emit that asset code into two event channels.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import coil.ImageLoader;

public final class CryptoAssetInformationViewModel extends BaseViewModel {
    public final Flow<AssetInfoState> assetInfoHeader;
    public final ApiService cryptoRepository;
    public final StateFlow currencyState;
    public final Flow<HoldingItemState> holdingItem;
    /**
     * Starts with the market description title and text read from string resources at
     * construction.
     */
    public final MutableStateFlow<AssetDescription> headerText = StateFlowFactory.create(new AssetDescription(getString(com.minolia.douughapp.R.string.crypto_asset_market_description_title), getString(com.minolia.douughapp.R.string.crypto_asset_market_description)));
    public final EventChannel<AssetCode> priceSource = FlowFieldUtils.createChannel();
    /**
     * The same channel object as priceSource, so anything emitted on priceSource is seen through
     * price.
     */
    public final EventChannel<AssetCode> price = this.priceSource;
    public final EventChannel<AssetCode> holdingSource = FlowFieldUtils.createChannel();
    /**
     * The same channel object as holdingSource, so anything emitted on holdingSource is seen
     * through holding.
     */
    public final EventChannel<AssetCode> holding = this.holdingSource;
    public final Flow<MarketStats> marketStats;
    public final ImageLoader imageLoader;
    public final StateHolder<List<CryptoCoin>> holdingsFlow;
    public final StateHolder<List<Jar.CryptoJar>> portfolioFlow;
    public final AssetCode selectedAssetCode;
    public final CurrencyRepository currencyRepository;

    public final MutableStateFlow<Boolean> isLoading = StateFlowFactory.create(false);

    /** Back on the screen: the coins and jars load again. */
    public final void fetchInitialData() {
        // Delegates to the base class start.
        start();
    }

    /** Buying opens the order pad for the asset (through [price]). */
    public final void onBuyClicked() {
        priceSource.tryEmit(selectedAssetCode);
    }

    /** Selling opens the order pad to sell the asset (through [holding]). */
    public final void onSellClicked() {
        holdingSource.tryEmit(selectedAssetCode);
    }

    @Override
    public final String getScreenName() {
        return "crypto-asset-screen";
    }

    /** Loads the coins and the crypto jars, valued in the user's currency. */
    @Override
    public final void onStart() {
        // Both loads use CACHE_IF_PRESENT. The jars are requested in the currency read when
        // onStart runs, so later currency changes reach the builders only through currencyState.
        holdingsFlow.load(cryptoRepository.getFeed(CachePolicy.CACHE_IF_PRESENT));
        portfolioFlow.load(cryptoRepository.cryptoJars(currencyRepository.getCurrency(), CachePolicy.CACHE_IF_PRESENT));
    }

    public CryptoAssetInformationViewModel(Application application, ImageLoader imageLoader, AssetCode selectedAssetCode,
            ApiService cryptoRepository, CurrencyRepository currencyRepository, Logger logger) {
        super(application, logger);
        this.imageLoader = imageLoader;
        this.selectedAssetCode = selectedAssetCode;
        this.cryptoRepository = cryptoRepository;
        this.currencyRepository = currencyRepository;
        // Both holders use the view model scope. They and currencyState must exist before the
        // builders below read their sources and combine them.
        this.holdingsFlow = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.portfolioFlow = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        // The builders below treat a null currency as not ready yet.
        this.currencyState = FlowFieldUtils.stateInViewModel(currencyRepository.observeCurrency(), this);

        // Builds the price header from the jars, the coins and the current currency.
        final class AssetInfoHeaderLambda implements Function4 {
            public List jars;
            public List coins;
            public Currency currency;

            public AssetInfoHeaderLambda() {
            }

            @Override
            public final Object invoke(Object jarList, Object coinList, Object currencyValue, Object completion) {
                // Each combination gets a fresh instance that holds the three latest values, so
                // separate emissions never share these fields.
                AssetInfoHeaderLambda lambda = new AssetInfoHeaderLambda();
                lambda.jars = (List) jarList;
                lambda.coins = (List) coinList;
                lambda.currency = (Currency) currencyValue;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }

            public final Object invokeSuspend(Object result) {
                List jars = this.jars;
                List coins = this.coins;
                Currency currency = this.currency;
                CryptoAssetInformationViewModel viewModel = CryptoAssetInformationViewModel.this;
                CryptoCoin selectedCoin = null;
                // Takes the first coin whose asset code equals the selected one. If no coin
                // matches, selectedCoin stays null and the placeholder header is returned.
                for (Object item : coins) {
                    if (Intrinsics.areEqual(((CryptoCoin) item).asset.code, viewModel.selectedAssetCode)) {
                        selectedCoin = (CryptoCoin) item;
                        break;
                    }
                }
                Jar.CryptoJar selectedJar = null;
                // A jar matches through the asset code of its crypto balance. A jar whose crypto
                // balance is null never matches.
                for (Object item : jars) {
                    CurrencyPair balance = ((Jar.CryptoJar) item).cryptoBalance;
                    if (Intrinsics.areEqual(balance != null ? balance.assetCode : null, viewModel.selectedAssetCode)) {
                        selectedJar = (Jar.CryptoJar) item;
                        break;
                    }
                }
                // The full header needs both the coin and a currency. Otherwise the placeholder
                // header below is returned.
                if (selectedCoin != null && currency != null) {
                    Integer icon = CoinIconMapper.iconFor(viewModel.selectedAssetCode);
                    // When the mapper has no icon for the code, the generic unknown crypto icon is
                    // used.
                    int iconRes = icon != null ? icon.intValue()
                            : com.minolia.douughapp.R.drawable.ic_crypto_unknown_small;
                    String title = selectedCoin.asset.name + " "
                            + viewModel.getContext().getString(com.minolia.douughapp.R.string.crypto_coin_price);
                    CurrencyAmount value;
                    // With no matching jar, or a jar with a null balance, the value shows as zero
                    // in the current currency.
                    if (selectedJar == null || (value = selectedJar.balance) == null) {
                        value = new CurrencyAmount(currency, BigDecimal.ZERO);
                    }
                    CharSequence valueText = MoneyFormatAndFieldMath.formatWithSymbol(value, false);
                    float changePercent = selectedCoin.change;
                    // Gives -1, 0 or 1; for example a change of -2.5 gives -1. A NaN change casts
                    // to 0.
                    int changeSign = (int) Math.signum(changePercent);
                    CurrencyAmount change = new CurrencyAmount(currency, selectedCoin.changeValue);
                    // The amount is formatted as an absolute value, so the direction is carried
                    // only by changeSign.
                    CharSequence changeText = MoneyFormatAndFieldMath.formatWithSymbol(change.abs(), true);
                    String percentText = NumberFormatter.format(changePercent, 0, 6);
                    // With formatted amount A and percent P, the text becomes "A (P)". If the
                    // amount formats to null, only P is shown.
                    if (changeText != null) {
                        changeText = changeText + " (" + percentText + ")";
                    } else {
                        changeText = percentText;
                    }
                    CurrencyPair balance;
                    // A jar can be found and still hold zero of the asset. In that case hasBalance
                    // is false.
                    boolean hasBalance = selectedJar != null && (balance = selectedJar.cryptoBalance) != null
                            && balance.amount.signum() != 0;
                    return new AssetInfoState(iconRes, title, valueText, changeSign, changeText, hasBalance);
                }
                String title = viewModel.getContext().getString(com.minolia.douughapp.R.string.crypto_coin_price);
                // The placeholder header uses the unknown icon, a plain price title, dashes for
                // both figures, sign 0 and no balance.
                return new AssetInfoState(com.minolia.douughapp.R.drawable.ic_crypto_unknown_small, title, "--", 0, "--", false);
            }
        }
        AssetInfoHeaderLambda headerLambda = new AssetInfoHeaderLambda();
        // All three builders share these two sources and currencyState. Combine emits only after
        // each of the three has emitted at least once.
        Flow jarsFlow = portfolioFlow.source;
        Flow coinsFlow = holdingsFlow.source;
        this.assetInfoHeader = FlowKt.combine(jarsFlow, coinsFlow, currencyState, headerLambda);

        // Builds the holding item; yields null while the jar has no balance of the selected asset.
        final class HoldingItemLambda implements Function4 {
            public List jars;
            public List coins;
            public Currency currency;

            public HoldingItemLambda() {
            }

            @Override
            public final Object invoke(Object jarList, Object coinList, Object currencyValue, Object completion) {
                HoldingItemLambda lambda = new HoldingItemLambda();
                lambda.jars = (List) jarList;
                lambda.coins = (List) coinList;
                lambda.currency = (Currency) currencyValue;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }

            public final Object invokeSuspend(Object result) {
                List jars = this.jars;
                List coins = this.coins;
                Currency currency = this.currency;
                CryptoAssetInformationViewModel viewModel = CryptoAssetInformationViewModel.this;
                CryptoCoin selectedCoin = null;
                for (Object item : coins) {
                    if (Intrinsics.areEqual(((CryptoCoin) item).asset.code, viewModel.selectedAssetCode)) {
                        selectedCoin = (CryptoCoin) item;
                        break;
                    }
                }
                Jar.CryptoJar selectedJar = null;
                for (Object item : jars) {
                    CurrencyPair balance = ((Jar.CryptoJar) item).cryptoBalance;
                    if (Intrinsics.areEqual(balance != null ? balance.assetCode : null, viewModel.selectedAssetCode)) {
                        selectedJar = (Jar.CryptoJar) item;
                        break;
                    }
                }
                HoldingItemState holdingItem = null;
                // Without a currency, nothing is built and the flow emits null.
                if (currency != null) {
                    CurrencyPair costBasis;
                    CurrencyAmount cost;
                    // The cost basis is converted into the current currency. With no jar or no
                    // cost basis, the gain text stays "--".
                    if (selectedJar != null && (costBasis = selectedJar.costBasis) != null) {
                        cost = costBasis.toCurrencyAmount(currency);
                    } else {
                        cost = null;
                    }
                    CharSequence amountText = "--";
                    CharSequence gainText;
                    if (cost != null) {
                        // The figure used as the gain is the jar's converted balance.
                        CurrencyAmount gain = selectedJar.getConvertedBalance();
                        // The gain as a ratio of the cost (0.25 for a quarter more); none on a zero cost.
                        float percent = cost.amount.signum() == 0 ? 0f : gain.amount.divide(cost.amount, 6, RoundingMode.HALF_UP).floatValue();
                        gainText = MoneyFormatAndFieldMath.formatWithSymbol(gain.abs(), true);
                        String percentText = NumberFormatter.format(percent, 0, 6);
                        if (gainText != null) {
                            gainText = gainText + " (" + percentText + ")";
                        } else {
                            gainText = percentText;
                        }
                    } else {
                        gainText = "--";
                    }
                    // An item is built only when the matching jar holds a nonzero amount of the
                    // asset. Otherwise the flow emits null.
                    if (selectedJar != null) {
                        CurrencyPair balance = selectedJar.cryptoBalance;
                        if (balance != null && balance.amount.signum() != 0) {
                            if (selectedCoin != null) {
                                BigDecimal amount = balance.amount;
                                // Keeps the formatter from receiving a null amount.
                                if (amount == null) {
                                    amount = BigDecimal.ZERO;
                                }
                                // Without a matching coin there is no asset to format against, so
                                // the amount text stays "--".
                                amountText = MoneyFormatAndFieldMath.formatAssetAmountWithSymbol(selectedCoin.asset, amount, false);
                            }
                            String name = "--";
                            if (selectedCoin != null && selectedCoin.asset != null) {
                                name = selectedCoin.asset.name;
                            }
                            // When the coin is missing, the label reads "Your --".
                            String label = "Your " + name;
                            CharSequence valueText = MoneyFormatAndFieldMath.formatWithSymbol(selectedJar.balance, false);
                            // The item's sign follows the converted balance, so it is negative
                            // when that figure is below zero.
                            int sign = selectedJar.getConvertedBalance().amount.signum();
                            holdingItem = new HoldingItemState(sign, label, valueText, amountText, gainText);
                        }
                    }
                }
                return holdingItem;
            }
        }
        // Builds from the same shared sources as the header, so all three outputs update together
        // on each jar, coin or currency emission.
        this.holdingItem = FlowKt.combine(jarsFlow, coinsFlow, currencyState, new HoldingItemLambda());

        // Builds the market stats; the value falls back to zero when nothing is held.
        final class MarketStatsLambda implements Function4 {
            public List jars;
            public List coins;
            public Currency currency;

            public MarketStatsLambda() {
            }

            @Override
            public final Object invoke(Object jarList, Object coinList, Object currencyValue, Object completion) {
                MarketStatsLambda lambda = new MarketStatsLambda();
                lambda.jars = (List) jarList;
                lambda.coins = (List) coinList;
                lambda.currency = (Currency) currencyValue;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }

            public final Object invokeSuspend(Object result) {
                List jars = this.jars;
                List coins = this.coins;
                Currency currency = this.currency;
                CryptoAssetInformationViewModel viewModel = CryptoAssetInformationViewModel.this;
                CryptoCoin selectedCoin = null;
                for (Object item : coins) {
                    if (Intrinsics.areEqual(((CryptoCoin) item).asset.code, viewModel.selectedAssetCode)) {
                        selectedCoin = (CryptoCoin) item;
                        break;
                    }
                }
                Jar.CryptoJar selectedJar = null;
                for (Object item : jars) {
                    CurrencyPair balance = ((Jar.CryptoJar) item).cryptoBalance;
                    if (Intrinsics.areEqual(balance != null ? balance.assetCode : null, viewModel.selectedAssetCode)) {
                        selectedJar = (Jar.CryptoJar) item;
                        break;
                    }
                }
                MarketStats stats = null;
                // Stats stay null until both the selected coin and a currency are present.
                if (selectedCoin != null && currency != null) {
                    CurrencyPair balance;
                    CharSequence valueText;
                    // Uses the same nonzero-holding rule as the holding item. A zero or missing
                    // holding shows zero in the current currency.
                    if (selectedJar != null && (balance = selectedJar.cryptoBalance) != null && balance.amount.signum() != 0) {
                        valueText = MoneyFormatAndFieldMath.formatWithSymbol(selectedJar.balance, false);
                    } else {
                        valueText = MoneyFormatAndFieldMath.formatWithSymbol(new CurrencyAmount(currency, BigDecimal.ZERO), false);
                    }
                    stats = new MarketStats(valueText);
                }
                return stats;
            }
        }
        // Gives the third combined output; like the others, it recomputes on any emission from the
        // jars, the coins or the currency.
        this.marketStats = FlowKt.combine(jarsFlow, coinsFlow, currencyState, new MarketStatsLambda());
    }

}
