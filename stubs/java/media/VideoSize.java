// Stand-in for Media3's VideoSize.
package media;

public class VideoSize {
}
