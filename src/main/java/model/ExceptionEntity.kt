/*
 * A Room row for one blocked package, keyed by package name so each package appears at most once;
 * packageName returns the same value.
 */
package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A blocked package (table `exceptions`). It is also the exception row item the screens and the
 * services use.
 */
@Entity(tableName = "exceptions")
data class ExceptionEntity(
    @PrimaryKey val pkName: String
) {
    val packageName: String
        get() = pkName
}
