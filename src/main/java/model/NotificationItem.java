/*
 * Holds one notification as five strings (id, title, subtitle, date, body), each taken from the
 * constructor argument of the same name.
 */
package model;

// A notification of the notifications screen.
public class NotificationItem {
    public String id, title, subtitle, date, body;

    public NotificationItem(String id, String title, String subtitle, String date, String body) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.body = body;
    }
}
