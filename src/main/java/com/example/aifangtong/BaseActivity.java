/*
 * Base screen for the app's activities. It sets up slide animations, a full-screen progress
 * dialog, a title bar whose back icon closes the screen, and Volley request helpers. Requests sent
 * through executeRequest are tagged with the activity and cancelled in onDestroy. The shared
 * errorListener hides the progress dialog and shows a failure toast. The back key is intercepted:
 * the welcome screen ignores it, the main screen asks for confirmation through exitDialog, and
 * other screens slide out.
 */
package com.example.aifangtong;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavodor.asynchttp.RequestManager;
import com.quavodor.entity.UserInfo;
import com.quavodor.tools.Tools;

public class BaseActivity extends FragmentActivity{
	protected Context context;
	private Dialog prodialog;
	protected TextView tvTitle;
	public ImageView back;
	/**
	 * Request codes 1000 to 1004, each CHOOSE_PICTURE plus one to four, so a subclass can tell
	 * them apart by requestCode.
	 */
	public final  int CHOOSE_PICTURE = 1000;
	public final  int TAKE_PICTURE = CHOOSE_PICTURE+1;
	public final  int CAT_IMG = CHOOSE_PICTURE+2;
	public final  int CHOOSE_PICTURE_N0T_ZOOM = CHOOSE_PICTURE+3;
	public final  int TAKE_PICTURE_N0T_ZOOM = CHOOSE_PICTURE+4;
	/**
	 * Both image paths point at the root of external storage and are built once, when the activity
	 * instance is constructed.
	 */
	public final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory().getPath()+"/temp.jpg";
	public final String IMAGE_FILE = Environment.getExternalStorageDirectory().getPath()+"/temp1.jpg";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is this activity. executeRequest tags requests with it and onDestroy cancels by
		// the same object, so the two must stay the same.
		context = this;
		// The welcome screen opens without the left slide-in; every other screen uses it.
		if(!(this instanceof WelcomeActivity))
			this.overridePendingTransition(R.anim.sett_left_in, R.anim.sett_left_out);
	}
	public boolean isMain=true;
    //进度条
	public void showProgressDialog(){
		 	// Each call builds a new dialog and keeps it in prodialog, and dismissProgressDialog
		 	// closes whichever dialog was stored last.
		 	prodialog = new Dialog(this, R.style.alphadialog); // 对话框初始化
		 	prodialog.setCanceledOnTouchOutside(true);
		 	prodialog.setContentView(R.layout.dialog_progress);// 设置对话框界面
			Window dialogWindow = prodialog.getWindow();
	        dialogWindow.setGravity(Gravity.TOP|Gravity.LEFT);  
	        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	        // The back key is swallowed while loading, but a touch outside still cancels the
	        // dialog because of setCanceledOnTouchOutside(true).
	        prodialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// 屏蔽返回键
					if(keyCode == KeyEvent.KEYCODE_BACK){
						return true;
					}
					return false;
				}
			});
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			   Rect rect = new Rect();
			   View view = getWindow().getDecorView();
			   view.getWindowVisibleDisplayFrame(rect);
			
			
	        // With top-left gravity, the full screen pixel width and the visible-frame height
	        // (which leaves out the status bar area) make the dialog cover the visible window.
	        lp.width = metric.widthPixels;
	        lp.height = rect.height();
	        prodialog.getWindow().setAttributes(lp);
	        prodialog.show();
	}
	//关闭进度条
	public void dismissProgressDialog(){
		// The null check makes repeated calls, and calls made before any dialog was shown,
		// harmless.
		if(prodialog!=null){
			prodialog.dismiss();
			prodialog=null;
		}
	}
	//pop
	public void finishWithAnim(){
		this.finish();
		this.overridePendingTransition(R.anim.sett_right_in, R.anim.sett_right_out);
	}
	//push
	public void startMyActivity(Class<?> activity){
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}
	//httprequest模板
	public void executeRequest(Request<?> request){
		RequestManager.addRequest(request, context);
	}
	public void initTitle(String title){
		tvTitle=(TextView) findViewById(R.id.tvTitle);
		back=(ImageView)findViewById(R.id.back);
		tvTitle.setText(title);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithAnim();
			}
		});
		
	}
	//请求失败回调
	public Response.ErrorListener errorListener(){
		// A new listener is built on each call. It hides the progress dialog so a failed request
		// does not leave it on screen.
		return new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgressDialog();
			Toast.makeText(context, R.string.loading_fail_text, Toast.LENGTH_SHORT).show();
		}
	};
	}
	//取消所有请求
	@Override
	protected void onDestroy() {
		// Cancels every request queued through executeRequest with this activity as tag, so their
		// listeners do not run after the views are gone.
		RequestManager.cancelAll(this);
		super.onDestroy();
	}
	//返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){

				// Welcome swallows back and main asks for confirmation. Any other screen slides
				// out, and the key is also passed on to the superclass.
				if (context instanceof WelcomeActivity) {
					return true;
				}else if (context instanceof MainActivity) {
					exitDialog(false);
					return true;
				} else {
					finishWithAnim();
				}
				
			
		}
		return super.onKeyDown(keyCode, event);
	}
	//退出提示弹窗
	@SuppressWarnings("deprecation")
	void exitDialog(final boolean cleareUserinfo) {
		final Dialog dialog = new Dialog(this, R.style.dialog); // 对话框初始化

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialog_exit);// 设置对话框界面
		Button btnCancel = (Button) dialog.getWindow().findViewById(
				R.id.btnCancel);
		Button btnConfirm = (Button) dialog.getWindow().findViewById(
				R.id.btnConfirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 dialog.dismiss(); 
					// The only caller here passes false. With true, it blanks the saved phone in
					// the stored login info and opens LoginActivity before finishing.
					if(cleareUserinfo){
						UserInfo ui=Tools.getUserInfoEntity();
						ui.getMemberinfo().setPhone("");
						Tools.saveLoginInfo(ui);
						startMyActivity(LoginActivity.class);
					}
					finishWithAnim();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
