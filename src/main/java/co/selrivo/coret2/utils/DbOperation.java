/*
 * Reads categories and their items from the bundled SQLite database and turns each row into a list
 * object carrying its image. The constructor makes sure the database file has been copied into
 * place. open must then be called before either query, since both use the connection it stores,
 * and close releases that connection.
 */
package co.selrivo.coret2.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.selrivo.coret2.getset.CategoryList;
import co.selrivo.coret2.getset.ItemsList;

import java.io.IOException;
import java.util.ArrayList;

public class DbOperation {

	private final DataBaseHelper dbHelper;
	private Context context;
	private SQLiteDatabase db;
	
	/**
	 * The helper ignores the name and version passed here and uses its own file name and version.
	 * Any failure while creating the database is rethrown as an Error, so the constructor does not
	 * return without the file in place.
	 */
	public DbOperation(Context c){
		context = c;
		dbHelper = new DataBaseHelper(context, "", null, 0);
		try {
			dbHelper.createDataBase();
		}catch (Exception ioe) {
			throw new Error("Unable to create database");
		}

	}
	
	public void open() {
		this.db = dbHelper.getReadableDatabase();
	}

	public void close() {
		db.close();
	}
	
	/**
	 * Returns every category row in cursor order, each with its icon read from the app's files
	 * directory; a category named Fruits, for example, loads filesDir/images/icon_Fruits.png. An
	 * empty table yields an empty list.
	 */
	public ArrayList<CategoryList> getCategoryList(){
		ArrayList<CategoryList> categoriesList = new ArrayList<CategoryList>();
		String[] columns = new String[] { "category_id", "category_name" };
		String path = context.getFilesDir().getAbsolutePath();
		Cursor myCursor = db.query("category", columns, null, null, null, null,
				null);
		if (myCursor.getCount() > 0) {
			myCursor.moveToFirst();
			
			CategoryList categoryList = null;
			try {
				categoryList = new CategoryList(context, 
						myCursor.getInt(0),
						myCursor.getString(1),
						path+"/images/icon_"+ myCursor.getString(1)+".png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// A row whose icon failed to load is left out, so the list holds no nulls.
			if (categoryList != null)
				categoriesList.add(categoryList);
			
				while (myCursor.moveToNext()) {
					try {
						categoryList = new CategoryList(context, 
								myCursor.getInt(0),
								myCursor.getString(1),
								path+"/images/icon_"+myCursor.getString(1)+".png");
					} catch (IOException e) {
						e.printStackTrace();
						// Reset so a failed row is left out instead of repeating the previous
						// category.
						categoryList = null;
					}
					if (categoryList != null)
						categoriesList.add(categoryList);
				}
		}
		myCursor.close();
		return categoriesList;
	}
	
	/**
	 * Returns the items whose category_id matches, with thumbnails read from
	 * filesDir/images/thumb_ followed by the item name and .png. The id is bound as a query
	 * argument, and no match gives an empty list.
	 */
	public ArrayList<ItemsList> getItemsList(String category_id){
		ArrayList<ItemsList> itemList = new ArrayList<ItemsList>();
		String[] columns = new String[] { "item_id","name"};
		String path = context.getFilesDir().getAbsolutePath();
		Cursor myCursor = db.query("item", columns, "category_id = ?", new String[] { String.valueOf(category_id) }, null, null,
				null);
		if (myCursor.getCount() > 0) {
			myCursor.moveToFirst();
			ItemsList list = null;
			try {
				 list = new ItemsList(context, 
						myCursor.getInt(0),
						myCursor.getString(1),
						path+"/images/thumb_"+myCursor.getString(1)+".png");
			} catch (IOException e) {
				e.printStackTrace();
			}
				// Left out if construction failed, so the list holds no nulls.
				if (list != null)
					itemList.add(list);
				
				while (myCursor.moveToNext()) {
					try {
						list = new ItemsList(context, 
								myCursor.getInt(0),
								myCursor.getString(1),
								path+"/images/thumb_"+myCursor.getString(1)+".png");
					} catch (IOException e) {
						e.printStackTrace();
						list = null;
					}
					if (list != null)
						itemList.add(list);
				}
		}
		myCursor.close();
		return itemList;
	}
}
