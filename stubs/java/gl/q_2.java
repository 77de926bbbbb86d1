// Stand-in for OkHttp's form builder that the app hands to its recorder.
package gl;

public class q_2 {
}
