/*
 * Test helper that runs a parameterized query through a cursor: of copies the first row's columns
 * as strings, count returns just the number of rows, and s reads one copied column by index.
 */
package vpda.ventaspda;

import anywheresoftware.b4a.sql.SQL;

/** Test helper: the first row of a query, read as text. */
final class SqlRow {
    private final String[] values;

    private SqlRow(String[] v) { values = v; }

    static SqlRow of(SQL db, String query, String... args) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery2(query, args));
        // With no matching row the cursor is still closed before returning null, so callers of of
        // must check for null.
        if (c.getRowCount() == 0) { c.Close(); return null; }
        c.setPosition(0);
        String[] v = new String[c.getColumnCount()];
        for (int i = 0; i < v.length; i++) v[i] = c.GetString2(i);
        c.Close();
        return new SqlRow(v);
    }

    static int count(SQL db, String query, String... args) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery2(query, args));
        int n = c.getRowCount();
        c.Close();
        return n;
    }

    String s(int i) { return values[i]; }
}
