/*
 * Copies the bundled pictures into app storage, opens DbOperation and shows a bare ListView. A
 * launch with no "category_id" extra lists categories, and tapping a row starts this activity
 * again carrying that row's id text, so the new screen lists that category's items. The database
 * stays open for the activity's life and is closed in onDestroy.
 */
package co.selrivo.coret2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import co.selrivo.coret2.adapter.CategoryAdapter;
import co.selrivo.coret2.adapter.ItemsAdapter;
import co.selrivo.coret2.utils.DbOperation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Lists the categories; a tapped category starts this activity again with its id to list its items.
 */
public class MainActivity extends Activity {

	private DbOperation db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any rows are read, because rows are built by decoding files under images.
		copyImages();
		db = new DbOperation(this);
		db.open();
		ListView list = new ListView(this);
		setContentView(list);
		String categoryId = getIntent().getStringExtra("category_id");
		if (categoryId == null) {
			list.setAdapter(new CategoryAdapter(this, R.layout.category_list_item, db.getCategoryList()));
			// The id is read from the row's R.id.category_id text rather than from position or id,
			// so the adapter must fill that view with the category id.
			list.setOnItemClickListener((parent, row, position, id) -> startActivity(new Intent(this, MainActivity.class)
					.putExtra("category_id", ((TextView) row.findViewById(R.id.category_id)).getText().toString())));
		} else {
			list.setAdapter(new ItemsAdapter(this, R.layout.category_list_item, db.getItemsList(categoryId)));
		}
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	// Copies the bundled pictures that are not in <filesDir>/images yet, where DbOperation reads them.
	private void copyImages() {
		File dir = new File(getFilesDir(), "images");
		dir.mkdirs();
		try {
			for (String name : getAssets().list("images")) {
				File file = new File(dir, name);
				// A file already present is skipped, so a changed asset never replaces an earlier
				// copy.
				if (!file.exists()) {
					InputStream in = getAssets().open("images/" + name);
					Files.copy(in, file.toPath());
					in.close();
				}
			}
		} catch (IOException e) {
			// Any failed listing or copy stops creation with an Error.
			throw new Error("Unable to copy images");
		}
	}
}
