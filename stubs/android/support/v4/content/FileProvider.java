// Stand-in for the support library's FileProvider (android.support.v4.content.FileProvider) — written from the callers
// (fileprovider.java asks for it at run time through JavaObject): shares files of the app's folders as
// content://<authority>/<name>?path=... URIs and opens them for the app that gets the URI.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {
    /** content://authority/<file name>?path=<absolute path>; the file must be inside the app's own folders. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try { path = file.getCanonicalPath(); } catch (java.io.IOException e) { throw new IllegalArgumentException(e); }
        if (!inside(context, path)) throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        // Unlike the support library, which accepts only files under the roots set in its XML
        // paths resource and puts the path in the URI path, this stub accepts files under the
        // app's files and cache folders and carries the absolute path as a "path" query parameter.
        return new Uri.Builder().scheme("content").authority(authority).appendPath(file.getName()).appendQueryParameter("path", path).build();
    }

    private static boolean inside(Context c, String path) {
        for (File root : new File[] {c.getFilesDir(), c.getCacheDir(), c.getExternalFilesDir(null), c.getExternalCacheDir()})
            try { if (root != null && path.startsWith(root.getCanonicalPath())) return true; } catch (java.io.IOException ignored) { }
        return false;
    }

    private File file(Uri uri) throws FileNotFoundException {
        String p = uri.getQueryParameter("path");
        if (p == null || !inside(getContext(), p)) throw new FileNotFoundException(String.valueOf(uri));
        return new File(p);
    }

    @Override public boolean onCreate() { return true; }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file is always opened read-only, while the library opens it
        // in the requested mode.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        try {
            File f = file(uri);
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[] {f.getName(), f.length()});
            return c;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override public String getType(Uri uri) {
        String n = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment().toLowerCase(java.util.Locale.ROOT);
        return n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    @Override public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException("No external inserts"); }
    /**
     * This stub always throws here, whereas the library's delete removes the file.
     */
    @Override public int delete(Uri uri, String selection, String[] args) { throw new UnsupportedOperationException("No external deletes"); }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { throw new UnsupportedOperationException("No external updates"); }
}
