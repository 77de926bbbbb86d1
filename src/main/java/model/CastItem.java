package model;

// A cast member of a movie.
public class CastItem {
    /**
     * Both fields start null until they are set.
     */
    public String name, profilePath;
}
