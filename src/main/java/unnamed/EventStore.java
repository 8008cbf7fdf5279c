/*
 * A SQLite helper with three tables: queued events, their metadata rows, and drop counters per
 * type and reason. query reads a page of events that match a query exactly. buildIdList formats
 * ids for an SQL IN clause. dropEvent adds to the counters with an upsert.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Events waiting to be sent, their metadata and the counts of dropped events, on SQLite. */
public final class EventStore extends SQLiteOpenHelper {
  public final QueryLimits limits;

  public EventStore(Context context, QueryLimits limits) {
    super(context, "events.db", null, 1);
    this.limits = limits;
  }

  @Override
  public void onConfigure(SQLiteDatabase db) {
    // SQLite leaves foreign keys off by default; without this, ON DELETE CASCADE would not remove
    // an event's metadata.
    db.setForeignKeyConstraintsEnabled(true);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, type TEXT NOT NULL, priority TEXT NOT NULL,"
        + " label TEXT, payload TEXT)");
    db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL"
        + " REFERENCES events (_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
    // The composite key keeps one row per type and reason pair, which the ON CONFLICT clause in
    // dropEvent relies on.
    db.execSQL("CREATE TABLE dropped_events (type TEXT NOT NULL, reason TEXT NOT NULL, count INTEGER NOT NULL,"
        + " PRIMARY KEY (type, reason))");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  public SQLiteDatabase writableDatabase() {
    return getWritableDatabase();
  }

  /** At most limit events of the query's type, priority and label, oldest first. */
  public List<StoredEvent> query(SQLiteDatabase db, EventQuery query, int limit) {
    // In SQL, = never matches NULL, so a null label needs IS NULL and takes one argument fewer.
    String selection = "type = ? AND priority = ? AND label " + (query.label == null ? "IS NULL" : "= ?");
    String[] args = query.label == null
        ? new String[] {query.type, query.priority.name()}
        : new String[] {query.type, query.priority.name(), query.label};
    List<StoredEvent> events = new ArrayList<>();
    // The limit becomes the SQL LIMIT; in SQLite a negative value means no upper bound.
    try (Cursor cursor = db.query("events", new String[] {"_id", "payload"}, selection, args, null, null, "_id",
        String.valueOf(limit))) {
      while (cursor.moveToNext()) {
        // Metadata is not joined here, so every record starts with an empty map.
        events.add(new StoredEvent(cursor.getLong(0), query, new EventRecord(cursor.getString(1), new HashMap<>())));
      }
    }
    return events;
  }

  /** Builds a list such as "(3,7,9)" from the ids in order. */
  public static String buildIdList(Iterable<Long> ids) {
    // An empty iterable gives "()".
    StringBuilder list = new StringBuilder("(");
    for (Iterator<Long> iterator = ids.iterator(); iterator.hasNext(); ) {
      list.append(iterator.next().longValue());
      if (iterator.hasNext()) {
        list.append(',');
      }
    }
    return list.append(')').toString();
  }

  /** Adds count to the events of the type dropped for the reason. */
  public void dropEvent(int count, DropReason reason, String type) {
    // The first drop of a pair inserts count, and later drops add to it: drops of 2 and then 3
    // leave 5.
    writableDatabase().execSQL("INSERT INTO dropped_events (type, reason, count) VALUES (?, ?, ?)"
        + " ON CONFLICT (type, reason) DO UPDATE SET count = count + excluded.count",
        new Object[] {type, reason.name(), count});
  }
}
