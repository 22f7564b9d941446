/*
 * Shows keyword rows for one type over the stored statistics period. The launching intent supplies
 * "type" and "title"; the title becomes both the header and the button text. onCreate shows the
 * period in a label with its dates rewritten by timeFormat, then posts the credentials, type, last
 * project id and the raw start and end times. The keywordlist listener parses the reply into a
 * keywordlistWrapper, sets an Adapterkeyword on result "10004" or otherwise shows the error text,
 * then closes the dialog.
 */
package com.example.aifangtong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.adapter.Adapterkeyword;
import com.google.gson.Gson;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.entity.UserInfo;
import com.quavodor.entity.keywordlistWrapper;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

///关键词分析
public class KeywordsAnalysisActivity extends BaseActivity{

	private ListView listView;
	private Button keyword;
	private TextView time;
	/**
	 * Cached in onCreate and passed to the adapter when the response arrives.
	 */
	private LayoutInflater inflater;
	UserInfo userInfo;
	String type,title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keywords_analysis);
		listView = (ListView)findViewById(R.id.listView);
		keyword = (Button)findViewById(R.id.keyword);
		time = (TextView)findViewById(R.id.time);
		inflater = getLayoutInflater();
		type = getIntent().getStringExtra("type");
		initTitle(getIntent().getStringExtra("title"));
		keyword.setText(getIntent().getStringExtra("title"));
		
		userInfo =  Tools.getUserInfoEntity();
		// If either date fails to parse, that side of the label is empty and only the tilde
		// remains.
		time.setText("数据统计周期："+timeFormat(userInfo.getTime().getStart_time())+"~"+timeFormat(userInfo.getTime().getEnd_time()));
		
		String url = UrlConstant.getHttpUrl(UrlConstant.keywordlist);
		showProgressDialog();
		executeRequest(
				new StringRequest(Request.Method.POST, url, keywordlist,errorListener()){  
					@Override  
					protected Map<String, String> getParams() {  
						return new ApiParams().with("phone", userInfo.getMemberinfo().getPhone())
								.with("password", userInfo.getMemberinfo().getPassword())
								.with("type", type).with("lastproject_id", userInfo.getMemberinfo().getLastproject_id())
								.with("start_time", userInfo.getTime().getStart_time())
								.with("end_time", userInfo.getTime().getEnd_time());
					}  
				}  
				); 
	}

	Response.Listener<String> keywordlist = new Response.Listener<String>() {  
		public void onResponse(String response) {
			try{
				Gson gson = new Gson();
				keywordlistWrapper keywordResult= gson.fromJson(response, keywordlistWrapper.class);	
				if("10004".equals(keywordResult.getResult())){
					listView.setAdapter(new Adapterkeyword(inflater,keywordResult.getData()));
				}else{
					Toast.makeText(context, keywordResult.getError(), Toast.LENGTH_SHORT).show();					
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			dismissProgressDialog();
		}  
	};
	/**
	 * Reads a yyyy-MM-dd string and writes it back as yyyy/MM/dd. DateFormat.parse(String) may
	 * stop before the end of the text, so trailing text after the date part is ignored. Null or
	 * unparsable input throws inside the try and returns the empty string.
	 */
	public String timeFormat(String time){
		String stime="";
		SimpleDateFormat df = null;
		SimpleDateFormat df1 = null;
		try {
			df = new SimpleDateFormat("yyyy-MM-dd");
			df1 = new SimpleDateFormat("yyyy/MM/dd");
			Date date = df.parse(time);
			stime = df1.format(date);
		} catch (Exception e) {
		}
		return stime;
	}
	
	
}
