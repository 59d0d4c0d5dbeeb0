// Stand-in for the ABZipUnzip B4A library, over java.util.zip — written from the callers.
package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ABZipUnzip {
    /** Zips dir/fileName (a file, or a folder with its contents) into zipPath; false on error. */
    public boolean ABZipfile(String dir, String fileName, String zipPath) {
        File src = new File(dir, fileName);
        if (!src.exists()) return false;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            add(zip, src, src.getName());
            return true;
        } catch (Exception e) {
            new File(zipPath).delete();
            return false;
        }
    }

    private static void add(ZipOutputStream zip, File f, String name) throws Exception {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) for (File c : children) add(zip, c, name + "/" + c.getName());
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(f)) { in.transferTo(zip); }
        zip.closeEntry();
    }

    /** Extracts zipPath into destDir (created if needed); entries that would land outside it fail the call. */
    public boolean ABUnzip(String zipPath, String destDir) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            File base = new File(destDir).getCanonicalFile();
            base.mkdirs();
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File out = new File(base, e.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(base.toPath())) return false;
                if (e.isDirectory()) { out.mkdirs(); continue; }
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) { zip.transferTo(o); }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
