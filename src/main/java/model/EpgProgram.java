package model;

// A programme of the guide timeline; times are epoch seconds or milliseconds as text.
public class EpgProgram {
    public String title, startTime, endTime;

    /**
     * Times are kept as text, exactly as given.
     */
    public EpgProgram(String title, String startTime, String endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
