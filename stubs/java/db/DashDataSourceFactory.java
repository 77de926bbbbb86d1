// Stand-in for Media3's DefaultDashChunkSource.Factory.
package db;

import n4.DataSourceProvider;

public class DashDataSourceFactory {
    public DashDataSourceFactory(DataSourceProvider dataSourceFactory) {
    }
}
