// Stand-in for Media3's DefaultMediaSourceFactory: holds its data source and extractor factories.
package u2;

import c3.ExtractorFactory;
import n4.DataSourceProvider;

public class DefaultMediaSourceFactory {
    public final DataSourceProvider dataSourceFactory;
    public final ExtractorFactory extractorFactory;

    public DefaultMediaSourceFactory(DataSourceProvider dataSourceFactory, ExtractorFactory extractorFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
    }
}
