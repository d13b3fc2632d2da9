package usecase

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.mobile.oneui.data.local.AppDatabase
import data.ExceptionRepository
import data.NotificationRepository
import data.toNotificationItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ExceptionEntity
import model.NotificationEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notifications/exceptions tables through AppDatabase_Impl, and the listDate interval mapping (issue 7). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseCaseTest {
    private lateinit var db: AppDatabase
    private lateinit var useCase: UseCase
    private lateinit var notifications: NotificationRepository
    private val start = UseCase.startOfToday()

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        useCase = UseCase(db.notificationDao())
        notifications = NotificationRepository(db.notificationDao())
        runBlocking {
            notifications.insert(NotificationEntity("a.app", "old", "x", start - 1))
            notifications.insert(NotificationEntity("a.app", "edge", "y", start))
            notifications.insert(NotificationEntity("b.app", "new", "z", start + 1000))
        }
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun intervalsMapToSinceAndBeforeStartOfToday() = runBlocking {
        assertEquals(listOf("edge", "new"), useCase.getNotifications(UseCase.INTERVAL_TODAY).mapNotNull { it.title }.sorted())
        assertEquals(listOf("old"), useCase.fetchNotifications(UseCase.INTERVAL_BEFORE_TODAY).mapNotNull { it.title })
        assertEquals(listOf("edge"), useCase.getNotifications(0, "a.app").mapNotNull { it.title })
        assertEquals(listOf("old"), useCase.getNotifications(1, "a.app").mapNotNull { it.title })
        assertEquals(2, useCase.getNotifications(7).size)
    }

    @Test
    fun deleteNotificationsRemovesOnlyTheIntervalShown() = runBlocking {
        useCase.deleteNotifications(UseCase.INTERVAL_TODAY)
        assertTrue(useCase.getNotifications(UseCase.INTERVAL_TODAY).isEmpty())
        assertEquals(1, useCase.getNotifications(UseCase.INTERVAL_BEFORE_TODAY).size)
        useCase.deleteAll()
        assertTrue(useCase.getNotifications(UseCase.INTERVAL_BEFORE_TODAY).isEmpty())
    }

    @Test
    fun mapperKeepsFieldsAndKeysByPackage() = runBlocking {
        val item = useCase.getNotifications(0, "b.app").single().toNotificationItem()
        assertEquals("b.app", item.packageName)
        assertEquals("b.app", item.key)
        assertEquals("new", item.title)
        assertEquals("z", item.subtitle)
        assertEquals(start + 1000, item.timestamp())
    }

    @Test
    fun exceptionsAreAddedObservedAndRemoved() = runBlocking {
        val repo = ExceptionRepository(db.exceptionDao())
        repo.insert(listOf(ExceptionEntity("a.app"), ExceptionEntity("a.app")))
        repo.add("b.app")
        assertEquals(listOf("a.app", "b.app"), repo.observeExceptions().first().map { it.packageName }.sorted())
        assertTrue(repo.isBlocked("a.app"))
        repo.remove("a.app")
        assertFalse(repo.isBlocked("a.app"))
        assertEquals(listOf(ExceptionEntity("b.app")), repo.getExceptions())
    }

    @Test
    fun fileDatabaseReopensWithItsRows() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val first = AppDatabase.create(context)
        NotificationRepository(first.notificationDao()).insert(NotificationEntity("c.app", "t", "x", start))
        first.close()
        val second = AppDatabase.create(context)
        assertEquals(listOf("c.app"), UseCase(second.notificationDao()).getNotifications(0).map { it.pkName })
        second.close()
    }
}
