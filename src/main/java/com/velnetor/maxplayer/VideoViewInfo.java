/*
 * Holds one video's title, paths, MIME type and cursor row.
 */
package com.velnetor.maxplayer;

class VideoViewInfo {

	String title;
	String filePath;
	String thumbPath;
	String mimeType;
	int position;

}
