/*
 * Conversion analysis list for the stored statistics period. onCreate reads the member info and
 * time range saved by Tools, shows the range reformatted by timeFormat, and posts the member's
 * credentials, last project and the range. The showcount listener parses the reply with Gson into
 * a showcountWrapper. It fills the list through AdapterChart, or shows the returned error, and
 * hides the progress dialog afterwards.
 */
package com.example.aifangtong;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.adapter.AdapterChart;
import com.google.gson.Gson;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.entity.TimeEntity;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.entity.showcountWrapper;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ChartActivity extends BaseActivity{
	private ListView  listView;
	private TextView textTime;
	TimeEntity time;
	UserInfoEntity memberinfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		initTitle("转化分析");
		listView=(ListView)findViewById(R.id.listView);
		memberinfo=Tools.getUserInfoEntity().getMemberinfo();	
		String url = UrlConstant.getHttpUrl(UrlConstant.showcount);
		time=Tools.getUserInfoEntity().getTime();
		textTime=(TextView)findViewById(R.id.textTime);
		// Each end of the stored range goes through timeFormat, so an end that cannot be parsed
		// shows as an empty string.
		textTime.setText("数据统计周期:"+timeFormat(time.getStart_time())+"~"+timeFormat(time.getEnd_time()));
		showProgressDialog();
		executeRequest(new StringRequest(Request.Method.POST, url, showcount, errorListener()){
			@Override
			protected Map<String, String> getParams() {
				return new ApiParams()
				.with("phone", memberinfo.getPhone())
				.with("password", memberinfo.getPassword())
				.with("lastproject_id", memberinfo.getLastproject_id())
				.with("start_time", time.getStart_time())
				.with("end_time", time.getEnd_time());
			}
		});
	}
	/**
	 * A field initializer, so the listener already exists when onCreate hands it to the request.
	 */
	Response.Listener<String> showcount =new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			System.out.println("response"+response);
			try {
				Gson gson=new Gson();
			showcountWrapper  showcountResult=gson.fromJson(response, showcountWrapper.class);
			// Only "10004" fills the list, and other results toast the wrapper's error text. Parse
			// exceptions are ignored, and the dialog is hidden in every case after the try.
			if("10004".equals(showcountResult.getResult()))
			{
				listView.setAdapter(new AdapterChart(getLayoutInflater(),showcountResult.getData()));
			}else{
				Toast.makeText(context, showcountResult.getError(), Toast.LENGTH_SHORT).show();
			}
			}catch(Exception e)
			{}
			dismissProgressDialog();
			}
		};

		/**
		 * Reads a yyyy-MM-dd string and writes it back with slashes, as yyyy/MM/dd. Null or
		 * unparseable input gives "".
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
