// Stand-in for the embedded YouTube player interface.
package bf;

public interface YouTubePlayer {
}
