// Stand-in for Media3's DefaultHttpDataSource.Factory settings.
package a2;

import y2.BitrateEstimator;

/**
 * Plain fields here, whereas Media3's factory sets these through setter methods.
 */
public class HttpSourceOptions {
    public String userAgent;
    public BitrateEstimator transferListener;
    public boolean allowCrossProtocolRedirects, keepPostFor302Redirects;
}
