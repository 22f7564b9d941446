/*
 * Password change form. onClick checks the three fields locally, including a comparison with the
 * password held in the stored member info. Only when every check passes does updatepassword post
 * the phone, old password and new password. On a "10004" result, the response listener writes the
 * new password into the stored login info and closes the screen. Any other result shows the
 * server's error text.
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
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.asynchttp.RequestManager;
import com.quavodor.entity.UserInfo;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.util.Map;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{
	private EditText password;
	private EditText newpassword;
	private EditText newpassword1;
	private TextView phone;
	private UserInfoEntity memberinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initTitle("修改密码");
		password=(EditText)findViewById(R.id.password);
		newpassword=(EditText)findViewById(R.id.newpassword);
		newpassword1=(EditText)findViewById(R.id.newpassword1);
		phone=(TextView)findViewById(R.id.phone);
		// memberinfo is read once here. It supplies the phone parameter and the old-password
		// check, and it is the object updated on success.
		memberinfo=Tools.getUserInfoEntity().getMemberinfo();
		phone.setText(memberinfo.getPhone());
	}
	void updatepassword(){
		showProgressDialog();
		// Cancels anything this screen still has pending, so only the latest submission can
		// answer.
		RequestManager.cancelAll(context);
		String url = UrlConstant.getHttpUrl(UrlConstant.updatepassword);
		 executeRequest(new StringRequest(Request.Method.POST, url, updatepasswordListener(newpassword.getText().toString()), errorListener()){
			
			@Override
			protected Map<String, String> getParams() {
				return new ApiParams()
						.with("phone", memberinfo.getPhone())
						.with("password", password.getText().toString())
						.with("newpassword", newpassword.getText().toString());
			}
			
		});
	}
	/**
	 * The new password is passed in as text when the request is sent, so editing the field
	 * afterwards does not change what gets saved.
	 */
	Response.Listener<String> updatepasswordListener(final String password){
		return new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// Only "10004" updates and persists memberinfo and then closes the screen.
					// Other results keep the form open with the server's message. A parse failure
					// only hides the dialog.
					if ("10004".equals(json.getString("result"))) {
						UserInfo ui= Tools.getUserInfoEntity();
						memberinfo.setPassword(password);
						ui.setMemberinfo(memberinfo);
						Tools.saveLoginInfo(ui);
						dismissProgressDialog();
						finishWithAnim();
					}else{
						 dismissProgressDialog();
						 Toast.makeText(context, json.getString("error"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					 dismissProgressDialog();
				}
			}
		};
	}
	@Override
	public void onClick(View v) {
		// Checks run in order and only the first failing one shows a toast. For example, if both
		// the old and new fields are empty, only the old-password prompt appears. The last check
		// compares against the locally stored password, so a wrong old password never reaches the
		// server.
		if(password.getText().toString().trim().equals("")){
			Toast.makeText(context, "请输入密码",Toast.LENGTH_SHORT).show();
		}else if(newpassword.getText().toString().trim().equals("")){
			Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
		}else if(newpassword1.getText().toString().trim().equals("")){
			Toast.makeText(context, "请再次输入新密码",Toast.LENGTH_SHORT).show();
		}else if(!newpassword.getText().toString().trim().equals(newpassword1.getText().toString().trim())){
			Toast.makeText(context, "两次输入的密码不一致",Toast.LENGTH_SHORT).show();
		}else if(!memberinfo.getPassword().trim().equals(password.getText().toString().trim())){
			Toast.makeText(context, "请输入正确的原始密码", Toast.LENGTH_SHORT).show();
		}else{
			updatepassword();
		}
	}
}
