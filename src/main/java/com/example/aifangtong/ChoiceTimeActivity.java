/*
 * Date-range picker. It lists four fixed choices under a closable banner that shows the currently
 * stored range. The first three rows compute yyyy-MM-dd start and end dates relative to today,
 * return them through setResult, and finish. The last row opens SelecteTimeActivity for a custom
 * range, and onActivityResult passes that result back unchanged to whoever started this screen.
 */
package com.example.aifangtong;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.view.DashedLineView;
import com.quavodor.entity.TimeEntity;
import com.quavodor.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChoiceTimeActivity extends BaseActivity{
	private LayoutInflater inflater;
	private ListView listView;
	private RelativeLayout showRefreshTime;
	private ImageView closeShowRefreshTime;
	private TextView tvTime;
	TimeEntity timeEntity;
	/**
	 * Labels and selection flags run in parallel, so index i of both describes row i. Only the
	 * custom-range row is marked as selected.
	 */
	String[] time={"昨天","近三天","近七天","自定义时间段"};
	boolean [] selecte={false,false,false,true};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_time);
		initTitle("选择时间段");
		listView=(ListView)findViewById(R.id.listView);
		inflater =getLayoutInflater();
		showRefreshTime=(RelativeLayout)findViewById(R.id.showRefreshTime);
		closeShowRefreshTime=(ImageView)findViewById(R.id.closeShowRefreshTime);
		tvTime=(TextView)findViewById(R.id.time);
		closeShowRefreshTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showRefreshTime.setVisibility(View.GONE);
			}
		});
		timeEntity=Tools.getUserInfoEntity().getTime();
			// The banner shows the stored range with slashes, via timeFormat.
			tvTime.setText(timeFormat(timeEntity.getStart_time())+"-"+timeFormat(timeEntity.getEnd_time()));
		listView.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View v=inflater.inflate(R.layout.item_choice_time, null);
				TextView tvTime=(TextView)v.findViewById(R.id.tvTime);
				DashedLineView dashedLineView=(DashedLineView)v.findViewById(R.id.dashedLineView);
				ImageView imageSelecte=(ImageView)v.findViewById(R.id.imageSelecte);
				// The last row gets no dashed separator below it. The same last-row test decides,
				// in the click handler, that it opens the custom picker.
				if(position+1==getCount())
				{
					dashedLineView.setVisibility(View.GONE);
				}
				tvTime.setText(time[position]);
				if(selecte[position])
				imageSelecte.setImageResource(R.drawable.secl);
				else
				imageSelecte.setImageResource(0);
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(position+1==getCount())
						{
							Intent intent=new Intent(context,SelecteTimeActivity.class);
							// The custom picker's answer arrives in onActivityResult.
							startActivityForResult(intent,0);
						}
						else{
							Intent data=new Intent();
							// The end is always yesterday. The start goes back 1, 3 or 7 days, so
							// "近七天" covers seven whole days ending yesterday and leaves today out.
							data.putExtra("end_time",timeSubtraction(-1));
							switch(position)
							{
							case 0:
								data.putExtra("start_time",timeSubtraction(-1));
								break;
								
							case 1:
								data.putExtra("start_time",timeSubtraction(-3));
								break;
							case 2:
								data.putExtra("start_time",timeSubtraction(-7));
								break;
								
							}
							setResult(RESULT_OK,data);
							finishWithAnim();
						}
					}
				});
				return v;
			}
			
			@Override
			public long getItemId(int position) {
				return 0;
			}
			
			@Override
			public Object getItem(int position) {
				return null;
			}
			
			@Override
			public int getCount() {
				return time.length;
			}
		});
	}
	/**
	 * Only RESULT_OK is forwarded, with the picker's intent as is. A cancelled custom pick leaves
	 * this list open.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK)
		{
			setResult(RESULT_OK,data);
			finish();
		}
	}
	String timeSubtraction(int SubTime)
	{
		SimpleDateFormat formatter;
		String time="";
		try {
			 formatter = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			// Calendar is lenient by default, so a day below 1 rolls into the previous month. For
			// example, on day 2, adding -3 gives -1, which becomes the second-to-last day of the
			// prior month.
			calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) +SubTime);
			Date curDate  =calendar.getTime();
			  time   =   formatter.format(curDate);   
		} catch (Exception e) {
			
		}
		
		return time;
	}
	/**
	 * Same conversion as in ChartActivity: yyyy-MM-dd becomes yyyy/MM/dd, and null or unparseable
	 * input gives "".
	 */
	public String timeFormat(String dateString)
	{
		SimpleDateFormat df;
		SimpleDateFormat df1;
		String dateString1="";
		try {
			
			 df = new SimpleDateFormat("yyyy-MM-dd");
			 df1 = new SimpleDateFormat("yyyy/MM/dd");
			 Date date = df.parse(dateString);
			
				dateString1= df1.format(date);
			 
				
		} catch (Exception e) {
			
		}
		return dateString1;
	}

}
