// Stand-in for Glide's ModelLoader.
package model;

public interface ModelLoader {
}
