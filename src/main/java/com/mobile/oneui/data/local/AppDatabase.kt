/*
 * Declares the Room database over the two entities at schema version 1, without exporting the
 * schema; AppDatabase_Impl supplies the DAO accessors.
 */
package com.mobile.oneui.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import model.ExceptionEntity
import model.NotificationEntity
import notification.store.ExceptionDao
import notification.store.NotificationDao

/** The app's Room database: blocked packages and stored notifications. */
@Database(entities = [ExceptionEntity::class, NotificationEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun exceptionDao(): ExceptionDao
    abstract fun notificationDao(): NotificationDao

    companion object {
        const val DATABASE_NAME = "oneui_database"

        /**
         * Each call builds a new database object on the named file, with no migrations and no
         * main-thread queries enabled.
         */
        @JvmStatic
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()
    }
}
