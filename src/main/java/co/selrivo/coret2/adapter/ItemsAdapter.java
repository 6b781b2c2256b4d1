/*
 * Displays ItemsList entries in the same row layout used for categories, filling in the image,
 * name and id. Each row keeps a holder in its tag so recycled rows reuse their child views.
 */
package co.selrivo.coret2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.selrivo.coret2.R;
import co.selrivo.coret2.getset.ItemsList;

import java.util.ArrayList;

public class ItemsAdapter extends ArrayAdapter<ItemsList>{

	
	public ItemsAdapter(Activity activity, int resourceId,ArrayList<ItemsList> obj) {
		super(activity,resourceId,obj);
		this.activity = activity;
		this.data = obj;
	}
	
	/**
	 * Inflates and tags a new row only when child is null, and otherwise takes the cached holder.
	 * The content is rebound on every call because a recycled row still shows the item it last
	 * displayed.
	 */
	public View getView(int position, View child, ViewGroup parent){
		Holder h;
		if(child==null){
			LayoutInflater inflator = activity.getLayoutInflater();
			child = inflator.inflate(R.layout.category_list_item, null);
			
			h = new Holder();
			h.img = child.findViewById(R.id.item_icon);
			h.img.setTag(position);
			h.name = child.findViewById(R.id.item_name);
			h.catId = child.findViewById(R.id.category_id);
			child.setTag(h);
		}else{
			h = (Holder)child.getTag();
		}
		ItemsList items = data.get(position);
		h.img.setImageBitmap(items.getImage());
		h.name.setText(items.getName());
		h.catId.setText(String.valueOf(items.getId()));
		
		return child;
		
	}
	class Holder{
		ImageView img;
		TextView name;
		TextView catId;
	}
	private Activity activity;
	private ArrayList<ItemsList> data;
}
