/*
 * Shows keyword statistics as a table. Position 0 inflates a fixed header layout. Each later
 * position fills a row from the keyword at position − 1 with its rank, word, formatted counts and
 * rate. Every row is inflated afresh and convertView is ignored.
 */
package com.example.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.aifangtong.R;
import com.quavodor.entity.keywordlistEntity;
import com.quavodor.tools.Tools;

import java.util.ArrayList;

public class Adapterkeyword extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<keywordlistEntity> data;

	public Adapterkeyword(LayoutInflater inflater,
			ArrayList<keywordlistEntity> data) {
		this.inflater = inflater;
		this.data = data;
	}

	// one header row plus one row per keyword
	@Override
	public int getCount() {
		return data.size() + 1;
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
		View ret=null;
		if(position==0){
			ret=inflater.inflate(R.layout.item_keywords_analysis_first, null);
		}else{
			ret=inflater.inflate(R.layout.item_keywords_analysis, null);
			// Offset by one for the header row; for example, position 1 shows data[0] and the last
			// position shows the last keyword.
			keywordlistEntity keyword=data.get(position-1);
			TextView rank=(TextView)ret.findViewById(R.id.rank);
			TextView word=(TextView)ret.findViewById(R.id.word);
			TextView showcount=(TextView)ret.findViewById(R.id.showcount);
			TextView hits=(TextView)ret.findViewById(R.id.hits);
			TextView hitsRate=(TextView)ret.findViewById(R.id.hitsRate);
			rank.setText(keyword.getRank());
			word.setText(keyword.getWord());
			showcount.setText(Tools.getNum(keyword.getAllshowcount()));
			hits.setText(Tools.getNum(keyword.getAllhits()));
			// The rate is shown as returned, with a percent sign appended.
			hitsRate.setText(keyword.getHits_rate()+ "%");
		}
		return ret;
	}

}
