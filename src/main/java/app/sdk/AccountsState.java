/*
 * Read-side state of accounts and contacts, extending BaseState.
 */
package app.sdk;

public interface AccountsState extends BaseState {
    ItemsFlow getAccounts();

    ContactList getContacts();

    ItemsFlow getContactsState();
}
