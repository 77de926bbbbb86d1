// Stand-in for Glide's Registry of loaders and decoders.
package registry;

public class Registry {
}
