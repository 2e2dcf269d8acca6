package order

import androidx.room.Dao

/**
 * VelmedexDatabase hands this out through getOrderDao; nothing calls a query on it yet.
 */
@Dao
interface OrderDao
