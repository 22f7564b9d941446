/*
 * Fetches a list of items from the server and hands the id of the tapped row back to the screen
 * that opened it. onCreate reads the stored member info, shows a progress dialog and posts the
 * phone, password and member id. The prolist listener parses the reply with Gson and fills the
 * ListView. A tap puts that row's id under "pro_id" in a RESULT_OK intent and closes the screen.
 */
package com.example.aifangtong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.adapter.AdapterHouseList;
import com.google.gson.Gson;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.entity.proWrapper;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.util.Map;

public class HouseListActivity extends BaseActivity{
	private ListView listView;
	/**
	 * Read once in onCreate; getParams reads it again only when Volley builds the request body.
	 */
	UserInfoEntity memberinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_list);
		initTitle("楼盘列表");
		listView = (ListView)findViewById(R.id.listView);
		
		memberinfo = Tools.getUserInfoEntity().getMemberinfo();
		String url = UrlConstant.getHttpUrl(UrlConstant.prolist);
		showProgressDialog();
		executeRequest(
				new StringRequest(Request.Method.POST, url, prolist,errorListener()){  
					@Override  
					protected Map<String, String> getParams() {  
						// Volley calls getParams while sending the request, so the values come
						// from memberinfo as it is at that moment.
						return new ApiParams().with("phone", memberinfo.getPhone()).with("password", memberinfo.getPassword())
								.with("member_id", memberinfo.getId());
					}  
				}  
				); 
	}

	Response.Listener<String> prolist = new Response.Listener<String>() {  
		public void onResponse(String response) {
			try{
				Gson gson = new Gson();
				// Final so the click listener can capture it; taps index into this same data list.
				final proWrapper proResult= gson.fromJson(response, proWrapper.class);
				// A result of "10004" takes the branch that fills the list; any other value shows
				// the server's error text and leaves the list as it was.
				if("10004".equals(proResult.getResult())){
					listView.setAdapter(new AdapterHouseList(getLayoutInflater(),proResult.getData()));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent = new Intent();
							// The position maps straight to getData() because the adapter was
							// built from that same list.
							intent.putExtra("pro_id", proResult.getData().get(position).getId());
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					});
				}else{
					Toast.makeText(context, proResult.getError(), Toast.LENGTH_SHORT).show();					
				}				
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after success, an error result or a caught exception, so the dialog always
			// closes once a response arrives.
			dismissProgressDialog();
		}  
	};  	
}
