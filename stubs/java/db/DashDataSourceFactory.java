// Stand-in for Media3's DefaultDashChunkSource.Factory: the data source factory it wraps.
package db;

import n4.DataSourceProvider;

public class DashDataSourceFactory {
    public final DataSourceProvider dataSourceFactory;

    public DashDataSourceFactory(DataSourceProvider dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
