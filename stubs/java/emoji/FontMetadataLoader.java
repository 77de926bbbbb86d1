// Stand-in for AndroidX FontRequestMetadataLoader as configured: its lock and the executor it loads on.
package emoji;

import java.util.concurrent.Executor;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
}
