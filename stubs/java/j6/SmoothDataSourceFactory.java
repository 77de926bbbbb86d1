// Stand-in for Media3's DefaultSsChunkSource.Factory.
package j6;

import n4.DataSourceProvider;

public class SmoothDataSourceFactory {
    public SmoothDataSourceFactory(DataSourceProvider dataSourceFactory) {
    }
}
