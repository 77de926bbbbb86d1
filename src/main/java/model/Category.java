package model;

// A category of live TV, movies or series (or a local folder). categoryId is the server id,
// playlistId the id in an M3U playlist (its group); both start as id.
public class Category extends CategoryItem {
    public String name, categoryId, playlistId;
    public Boolean isPaid = false, selected = false;

    public Category(String id, String name) {
        // Icon 0 and the name as the row title. The name is also kept in Category's own name
        // field.
        super(name, 0);
        this.id = categoryId = playlistId = id;
        this.name = name;
    }
}
