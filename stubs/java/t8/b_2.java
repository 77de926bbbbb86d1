// Stand-in for Firebase encoders' EncodingException.
package t8;

public class b_2 extends RuntimeException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
