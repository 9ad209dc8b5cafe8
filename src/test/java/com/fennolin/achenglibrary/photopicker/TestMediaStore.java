/*
 * Serves as the media store content provider in tests. Pictures are written to the app's files
 * folder as real PNGs, and their paths are inserted through the content resolver. Any query
 * returns those paths, newest first. install must run before putPicture, because the insert only
 * lands here once the provider is registered.
 */
package com.fennolin.achenglibrary.photopicker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The device's media store for the tests: pictures put into it are what the picker lists. */
public class TestMediaStore extends ContentProvider {
    private final List<String> paths = new ArrayList<>();

    public static void install() {
        // Registers under MediaStore.AUTHORITY, so resolver calls on media store URIs reach this
        // class.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a real PNG of the given size and puts it into the media store; returns its path. */
    public static String putPicture(android.content.Context context, String name, int width, int height) throws Exception {
        File file = new File(context.getFilesDir(), name);
        // Encoded with ImageIO so the file is a PNG that any decoder can open.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFFFF0000);
        ImageIO.write(image, "png", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored; the only column is the file path.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // Walks backwards so the last inserted path comes first.
        for (int i = paths.size() - 1; i >= 0; i--) {
            cursor.addRow(new Object[]{paths.get(i)});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.Images.Media.DATA));
        // Returns the URI with the new row count appended: the second insert gives …/2.
        return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
