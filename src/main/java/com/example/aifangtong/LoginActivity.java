/*
 * Signs a member in with a phone number and password. onClick opens the service screen or, for the
 * login button, checks the two fields. A blank field shows a prompt and sends nothing. Otherwise
 * the trimmed values are posted, and the listener from login checks "result". On "10004" it parses
 * the full reply with Gson, stores the member info with the typed password through
 * Tools.saveLoginInfo, then opens MainActivity. Any other result shows the server's "error" text.
 */
package com.example.aifangtong;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.entity.userWrapper;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	private EditText phone,password;	
	private TextView service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		phone = (EditText)findViewById(R.id.phone);
		service = (TextView)findViewById(R.id.service);
		password = (EditText)findViewById(R.id.pas);
		service.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.service){
			startMyActivity(ServiceActivity.class);
		}			
		else if(v.getId()==R.id.btnLogin){	
			// Trimming makes whitespace-only input count as empty. The phone is checked first, so
			// at most one prompt shows per click.
			if(phone.getText().toString().trim().equals("")){
				Toast.makeText(context, "请输入您的手机号", Toast.LENGTH_SHORT).show();
			}
			else if(password.getText().toString().trim().equals("")){
				Toast.makeText(context, "请输入您的密码", Toast.LENGTH_SHORT).show();
			}
			else{
				String url = UrlConstant.getHttpUrl(UrlConstant.login);
				showProgressDialog();
				executeRequest(
						new StringRequest(Request.Method.POST, url, login(phone.getText().toString().trim(), password.getText().toString().trim()),errorListener()){  
							@Override  
							protected Map<String, String> getParams() {  
								return new ApiParams().with("phone", phone.getText().toString().trim())
										.with("password", password.getText().toString().trim());
							}  
						}  
						); 
			}						 				
		}
	}
		
	Response.Listener<String> login(String phone,String password){
		return new Response.Listener<String>() {  
			public void onResponse(String response) {  
				dismissProgressDialog();	
				System.out.println(response);
				try {
					// A reply that is not valid JSON throws JSONException, which only closes the
					// dialog and shows no message.
					JSONObject json = new JSONObject(response);		
					if("10004".equals(json.getString("result"))){					
						Gson gson = new Gson();
						userWrapper userResult= gson.fromJson(response, userWrapper.class);	
						// Other screens, such as the house list, post memberinfo.getPassword(), so
						// the password typed here is written into the member info before it is
						// saved.
						userResult.getData().getMemberinfo().setPassword(password);
						Tools.saveLoginInfo(userResult.getData());
						dismissProgressDialog();
						startMyActivity(MainActivity.class);
						finishWithAnim();
					}else{
						dismissProgressDialog();
						// If the reply has no "error" field, getString throws and the catch below
						// closes the dialog without a toast.
						Toast.makeText(context, json.getString("error"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					dismissProgressDialog();
				}
			}
		};  
	}
}
