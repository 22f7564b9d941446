/*
 * Shows either a login form or a four-page dashboard, chosen in onCreate by the inherited isMain
 * flag. On the dashboard, onCreate builds all pages once inside the pager adapter, whose
 * initializer also calls refreshUi, so every view refreshUi writes must be looked up before that
 * point. Picking a date range or a project comes back through onActivityResult, which posts a
 * login or project-select request. The response listener saves the new user data through Tools and
 * calls refreshUi again. A left drawer stays locked shut until openLeftMenu opens it, and its
 * listener scales and shifts the content as it slides.
 */
package com.example.aifangtong;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.view.myShap;
import com.google.gson.Gson;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.entity.UserInfo;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.entity.keywordEntity;
import com.quavodor.entity.proInfo;
import com.quavodor.entity.selectproWrapper;
import com.quavodor.entity.userWrapper;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;
import com.nineoldandroids.view.ViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so that onClick can route clicks by view id: summary numbers
 * change the pager page, and the drawer items close the drawer or start another screen.
 */
public class MainActivity extends BaseActivity implements OnClickListener {
	/**
	 * 抽屉
	 */
	private DrawerLayout mDrawerLayout;
	private TextView totalkeywords;
	private LinearLayout shebei, hangye, ppc, area, tyc, jpc;
	private ViewPager viewPager;
	/**
	 * Shape view on the first page; refreshUi sets its percentage to elapsed days divided by the
	 * project cycle.
	 */
	private myShap myShap1;
	/**
	 * 更换项目
	 */
	private ImageView houselist;
	/**
	 * Row of page indicator views; the child at index i stands for pager page i.
	 */
	private LinearLayout li;
	boolean isrefresh = true;
	private Button choiceTime;
	private EditText password;
	private EditText phone;
	private TextView proname;
	/**
	 * Root views of the two layouts; each instance inflates only one of them, depending on isMain.
	 */
	View login;
	View main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isMain) {
			main = getLayoutInflater().inflate(R.layout.activity_main, null);
			setContentView(main);
			// The update check runs only when the active network is Wi-Fi; a null NetworkInfo,
			// meaning no active network, skips it.
			ConnectivityManager cManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo info=cManager.getActiveNetworkInfo();   
			// 仅在 WiFi 下检查更新
			if(info != null && info.getType() == ConnectivityManager.TYPE_WIFI){  
				Tools.CheckUpdate(context, false);
			}
			
			// These lookups must come before setAdapter, because the adapter's initializer calls
			// refreshUi, which writes to proname.
			viewPager = (ViewPager) main.findViewById(R.id.viewPager);
			li = (LinearLayout) main.findViewById(R.id.li);
			proname = (TextView) main.findViewById(R.id.proname);
			// initView assigns mDrawerLayout, and initEvents then registers the listener on it, so
			// this order is required.
			initView();
			initEvents();
			// Adapter over a fixed list of four views built once. Views are attached to and
			// detached from the container but never recreated, so the fields assigned in the
			// initMain methods stay valid.
			viewPager.setAdapter(new PagerAdapter() {
				private List<View> mListViews = new ArrayList<View>();

				{
					initMain1();
					initMain2();
					initMain3();
					initMain4();
					refreshUi();
				}

				public void initMain1() {
					View main1 = getLayoutInflater().inflate(
							R.layout.child_main1, null);
					mListViews.add(main1);
					myShap1 = (myShap) main1.findViewById(R.id.myShap1);
					choiceTime = (Button) main1.findViewById(R.id.choiceTime);
					user = (ImageView) main1.findViewById(R.id.user);
					houselist = (ImageView) main1.findViewById(R.id.houselist);
					showcount1 = (TextView) main1.findViewById(R.id.showcount);
					time = (TextView) main1.findViewById(R.id.time);
					hits1 = (TextView) main1.findViewById(R.id.hits);
					visit1 = (TextView) main1.findViewById(R.id.visit);
					day = (TextView) main1.findViewById(R.id.day);
					choiceTime.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									ChoiceTimeActivity.class);
							// Request code 0 is matched in onActivityResult, which logs in again
							// with the returned start and end dates.
							startActivityForResult(intent, 0);
						}
					});
					user.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							openLeftMenu();
						}
					});
					houselist.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									HouseListActivity.class);
							// Request code 1 makes onActivityResult read pro_id and pass it to
							// selectpro.
							startActivityForResult(intent, 1);
						}
					});
				}

				public void initMain2() {
					View main2 = getLayoutInflater().inflate(
							R.layout.child_main2, null);
					shebei = (LinearLayout) main2.findViewById(R.id.shebei);
					hangye = (LinearLayout) main2.findViewById(R.id.hangye);
					showcount = (TextView) main2.findViewById(R.id.showcount);
					hits = (TextView) main2.findViewById(R.id.hits);
					hycount = (TextView) main2.findViewById(R.id.hycount);
					shebei.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									ChartActivity.class);
							startActivity(intent);
						}
					});
					hangye.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									CoveringIndustryActivity.class);
							startActivity(intent);
						}
					});
					mListViews.add(main2);
				}

				/**
				 * 关键词
				 */
				public void initMain3() {
					View main3 = getLayoutInflater().inflate(
							R.layout.child_main3, null);
					mListViews.add(main3);
					ppc = (LinearLayout) main3.findViewById(R.id.lippc);
					tyc = (LinearLayout) main3.findViewById(R.id.tyc);
					jpc = (LinearLayout) main3.findViewById(R.id.jpc);
					area = (LinearLayout) main3.findViewById(R.id.area);
					totalkeywords = (TextView) main3
							.findViewById(R.id.totalkeyword);
					type1 = (TextView) main3.findViewById(R.id.type1);
					type2 = (TextView) main3.findViewById(R.id.type2);
					type3 = (TextView) main3.findViewById(R.id.type3);
					type4 = (TextView) main3.findViewById(R.id.type4);

					// Each type extra matches a keyword type that refreshUi maps to a TextView: 1
					// here, 4 for tyc, 2 for jpc and 3 for area.
					ppc.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									KeywordsAnalysisActivity.class);
							intent.putExtra("type", "1");
							intent.putExtra("title", "品牌词");
							startActivity(intent);
						}
					});
					tyc.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									KeywordsAnalysisActivity.class);
							intent.putExtra("type", "4");
							intent.putExtra("title", "通用词");
							startActivity(intent);
						}
					});
					jpc.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									KeywordsAnalysisActivity.class);
							intent.putExtra("type", "2");
							intent.putExtra("title", "竞品词");
							startActivity(intent);
						}
					});
					area.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainActivity.this,
									KeywordsAnalysisActivity.class);
							intent.putExtra("type", "3");
							intent.putExtra("title", "区域词");
							startActivity(intent);
						}
					});
				}

				public void initMain4() {
					View main4 = getLayoutInflater().inflate(
							R.layout.child_main4, null);
					phonevisit = (TextView) main4.findViewById(R.id.phonevisit);
					webvisit = (TextView) main4.findViewById(R.id.webvisit);
					visit = (TextView) main4.findViewById(R.id.visit);
					imgVisit = (ImageView) main4.findViewById(R.id.imgVisit);
					imgVisit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							startMyActivity(VisitActivity.class);
						}
					});
					mListViews.add(main4);
				}

				@Override
				public void destroyItem(ViewGroup container, int position,
						Object object) {
					// Only detaches the view. It stays in mListViews, and instantiateItem attaches
					// it again later.
					container.removeView(mListViews.get(position));
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					// The view itself is returned as the page key, which is why isViewFromObject
					// compares by identity.
					container.addView(mListViews.get(position), 0);
					return mListViews.get(position);
				}

				@Override
				public int getCount() {
					return mListViews.size();
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}
			});
			viewPager.setOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageSelected(int count) {
					// Gives the selected drawable only to the child whose index equals the new
					// page. With three children and page 2 selected, children 0 and 1 get
					// indexshap and child 2 gets indexselectshap.
					for (int i = 0; i < li.getChildCount(); i++) {
						View view = li.getChildAt(i);
						if (count == i) {
							view.setBackgroundResource(R.drawable.indexselectshap);
						} else {
							view.setBackgroundResource(R.drawable.indexshap);
						}
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		} else {
			login = getLayoutInflater().inflate(R.layout.activity_login, null);
			setContentView(login);
			phone = (EditText) login.findViewById(R.id.phone);
			password = (EditText) login.findViewById(R.id.pas);
			// initTitle looks its views up in login, so it depends on login having been inflated
			// just above.
			initTitle("登陆");

		}
	}

	@Override
	public void initTitle(String text) {
		tvTitle = (TextView) login.findViewById(R.id.tvTitle);
		back = (ImageView) login.findViewById(R.id.back);
		tvTitle.setText(text);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithAnim();
			}
		});
	}

	/**
	 * Latest user data read from Tools; refreshUi and the login response listener both reload it.
	 */
	UserInfo userInfoEntity;
	private ImageView user;

	private TextView showcount1, time, hits1, visit1, day;

	private TextView phonevisit, webvisit, visit;

	private TextView type1, type2, type3, type4;

	protected ImageView imgVisit;

	private TextView showcount, hits, hycount;

	/**
	 * 刷新UI
	 */
	public void refreshUi() {
		userInfoEntity = Tools.getUserInfoEntity();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

		// Elapsed days stay 0 if any date fails to parse or if the range ends before the project
		// creation date.
		int intDay = 0;
		try {
			Date d1 = df1.parse(userInfoEntity.getTime().getStart_time());
			Date d2 = df1.parse(userInfoEntity.getPro().getCreated());
			Date d3 = df1.parse(userInfoEntity.getTime().getEnd_time());
			if (d3.getTime() < d2.getTime()) {

			} else {
				long diff;
				// Counting starts at the later of the range start and the project creation date.
				if (d1.getTime() >= d2.getTime()) {
					diff = d3.getTime() - d1.getTime();
				} else {
					diff = d3.getTime() - d2.getTime();
				}
				// Integer division drops partial days, and the +1 counts both end days, so a 9-day
				// gap yields 10.
				long days = diff / (1000 * 60 * 60 * 24) + 1;
				// A start one day after the end gives -1 + 1 = 0 days. Two days after gives -1,
				// which is rejected, so intDay stays 0.
				if (days >= 0) {
					intDay = (int) days;
				}
			}
		} catch (ParseException e) {
		}
		day.setText("" + intDay);
		showcount1.setText(Tools.getNum(userInfoEntity.getShowcount())
				+ "\n展示量");
		hits1.setText(Tools.getNum(userInfoEntity.getHits()) + "\n点击量");
		visit1.setText(userInfoEntity.getVisit() + "\n来客量");
		time.setText(timeFormat(userInfoEntity.getTime().getStart_time()) + "至"
				+ timeFormat(userInfoEntity.getTime().getEnd_time()));
		// Elapsed days over the cycle value parsed as a float; 10 days against a cycle of 30 gives
		// about 0.333.
		myShap1.setPercentage(intDay
				/ Float.parseFloat(userInfoEntity.getPro().getCycle()));

		showcount.setText(Tools.getNum(userInfoEntity.getShowcount()));
		hits.setText(Tools.getNum(userInfoEntity.getHits()));
		hycount.setText(userInfoEntity.getHycount() + "个");// 覆盖行业数量

		// 关键词
		ArrayList<keywordEntity> keyword = userInfoEntity.getKeyword();
		// Types outside 1 to 4 are ignored. A type missing from the list leaves its TextView with
		// whatever text it had before.
		for (int i = 0; i < keyword.size(); i++) {
			switch (keyword.get(i).getType()) {
			case 1:
				type1.setText(keyword.get(i).getNum() + "个");
				break;
			case 2:
				type2.setText(keyword.get(i).getNum() + "个");
				break;
			case 3:
				type3.setText(keyword.get(i).getNum() + "个");
				break;
			case 4:
				type4.setText(keyword.get(i).getNum() + "个");
				break;
			}
		}
		totalkeywords.setText(userInfoEntity.getTotalkeywords() + "个");

		// 来访
		phonevisit.setText(userInfoEntity.getPhonevisit());
		webvisit.setText(userInfoEntity.getWebvisit());
		visit.setText(userInfoEntity.getVisit());
		proname.setText(userInfoEntity.getPro().getProname());

	}

	/**
	 * Parsing and then formatting with the same pattern keeps only the leading yyyy-MM-dd part,
	 * because DateFormat.parse(String) ignores trailing text. A value with a time part therefore
	 * comes back as a date only, and unparseable input returns an empty string.
	 */
	public String timeFormat(String createtime) {
		String F = "";
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date date = df.parse(createtime);
			F = df.format(date);
		} catch (Exception e) {
		}
		return F;
	}

	/**
	 * Posts the chosen project id together with the stored credentials. memberinfo is read once,
	 * when the request is built, and the response goes to the selectpro listener field.
	 */
	void selectpro(final String id) {
		final UserInfoEntity memberinfo = Tools.getUserInfoEntity().getMemberinfo();
		String url = UrlConstant.getHttpUrl(UrlConstant.selectpro);
		executeRequest(new StringRequest(Request.Method.POST, url, selectpro,
				errorListener()) {
			@Override
			protected Map<String, String> getParams() {
				return new ApiParams().with("phone", memberinfo.getPhone())
						.with("password", memberinfo.getPassword())
						.with("member_id", memberinfo.getId())
						.with("lastproject_id", id);
			}
		});
	}

	/**
	 * Only a result of "10004" is parsed. The first project in data then triggers a new login,
	 * passing its start and end times only when neither equals the literal "0000-00-00 00:00:00";
	 * otherwise login sends no range. The progress dialog stays open on that path because login's
	 * listener dismisses it.
	 */
	Response.Listener<String> selectpro = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject ob = new JSONObject(response);
				if ("10004".equals(ob.getString("result"))) {
					Gson gson = new Gson();
					selectproWrapper selectproWrapper = gson
							.fromJson(response, selectproWrapper.class);
					proInfo proInfo = selectproWrapper.getData().get(0);
					if (!"0000-00-00 00:00:00".equals(proInfo.getStart_time())
							&& !"0000-00-00 00:00:00".equals(proInfo
									.getEnd_time()))
						login(proInfo.getStart_time(), proInfo.getEnd_time());
					else
						login(null, null);
				} else {
					dismissProgressDialog();
					Toast.makeText(context, ob.getString("error"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				dismissProgressDialog();
			}
		}
	};

	private DrawerLayout.DrawerListener mListener = new DrawerLayout.DrawerListener() {

		public void onDrawerStateChanged(int newState) {

		}

		public void onDrawerSlide(View drawerView, float slideOffset) {
			View mContent = mDrawerLayout.getChildAt(0);
			View mMenu = drawerView.findViewById(R.id.menue);
			// scale runs from 1 when closed to 0 when fully open. At slideOffset 0.5, the content
			// is scaled to 0.9, the menu to 0.85, and the content shifts by half the menu width.
			// Fully open, these become 0.8, 1.0 and the full width.
			float scale = 1 - slideOffset;
			float rightScale = 0.8f + scale * 0.2f;

			// Only a drawer view tagged LEFT drives the animation.
			if (drawerView.getTag().equals("LEFT")) {

				float leftScale = 1 - 0.3f * scale;

				ViewHelper.setScaleX(mMenu, leftScale);
				ViewHelper.setScaleY(mMenu, leftScale);
				ViewHelper.setTranslationX(mContent,
						mMenu.getMeasuredWidth() * (1 - scale));
				// With the pivot at the left edge and vertical centre, the content shrinks toward
				// its left side while it moves right.
				ViewHelper.setPivotX(mContent, 0);
				ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
				mContent.invalidate();
				ViewHelper.setScaleX(mContent, rightScale);
				ViewHelper.setScaleY(mContent, rightScale);
			}
		}

		// Once the drawer is open, all sides are unlocked so it can be swiped closed.
		public void onDrawerOpened(View drawerView) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}

		// Locking again on close means the left drawer opens only through openLeftMenu and not by
		// an edge swipe.
		public void onDrawerClosed(View drawerView) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
					Gravity.LEFT);
		}
	};

	/**
	 * 开启抽屉
	 */
	public void openLeftMenu() {
		// Opening in code works despite the closed lock, which only blocks gestures; after
		// opening, the right side is also unlocked.
		mDrawerLayout.openDrawer(Gravity.LEFT);
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
				Gravity.RIGHT);
	}

	private void initView() {
		mDrawerLayout = (DrawerLayout) main.findViewById(R.id.id_drawerLayout);
		// Starts locked closed, so users cannot drag the left drawer open.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.LEFT);

		// 覆盖区域的颜色
		mDrawerLayout.setScrimColor(Color.TRANSPARENT);
	}

	private void initEvents() {

		mDrawerLayout.setDrawerListener(mListener);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the date range, 00:00:00 is appended to the start and 23:59:59 to the end, so both
		// whole days are included.
		if (resultCode == RESULT_OK && requestCode == 0) {
			showProgressDialog();
			login(data.getStringExtra("start_time") + " 00:00:00",
					data.getStringExtra("end_time") + " 23:59:59");
		}
		// Results other than RESULT_OK are ignored for both request codes.
		if (resultCode == RESULT_OK && requestCode == 1) {
			String pro_id = data.getStringExtra("pro_id");
			showProgressDialog();
			selectpro(pro_id);
		}
	}

	/**
	 * The listener gets the phone and password that are stored when the request is built, while
	 * getParams reads Tools again when Volley sends it. end_time is sent only if start_time is
	 * non-null, so passing nulls requests no range.
	 */
	public void login(final String start_time, final String end_time) {
		UserInfo userInfo = Tools.getUserInfoEntity();
		String url = UrlConstant.getHttpUrl(UrlConstant.login);
		executeRequest(new StringRequest(Request.Method.POST, url,
				(loginListene(userInfo.getMemberinfo().getPhone(), userInfo
						.getMemberinfo().getPassword(), start_time, end_time)),
				errorListener()) {
			@Override
			protected Map<String, String> getParams() {
				UserInfo userInfo = Tools.getUserInfoEntity();
				ApiParams api = new ApiParams()
						.with("phone",
								userInfo.getMemberinfo().getPhone())
						.with("password",
								userInfo.getMemberinfo().getPassword());
				if (start_time != null)
					api.with("start_time", start_time).with("end_time", end_time);
				return api;
			}
		});
	}

	/**
	 * When the result is "10004", the password given at build time is written into the parsed
	 * memberinfo before saving. This keeps it in Tools for later login and selectpro requests, and
	 * the UI is then refreshed. The dialog is dismissed after either branch and after a
	 * JSONException.
	 */
	Response.Listener<String> loginListene(final String phone,
			final String password, final String start_time, final String end_time) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if ("10004".equals(json.getString("result"))) {
						Gson gson = new Gson();
						userWrapper userWrapper = gson.fromJson(response,
								userWrapper.class);
						userWrapper.getData().getMemberinfo()
								.setPassword(password);
						Tools.saveLoginInfo(userWrapper.getData());
						userInfoEntity = Tools.getUserInfoEntity();
						refreshUi();
					} else {
						Toast.makeText(context, json.getString("error"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissProgressDialog();
			}
		};
	}

	/**
	 * 登录按钮
	 * 
	 * @param v
	 */
	public void btnLogin(View v) {
		// Both fields are trimmed, and the phone is checked first, so if both are empty only the
		// phone prompt appears.
		if (phone.getText().toString().trim().equals("")) {
			Toast.makeText(context, "请输入您的手机号", Toast.LENGTH_SHORT).show();
		} else if (password.getText().toString().trim().equals("")) {
			Toast.makeText(context, "请输入您的密码", Toast.LENGTH_SHORT).show();
		} else {
			String url = UrlConstant.getHttpUrl(UrlConstant.login);
			showProgressDialog();
			// The trimmed credentials are read here for the listener and read again in getParams
			// when the request is sent.
			executeRequest(new StringRequest(Request.Method.POST, url,
							loginListener(phone.getText().toString().trim(), password
									.getText().toString().trim()), errorListener()) {
						@Override
						protected Map<String, String> getParams() {
							return new ApiParams().with("phone",
									phone.getText().toString().trim()).with(
									"password",
									password.getText().toString().trim());
						}
					});
		}
	}

	/**
	 * On a "10004" result, saves the user data with the typed password, then starts a new
	 * MainActivity carrying isrefresh false and finishes this login screen with its animation.
	 */
	Response.Listener<String> loginListener(final String phone,
			final String password) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissProgressDialog();
				try {
					JSONObject json = new JSONObject(response);
					if ("10004".equals(json.getString("result"))) {
						Gson gson = new Gson();
						userWrapper userWrapper = gson.fromJson(response,
								userWrapper.class);
						userWrapper.getData().getMemberinfo()
								.setPassword(password);
						Tools.saveLoginInfo(userWrapper.getData());
						dismissProgressDialog();
						Intent intent = new Intent(context,
								MainActivity.class);
						intent.putExtra("isrefresh", false);
						startActivity(intent);
						finishWithAnim();
					} else {
						dismissProgressDialog();
						Toast.makeText(context, json.getString("error"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					dismissProgressDialog();
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		// Summary ids jump to pager pages built by initMain2, initMain3 and initMain4 (indexes 1
		// to 3). The other ids close the drawer, start another screen, place a call or open the
		// exit dialog.
		switch (v.getId()) {
		case R.id.showcount:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.hits:
			viewPager.setCurrentItem(2, true);
			break;
		case R.id.visit:
			viewPager.setCurrentItem(3, true);
			break;
		case R.id.home:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			break;
		case R.id.changePassword:
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			startMyActivity(ChangePasswordActivity.class);
			break;
		case R.id.tel:
			// ACTION_CALL places the call directly instead of opening the dialer, which Android
			// allows only with the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ "000-00000000"));
			context.startActivity(intent);
			break;
		case R.id.exit:
			exitDialog(true);
			break;
		default:
			break;
		}
	}

}
