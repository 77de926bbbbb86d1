// Stand-in for Media3's DefaultDataSource.Factory: the HTTP options it is given.
package n4;

import a2.HttpSourceOptions;
import android.content.Context;

public class DataSourceProvider {
    public final HttpSourceOptions httpOptions;

    public DataSourceProvider(Context context, HttpSourceOptions httpOptions) {
        this.httpOptions = httpOptions;
    }
}
