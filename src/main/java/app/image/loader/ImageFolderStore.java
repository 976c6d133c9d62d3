/*
 * Sets up an image folder and an icon folder under the app's internal files directory and records
 * the file names already in each. Each folder path is a key in folders and maps to a list of
 * names, which is filled once at construction.
 */
package app.image.loader;

import android.content.Context;

import app.ui.StrictMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;

public final class ImageFolderStore {
    public final String folderPath;
    public final StrictMap<String, List<String>> folders;

    public ImageFolderStore(Context context, String folderName, int defaults) {
        // Bit 2 of defaults replaces folderName with "saved_images", so the paths become
        // filesDir/saved_images/image/ and filesDir/saved_images/icon/.
        if ((defaults & 2) != 0) {
            folderName = "saved_images";
        }

        List folderReadyList = CollectionsKt.emptyList();
        File filesDir = context.getFilesDir();
        this.folderPath = filesDir.getPath() + "/" + folderName + "/";

        this.folders = new StrictMap<>();
        this.folders.put(this.folderPath + "image/", new ArrayList<>());
        this.folders.put(this.folderPath + "icon/", new ArrayList<>());
        int pos = 0;
        for (int size = this.folders.size(); pos < size; ++pos) {
            String key = this.folders.keyAt(pos);
            File folder = new File(key);
            // mkdirs also creates the base folder and its result is ignored. File.list returns
            // null if the path is still not a readable directory.
            folder.mkdirs();
            String[] fileNames = folder.list();

            List fileList;
            if (fileNames != null) {
                int length = fileNames.length;
                // A null or empty listing adds nothing. One name or many are appended to that
                // key's list in the order File.list returns them, and that order is unspecified.
                if (length != 0) {
                    if (length != 1) {
                        fileList = new ArrayList<>(Arrays.asList(fileNames));
                    } else {
                        fileList = CollectionsKt.listOf(fileNames[0]);
                    }
                } else {
                    fileList = folderReadyList;
                }
            } else {
                fileList = folderReadyList;
            }
            this.folders.valueAt(pos).addAll(fileList);
        }
    }
}
