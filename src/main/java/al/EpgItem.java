package al;

// A catch-up programme: Base64 title, "yyyy-MM-dd HH:mm:ss" times, playable 1 when archived.
public class EpgItem {
    public String title, start, end;
    public int playable;

    /**
     * Values are kept as given: the title stays encoded and the times unparsed.
     */
    public EpgItem(String title, String start, String end, int playable) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.playable = playable;
    }
}
