// Stand-in for Firebase encoders' EncodingException.
package t8;

public class EncodingException extends RuntimeException {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
