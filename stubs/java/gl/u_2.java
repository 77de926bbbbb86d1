// Stand-in for OkHttp's MediaType: a content type string.
package gl;

public class u_2 {
    public final String type;

    public u_2(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
