/*
 * A Room database holding users and app-version records, exposed as one process-wide instance
 * through getInstance. The volatile field and the synchronized re-check let concurrent first calls
 * build a single instance, and later calls return it without locking.
 */
package cn.veltario.projectmanagement.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.veltario.projectmanagement.entity.APPVersionEntity
import cn.veltario.projectmanagement.entity.UserEntity
import unnamed.UserDataSource

/**
 * Schema version 1 with export off. Changing the entities requires raising the version and
 * providing a migration for existing databases.
 */
@Database(entities = [UserEntity::class, APPVersionEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao(): UserDataSource


    companion object {
        @Volatile
        private var daoSession: AppDatabase? = null
        fun getInstance(application: Application): AppDatabase {
            return daoSession ?: synchronized(this) {
                // Re-checks inside the lock because another thread may have built the instance
                // while this one waited.
                daoSession ?: Room.databaseBuilder(
                    application,
                    AppDatabase::class.java,
                    "ProjectManagement.db"
                ).build()
                    .also { daoSession = it }
            }
        }
    }
}
