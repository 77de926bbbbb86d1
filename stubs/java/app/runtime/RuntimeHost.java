// Stand-in for a library runtime host.
package app.runtime;

public class RuntimeHost {
}
