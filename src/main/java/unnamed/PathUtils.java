/*
 * Turns a content, file or document Uri into a file-system path and decodes downsampled bitmaps
 * from files. getPath picks by API level. From KitKat on it defers to getRealPathFromUri, which
 * sorts document Uris by authority into external-storage, appended-id and media cases and handles
 * other Uris by scheme. Older versions query a single column directly. Column lookups go through
 * queryColumnString, and any unmatched case yields null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public  class PathUtils {
	private static final String tag = StringHelper.translate("");

	/**
	 * In the pre-KitKat branch, a Uri whose text from index 10 starts with a fixed prefix returns
	 * null without a query. A Uri string shorter than 10 characters makes substring throw.
	 * Otherwise the first row of one column is read, and null comes back when the cursor is null
	 * or empty.
	 */
	public static String getPath(Context context, Uri uri) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return getRealPathFromUri(context, uri);
		}else{		
			String selectedImagePath = null;
			if (uri != null) {
				String uriStartValue = uri.toString();
				if ((uriStartValue.substring(10, uriStartValue.length())+"").startsWith(StringHelper.translate(""))) {
					return null;
				}
			}
			String[] projection = { StringHelper.translate("") };
	
			Cursor cursor =context.getContentResolver().query(uri, projection,null, null,null);
			
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndex(projection[0]);
					selectedImagePath= cursor.getString(column_index);
				}
				cursor.close();
			}
			return selectedImagePath;
		}
	}

	/**
	 * Returns the single projected column of the first row, or null when there is no row. The
	 * finally block closes the cursor on both return paths and when the query throws.
	 * getColumnIndexOrThrow throws if the column is absent.
	 */
	public static String queryColumnString(Context context, Uri uri, String selection,
			String[] selectionArgs) {

		Cursor cursor = null;
		String[] projection = {
				StringHelper.translate("")
		};

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(StringHelper.translate(""));
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	public static boolean isAppendedIdDocument(Uri uri) {
		return StringHelper.translate("").equals(uri.getAuthority());
	}

	/**
	 * The file is read twice: first for its dimensions only, then for the real decode with
	 * inSampleSize. scale doubles while both halved dimensions still reach the request. For a
	 * 4000x3000 file asked for at 1000x700, scale goes 1, 2, 4 and stops because 4000/4/2=500 is
	 * under 1000, giving roughly 1000x750. Returns null on IOException.
	 */
	public static Bitmap decodeSampledBitmap(String imgFile,int reqWidth,int reqHeight) {
		try {
			File f = new File(imgFile);
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(f)) {
				BitmapFactory.decodeStream(in, null, boundsOptions);
			}
			int scale = 1;
			while(boundsOptions.outWidth / scale / 2 >= reqWidth && boundsOptions.outHeight / scale / 2 >= reqHeight)
			{
				scale *= 2;
			}
			// Decode with inSampleSize
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = scale;
			try (FileInputStream in = new FileInputStream(f)) {
				return BitmapFactory.decodeStream(in, null, decodeOptions);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * The isKitKat check guards only the document branch. Non-document Uris go to the scheme
	 * checks.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getRealPathFromUri(final Context context, final Uri uri) {

		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

		// DocumentProvider
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

			// The document id is split on a fixed separator. When the first part equals the fixed
			// type, the second part is appended to the external storage directory. Other types
			// fall through to the final null.
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringHelper.translate(""));
				final String type = split[0];

				if (StringHelper.translate("").equalsIgnoreCase(type)) {
					return Environment.getExternalStorageDirectory() + StringHelper.translate("") + split[1];
				}
			}
			else if (isAppendedIdDocument(uri)) {

				// The document id must parse as a long, or Long.valueOf throws
				// NumberFormatException.
				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringHelper.translate("")), Long.valueOf(id));

				return queryColumnString(context, contentUri, null, null);
			}
			// MediaProvider
			else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringHelper.translate(""));

				final String type = split[0];

				// The type selects the images, video or audio table, and an unknown type returns
				// null before any query. The id part of the document id becomes the single
				// selection argument.
				Uri contentUri = null;
				if (StringHelper.translate("").equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringHelper.translate("").equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringHelper.translate("").equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				if (contentUri == null) {
					return null;
				}

				final String selection = StringHelper.translate("");
				final String[] selectionArgs = new String[] {
						split[1]
				};

				return queryColumnString(context, contentUri, selection, selectionArgs);
			}
		}
		else if (StringHelper.translate("").equalsIgnoreCase(uri.getScheme())) {

			// For this authority the last path segment is returned directly, with no query.
			if (isLastSegmentUri(uri))
				return uri.getLastPathSegment();

			return queryColumnString(context, uri, null, null);
		}
		else if (StringHelper.translate("").equalsIgnoreCase(uri.getScheme())) {
			// The second scheme returns the Uri's path component unchanged.
			return uri.getPath();
		}
		return null;
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri is an external storage document.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return StringHelper.translate("").equals(uri.getAuthority());
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri's last path segment is used as the path.
	 */
	public static boolean isLastSegmentUri(Uri uri) {
		return StringHelper.translate("").equals(uri.getAuthority());
	}
	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri is a media document.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return StringHelper.translate("").equals(uri.getAuthority());
	}


}
