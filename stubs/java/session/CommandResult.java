// Stand-in for a Media3 session value (CommandResult).
package session;

public class CommandResult {
}
