/*
 * Tests DbOperation against the bundled database. Test pictures are written as PNG files under
 * filesDir/images, and each has its own width, so a decoded bitmap's width shows which file a row
 * loaded. The first test writes no Animal icon and expects only Fruit and Vehicle back. The second
 * test edits the database file directly and checks that the edit stays visible until
 * DataBaseHelper.resetDB restores the bundled copy.
 */
package co.selrivo.coret2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import co.selrivo.coret2.getset.CategoryList;
import co.selrivo.coret2.getset.ItemsList;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbOperationTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void picture(String name, int width) throws Exception {
		// This is the same images folder that MainActivity fills, so DbOperation finds the files
		// without an activity.
		File file = new File(context.getFilesDir(), "images/" + name + ".png");
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	/**
	 * Each call opens a new instance, so each count reads what the file holds at that moment.
	 */
	private int categoryCount() {
		DbOperation db = new DbOperation(context);
		db.open();
		int count = db.getCategoryList().size();
		db.close();
		return count;
	}

	@Test
	public void readsBundledRowsWithTheirPicturesAndLeavesOutOneWhosePictureIsMissing() throws Exception {
		picture("icon_Fruit", 3);
		picture("icon_Vehicle", 5);
		picture("thumb_Apple", 4);
		picture("thumb_Grape", 6);
		DbOperation db = new DbOperation(context);
		db.open();

		ArrayList<CategoryList> categories = db.getCategoryList();
		// Three categories exist, but with no icon_Animal file only two come back.
		assertEquals(2, categories.size());
		assertEquals(1, categories.get(0).getId());
		assertEquals("Fruit", categories.get(0).getName());
		assertEquals(3, categories.get(0).getImage().getWidth());
		assertEquals("Vehicle", categories.get(1).getName());
		assertEquals(5, categories.get(1).getImage().getWidth());

		ArrayList<ItemsList> items = db.getItemsList("1");
		assertEquals(2, items.size());
		assertEquals(1, items.get(0).getId());
		assertEquals("Apple", items.get(0).getName());
		assertEquals(4, items.get(0).getImage().getWidth());
		// Width 6 shows this second item decoded thumb_Grape, and its id is 3.
		assertEquals(3, items.get(1).getId());
		assertEquals(6, items.get(1).getImage().getWidth());
		// An unknown category id gives an empty list.
		assertTrue(db.getItemsList("9").isEmpty());
		db.close();
	}

	@Test
	public void keepsAnExistingDatabaseUntilResetCopiesTheBundledOneBack() throws Exception {
		for (String name : new String[] { "Fruit", "Animal", "Vehicle" })
			picture("icon_" + name, 1);
		assertEquals(3, categoryCount());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("cores2.ls").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// Deleting through a raw connection to "cores2.ls" shows the next DbOperation reuses the
		// existing file instead of copying the bundled one.
		db.delete("category", "category_id = ?", new String[] { "3" });
		db.close();
		assertEquals(2, categoryCount());

		// The count returning to 3 shows resetDB put the bundled file back over the edited one.
		new DataBaseHelper(context, "", null, 0).resetDB();
		assertEquals(3, categoryCount());
	}
}
