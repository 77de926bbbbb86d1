// Stand-in for a library value holder (emoji metadata repo, transport scheduler parts).
package datasource;

import android.graphics.Typeface;

public class EncryptedDataSourceFactory {
    public Typeface typeface;
    public Object metadata, executor, eventStore, scheduler;

    public EncryptedDataSourceFactory(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
