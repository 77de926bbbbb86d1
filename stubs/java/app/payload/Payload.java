// Stand-in for a Media3 session command payload.
package app.payload;

public class Payload {
}
