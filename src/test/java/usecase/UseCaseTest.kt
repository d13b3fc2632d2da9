/*
 * Checks UseCase.getNotifications against a real in-memory Room database. Three rows are inserted
 * one unit before, exactly at and 1000 after startOfToday, two for a.app and one for b.app. The
 * today interval is expected to include the boundary row, the package argument keeps to one app,
 * and the before-today interval takes only the earlier row. Titles are sorted or single, so query
 * order does not matter.
 */
package usecase

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.mobile.oneui.data.local.AppDatabase
import data.NotificationRepository
import kotlinx.coroutines.runBlocking
import model.NotificationEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The listDate interval mapping: index -> DAO query relative to the start of today. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseCaseTest {
    private lateinit var db: AppDatabase
    private lateinit var useCase: UseCase
    private lateinit var notifications: NotificationRepository
    private val start = UseCase.startOfToday()

    @Before
    fun setUp() {
        // A fresh in-memory database per test, closed in tearDown, so rows never carry over
        // between tests.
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

    /** The row exactly at the start of today counts as today; the per-app forms keep to their app. */
    @Test
    fun theStartOfTodayIsTodayAndThePerAppFormsKeepToTheirApp() = runBlocking {
        assertEquals(listOf("edge", "new"), useCase.getNotifications(UseCase.INTERVAL_TODAY).mapNotNull { it.title }.sorted())
        assertEquals(listOf("edge"), useCase.getNotifications(UseCase.INTERVAL_TODAY, "a.app").mapNotNull { it.title })
        assertEquals(listOf("old"), useCase.getNotifications(UseCase.INTERVAL_BEFORE_TODAY, "a.app").mapNotNull { it.title })
    }
}
