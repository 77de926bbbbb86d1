// Stand-in for a library options object passed to a component factory.
package options;

public final class Options {
}
