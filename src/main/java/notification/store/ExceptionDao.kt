/*
 * A Room DAO for the blocked packages. It offers suspend writes, a Flow of the whole table, and
 * blocking reads for callers that choose their own thread.
 */
package notification.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import model.ExceptionEntity

/** The blocked packages (table `exceptions`); implemented by ExceptionDao_Impl. */
@Dao
interface ExceptionDao {
    /**
     * REPLACE means inserting a package that is already present overwrites its row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExceptions(exceptions: List<ExceptionEntity>)

    @Query("DELETE from exceptions WHERE pkName = ?")
    suspend fun deleteException(pkName: String)

    /**
     * Room emits the full list again whenever the table changes.
     */
    @Query("SELECT * FROM exceptions")
    fun observeAllExceptions(): Flow<List<ExceptionEntity>>

    @Query("SELECT * FROM exceptions")
    fun getAllExceptions(): List<ExceptionEntity>

    /**
     * Returns null when the package is absent; ExceptionRepository.isBlocked runs this on the IO
     * dispatcher.
     */
    @Query("SELECT * FROM exceptions WHERE pkName = ?")
    fun findException(pkName: String): ExceptionEntity?
}
