// Stand-in for Kotlin's NoWhenBranchMatchedException.
package base;

public final class BranchException extends RuntimeException {
    public BranchException(int kind) {
        // Kotlin's exception carries no message.
        super("No when branch matched (" + kind + ")");
    }
}
