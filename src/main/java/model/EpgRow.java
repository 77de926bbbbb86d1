package model;

import java.util.ArrayList;

// A channel row of the guide timeline and its programmes (loading until they arrive).
public class EpgRow {
    /**
     * A new row starts as loading with an empty list.
     */
    public boolean loading = true;
    public ArrayList<EpgProgram> programs = new ArrayList<>();
}
