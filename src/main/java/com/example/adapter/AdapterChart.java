/*
 * Builds a table of show and click counts per device from a showcountEntity. Position 0 is the
 * column header, positions 1 to n each show one hits entry, and the last position shows the totals
 * in a highlight colour. Each row is inflated afresh and convertView is not reused. getCount
 * drives which branch a position takes, so header, data and total rows are told apart only by
 * index.
 */
package com.example.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.aifangtong.R;
import com.example.view.DashedLineView;
import com.quavodor.entity.hitsEntity;
import com.quavodor.entity.showcountEntity;
import com.quavodor.tools.Tools;

public class AdapterChart extends BaseAdapter {
	LayoutInflater inflater;
	showcountEntity data;

	public AdapterChart(LayoutInflater inflater, showcountEntity data) {
		this.inflater = inflater;
		this.data = data;
	}

	// one header row, one row per device and one total row
	@Override
	public int getCount() {
		return data.getHits().size() + 2;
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
		View view = inflater.inflate(R.layout.item_chart, null);
		DashedLineView dashline = (DashedLineView) view
				.findViewById(R.id.dashedLineView);
		TextView device = (TextView) view.findViewById(R.id.device);
		TextView showcount = (TextView) view.findViewById(R.id.showcount);
		TextView hits = (TextView) view.findViewById(R.id.hits);
		TextView hits_rate = (TextView) view
				.findViewById(R.id.hits_rate);
		device.setTextColor(Color.BLACK);
		hits.setTextColor(Color.BLACK);
		showcount.setTextColor(Color.BLACK);
		hits_rate.setTextColor(Color.BLACK);
		// The last row hides its dashed separator line.
		if (position + 1 == getCount()) {
			dashline.setVisibility(View.GONE);
		}
		// Middle rows map position p to hits entry p-1. For example, with 2 entries getCount is 4:
		// positions 1 and 2 read entries 0 and 1, and position 3 is the total row.
		if (position > 0 && getCount() > position + 1) {
			hitsEntity hitsInfo = data.getHits().get(position - 1);
			// Device codes other than "1" or "2" leave the device label unset by this code.
			if ("1".equals(hitsInfo.getDevice())) {
				device.setText("PC端");
			}
			if ("2".equals(hitsInfo.getDevice())) {
				device.setText("移动端");
			}
			showcount.setText(Tools.getNum(hitsInfo.getShowcount()));
			hits.setText(Tools.getNum(hitsInfo.getHits()));
			// The rate is shown as returned, with only a percent sign appended.
			hits_rate.setText(hitsInfo.getHits_rate() + "%");
		}
		if (getCount() == position + 1) {
			device.setText("总计");
			showcount.setText(Tools.getNum(data.getTotalshow()));
			hits.setText(Tools.getNum(data.getTotalhits()));
			hits_rate.setText(data.getTotal_hits_rate() + "%");
			// An opaque ARGB colour that sets the total row apart from the black rows above it.
			device.setTextColor(0xff7d7afb);
			hits.setTextColor(0xff7d7afb);
			showcount.setTextColor(0xff7d7afb);
			hits_rate.setTextColor(0xff7d7afb);
		}
		return view;
	}

}
