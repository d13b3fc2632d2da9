/*
 * Reads and writes the blocked-package list through ExceptionDao and answers single lookups.
 */
package data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import model.ExceptionEntity
import notification.store.ExceptionDao

/** The blocked packages: notifications of these never reach the bubble. */
class ExceptionRepository(private val exceptionDao: ExceptionDao) {

    fun observeExceptions(): Flow<List<ExceptionEntity>> = exceptionDao.observeAllExceptions()

    /**
     * The DAO replaces on conflict, so adding a package that is already blocked still leaves one
     * row.
     */
    suspend fun add(packageName: String) = exceptionDao.insertExceptions(listOf(ExceptionEntity(packageName)))

    suspend fun remove(packageName: String) = exceptionDao.deleteException(packageName)

    /**
     * findException is not suspend, so it runs on the IO dispatcher; a null row means the package
     * is not blocked.
     */
    suspend fun isBlocked(packageName: String): Boolean =
        withContext(Dispatchers.IO) { exceptionDao.findException(packageName) != null }
}
