/*
 * Opens the app component's Room database under Robolectric in two ways and reads it back with raw
 * SQL through the open helper. The first test lets the component create the file fresh and expects
 * version 5, seeded rows and a current-panel preference. The second writes a version-1 file by
 * hand from VERSION_1_SCHEMA before the component opens it, so the open must migrate instead of
 * seed. Seeding and the preference are polled because they may land after the open returns. count
 * and awaitCount rest on strings, which reads column 0 of each row.
 */
package com.solveno.multitimer

import android.database.sqlite.SQLiteDatabase
import app.base.AppComponentImpl
import app.base.BaseApplication
import com.solveno.multitimer.data.local.database.AppDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database the app component builds (AppHelpers/provideDatabase, its callback, the migrations). */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the component is fetched on each use rather than when the test instance is
     * built.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponentImpl

    @Test
    fun firstOpenIsVersionFiveAndSeedsTheDefaultPanelWithItsSixTimers() {
        val db = component.getDatabase()
        assertEquals(5, db.openHelper.readableDatabase.version)
        // Polls for up to 10 s because the six seeded timers may be written after the open
        // returns.
        awaitCount(db, "SELECT COUNT(*) FROM TimerItem", 6)
        assertEquals(listOf("默认面板"), strings(db, "SELECT name FROM Panel"))
        // single() fails unless exactly one panel exists; its id comes back as text and is parsed
        // for the next query.
        val panelId = strings(db, "SELECT panelId FROM Panel").single().toLong()
        // Each seeded timer points at that panel through panelCreateTime.
        assertEquals(6, count(db, "SELECT COUNT(*) FROM TimerItem WHERE panelCreateTime = $panelId"))
        // The seeded panel becomes the current one once seeding ends.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s; the assertion after it reports the last value if the
        // preference never matched.
        while (component.getPreferenceStorage().currentPanelCreateTime != panelId && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(panelId, component.getPreferenceStorage().currentPanelCreateTime)
    }

    @Test
    fun versionOneDatabaseIsMigratedToFiveAndPassesRoomsSchemaCheck() {
        // The file sits where the component looks for timer_database; mkdirs creates the databases
        // folder if it is absent.
        val file = app.getDatabasePath("timer_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            VERSION_1_SCHEMA.forEach(v1::execSQL)
            v1.execSQL("INSERT INTO Panel VALUES (1, 'old panel')")
            // Values follow the v1 column order: timerId 10, panelCreateTime 1 pointing at the
            // panel above, millsInFuture 60000, tag 'tea'.
            v1.execSQL("INSERT INTO TimerItem VALUES (10, 0, 0, 1, -16777216, 0, 60000, 0, 0, 0, 0, 'tea', 0)")
            // ownId 10 ties this alarm to the timer, as the foreign key requires.
            v1.execSQL("INSERT INTO alarmSettings VALUES (20, 0, 0, 10, 'alarm', 'alarm.mp3', 1000)")
            v1.execSQL("INSERT INTO ringTone VALUES ('alarm', 'alarm.mp3', 1000)")
            // Sets SQLite's user_version, which Room reads to choose the migrations; use closes
            // the file before Room opens it.
            v1.version = 1
        }

        val db = component.getDatabase()
        // Opening runs MIGRATION_1_2 .. MIGRATION_4_5, then Room's schema check.
        assertEquals(5, db.openHelper.writableDatabase.version)
        assertEquals(listOf("old panel"), strings(db, "SELECT name FROM Panel"))
        // workDuration arrives with a migration, so the old row holds NULL there.
        assertEquals(listOf("tea"), strings(db, "SELECT tag FROM TimerItem WHERE workDuration IS NULL"))
        assertEquals(listOf("0 0"), strings(db, "SELECT alarmType || ' ' || repeatTimes FROM alarmSettings"))
        assertEquals(0, count(db, "SELECT COUNT(*) FROM TimerLog"))
        // An existing database is not seeded again.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM TimerItem"))
        // The query only succeeds if a migration created CompositeEntity; a row would return the
        // cursor and fail assertNull.
        assertNull(db.openHelper.readableDatabase.query("SELECT * FROM CompositeEntity").use { if (it.moveToFirst()) it else null })
    }

    private fun awaitCount(db: AppDataBase, sql: String, expected: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s, then asserts once so a failure shows the last count.
        while (count(db, sql) != expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(expected, count(db, sql))
    }

    private fun count(db: AppDataBase, sql: String) = strings(db, sql).single().toInt()

    /**
     * Reads column 0 of every row as text; generateSequence stops at the first null, which a NULL
     * value would also produce, so the queries here select non-null columns.
     */
    private fun strings(db: AppDataBase, sql: String): List<String> =
        db.openHelper.readableDatabase.query(sql).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }

    private companion object {
        /** The tables as version 1 had them: before tomato, composite, alarm type and log columns. */
        val VERSION_1_SCHEMA = listOf(
            "CREATE TABLE `Panel` (`panelId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`panelId`))",
            "CREATE TABLE `TimerItem` (`timerId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `sortedPosition` INTEGER NOT NULL, `panelCreateTime` INTEGER NOT NULL, `primaryColor` INTEGER NOT NULL, `timeFormat` INTEGER NOT NULL, `millsInFuture` INTEGER NOT NULL, `repeated` INTEGER NOT NULL, `isOverTime` INTEGER NOT NULL, `timerState` INTEGER NOT NULL, `timerStateValue` INTEGER NOT NULL, `tag` TEXT NOT NULL, `resId` INTEGER NOT NULL, PRIMARY KEY(`timerId`))",
            "CREATE TABLE `alarmSettings` (`createTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `targetValue` INTEGER NOT NULL, `ownId` INTEGER NOT NULL, `title` TEXT, `ringToneId` TEXT, `duration` INTEGER, PRIMARY KEY(`createTime`), FOREIGN KEY(`ownId`) REFERENCES `TimerItem`(`timerId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX `index_alarmSettings_createTime_ownId` ON `alarmSettings` (`createTime`, `ownId`)",
            "CREATE TABLE `ringTone` (`title` TEXT NOT NULL, `ringToneId` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`ringToneId`))"
        )
    }
}
