package rl;

// The theme helpers under the name SportsActivity uses.
public class ThemeUtils extends app.helper.Checks {
}
