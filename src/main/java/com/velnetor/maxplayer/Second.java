/*
 * Loads every video row from the external media store into a list of VideoViewInfo records and
 * finds one thumbnail path for each video. It then shows the list through a VideoGalleryAdapter
 * and hands the search field's text to the adapter's filter after every edit. The cursor, path and
 * adapter are static fields, so all instances of this activity share them, and each onCreate
 * replaces them.
 */
package com.velnetor.maxplayer;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Second extends Activity {

	static Cursor cursor;
	static String videoFilePath;
	static VideoGalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
		// The column order sets the indexes read below: 0 is the id, 1 the title, 2 the file path
		// and 3 the MIME type.
		String[] columns = { Video.Media._ID, Video.Media.TITLE, Video.Media.DATA, Video.Media.MIME_TYPE };
		cursor = getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
		List<VideoViewInfo> videoRows = new ArrayList<VideoViewInfo>();
		// A new cursor sits before its first row, so this loop visits each row once, and an empty
		// store leaves the list empty.
		while (cursor.moveToNext()) {
			VideoViewInfo newVVI = new VideoViewInfo();
			newVVI.title = cursor.getString(1);
			newVVI.filePath = cursor.getString(2);
			newVVI.mimeType = cursor.getString(3);
			// The row's index in the cursor, e.g. 0 for the first video returned.
			newVVI.position = cursor.getPosition();
			// One query per video, matched on the video's id as a bound argument; only the first
			// match is used, and a video with no thumbnail keeps thumbPath unset.
			Cursor thumbCursor = getContentResolver().query(Video.Thumbnails.EXTERNAL_CONTENT_URI,
					new String[] { Video.Thumbnails.DATA },
					Video.Thumbnails.VIDEO_ID + "=?", new String[] { cursor.getString(0) }, null);
			if (thumbCursor.moveToFirst()) {
				newVVI.thumbPath = thumbCursor.getString(0);
			}
			// Closed on every pass so that no cursor is left open for each video.
			thumbCursor.close();
			videoRows.add(newVVI);
		}
		adapter = new VideoGalleryAdapter(this, videoRows);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				adapter.filter(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}
}
