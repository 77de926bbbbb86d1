package model;

// A day of the programme guide: its label ("Mar 05") and the date sent to the server.
public class DateItem {
    public String name, date;

    public DateItem(String name, String date) {
        this.name = name;
        this.date = date;
    }
}
