/*
 * Tests EventStore's read and write paths on a real SQLite database under Robolectric, inserting
 * rows straight into the events and event_metadata tables. The store is built with QueryLimits(3),
 * which caps how many events a query returns. CallbackAdapter branches 0, 6 and 7 perform the
 * query, the delete by id and the dropped-count write.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
  private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), new QueryLimits(3));
  private final SQLiteDatabase db = store.writableDatabase();

  @After
  public void close() {
    store.close();
  }

  private long insert(EventPriority priority, String label) {
    ContentValues values = new ContentValues();
    values.put("type", "crash");
    values.put("priority", priority.name());
    values.put("label", label);
    // Returns the new row id, which the tests compare with the ids that the store gives back.
    return db.insert("events", null, values);
  }

  private List<Long> ids(Object events) {
    List<Long> ids = new ArrayList<>();
    for (StoredEvent event : (List<StoredEvent>) events) {
      ids.add(event.id);
    }
    return ids;
  }

  @Test
  public void applyFillsFromOtherPrioritiesUpToTheLimitWithMetadata() {
    // Five events: two VERY_LOW and one DEFAULT labelled a, plus HIGHEST events labelled a and b.
    long lowFirst = insert(EventPriority.VERY_LOW, "a");
    long high = insert(EventPriority.HIGHEST, "a");
    insert(EventPriority.VERY_LOW, "a");
    insert(EventPriority.HIGHEST, "b");
    long normal = insert(EventPriority.DEFAULT, "a");
    db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, 'region', 'eu')", new Object[] {lowFirst});
    EventQuery.Builder builder = EventQuery.builder().setType("crash");
    builder.priority = EventPriority.HIGHEST;
    builder.label = "a";
    EventQuery query = builder.build();
    // With a limit of 3 the result starts with the HIGHEST match for label a, then fills from
    // other priorities: DEFAULT before VERY_LOW, and the earlier VERY_LOW row rather than the
    // later one. The HIGHEST row labelled b is never picked.
    List<StoredEvent> events = (List<StoredEvent>) new CallbackAdapter(0, store, query).apply(db);
    assertEquals(List.of(high, normal, lowFirst), ids(events));
    // Metadata rows are attached to their own event, and an event without any gets an empty map.
    assertTrue(events.get(0).record.metadata.isEmpty());
    assertEquals(Map.of("region", "eu"), events.get(2).record.metadata);
    EventStore narrow = new EventStore(RuntimeEnvironment.getApplication(), new QueryLimits(1));
    // A limit of 1 stops after the requested priority's own match.
    assertEquals(List.of(high), ids(new CallbackAdapter(0, narrow, query).apply(db)));
  }

  @Test
  public void executeDeletesTheGivenEventsFromThePrimaryStore() {
    long first = insert(EventPriority.DEFAULT, "a");
    long kept = insert(EventPriority.DEFAULT, "a");
    long last = insert(EventPriority.DEFAULT, "a");
    // Branch 6 deletes by id from the holder's first store, and an empty id list deletes nothing.
    new CallbackAdapter(6, new EventStoreHolder(store, null), List.of(first, last)).execute();
    new CallbackAdapter(6, new EventStoreHolder(store, null), List.of()).execute();
    try (Cursor cursor = db.rawQuery("SELECT _id FROM events", null)) {
      assertTrue(cursor.moveToNext());
      assertEquals(kept, cursor.getLong(0));
      assertEquals(1, cursor.getCount());
    }
    Iterable<Long> unread = () -> {
      throw new IllegalStateException("ids read");
    };
    // With no first store the NullPointerException comes before the ids are read, since reading
    // them would throw IllegalStateException instead.
    assertThrows(NullPointerException.class, () -> new CallbackAdapter(6, new EventStoreHolder(null, store), unread).execute());
  }

  @Test
  public void executeRecordsDroppedCountsOnTheSecondaryStore() {
    CallbackAdapter drop = new CallbackAdapter(7, new EventStoreHolder(null, store), new HashMap<>(Map.of("crash", 2, "anr", 1)));
    drop.execute();
    // Counts accumulate: two runs of crash 2 and anr 1 give 4 and 2. They are written to the
    // holder's second store under reason INVALID_PAYLOD.
    drop.execute();
    Map<String, Integer> counts = new HashMap<>();
    try (Cursor cursor = db.rawQuery("SELECT type, count FROM dropped_events WHERE reason = ?", new String[] {"INVALID_PAYLOD"})) {
      while (cursor.moveToNext()) {
        counts.put(cursor.getString(0), cursor.getInt(1));
      }
    }
    assertEquals(Map.of("crash", 4, "anr", 2), counts);
  }
}
