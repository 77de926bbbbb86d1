// Stand-in for DataTransport's event store: its database, clock and the destinations with pending events.
package storage;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import messaging.QueryCallback;
import transport.Destination;

public class EventStore {
    public SQLiteDatabase database;
    public final Clock clock = System::currentTimeMillis;
    public final List<Destination> destinations = new ArrayList<>();

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public List<Destination> query(QueryCallback query) {
        return new ArrayList<>(destinations);
    }

    public interface Clock {
        long getTime();
    }
}
