/*
 * Shows a paged list of visit records fetched by POST from the server and plays a record's audio
 * through a bound SoundService. onCreate loads the first page, wires pull-to-refresh to load
 * further pages, and binds the service that myBinder later refers to. Tapping a row opens
 * playDialog, which stores imgPlay and seekBar in fields; playLySound and updateThread then use
 * those fields together with mp, the player taken from the service. The filter buttons set type
 * and page, clear the rows and reload.
 */
package com.example.aifangtong;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.adapter.AdapterVisit;
import com.example.view.PullToRefreshBase;
import com.example.view.PullToRefreshListView;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.asynchttp.RequestManager;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.tools.SoundService;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 来客分析
public class VisitActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private AdapterVisit adapterVisit;
	private Button btnYuYue, btnLaiDian, btnAll;
	private UserInfoEntity memberinfo;
	private ImageView imgPlay;
	private MediaPlayer mp;
	private SeekBar seekBar;
	protected Intent soundintent;
	private SoundService.MyBinder myBinder;
	/**
	 * Filter sent as "type": "1" or "2" from the buttons, or null to send no type parameter at
	 * all.
	 */
	String type;
	/**
	 * Next page to request. It rises only after a successful non-empty reply and goes back to 1
	 * when the filter changes.
	 */
	int page = 1;

	Handler handler = new Handler();
	// Keeps the seek bar in step with playback, once a second
	Runnable updateThread = new Runnable() {
		public void run() {
			// Returning here does not reschedule, so a null player ends the loop. An exception,
			// for example while myBinder is still null, also ends it, because postDelayed is then
			// never reached.
			if (mp == null)
				return;
			try {
				if (!myBinder.getService().isStop()) {
					seekBar.setProgress(mp.getCurrentPosition());
				}
				// The bar's position is pushed to the service even while stopped, so the service
				// always holds the last shown progress.
				myBinder.getService().setProgress(seekBar.getProgress());
				handler.postDelayed(updateThread, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	ServiceConnection sconnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Set asynchronously after bindService, so myBinder is null until the first connection
			// completes.
			myBinder = (SoundService.MyBinder) service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			try {
				// On disconnect the old binding is dropped and a new one is requested; myBinder
				// keeps the old binder until onServiceConnected runs again.
				unbindService(sconnection);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				soundintent = new Intent();
				soundintent.setClass(context, SoundService.class);
				bindService(soundintent, sconnection, BIND_AUTO_CREATE);
			} catch (Exception e) {
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit);
		initTitle("来客分析");
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		btnYuYue = (Button) findViewById(R.id.btnYuYue);
		btnLaiDian = (Button) findViewById(R.id.btnLaiDian);
		btnAll = (Button) findViewById(R.id.btnAll);

		getvisitlist();

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Uses the current page, which was already advanced after the last non-empty
				// reply, so each pull appends the next page.
				getvisitlist();
			}

		});

		soundintent = new Intent();
		soundintent.setClass(context, SoundService.class);
		// BIND_AUTO_CREATE creates the service if it is not already running.
		bindService(soundintent, sconnection, BIND_AUTO_CREATE);
	}

	/**
	 * Registers icon and duration callbacks on the service, then toggles: it plays path if the
	 * service is stopped, otherwise it stops. It then takes the service's player and restarts the
	 * seek-bar loop. It relies on playDialog having already set imgPlay and seekBar.
	 */
	void playLySound(String path) {

		try {

			myBinder.getService().setPlayListener(new SoundService.PlayListener() {

				@Override
				public void stop() {
					imgPlay.setImageResource(R.drawable.zt2x);
				}

				@Override
				public void play() {
					imgPlay.setImageResource(R.drawable.bf2x);
				}

				@Override
				public void duration(int duration) {
					// The bar's maximum comes from the player's duration, so the bar works in the
					// same milliseconds as getCurrentPosition and seekTo.
					seekBar.setMax(mp.getDuration());
				}
			});

			// Toggles between playing and stopping
			try {
				// Any failure inside the toggle is swallowed, so the player lookup and the loop
				// restart below still run.
				if (myBinder.getService().isStop()) {
					myBinder.getService().play(path);
				} else {

					myBinder.getService().stop();
					handler.removeCallbacks(updateThread);

				}
			} catch (Exception e) {
			}

			// Read after play so that mp is the service's current player.
			mp = myBinder.getService().getMp();

			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					imgPlay.setImageResource(R.drawable.zt2x);
				}
			});

			// Removing before posting keeps at most one update loop queued.
			handler.removeCallbacks(updateThread);
			handler.post(updateThread);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void getvisitlist() {
		RequestManager.cancelAll(context);
		memberinfo = Tools.getUserInfoEntity().getMemberinfo();
		String url = UrlConstant.getHttpUrl(UrlConstant.visitlist);
		executeRequest(new StringRequest(Request.Method.POST, url,
				visitlist, errorListener()) {

			@Override
			protected Map<String, String> getParams() {
				// The page number is sent as a decimal string, alongside the project id and the
				// stored phone and password.
				ApiParams api = new ApiParams().with("page", page + "").with(
						"lastproject_id", memberinfo.getLastproject_id());
				api.with("phone", memberinfo.getPhone()).with("password",
						memberinfo.getPassword());
				if (type != null)
					api.with("type", type);
				return api;
			}
		});
	}

	Response.Listener<String> visitlist = new Response.Listener<String>() {
		public void onResponse(String response) {
			try {
				JSONObject json = new JSONObject(response);
				// "10004" marks success; any other result shows the server's "error" text as a
				// toast.
				if ("10004".equals(json.getString("result"))) {
					ArrayList<HashMap<String, Object>> arrays = new ArrayList<HashMap<String, Object>>();
					JSONObject dataObject = json.getJSONObject("data");
					Iterator<?> it = dataObject.keys();
					// Each key is a group header (key 1) followed by its records (key 2)
					while (it.hasNext()) {
						String key = it.next().toString();
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("key", 1);
						map.put("info", key);
						arrays.add(map);

						JSONArray jsonArray = dataObject.getJSONArray(key);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject temp = jsonArray.getJSONObject(i);
							map = new HashMap<String, Object>();
							map.put("key", 2);
							map.put("phone", temp.getString("phone"));
							map.put("record_url", temp.getString("record_url"));
							map.put("type", temp.getString("type"));
							map.put("duration", temp.getString("duration"));
							arrays.add(map);
						}
					}

					if (adapterVisit == null) {
						adapterVisit = new AdapterVisit(getLayoutInflater(),
								arrays, context, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The view's tag holds the row position, which is looked
										// up in this reply's arrays.
										int position = (Integer) v.getTag();
										HashMap<String, Object> map = arrays
												.get(position);
										playDialog(map);

									}
								});
						listView.getRefreshableView()
								.setAdapter(adapterVisit);
					} else {
						// Later pages are appended to the existing adapter rather than replacing
						// its rows.
						adapterVisit.addData(arrays);
					}

					// Headers count as rows, so a reply made only of empty groups still advances
					// page.
					if (arrays.size() > 0) {
						page++;
					}

				} else {
					Toast.makeText(context, json.getString("error"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
			// This runs after parse failures too, so the refresh indicator always stops.
			listView.onRefreshComplete();
		}
	};

	@Override
	public Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors only stop the indicator; page is unchanged, so the next pull asks
				// for the same page again.
				listView.onRefreshComplete();
			}
		};
	}

	@Override
	protected void onDestroy() {
		// The loop is stopped before unbinding so updateThread no longer touches the service
		// afterwards.
		handler.removeCallbacks(updateThread);
		try {
			unbindService(sconnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Builds the playback dialog for one record. Its views are stored in the imgPlay and seekBar
	 * fields that playLySound and updateThread use. Showing the dialog starts playback, tapping
	 * the play image toggles it, and dismissing the dialog stops it and the loop.
	 */
	public void playDialog(final HashMap<String, Object> map) {
		myBinder.getService().setProgress(0);
		final Dialog dialog = new Dialog(VisitActivity.this,
				R.style.alphadialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialog_play);
		imgPlay = (ImageView) dialog.getWindow().findViewById(R.id.imgPlay);
		ImageView imgtel = (ImageView) dialog.getWindow().findViewById(
				R.id.imgtel);
		final TextView phone = (TextView) dialog.getWindow().findViewById(
				R.id.phone);
		phone.setText((String) map.get("phone"));
		seekBar = (SeekBar) dialog.getWindow().findViewById(R.id.seekBar);

		imgtel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials straight away instead of opening the dialer, which needs the
				// CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ phone.getText().toString()));
				context.startActivity(intent);
			}
		});

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// The record's relative URL is appended to the base URL returned by
				// getHttpUrl("").
				playLySound(UrlConstant.getHttpUrl("")
						+ map.get("record_url"));
			}
		});

		imgPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playLySound(UrlConstant.getHttpUrl("")
						+ map.get("record_url"));
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				myBinder.getService().stop();
				handler.removeCallbacks(updateThread);

			}
		});

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// While playing, only user drags seek the player; updateThread's own setProgress
				// calls arrive with fromUser false and so cause no seek.
				if (myBinder.getService().isStop()) {
					seekBar.setProgress(progress);
				} else {
					if (fromUser && mp != null) {
						mp.seekTo(progress);
					}
				}
			}
		});

		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnYuYue:
			// The clicked button gets the darker colour and the other two get the lighter one.
			btnYuYue.setBackgroundColor(0xffe36793);
			btnLaiDian.setBackgroundColor(0xfffe82ae);
			btnAll.setBackgroundColor(0xfffe82ae);
			type = "1";
			break;
		case R.id.btnLaiDian:
			btnLaiDian.setBackgroundColor(0xffe36793);
			btnAll.setBackgroundColor(0xfffe82ae);
			btnYuYue.setBackgroundColor(0xfffe82ae);
			type = "2";
			break;
		case R.id.btnAll:
			btnAll.setBackgroundColor(0xffe36793);
			btnLaiDian.setBackgroundColor(0xfffe82ae);
			btnYuYue.setBackgroundColor(0xfffe82ae);
			type = null;
			break;
		default:
			break;
		}

		// Every click, including unmatched ids, restarts from page 1 with cleared rows.
		page = 1;
		if (adapterVisit != null) {
			adapterVisit.clearData();
		}
		getvisitlist();
	}
}
