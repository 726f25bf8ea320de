/*
 * Answers media store queries in tests from an in-memory SQLite database with a media table and a
 * thumbnails table. Tests fill both tables through the db field directly. Insert, delete, update
 * and getType do nothing.
 */
package com.velnetor.maxplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

// Stand-in for the device's media store in tests: its video and thumbnail tables in memory.
public class MediaStoreStandIn extends ContentProvider {

	/**
	 * A null path opens a database with no file, so its rows last only as long as this object.
	 */
	SQLiteDatabase db = SQLiteDatabase.create(null);

	public boolean onCreate() {
		// Only video_id has a type; its integer affinity lets the id string bound by the
		// activity's query still match a stored number.
		db.execSQL("create table media (_id, title, _data, mime_type)");
		db.execSQL("create table thumbnails (video_id integer, _data)");
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The table is named by the URI's last path segment, e.g. a URI ending in "thumbnails"
		// reads the thumbnails table.
		return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	public Uri insert(Uri uri, ContentValues values) { return null; }

	public String getType(Uri uri) { return null; }

	public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
