/*
 * Implements OrderDao, which declares no queries, by only keeping the RoomDatabase it is given.
 */
package order;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  public OrderDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
  }
}
