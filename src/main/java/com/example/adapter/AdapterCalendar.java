/*
 * Feeds calendar cells to a list view, where each cell is a map holding text, text colour,
 * background colour and a selected flag under the key names defined in ApplicationUtil. Rows are
 * recycled through a Holder kept in the view tag. The first seven positions are widened as the
 * week-day header row.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aifangtong.ApplicationUtil;
import com.example.aifangtong.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterCalendar extends BaseAdapter {
	/**
	 * Held by reference, so getCount reflects later changes the caller makes to the same list.
	 */
	ArrayList<HashMap<String, Object>> time;
	LayoutInflater inflater;
	Context context;

	public AdapterCalendar(Context context,
			ArrayList<HashMap<String, Object>> time) {
		this.context = context;
		this.time = time;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return time.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> info = time.get(position);
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_calendar, null);
			holder.calendar_num = (TextView) convertView
					.findViewById(R.id.calendar_num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// the first row holds the week day headers
		if (position >= 0 && position < 7) {
			holder.calendar_num.setEms(3);
		}

		// Every map must carry all four keys; a missing colour or flag unboxes null and throws.
		convertView.setBackgroundColor((Integer) info.get(ApplicationUtil.keyBackground));
		holder.calendar_num.setTextColor((Integer) info
				.get(ApplicationUtil.keyTextColor));
		holder.calendar_num.setText((String) info.get(ApplicationUtil.keyText));
		// Applied after the cell's own background, so a selected cell always shows the selection
		// colour instead.
		if((Boolean) info.get(ApplicationUtil.keySelecte)){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.red));
		}
		return convertView;
	}

	class Holder {
		TextView calendar_num;
		ImageView selecte;

	}
}
