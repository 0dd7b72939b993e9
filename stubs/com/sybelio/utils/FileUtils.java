// Stands in for the maker's com.sybelio.utils.FileUtils: cleanDirectory.
package com.sybelio.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes everything inside directory, keeping the directory itself. */
    public static void cleanDirectory(File directory) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                cleanDirectory(child);
            }
            child.delete();
        }
    }
}
