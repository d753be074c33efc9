/*
 * Turns a list of linked accounts into a balance state for the home tab. An empty list gives the
 * empty state. Otherwise, accounts whose ids are in the stored hidden set are dropped, and the
 * remaining balances are summed and formatted. The hidden set is read from the view model's shared
 * preferences on every call, so a change there takes effect the next time the function runs.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.SharedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AccountBalanceFunction extends Lambda implements Function1 {
        public final HomeTabViewModel accountStore;

        public AccountBalanceFunction(HomeTabViewModel accountStore) {
          super(1);
          this.accountStore = accountStore;
        }

        @Override
        public final Object invoke(Object obj) {
          List accountItem = (List) obj;
          SharedPreferences sharedPreferences = accountStore.sharedPreferences;
          BalanceState state;
          // Emptiness is checked before filtering, so a non-empty list whose accounts are all
          // hidden still yields a Total state with a zero amount, not Empty.
          if (accountItem.isEmpty()) {
            state = BalanceState.Empty.INSTANCE;
          } else {
            // When the key is absent the empty set is used, so no account is hidden.
            Set<String> hiddenAccountIds = sharedPreferences.getStringSet("hide_linked_accounts", EmptySet.INSTANCE);
            // Only accounts the user has not hidden count towards the total
            ArrayList visibleAccounts = new ArrayList<>();
            for (Object item : accountItem) {
              if (!hiddenAccountIds.contains(((LinkedAccount) item).info.id)) {
                visibleAccounts.add(item);
              }
            }
            ArrayList balances = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleAccounts, 10));
            for (LinkedAccount account : (ArrayList<LinkedAccount>) visibleAccounts) {
              balances.add(account.balance.amount);
            }
            CurrencyAmount total = null;
            // The first balance seeds the total and later ones are added with plus, so balances 10
            // and 5 give 10, then 15.
            for (CurrencyAmount balance : (ArrayList<CurrencyAmount>) balances) {
              if (total == null) {
                total = balance;
                continue;
              }
              total = total.plus(balance);
            }
            // Reached only when every account was hidden, so the total becomes zero in the default
            // currency.
            if (total == null) {
              total = new CurrencyAmount(Currencies.DEFAULT, BigDecimal.ZERO);
            }
            state = new BalanceState.Total(MoneyFormatter.format(total, true));
          }
          return state;
        }
      }
