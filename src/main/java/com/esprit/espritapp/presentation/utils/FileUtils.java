package com.esprit.espritapp.presentation.utils;

import android.os.Environment;

import java.io.File;

import timber.log.Timber;

public class FileUtils {

	/**
	 * Sums lengths recursively; for a plain file it is just that file's length.
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				size += getFolderSize(child);
			}
		} else {
			size = file.length();
		}

		return size;
	}

	/**
	 * @param albumName folder name
	 * @return file object for directory that album name param represents
	 */
	public static File getAlbumStorageDir(String albumName) {
		Timber.d("getAlbumStorageDir: albumName: " + albumName);
		// These checks only log; the path is returned whatever the storage state.
		if (isExternalStorageWritable()) {
			Timber.d("createImageFile: external storage is writable");
		} else {
			Timber.d("createImageFile: external storage is NOT writable");
		}

		if (isExternalStorageReadable()) {
			Timber.d("createImageFile: external storage is readable");
		} else {
			Timber.d("createImageFile: external storage is NOT readable");
		}

		// Public Pictures directory on external storage, shared with other apps.
		File file = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), albumName);
		// mkdirs() also returns false when the directory already exists, so the isDirectory()
		// check below shows the real outcome.
		if (!file.mkdirs()) {
			Timber.e("Directory not created");
		}

		if (file.isDirectory()) {
			Timber.e("Directory exists");
		} else {
			Timber.e("Directory does NOT exist");
		}

		return file;
	}

	/* Checks if external storage is available for read and write */
	private static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/* Checks if external storage is available to at least read */
	private static boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

}
