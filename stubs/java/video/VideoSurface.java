// Stand-in for Media3's placeholder surface with the renderers drawing on it.
package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;

import player.SurfaceListener;

public class VideoSurface {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final ArrayList<SurfaceListener> listeners = new ArrayList<>();
}
