// Stand-in for OkHttp's response MediaType as the app's buffered body keeps it.
package gl;

public class d0_2 {
}
