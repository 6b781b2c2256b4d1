/*
 * Drives MainActivity under Robolectric from the real launch intent and checks the category rows.
 * It then taps the second row and feeds the recorded intent to a second activity to check that
 * category's items. The start helper builds the activity and takes its list, and assertRow checks
 * each row's name, id text and icon.
 */
package co.selrivo.coret2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static ListView start(Intent intent) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// setContentView puts the bare ListView into the android.R.id.content frame, so child 0 is
		// the list.
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void assertRow(ListView list, int position, String name, String id) {
		// A null convertView makes the adapter build a fresh row.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(name, ((TextView) row.findViewById(R.id.item_name)).getText().toString());
		assertEquals(id, ((TextView) row.findViewById(R.id.category_id)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.item_icon)).getDrawable());
	}

	@Test
	public void listsCategoriesAndATappedCategoryOpensItsItems() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Confirms the manifest makes MainActivity the launcher activity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		ListView categories = start(launch);
		assertEquals(3, categories.getAdapter().getCount());
		assertRow(categories, 0, "Fruit", "1");
		assertRow(categories, 2, "Vehicle", "3");

		View animal = categories.getAdapter().getView(1, null, categories);
		// The click listener reads the id text from the view passed here, so it must be the row
		// built for position 1.
		categories.performItemClick(animal, 1, 1);
		// This is the intent that the listener passed to startActivity, carrying the tapped row's
		// id.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ListView items = start(next);
		assertEquals(2, items.getAdapter().getCount());
		assertRow(items, 0, "Cat", "4");
		assertRow(items, 1, "Dog", "5");
	}
}
