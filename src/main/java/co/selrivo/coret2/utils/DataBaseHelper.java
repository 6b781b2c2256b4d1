package co.selrivo.coret2.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import co.selrivo.coret2.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt SQLite file copied from a raw resource rather than a schema built in onCreate.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final int ver = 1;
    private static String DB_PATH = "/data/data/co.selrivo.coret2/databases/";
    private static String DB_NAME = "cores2.ls";
    private final Context context;

	private SQLiteDatabase myDataBase;
	
	public DataBaseHelper(Context context, String name,
			CursorFactory factory, int version) {
		// The name and version arguments are ignored; the file is always DB_NAME at version 1.
		super(context, DB_NAME, factory, ver);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	// Copies the bundled database from raw resources if it is not present yet
	public void createDataBase() throws IOException{

		// Any failure to open the file counts as "not present" and triggers a copy.
		boolean dbExist = checkDataBase();

		if(dbExist){
		}else{
			// Opening through the helper first creates the databases directory, so the
			// FileOutputStream below has a path to write to; it is closed again so that no
			// cached connection stays open on the file that the copy overwrites.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (Exception e) {
				// A failed copy is raised as an Error rather than left as a half-written database.
				throw new Error("Error Copying DataBase");
			} 
		}
	}
	
	/**
	 * Overwrites the current file with the bundled copy; an IOException is only printed.
	 */
	public void resetDB(){
		try {
			copyDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void copyDataBase() throws IOException{

		InputStream myInput = context.getResources().openRawResource(R.raw.tebak);

		String outFileName = DB_PATH + DB_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read reports end of stream.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	private boolean checkDataBase(){
		
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// The probe handle is closed at once; it only tests that the file opens.
		if(checkDB != null){
			checkDB.close();
		}
		return checkDB != null;
	}
	
	public void openDataBase() throws SQLException
	{
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

}
