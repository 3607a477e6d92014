/*
 * getTakePhotoIntent makes a new file path under cache/photos, records it in a static field, and
 * returns a capture intent whose output URI comes from the FileProvider, with read and write
 * access granted to the receiving app. After the camera returns, getPhotoPath gives the file to
 * read.
 */
package com.sylevo.cp365.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sylevo.cp365.CaiboApp;

import java.io.File;

/**
 * Taking a photo with the camera app into a file of this app. The file is shared with the camera
 * through the FileProvider "com.sylevo.cp365.fileprovider" (res/xml/infra_file_paths.xml).
 */
public class CameraUtil {
    private static String photoPath;

    /** An intent for the camera app that writes the photo to a new file in the app's cache. */
    public static Intent getTakePhotoIntent() {
        CaiboApp app = CaiboApp.getInstance();
        File dir = new File(app.getCacheDir(), "photos");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Each call overwrites photoPath, so only the most recent intent's file can be found
        // later.
        photoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(app, "com.sylevo.cp365.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** The file of the last photo asked for by getTakePhotoIntent. */
    public static String getPhotoPath() {
        return photoPath;
    }
}
