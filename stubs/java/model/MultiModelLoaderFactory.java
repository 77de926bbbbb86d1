// Stand-in for Glide's MultiModelLoaderFactory.
package model;

public class MultiModelLoaderFactory {
}
