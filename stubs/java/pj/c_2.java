// Stand-in for Kotlin's Continuation (renamed): the callback of a suspending call.
package pj;

public interface c_2 {
}
