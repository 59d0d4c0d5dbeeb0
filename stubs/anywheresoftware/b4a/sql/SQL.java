// Stand-in for the B4A runtime's SQL library (wraps SQLiteDatabase) — written from the callers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        java.io.File f = dir == null || dir.isEmpty() ? new java.io.File(fileName) : new java.io.File(dir, fileName);
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(f.getPath(), null, flags);
    }
    public boolean IsInitialized() { return db != null && db.isOpen(); }
    private SQLiteDatabase db() {
        if (db == null) throw new RuntimeException("Object should first be initialized (SQL).");
        return db;
    }
    /** The wrapped database (for tests and other stand-ins). */
    public SQLiteDatabase getDatabase() { return db; }

    public void ExecNonQuery(String sql) { db().execSQL(sql); }
    public void ExecNonQuery2(String sql, List args) {
        Object[] a = new Object[args == null || !args.IsInitialized() ? 0 : args.getSize()];
        for (int i = 0; i < a.length; i++) a[i] = args.Get(i);
        db().execSQL(sql, a);
    }
    public Cursor ExecQuery(String sql) { return ExecQuery2(sql, null); }
    public Cursor ExecQuery2(String sql, Object[] args) { return db().rawQuery(sql, toStrings(args)); }
    public String ExecQuerySingleResult(String sql) { return ExecQuerySingleResult2(sql, null); }
    public String ExecQuerySingleResult2(String sql, Object[] args) {
        try (Cursor c = db().rawQuery(sql, toStrings(args))) {
            if (!c.moveToFirst() || c.getColumnCount() == 0) return null;
            return c.getString(0);
        }
    }
    private static String[] toStrings(Object[] args) {
        if (args == null) return null;
        String[] s = new String[args.length];
        for (int i = 0; i < s.length; i++) s[i] = args[i] == null ? null : BA.ObjectToString(args[i]);
        return s;
    }
    public void BeginTransaction() { db().beginTransaction(); }
    public void TransactionSuccessful() { db().setTransactionSuccessful(); }
    public void EndTransaction() { db().endTransaction(); }
    public void Close() { if (db != null) db.close(); }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        private int col(String name) {
            int i = getObject().getColumnIndex(name);
            if (i < 0) throw new IllegalArgumentException("column '" + name + "' does not exist");
            return i;
        }
        public int getRowCount() { return getObject().getCount(); }
        public int getColumnCount() { return getObject().getColumnCount(); }
        public String GetColumnName(int index) { return getObject().getColumnName(index); }
        public int getPosition() { return getObject().getPosition(); }
        public void setPosition(int row) { getObject().moveToPosition(row); }
        public boolean NextRow() { return getObject().moveToNext(); }
        public String GetString(String column) { return GetString2(col(column)); }
        public String GetString2(int index) { return getObject().getString(index); }
        public int GetInt(String column) { return GetInt2(col(column)); }
        public int GetInt2(int index) { return getObject().getInt(index); }
        public Long GetLong(String column) { return GetLong2(col(column)); }
        public Long GetLong2(int index) { return getObject().isNull(index) ? null : getObject().getLong(index); }
        public Double GetDouble(String column) { return GetDouble2(col(column)); }
        public Double GetDouble2(int index) { return getObject().getDouble(index); } // NULL reads 0, as in the B4A SQL library
        public byte[] GetBlob(String column) { return getObject().getBlob(col(column)); }
        public void Close() { getObject().close(); }
    }
}
