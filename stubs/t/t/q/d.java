package t.t.q;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands for androidx.room.util.TableInfo under the short name the code uses: a(db, table) is
 * read; the nested a, b_2 and d_2 stand for Column, ForeignKey and Index. TableInfo and its parts
 * compare their classes in equals, so what is read is handed back in these same classes.
 */
public class d extends TableInfo {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public d(String name, Map<String, ? extends TableInfo.Column> columns,
            Set<? extends TableInfo.ForeignKey> foreignKeys, Set<? extends TableInfo.Index> indices) {
        super(name, (Map) columns, (Set) foreignKeys, (Set) indices);
    }

    /** TableInfo.read(database, tableName) */
    public static d a(SupportSQLiteDatabase database, String tableName) {
        TableInfo info = TableInfo.read(database, tableName);
        Map<String, a> columns = new HashMap<>();
        for (Map.Entry<String, TableInfo.Column> entry : info.columns.entrySet()) {
            TableInfo.Column column = entry.getValue();
            columns.put(entry.getKey(), new a(column.name, column.type, column.notNull,
                    column.primaryKeyPosition, column.defaultValue, TableInfo.CREATED_FROM_DATABASE));
        }
        Set<b_2> foreignKeys = new HashSet<>();
        for (TableInfo.ForeignKey key : info.foreignKeys) {
            foreignKeys.add(new b_2(key.referenceTable, key.onDelete, key.onUpdate,
                    key.columnNames, key.referenceColumnNames));
        }
        Set<d_2> indices = null;
        if (info.indices != null) {
            indices = new HashSet<>();
            for (TableInfo.Index index : info.indices) {
                indices.add(new d_2(index.name, index.unique, index.columns));
            }
        }
        return new d(info.name, columns, foreignKeys, indices);
    }

    /** TableInfo.Column */
    public static class a extends TableInfo.Column {
        public a(String name, String type, boolean notNull, int primaryKeyPosition,
                String defaultValue, int createdFrom) {
            super(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** TableInfo.ForeignKey */
    public static class b_2 extends TableInfo.ForeignKey {
        public b_2(String referenceTable, String onDelete, String onUpdate,
                List<String> columnNames, List<String> referenceColumnNames) {
            super(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    /** TableInfo.Index */
    public static class d_2 extends TableInfo.Index {
        public d_2(String name, boolean unique, List<String> columns) {
            super(name, unique, columns);
        }
    }
}
