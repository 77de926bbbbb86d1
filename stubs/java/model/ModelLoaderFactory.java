// Stand-in for Glide's ModelLoaderFactory.
package model;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory factory);
}
