// Stand-in for OkHttp's request body as the app's API calls pass it (built by h9.e_2, sent with post(url)).
package gl;

public abstract class ApiResponse extends b0_2 {
}
