// Stand-in for the B4A runtime's File object (app folders, assets, file helpers, stream wrappers) — written from the callers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class File {
    public static final String ASSETS = "AssetsDir";

    /** Android runs the app with "/" as its working folder: a relative path is taken from there. */
    private static java.io.File file(String dir, String name) { java.io.File f = path(dir, name); return f.isAbsolute() ? f : new java.io.File("/", f.getPath()); }
    private static java.io.File path(String dir, String name) {
        if (dir == null || dir.isEmpty()) return new java.io.File(name);
        if (name == null || name.isEmpty()) return new java.io.File(dir);
        return new java.io.File(dir, name);
    }
    private static String mk(java.io.File f) { f.mkdirs(); return f.getAbsolutePath(); }

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }
    public static String getDirInternalCache() { return BA.applicationContext.getCacheDir().getAbsolutePath(); }
    @SuppressWarnings("deprecation")
    public static String getDirRootExternal() { return mk(Environment.getExternalStorageDirectory()); }
    public static String getDirDefaultExternal() {
        return mk(new java.io.File(getDirRootExternal(), "android/data/" + BA.applicationContext.getPackageName() + "/files"));
    }
    public static boolean getExternalWritable() {
        String s = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(s) || new java.io.File(getDirRootExternal()).canWrite();
    }
    public static boolean getExternalReadable() { return getExternalWritable() || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState()); }

    public static String Combine(String dir, String name) { return path(dir, name).getPath(); }
    public static boolean Exists(String dir, String name) {
        if (ASSETS.equals(dir)) {
            try { BA.applicationContext.getAssets().open(name).close(); return true; } catch (IOException e) { return false; }
        }
        return file(dir, name).exists();
    }
    public static boolean IsDirectory(String dir, String name) { return !ASSETS.equals(dir) && file(dir, name).isDirectory(); }
    public static boolean Delete(String dir, String name) { return file(dir, name).delete(); }
    public static void MakeDir(String parent, String dir) throws IOException {
        java.io.File f = file(parent, dir);
        if (!f.mkdirs() && !f.isDirectory()) throw new IOException("Cannot create folder " + f);
    }
    public static long Size(String dir, String name) {
        if (ASSETS.equals(dir)) {
            try (InputStream in = open(dir, name)) { long n = 0; byte[] b = new byte[8192]; int r; while ((r = in.read(b)) > 0) n += r; return n; }
            catch (IOException e) { return 0; }
        }
        return file(dir, name).length();
    }
    public static long LastModified(String dir, String name) { return file(dir, name).lastModified(); }
    public static List ListFiles(String dir) {
        List l = new List();
        String[] names = null;
        if (ASSETS.equals(dir)) {
            try { names = BA.applicationContext.getAssets().list(""); } catch (IOException ignored) {}
        } else names = file(dir, null).list();
        if (names == null) return l;
        l.Initialize();
        for (String n : names) l.Add(n);
        return l;
    }

    static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
        return new FileInputStream(file(dir, name));
    }
    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(file(dirTarget, fileTarget))) {
            Copy2(in, out);
        }
    }
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        int r;
        while ((r = in.read(b)) > 0) out.write(b, 0, r);
    }
    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, name));
        return w;
    }
    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws FileNotFoundException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(file(dir, name), append));
        return w;
    }
    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Copy2(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
    public static void WriteString(String dir, String name, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file(dir, name))) { out.write(text.getBytes(StandardCharsets.UTF_8)); }
    }
    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) l.Add(line);
        }
        return l;
    }
    public static void WriteList(String dir, String name, List list) throws IOException {
        try (BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file(dir, name)), StandardCharsets.UTF_8))) {
            for (int i = 0; i < list.getSize(); i++) { w.write(BA.ObjectToString(list.Get(i))); w.write("\n"); }
        }
    }
    public static byte[] ReadBytes(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) { ByteArrayOutputStream out = new ByteArrayOutputStream(); Copy2(in, out); return out.toByteArray(); }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] b, int start, int length) { setObject(new java.io.ByteArrayInputStream(b, start, length)); }
        public int ReadBytes(byte[] buffer, int start, int length) throws IOException { return getObject().read(buffer, start, length); }
        public int BytesAvailable() throws IOException { return getObject().available(); }
        public void Close() throws IOException { getObject().close(); }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int size) { setObject(new ByteArrayOutputStream(size)); }
        public byte[] ToBytesArray() { return ((ByteArrayOutputStream) getObject()).toByteArray(); }
        public void WriteBytes(byte[] b, int start, int length) throws IOException { getObject().write(b, start, length); }
        public void Flush() throws IOException { getObject().flush(); }
        public void Close() throws IOException { getObject().close(); }
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) { Initialize2(in, "UTF-8"); }
        public void Initialize2(InputStream in, String encoding) {
            try { setObject(new BufferedReader(new InputStreamReader(in, encoding))); }
            catch (java.io.UnsupportedEncodingException e) { throw new RuntimeException(e); }
        }
        public String ReadLine() throws IOException { return getObject().readLine(); }
        public String ReadAll() throws IOException {
            StringBuilder sb = new StringBuilder();
            char[] b = new char[4096];
            int r;
            while ((r = getObject().read(b)) > 0) sb.append(b, 0, r);
            return sb.toString();
        }
        public List ReadList() throws IOException {
            List l = new List();
            l.Initialize();
            String line;
            while ((line = getObject().readLine()) != null) l.Add(line);
            return l;
        }
        public boolean Ready() throws IOException { return getObject().ready(); }
        public void Close() throws IOException { getObject().close(); }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) { Initialize2(out, "UTF-8"); }
        public void Initialize2(OutputStream out, String encoding) {
            try { setObject(new BufferedWriter(new OutputStreamWriter(out, encoding))); }
            catch (java.io.UnsupportedEncodingException e) { throw new RuntimeException(e); }
        }
        public void Write(String s) throws IOException { getObject().write(s); }
        public void WriteLine(String s) throws IOException { getObject().write(s); getObject().write("\n"); }
        public void WriteList(List l) throws IOException { for (int i = 0; i < l.getSize(); i++) WriteLine(BA.ObjectToString(l.Get(i))); }
        public void Flush() throws IOException { getObject().flush(); }
        public void Close() throws IOException { getObject().close(); }
    }
}
