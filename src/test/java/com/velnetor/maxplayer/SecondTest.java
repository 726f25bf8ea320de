/*
 * Runs the Second activity under Robolectric against a MediaStoreStandIn registered for the
 * "media" authority. The provider is seeded with three videos whose paths point at two temporary
 * files and one non-empty folder. Only the first video gets a thumbnail row. The tests check the
 * list, the title search, and the share and delete actions reached through a row's popup menu.
 */
package com.velnetor.maxplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File beach, city, forest;
	Second activity;
	ListView list;

	@Before
	public void start() throws Exception {
		// Built before the activity starts, so the activity's queries in onCreate read these
		// tables.
		MediaStoreStandIn media = Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media").get();
		beach = folder.newFile();
		city = folder.newFile();
		// a folder with a file in it can't be deleted
		forest = folder.newFolder();
		new File(forest, "part").createNewFile();
		// Each File is stored as its path, which the search and share tests compare against.
		media.db.execSQL("insert into media values (1, 'Beach Day', ?, null), (2, 'City Night', ?, null), (3, 'Forest', ?, null)",
				new Object[] { beach, city, forest });
		media.db.execSQL("insert into thumbnails values (1, ?)", new Object[] { folder.newFile() });
		activity = Robolectric.setupActivity(Second.class);
		list = activity.findViewById(R.id.list);
	}

	/**
	 * Idles the main looper so the list lays out its rows, clicks the more icon on the visible
	 * row, then calls the latest popup's click listener with the menuId item; row counts rows
	 * after any filtering.
	 */
	void choose(int row, int menuId) {
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(row).findViewById(R.id.img_moreicon).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuId));
	}

	@Test
	public void listsVideosWithTitlesAndThumbnails() {
		shadowOf(Looper.getMainLooper()).idle();
		// getChildCount counts only laid-out rows, which is why the looper is idled first.
		assertEquals(3, list.getChildCount());
		assertEquals("Beach Day", ((TextView) list.getChildAt(0).findViewById(R.id.TextView)).getText().toString());
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.ImageView)).getDrawable());
		assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.ImageView)).getDrawable());
	}

	@Test
	public void searchNarrowsByTitleIgnoringCase() {
		EditText search = (EditText) activity.findViewById(R.id.search);
		search.setText("NIGHT");
		assertEquals(1, list.getCount());
		assertEquals(city.getPath(), ((VideoViewInfo) list.getItemAtPosition(0)).filePath);
		search.setText("");
		assertEquals(3, list.getCount());
	}

	@Test
	public void shareSendsTheChosenVideoAfterASearch() {
		((EditText) activity.findViewById(R.id.search)).setText("night");
		// After filtering to "night", row 0 is City Night, so the shared stream must be the city
		// file and not Beach Day at cursor position 0.
		choose(0, R.id.share);
		// The started activity carries the send intent inside EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/*", send.getType());
		assertEquals(Uri.fromFile(city), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteRemovesTheFileAndRowAfterAnEarlierDeleteOrShowsAToast() {
		// The first delete removes Beach Day, so the second delete of row 0 hits City Night.
		choose(0, R.id.delete);
		choose(0, R.id.delete);
		assertFalse(beach.exists() || city.exists());
		((EditText) activity.findViewById(R.id.search)).setText("");
		// Clearing the search shows the full list again, which should now hold only Forest.
		assertEquals(1, list.getCount());
		// forest is a folder with a file in it, so its delete fails, and the toast appears while
		// the row stays.
		choose(0, R.id.delete);
		assertEquals("video not deleted..", ShadowToast.getTextOfLatestToast());
		assertTrue(forest.exists());
		assertEquals(1, list.getCount());
	}
}
