package notification.store

import androidx.room.Dao

/** No queries; implemented by ConverterDao_Impl. */
@Dao
interface ConverterDao
