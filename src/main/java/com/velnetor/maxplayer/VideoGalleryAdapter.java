/*
 * Fills a list of video rows, each with a thumbnail, a title and a more button whose popup menu
 * shares or deletes the file. Items are held twice: videoItems is the list shown, and arrayList is
 * a full copy taken in the constructor that filter rebuilds videoItems from. Share and delete look
 * up the file path in Second.cursor by the item's stored position, and delete removes the item
 * from both lists.
 */
package com.velnetor.maxplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class VideoGalleryAdapter extends BaseAdapter {

	Bitmap ImageBit;
	float ImageRadius = 40;
	ImageView img_more;
	private Context context = null;
	/**
	 * This is the caller's own list, not a copy, so filter and delete change it in place and the
	 * caller sees those changes.
	 */
	public List<VideoViewInfo> videoItems = null;
	/**
	 * Holds all items regardless of filtering, and filter reads from it, so a deleted item must
	 * leave this list too or a later filter would bring it back.
	 */
	public ArrayList<VideoViewInfo> arrayList;

	LayoutInflater inflater = null;

	public VideoGalleryAdapter(Context _context,
			List<VideoViewInfo> _items) {
		context = _context;
		videoItems = _items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arrayList = new ArrayList<VideoViewInfo>();
		arrayList.addAll(videoItems);
	}

	@Override
	public int getCount() {
		return videoItems.size();
	}

	@Override
	public Object getItem(int position) {
		return videoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, and convertView is not reused.
		View videoRow = inflater.inflate(R.layout.row, null);
		ImageView videoThumb = (ImageView) videoRow.findViewById(R.id.ImageView);
		if (videoItems.get(position).thumbPath != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half width and height, so a 320x240 thumbnail is held as 160x120.
			options.inSampleSize = 2;
			Bitmap myBitmap = BitmapFactory.decodeFile(videoItems.get(position).thumbPath, options);
			videoThumb.setImageBitmap(myBitmap);
		}
		TextView videoTitle = (TextView) videoRow.findViewById(R.id.TextView);
		videoTitle.setText(videoItems.get(position).title);
		img_more = (ImageView) videoRow.findViewById(R.id.img_moreicon);
		img_more.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try
				{
				PopupMenu popup = new PopupMenu(context, v);
				popup.getMenuInflater().inflate(R.menu.first_more,
						popup.getMenu());
				popup.show();
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {
						case R.id.share: {
							// The item's position field is its row in the cursor; if the move
							// fails, the path left in Second.videoFilePath by an earlier lookup is
							// used instead.
							if (Second.cursor.moveToPosition(videoItems.get(position).position)) {
								int fileColumn = Second.cursor
                                        .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);

								Second.videoFilePath = Second.cursor.getString(fileColumn);
								}
							Uri sendVideo = Uri.fromFile(new File(Second.videoFilePath));
							Intent shareIntent = new Intent();
							shareIntent
								.setAction(Intent.ACTION_SEND);
							shareIntent
								.putExtra(Intent.EXTRA_TEXT, "Text");
							shareIntent
								.putExtra(Intent.EXTRA_STREAM, sendVideo);
							shareIntent
								.setType("video/*");
							shareIntent
								.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							context.startActivity(Intent
							        .createChooser(shareIntent,
							                "send"));
							break;
					}
					case R.id.delete: {
						if (Second.cursor.moveToPosition(videoItems.get(position).position)) {
							int fileColumn = Second.cursor
										.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
								Second.videoFilePath = Second.cursor
										.getString(fileColumn);
							}
						File file = new File(
								Second.videoFilePath);
						if (file.exists()) {

							boolean deleted = file.delete();
							if (deleted) {
								// Removes by index from the shown list, then removes that same
								// returned object from the full copy, so filtering later won't
								// restore it.
								arrayList.remove(videoItems.remove(position));
							notifyDataSetChanged();
						    } else {
								Toast.makeText(context,
						                "video not deleted..",
						                Toast.LENGTH_SHORT).show();
						}
							}
						// Runs whether or not the file was deleted, refreshing the adapter held by
						// Second.
						Second.adapter.notifyDataSetChanged();

						break;
						}
					default:
						break;
						}
				return true;
				}
				 });
			   }
			 catch (Exception e) {
				e.printStackTrace();
				}
			}
			
		});
		return videoRow;
	}

	// Filter the list by title, case-insensitively
	public void filter(String charText) {
		// Both the query and the titles are lowercased with the default locale, so "cat" matches a
		// title "Cats.mp4".
		charText = charText.toLowerCase(Locale.getDefault());
		videoItems.clear();
		// An empty query shows every item again.
		if (charText.length() == 0) {
			videoItems.addAll(arrayList);
		} else {
			for (VideoViewInfo video : arrayList) {

				if (video.title.toLowerCase(Locale.getDefault()).contains(
						charText)) {

					videoItems.add(video);

				}
			}
		}

		notifyDataSetChanged();
	}
}
