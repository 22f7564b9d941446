/*
 * Shows which industries the member's advertising covers. onCreate posts the phone, password and
 * last project id. The industrylist listener takes the first inner array of the reply's data,
 * shows a count line and a divider, and fills the grid through GridAdapter, one cell per industry
 * name. A result other than "10004" shows the server's error text instead.
 */
package com.example.aifangtong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.view.MyGridView;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoveringIndustryActivity extends BaseActivity{
	private MyGridView myGridView;
	private TextView num;
	private View divider;
	UserInfoEntity memberinfo;
	private LayoutInflater inflater;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_covering_industry);
		initTitle("转化分析");
		myGridView=(MyGridView)findViewById(R.id.myGridView);
		num=(TextView)findViewById(R.id.num);
		divider=findViewById(R.id.divider);
		inflater=getLayoutInflater();
		memberinfo=Tools.getUserInfoEntity().getMemberinfo();	
		String url = UrlConstant.getHttpUrl(UrlConstant.industrylist);
		showProgressDialog();
		executeRequest(new StringRequest(Request.Method.POST, url, industrylist, errorListener()){
			@Override
			protected Map<String, String> getParams() {
				return new ApiParams()
				.with("phone", memberinfo.getPhone())
				.with("password", memberinfo.getPassword())
				.with("lastproject_id", memberinfo.getLastproject_id());
			}
		});
	}
	/**
	 * A field initializer, so it exists before onCreate passes it to the request.
	 */
	Response.Listener<String> industrylist =new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			try {
				JSONObject ob=new JSONObject(response);
				if ("10004".equals(ob.getString("result"))) 
				{
				// data is an array whose first element holds the names. For example, data
				// [["a","b","c"]] gives strs of length 3 and the text "您的广告已覆盖3个行业".
				JSONArray array=ob.getJSONArray("data").getJSONArray(0);
				String[]  strs=new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					strs[i]=array.getString(i);
				}
				num.setText("您的广告已覆盖"+strs.length+"个行业");
				// The count line and divider become visible only after a "10004" reply.
				num.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				myGridView.setAdapter(new GridAdapter(strs));
				}else {
					 Toast.makeText(context, ob.getString("error"), Toast.LENGTH_SHORT).show();	
				}
			} catch (JSONException e) {
			}
			// Runs after a "10004" reply, after an error reply, and after a JSONException.
			dismissProgressDialog();
		}
	};
	/**
	 * Grid over a fixed name array. It inflates cells with the activity's inflater, which onCreate
	 * sets before any request is sent.
	 */
	class GridAdapter extends BaseAdapter
	{
		String[]  strs;
		public GridAdapter(String[] strs) {
			super();
			this.strs = strs;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v=inflater.inflate(R.layout.item_covering_industry, null);
			ImageView imageView=(ImageView)v.findViewById(R.id.image);
			// The cell's image is hidden, so each cell shows only the industry name.
			imageView.setVisibility(View.GONE);
			TextView text=(TextView)v.findViewById(R.id.text);
			text.setText(strs[position]);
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
			return strs.length;
		}
		
	}
}
