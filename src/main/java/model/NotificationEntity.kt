/*
 * A Room row for one stored notification; every column except time may be null.
 */
package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored notification (table `notifications`); id 0 lets SQLite assign one on insert. */
@Entity(tableName = "notifications")
data class NotificationEntity(
    val pkName: String?,
    val title: String?,
    val text: String?,
    val time: Long
) {
    /**
     * Declared outside the constructor, so id is not part of the data class's equals, hashCode,
     * toString or copy. Two rows with different ids but equal fields compare equal.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
