/*
 * Lists projects by name and marks the one whose id equals the member's last project id. That id
 * is read once, when the adapter is built. Rows are recycled through a Holder kept in the view
 * tag.
 */
package com.example.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aifangtong.R;
import com.quavodor.entity.proInfo;
import com.quavodor.tools.Tools;

import java.util.ArrayList;

public class AdapterHouseList extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<proInfo> data;
	String id;

	public AdapterHouseList(LayoutInflater inflater, ArrayList<proInfo> data) {
		this.inflater = inflater;
		this.data = data;
		// Captured once, so if the last project changes later, the mark moves only with a new
		// adapter.
		id = Tools.getUserInfoEntity().getMemberinfo().getLastproject_id();

	}

	@Override
	public int getCount() {
		return data.size();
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_list, null);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.imageSelecte = (ImageView) convertView
					.findViewById(R.id.imageSelecte);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		proInfo info = data.get(position);
		holder.info.setText(info.getProname());
		// mark the project that was selected last
		if (info.getId().equals(id)) {
			holder.imageSelecte.setImageResource(R.drawable.secl);
		} else {
			// Clearing with resource 0 is needed because a recycled row may still show the mark
			// from another project.
			holder.imageSelecte.setImageResource(0);
		}
		return convertView;
	}

	class Holder {
		ImageView imageSelecte;
		TextView info;
	}
}
