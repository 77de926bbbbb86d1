/*
 * Keeps a saved VPN profile's name, login, password, configuration text and source as strings, set
 * together through the constructor.
 */
package model;

// A saved OpenVPN profile (stored as JSON).
public class VpnProfile {
    public String name, username, password, config, source;

    public VpnProfile(String name, String username, String password, String config, String source) {
        this.name = name;
        this.username = username;
        this.password = password;
        this.config = config;
        this.source = source;
    }
}
