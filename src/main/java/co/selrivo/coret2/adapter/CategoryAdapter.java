/*
 * Displays a list of CategoryList entries as rows showing an icon bitmap, the name and the numeric
 * id. Each row keeps its child views in a holder stored in its tag, so recycled rows skip the
 * lookups.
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
import co.selrivo.coret2.getset.CategoryList;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<CategoryList>{
	
	private Activity activity;
	private ArrayList<CategoryList> data;

	public CategoryAdapter(Activity a, int textViewResourceId,ArrayList<CategoryList> obj) {
		super(a, textViewResourceId, obj);
		
		activity = a;
		data = obj;
		
	}
	
	/**
	 * A null child means a fresh row is inflated and its holder attached, while a recycled row
	 * supplies its holder from the tag. Either way, the three views are overwritten from data at
	 * position.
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
		CategoryList categoryList = data.get(position);
		h.img.setImageBitmap(categoryList.getImage());
		h.name.setText(categoryList.getName());
		h.catId.setText(String.valueOf(categoryList.getId()));
		
		return child;
		
	}
	
	class Holder{
		ImageView img;
		TextView name;
		TextView catId;
	}

}
