/*
 * Holds the account fields of a login answer as text, set once through the constructor in
 * parameter order. The expiry date and connection counts stay as unparsed strings.
 */
package model;

// The account part (user_info) of a login answer.
public class Credentials {
    public String username, password, message, status, expDate, activeCons, maxConnections;

    public Credentials(String username, String password, String message, String status, String expDate,
                       String activeCons, String maxConnections) {
        this.username = username;
        this.password = password;
        this.message = message;
        this.status = status;
        this.expDate = expDate;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
    }
}
