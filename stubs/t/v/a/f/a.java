package t.v.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for androidx.sqlite.db.framework.FrameworkSQLiteDatabase under the short name the code
 * uses: e is the database it hands every call on to.
 */
public final class a implements t.v.a.b_2 {
    public final SupportSQLiteDatabase e;

    public a(SupportSQLiteDatabase delegate) {
        this.e = delegate;
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteStatement compileStatement(String sql) {
        return e.compileStatement(sql);
    }

    @Override
    public void beginTransaction() {
        e.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        e.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(android.database.sqlite.SQLiteTransactionListener listener) {
        e.beginTransactionWithListener(listener);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(android.database.sqlite.SQLiteTransactionListener listener) {
        e.beginTransactionWithListenerNonExclusive(listener);
    }

    @Override
    public void endTransaction() {
        e.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        e.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return e.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return e.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return e.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return e.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    @Override
    public int getVersion() {
        return e.getVersion();
    }

    @Override
    public void setVersion(int version) {
        e.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        return e.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long numBytes) {
        return e.setMaximumSize(numBytes);
    }

    @Override
    public long getPageSize() {
        return e.getPageSize();
    }

    @Override
    public void setPageSize(long numBytes) {
        e.setPageSize(numBytes);
    }

    @Override
    public android.database.Cursor query(String query) {
        return e.query(query);
    }

    @Override
    public android.database.Cursor query(String query, Object[] bindArgs) {
        return e.query(query, bindArgs);
    }

    @Override
    public android.database.Cursor query(androidx.sqlite.db.SupportSQLiteQuery query) {
        return e.query(query);
    }

    @Override
    public android.database.Cursor query(androidx.sqlite.db.SupportSQLiteQuery query, android.os.CancellationSignal cancellationSignal) {
        return e.query(query, cancellationSignal);
    }

    @Override
    public long insert(String table, int conflictAlgorithm, android.content.ContentValues values) {
        return e.insert(table, conflictAlgorithm, values);
    }

    @Override
    public int delete(String table, String whereClause, Object[] whereArgs) {
        return e.delete(table, whereClause, whereArgs);
    }

    @Override
    public int update(String table, int conflictAlgorithm, android.content.ContentValues values, String whereClause, Object[] whereArgs) {
        return e.update(table, conflictAlgorithm, values, whereClause, whereArgs);
    }

    @Override
    public void execSQL(String sql) {
        e.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        e.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isReadOnly() {
        return e.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return e.isOpen();
    }

    @Override
    public boolean needUpgrade(int newVersion) {
        return e.needUpgrade(newVersion);
    }

    @Override
    public String getPath() {
        return e.getPath();
    }

    @Override
    public void setLocale(java.util.Locale locale) {
        e.setLocale(locale);
    }

    @Override
    public void setMaxSqlCacheSize(int cacheSize) {
        e.setMaxSqlCacheSize(cacheSize);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean enable) {
        e.setForeignKeyConstraintsEnabled(enable);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return e.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        e.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return e.isWriteAheadLoggingEnabled();
    }

    @Override
    public java.util.List<android.util.Pair<String, String>> getAttachedDbs() {
        return e.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return e.isDatabaseIntegrityOk();
    }

    @Override
    public void close() throws java.io.IOException {
        e.close();
    }
}
