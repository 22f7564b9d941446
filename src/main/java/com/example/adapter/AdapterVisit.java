/*
 * Shows a visit log mixing time header rows and call rows, chosen for each map by its "key" entry.
 * Call rows offer a dial button that starts a phone call to the row's number. They also offer a
 * play button whose clicks go to the listener passed in. The row position is stored as that
 * button's tag so the listener can find the record. addData and clearData change the shared list
 * in place and refresh the list.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aifangtong.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterVisit extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<HashMap<String, Object>> arrays;
	Context context;
	View.OnClickListener onclick;

	public AdapterVisit(LayoutInflater inflater,
			ArrayList<HashMap<String, Object>> arrays, Context context,
			View.OnClickListener onclick) {
		this.inflater = inflater;
		this.arrays = arrays;
		this.context = context;
		this.onclick = onclick;
	}

	@Override
	public int getCount() {
		return arrays.size();
	}

	/**
	 * Appends to the same list given to the constructor, so the caller's list grows too.
	 */
	public void addData(ArrayList<HashMap<String, Object>> data) {
		arrays.addAll(data);
		notifyDataSetChanged();
	}

	public void clearData() {
		if (arrays != null) {
			arrays.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> map = arrays.get(position);
		// key 1 marks a time header row, anything else a call record
		Integer key = (Integer) map.get("key");
		View view = null;
		// A new Holder and a new view are made for every row and convertView is ignored, as the
		// two row types use different layouts.
		Holder holder = new Holder();
		// Every map needs an Integer "key"; a missing one unboxes null and throws.
		if (key == 1) {
			view = inflater.inflate(R.layout.item_visit_time, null);
			holder.time = (TextView) view.findViewById(R.id.time);

		} else {
			view = inflater.inflate(R.layout.item_visit, null);
			holder.phone = (TextView) view.findViewById(R.id.phone);
			holder.divider = view.findViewById(R.id.divider);
			holder.imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
			holder.imgtel = (ImageView) view.findViewById(R.id.imgtel);
			// The divider is hidden when the next row is a time header. Only rows with position +
			// 2 < size look ahead. For example, with 5 rows, positions 0 to 2 check their
			// successor.
			if (position + 2 < arrays.size()) {
				Integer kt = (Integer) arrays.get(position + 1).get("key");
				if (kt == 1) {
					holder.divider.setVisibility(View.GONE);
				}
			}
		}
		if (key == 1) {
			holder.time.setText((String) map.get("info"));
		} else {
			String type = (String) map.get("type");
			// Type "1" hides the play button; any other value, including null, shows it.
			if ("1".equals(type)) {
				holder.imgPlay.setVisibility(View.GONE);
			} else {
				holder.imgPlay.setVisibility(View.VISIBLE);
			}
			holder.imgtel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-reads the map by the captured position at click time, so it dials
					// whatever record sits at that index then. ACTION_CALL places the call
					// directly, which requires the call-phone permission.
					HashMap<String, Object> map = arrays.get(position);
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + map.get("phone")));
					context.startActivity(intent);
				}
			});
			// The click listener reads this tag to know which row's play button was pressed.
			holder.imgPlay.setTag(position);
			holder.imgPlay.setOnClickListener(onclick);
			holder.phone.setText((String) map.get("phone"));
		}

		return view;
	}

	class Holder {
		TextView phone;
		TextView time;
		View divider;
		ImageView imgPlay;
		ImageView imgtel;
	}
}
