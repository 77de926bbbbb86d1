package al;

// A login type offered on the sign-in screen.
public class LoginOption {
    public String name;

    public LoginOption(String name) {
        // Only a name, kept as given for display.
        this.name = name;
    }
}
