// Stand-in for Media3's surface user: the renderer drawing on a surface.
package player;

import video.VideoRenderer;

public class SurfaceListener {
    public VideoRenderer renderer;
}
