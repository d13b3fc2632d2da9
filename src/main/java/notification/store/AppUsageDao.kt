package notification.store

import androidx.room.Dao

/** No queries; implemented by AppUsageDao_Impl. */
@Dao
interface AppUsageDao
