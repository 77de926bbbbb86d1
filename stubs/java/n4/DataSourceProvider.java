// Stand-in for Media3's DefaultDataSource.Factory: the context and HTTP options it is given.
package n4;

import a2.HttpSourceOptions;
import android.content.Context;

public class DataSourceProvider {
    public final Context context;
    public final HttpSourceOptions httpOptions;

    public DataSourceProvider(Context context, HttpSourceOptions httpOptions) {
        this.context = context;
        this.httpOptions = httpOptions;
    }
}
