/*
 * Room schema migrations that carry an existing database from version 1 up to 5, each a Migration
 * whose migrate method runs raw SQL on the open database. Room chains the steps by version, so a
 * version-2 database runs 2→3, then 3→4, then 4→5. Later steps rely on earlier ones: 3→4 alters
 * CompositeEntity, which only 2→3 creates.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solveno.multitimer.model.RingToneItem;

public final class DatabaseMigrations {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite adds one column per ALTER TABLE, hence one statement per column; these
            // columns are nullable with no default, so existing TimerItem rows get NULL.
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN workDuration INTEGER");
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN shortPauseDuration INTEGER");
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN longPauseDuration INTEGER");
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN longPauseRound INTEGER");
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN currentRound INTEGER");
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN currentState INTEGER");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN activeTimerIndex INTEGER");
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN alarmTiming INTEGER");
            database.execSQL("ALTER TABLE TimerItem ADD COLUMN isAutoStopWhenTimerComplete INTEGER");

            // Each CompositeEntity row belongs to a TimerItem through ownId, and deleting that
            // timer deletes its rows by ON DELETE CASCADE; createTime alone is the primary key.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `CompositeEntity` (`createTime` INTEGER NOT NULL, `ownId` INTEGER NOT NULL, `primaryColor` INTEGER NOT NULL, `sortedIndex` INTEGER NOT NULL, `timeFormat` INTEGER NOT NULL, `repeatTimes` INTEGER NOT NULL, `millsInFuture` INTEGER NOT NULL, `tag` TEXT NOT NULL, `type` INTEGER NOT NULL, `parentIndex` INTEGER NOT NULL, `title` TEXT NOT NULL, `ringToneId` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`createTime`), FOREIGN KEY(`ownId`) REFERENCES `TimerItem`(`timerId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            );
            // IF NOT EXISTS keeps this from failing when the index on the (createTime, ownId) pair
            // is already present.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CompositeEntity_createTime_ownId` ON CompositeEntity (`createTime`, `ownId`)");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite requires a non-null default when adding a NOT NULL column, so existing rows
            // get 0 here and in repeatTimes.
            database.execSQL("ALTER TABLE alarmSettings ADD COLUMN alarmType INTEGER default " + 0 + " NOT NULL");
            database.execSQL("ALTER TABLE alarmSettings ADD COLUMN repeatTimes INTEGER default 0 NOT NULL");
            // Ringtones from before this version are assets, so rows default to Assets' ordinal.
            // Unlike the other pathType columns below, this one allows null.
            int assets = RingToneItem.PathType.Assets.ordinal();
            database.execSQL("ALTER TABLE alarmSettings ADD COLUMN pathType INTEGER default " + assets);
            database.execSQL("ALTER TABLE CompositeEntity ADD COLUMN alarmType INTEGER default " + 0 + " NOT NULL");
            // Named alarmRepeatTimes because CompositeEntity already has a repeatTimes column from
            // the 2→3 step.
            database.execSQL("ALTER TABLE CompositeEntity ADD COLUMN alarmRepeatTimes INTEGER default 0 NOT NULL");
            database.execSQL("ALTER TABLE CompositeEntity ADD COLUMN pathType INTEGER default " + assets + " NOT NULL");
            database.execSQL("ALTER TABLE ringTone ADD COLUMN pathType INTEGER default " + assets + " NOT NULL");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // TimerLog has no foreign key to TimerItem, so log rows are kept when their timer is
            // deleted.
            database.execSQL("CREATE TABLE IF NOT EXISTS TimerLog (`createTime` INTEGER NOT NULL, `timerId` INTEGER NOT NULL, `panelId` INTEGER NOT NULL, `tag` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `pauseTime` INTEGER NOT NULL, `resumeTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL, `stopTime` INTEGER NOT NULL, `tomatoCount` INTEGER NOT NULL, `workingDuration` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
        }
    };

    /** The names the database builder adds the migrations under. */
    public static final Migration migration1 = MIGRATION_1_2;
    public static final Migration migration2 = MIGRATION_2_3;
    public static final Migration migration3 = MIGRATION_3_4;
    public static final Migration migration4 = MIGRATION_4_5;
}
