package model;

// A sign-in option of the start screen.
public class LoginItem {
    public String title;
    public int iconRes;
    /**
     * Starts false; being a boxed Boolean, code may still assign null to it.
     */
    public Boolean selected = false;

    public LoginItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
