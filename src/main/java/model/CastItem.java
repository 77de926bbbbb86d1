package model;

// A cast member of a movie.
public class CastItem {
    public String id, name, profilePath;

    public CastItem(String id, String name, String profilePath) {
        this.id = id;
        this.name = name;
        this.profilePath = profilePath;
    }
}
