package com.zalnemex.stu.ui.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device's media store as far as the app uses it (the host's part, not the app's): the images
 * a run has put on the device, newest first, and "scan_file", by which Android turns a camera
 * output file:// into a content:// for the camera to write.
 */
public class DeviceMediaStore extends ContentProvider {
    private final List<String> images = new ArrayList<>(); // index + 1 = _ID

    static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A JPEG of this size, as a camera writes it. */
    static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Puts a picture on the device: the file and its media row. */
    File addImage(File file, int width, int height) throws Exception {
        images.add(jpeg(file, width, height).getAbsolutePath());
        return file;
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = images.size() - 1; i >= 0; i--) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? (Object) (i + 1)
                        : MediaStore.Images.Media.DATA.equals(projection[c]) ? images.get(i) : "image/jpeg";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        images.add(arg);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + images.size()));
        return out;
    }

    /** The file behind a content:// of this store (where the camera writes). */
    File fileOf(Uri uri) {
        return new File(images.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
