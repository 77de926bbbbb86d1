/*
 * Receives a start notification and one result carrying the account lookup's fields.
 */
package app.account;

public interface AccountCallback {
    void onStart();
    void onResult(String responseCode, String success, String msg, String userType, String userName, String userPassword, String dnsBase, String expDate);
}
