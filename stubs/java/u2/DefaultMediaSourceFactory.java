// Stand-in for Media3's DefaultMediaSourceFactory.
package u2;

import c3.ExtractorFactory;
import n4.DataSourceProvider;

public class DefaultMediaSourceFactory {
    /**
     * Both arguments are ignored here, whereas Media3 builds its sources from them.
     */
    public DefaultMediaSourceFactory(DataSourceProvider dataSourceFactory, ExtractorFactory extractorFactory) {
    }
}
