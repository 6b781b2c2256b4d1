package co.selrivo.coret2.getset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One row with its picture decoded from the file at imagePath; a missing file throws IOException.
 */
public class ItemsList {

	private int id;
	private String name;
	private Bitmap image;

	public ItemsList(Context context, int id, String name, String imagePath) throws IOException {
		this.id = id;
		this.name = name;
		InputStream in = new FileInputStream(imagePath);
		image = BitmapFactory.decodeStream(in);
		in.close();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Bitmap getImage() {
		return image;
	}
}
