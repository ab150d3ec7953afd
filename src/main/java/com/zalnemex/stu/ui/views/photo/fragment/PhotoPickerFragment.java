package com.zalnemex.stu.ui.views.photo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnemex.stu.ui.views.photo.adapter.PhotoGridAdapter;
import com.zalnemex.stu.ui.views.photo.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures in the device's MediaStore, newest first; GIFs only with showGif. The
 * adapter, and with it the selection, exists from onCreate on.
 */
public class PhotoPickerFragment extends Fragment {

    private static final int REQUEST_TAKE_PHOTO = 1;

    private PhotoGridAdapter photoGridAdapter;
    private List<Photo> photos = new ArrayList<>();
    private File captureFile;

    /**
     * selectBegin is kept with the other arguments; the grid looks the same either way.
     */
    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, int columns, int maxCount,
                                                  ArrayList<String> originalPhotos, boolean selectBegin) {
        Bundle args = new Bundle();
        args.putBoolean("camera", showCamera);
        args.putBoolean("gif", showGif);
        args.putInt("column", columns);
        args.putInt("count", maxCount);
        args.putStringArrayList("origin", originalPhotos);
        args.putBoolean("select_begin", selectBegin);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        loadPhotos(args.getBoolean("gif"));
        photoGridAdapter = new PhotoGridAdapter(getActivity(), photos, args.getStringArrayList("origin"), args.getBoolean("camera"));
        photoGridAdapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getArguments().getInt("column", 3)));
        recyclerView.setAdapter(photoGridAdapter);
        return recyclerView;
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    private void loadPhotos(boolean showGif) {
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] selectionArgs = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"};
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                photos.add(new Photo(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
    }

    private void takePhoto() {
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * A new shot goes to the top of the grid, ready to be picked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK
                && captureFile != null && captureFile.exists()) {
            photos.add(0, new Photo(captureFile.getPath()));
            photoGridAdapter.notifyDataSetChanged();
        }
    }
}
