// Stand-in for Media3's DefaultSsChunkSource.Factory: the data source factory it wraps.
package j6;

import n4.DataSourceProvider;

public class SmoothDataSourceFactory {
    public final DataSourceProvider dataSourceFactory;

    public SmoothDataSourceFactory(DataSourceProvider dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
