/*
 * Lets the user pick a start day and an end day inside a range, then returns both as yyyy-MM-dd
 * strings. The range begins on the user's pro created date and runs for its cycle of days. The
 * adapter's initializer uses setCalendarGrid and addNull to build one list of cells per month:
 * seven weekday-name cells, leading blanks, the day cells, and trailing blanks that fill out the
 * last week. The list shows each month as a header row followed by rows of seven cells. Taps on
 * day cells update the select* fields and the two text views and redraw the highlight, and onClick
 * checks both texts before returning them with RESULT_OK.
 */
package com.example.aifangtong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.view.MyListView;
import com.quavodor.tools.Tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SelecteTimeActivity extends BaseActivity {
	/**
	 * Hold the chosen start and end as zero-padded yyyy-MM-dd text, with empty meaning not chosen
	 * yet. getView reads them for range shading, and onClick returns them.
	 */
	private TextView beginTime,endTime;
	private LayoutInflater inflate;
	private MyListView myListView;
	/**
	 * A selectStartYear of 0 means no start is chosen, and a selectEndYear of 0 means no end is
	 * chosen. The other fields are only compared while their year is non-zero.
	 */
	int selectStartYear,selectStartMonth,selectStartDay,selectEndYear,selectEndMonth,selectEndDay;

	@SuppressLint("SimpleDateFormat")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selecte_time);
		initTitle("选择日期");
		
		beginTime=(TextView)findViewById(R.id.beginTime);
		endTime=(TextView)findViewById(R.id.endTime);

		inflate=getLayoutInflater();
		
		myListView=(MyListView)findViewById(R.id.myListView);
		
		// The adapter keeps its data in its own times field, which is filled when the anonymous
		// class is constructed, so the grid exists before setAdapter runs.
		myListView.setAdapter(new BaseAdapter() {
			class Holder{
				LinearLayout li;
				TextView month;
				TextView day1;
				TextView day2;
				TextView day3;
				TextView day4;
				TextView day5;
				TextView day6;
				TextView day7;
			}
			
			public Object getItem(int position) {
				return null;
			}
			public long getItemId(int position) {
				return 0;
			}
			// Each month list holds a multiple of seven cells, so size/7 gives its row count, and
			// one header row is added per month. For example, 7 name cells, 2 blanks, 31 days and
			// 2 pad cells make 42 cells, which is 6 rows plus the header, so 7 rows.
			public int getCount() {
				int count=0;
				for (int j = 0; j < times.size(); j++) {
					if (times.get(j).size()/7==0) {
						count++;
					}else {
						count+=times.get(j).size()/7;
					}
				}
				return times.size()+count;
			}
			public View getView(int position, View convertView,	ViewGroup parent) {
				Holder holder;
                if (convertView == null) {
                	holder=new Holder(); 
                    convertView = inflate.inflate(R.layout.item_time, null);
                    
                    holder.month=(TextView)convertView.findViewById(R.id.month);
                    holder.day1=(TextView)convertView.findViewById(R.id.text1);
                    holder.day2=(TextView)convertView.findViewById(R.id.text2);
                    holder.day3=(TextView)convertView.findViewById(R.id.text3);
                    holder.day4=(TextView)convertView.findViewById(R.id.text4);
                    holder.day5=(TextView)convertView.findViewById(R.id.text5);
                    holder.day6=(TextView)convertView.findViewById(R.id.text6);
                    holder.day7=(TextView)convertView.findViewById(R.id.text7);
                    holder.li=(LinearLayout)convertView.findViewById(R.id.li);

                    convertView.setTag(holder);
                } else {
                	holder = (Holder) convertView.getTag();
                }
				// Counts rows in the same order getCount does, one header and then every
				// seven-cell row per month, until count reaches position+1. That tells whether
				// this position is a header or which month i and starting cell j to draw.
				int count=0;
				for (int i = 0; i < times.size(); i++) {
					count++;
					if ((position+1)==count) {
						holder.month.setText(times.get(i).get(0).get("year")+"年"+times.get(i).get(0).get("month")+"月");
						holder.month.setVisibility(View.VISIBLE);
						holder.li.setVisibility(View.GONE);
						break;
					}else {
						for (int j = 0; j < times.get(i).size(); j+=7) {
							// Year and month come from cell 0, where setCalendarGrid stored them
							// on the first weekday-name cell.
							Integer year=(Integer) times.get(i).get(0).get("year");
							Integer month=(Integer) times.get(i).get(0).get("month");
							count++;
							if ((position+1)==count) {
								for (int j2 =j; j2 < j+7; j2++) {
									TextView text=null;
									
									holder.month.setVisibility(View.GONE);
									holder.li.setVisibility(View.VISIBLE);
									
									// Because j is a multiple of seven, this maps j2 to a column
									// from 1 to 7. For example, j=14 and j2=16 give 17%7=3, so the
									// cell goes to day3.
									int a=(j2+1)%7==0?7:(j2+1)%7;
									switch (a) {
									case 1:
										text= holder.day1;
										break;
									case 2:
										text= holder.day2;
										break;
									case 3:
										text= holder.day3;
										break;
									case 4:
										text= holder.day4;
										break;
									case 5:
										text= holder.day5;
										break;
									case 6:
										text= holder.day6;
										break;
									case 7:
										text= holder.day7;
										break;
									default:
										break;
									}
									// Recycled views can still carry a highlight from an earlier
									// row, so every cell is reset to white before it is coloured.
									text.setBackgroundColor(getResources().getColor(R.color.white));
									Boolean istime=false;
									// Only day cells carry "istime". Weekday-name and blank cells
									// stay false, so they get no highlight and no listener.
									if (times.get(i).get(j2).get("istime")!=null) {
										istime=(Boolean) times.get(i).get(j2).get("istime");
									}
									text.setTextColor((Integer)  times.get(i).get(j2).get(ApplicationUtil.keyTextColor));
									text.setText((String)times.get(i).get(j2).get(ApplicationUtil.keyText));
									if (istime) {
										int itemday=Integer.parseInt((String)times.get(i).get(j2).get(ApplicationUtil.keyText));
										if (!beginTime.getText().toString().trim().equals("")
												&&!endTime.getText().toString().trim().equals("")) {
											// compare_date gives -1 when begin is before this cell
											// and 1 when end is after it, so only days strictly
											// between the two are shaded. The endpoints get the
											// darker colour just below.
											if (compare_date(beginTime.getText().toString().trim(),(year+"-"+(month<10?("0"+month):month)+"-"+(itemday<10?("0"+itemday):itemday)))==-1
													&&compare_date(endTime.getText().toString().trim(),(year+"-"+(month<10?("0"+month):month)+"-"+(itemday<10?("0"+itemday):itemday)))==1) {
												text.setTextColor(Color.WHITE);
												text.setBackgroundColor(0xFFD9EBFF);
											}
										}
										if (year==selectEndYear) {
											if (month==selectEndMonth) {
												if (itemday==selectEndDay) {
													text.setTextColor(Color.WHITE);
													text.setBackgroundColor(0xFF007AFF);
												}
											}
										}
										if (year==selectStartYear) {
											if (month==selectStartMonth) {
												if (itemday==selectStartDay) {
													text.setTextColor(Color.WHITE);
													text.setBackgroundColor(0xFF007AFF);
												}
											}
										}
									}
									try {
										if (istime) {
											// Replaces any listener left on a recycled view. Name
											// and blank cells have theirs cleared, so tapping them
											// does nothing.
											text.setOnClickListener(new MyOnClickListener(year, month,Integer.parseInt((String)times.get(i).get(j2).get(ApplicationUtil.keyText))));	
										} else {
											text.setOnClickListener(null);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								break;
							}
						}
					}
				}
				return convertView;
			}
			
			// Instance initializers run in textual order, so this field must stay above the block
			// that fills it, or times would still be null there.
			ArrayList<ArrayList<HashMap<String, Object>>> times=new ArrayList<ArrayList<HashMap<String, Object>>>();
			{
				try {
					// The grid starts on the created date and ends cycle-1 days later. Setting
					// DAY_OF_MONTH past the month's end lets the lenient Calendar roll over: day
					// 30 plus a cycle of 5 gives day 34, which becomes the 3rd or 4th of the next
					// month. If parsing fails, the exception is swallowed and times stays empty,
					// so the list shows no rows.
					String time=Tools.getUserInfoEntity().getPro().getCreated();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Date start_time = df.parse(time);
					Calendar calendar=Calendar.getInstance();
					calendar.setTime(start_time);
					int start_timeYear = calendar.get(Calendar.YEAR);
					int start_timeMonth = calendar.get(Calendar.MONTH)+1;
					int start_timeDay = calendar.get(Calendar.DAY_OF_MONTH);
					
					calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+Integer.parseInt(Tools.getUserInfoEntity().getPro().getCycle())-1);
					int end_timeYear = calendar.get(Calendar.YEAR);
					int end_timeMonth = calendar.get(Calendar.MONTH)+1;
					int end_timeDay = calendar.get(Calendar.DAY_OF_MONTH);
					calendar.clear();
					
					setCalendarGrid(times,start_timeYear,start_timeMonth, start_timeDay, end_timeYear, end_timeMonth, end_timeDay);
				} catch (Exception e) {}
			}
			class MyOnClickListener implements android.view.View.OnClickListener{
				int year;
				int month;
				int day;
				public MyOnClickListener(int year,int month,int day){
					this.year=year;
					this.month=month;
					this.day=day;
				}
				public void onClick(View v) {
					// A third tap after a complete range clears both texts and the start, and that
					// tap then begins a new selection.
					if (selectEndYear!=0) {
						selectStartYear=0;
						beginTime.setText("");
						endTime.setText("");
					}
					if (selectStartYear!=0) {
						// A tap earlier than the current start replaces the start and clears the
						// end. A tap on the same day or later becomes the end, so a one-day range
						// is possible.
						if (compare_date((selectStartYear+"-"+(selectStartMonth<10?("0"+selectStartMonth):selectStartMonth)+"-"+(selectStartDay<10?("0"+selectStartDay):selectStartDay)), (year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day)))==1) {
							selectStartYear=year;
							selectStartMonth=month;
							selectStartDay=day;
							selectEndYear=0;
							beginTime.setText(year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day));
							endTime.setText("");
						}else {
							selectEndYear=year;
							selectEndMonth=month;
							selectEndDay=day;
							endTime.setText(year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day));
						}
					}else {
						selectStartYear=year;
						selectStartMonth=month;
						selectStartDay=day;
						selectEndYear=0;
						beginTime.setText(year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day));
						endTime.setText("");
					}
					// Redraws so getView recomputes the shading from the new texts and select*
					// fields.
					notifyDataSetChanged();
				}
			}
		});
	}
	/**
	 * Returns 1 if DATE1 is later, -1 if it is earlier, and 0 if they are equal or either string
	 * fails to parse as yyyy-MM-dd.
	 */
	public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
	}
	/**
	 * Appends one cell list per month to times, from the start month through the end month, and
	 * returns the same list. year and month start at 0, so the loop condition lets the first pass
	 * run, and the loop stops once the end month has been built.
	 */
	ArrayList<ArrayList<HashMap<String, Object>>> setCalendarGrid(ArrayList<ArrayList<HashMap<String, Object>>> times,int starYear,int startMonth,int startDay,int endYear,int endMonth,int endDay) {
        String[] WEEK_OF_YEAR =getResources().getStringArray(R.array.weekNames);
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        int year=0,month=0;
        for (int start = 0; !(endYear==year&&endMonth==month); start++) {
        	ArrayList<HashMap<String, Object>> time=new ArrayList<HashMap<String,Object>>();
        	for (int i = 0; i < 7; i++) {
        		HashMap<String, Object> weekName = new HashMap<String, Object>();
				weekName.put(ApplicationUtil.keyTextColor, getResources().getColor(R.color.timetextColor));
				weekName.put(ApplicationUtil.keyBackground, getResources().getColor(R.color.white));
				weekName.put(ApplicationUtil.keyText, WEEK_OF_YEAR[i]);
				weekName.put(ApplicationUtil.keySelecte, false);
				time.add(weekName);
			}
        	
            List<String> list_big = Arrays.asList(months_big);
            Calendar calendar = Calendar.getInstance();
            
            // Offsets start months from startMonth, treating remainder 0 as December of the
            // previous year. For example, startMonth 11 with start=1 gives 12%12=0, which becomes
            // month 12 of starYear, and start=2 gives month 1 of the next year.
            year = starYear+(start+startMonth)/12;
            month = (startMonth+start)%12;
            if (month==0) {
                month = 12;
                year = year-1;
            }
            
			int day=1;
			// Only the first month begins at startDay, and every later month begins on the 1st.
			if (startMonth==month&&year==starYear) {
				day=startDay;
			}
            calendar.set(year, month - 1, day);
            
            time.get(0).put("year", year);
            time.get(0).put("month", month);
            
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekNo-1 blank cells push
            // the first day under its weekday column. For example, a Wednesday (4) gets three
            // blanks.
            int weekNo = calendar.get(Calendar.DAY_OF_WEEK);
            
            calendar.clear();
            if (weekNo > 1) {
                for (int i = 1; i <= (weekNo - 1); i++)
                	addNull(time);
            }

            int endInt = 0;
            // endInt is only read for February: 29 in a leap year and 28 otherwise. In the
            // leap-year, non-February branch it stays 0, which is never used.
            if (((year % 4 == 0 && year % 100 !=0) || (year%400 == 0)) && (month == 2)) {
                endInt = 29;
            } else if (((year % 4 == 0 && year % 100 !=0) || (year%400 == 0)) && (month != 2)) {

            } else {
                endInt = 28;
            }
            
            int getEndDay = 0;
            if (month == 2) {
            	getEndDay = endInt;
            } else {
                // The month is turned into a string because list_big holds strings.
                if (list_big.contains(String.valueOf(month))) {
                	getEndDay = 31;
                } else {
                	getEndDay = 30;
                }
            }
            
            for (int i = day; i <= getEndDay; i++) {
                HashMap<String, Object> weekNum = new HashMap<String, Object>();
                if (weekNo == 1 || weekNo == 7) {
                	weekNum.put(ApplicationUtil.keyTextColor, getResources().getColor(R.color.black));
                } else {
                	weekNum.put(ApplicationUtil.keyTextColor, getResources().getColor(R.color.black));
                }
                if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == i
                        && Calendar.getInstance().get(Calendar.YEAR) == year
                        && Calendar.getInstance().get(Calendar.MONTH) + 1 == month) {
                	weekNum.put(ApplicationUtil.keyBackground, getResources().getColor(R.color.todayBackground));
                } else {
                	weekNum.put(ApplicationUtil.keyBackground, getResources().getColor(R.color.weekBackground));
                }
                weekNum.put(ApplicationUtil.keyText, String.valueOf(i));
                // "istime" marks a selectable day, and getView uses it to decide on highlighting
                // and listeners.
                weekNum.put("istime", true);
                weekNum.put(ApplicationUtil.keySelecte, false);
                weekNo++;
                if ((weekNo ) == 8) {
                    weekNo = 1;
                }
                time.add(weekNum);
                // Cells stop at endDay in the end month, so no days past the range are added.
                if (endDay==i&&endYear==year&&endMonth==month) {
					break;
				}
            }
            // Pads the month with blanks up to a whole number of weeks, which getCount and getView
            // rely on.
            while (time.size()%7!=0) 
            	addNull(time);
            times.add(time);
        }
		return times;
    }
	/**
	 * Blank cells have empty white text and no "istime", so getView neither highlights them nor
	 * makes them clickable.
	 */
	void addNull(ArrayList<HashMap<String, Object>> time) {
		HashMap<String, Object> weekName = new HashMap<String, Object>();
		weekName.put(ApplicationUtil.keyTextColor, getResources().getColor(R.color.white));
		weekName.put(ApplicationUtil.keyBackground, getResources().getColor(R.color.white));
		weekName.put(ApplicationUtil.keyText, "");
		weekName.put(ApplicationUtil.keySelecte, false);
		time.add(weekName);
	}
	int RESULT=0;
	/**
	 * Shows a toast if either end is still empty. Otherwise it returns both dates under
	 * "start_time" and "end_time" with RESULT_OK and closes through finishWithAnim.
	 */
	public void onClick(View v) {
		if (beginTime.getText().toString().equals("")) {
			Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
		}else if (endTime.getText().toString().equals("")) {
			Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();
		}else {
			Intent data=new Intent();
			data.putExtra("start_time", beginTime.getText().toString());
			data.putExtra("end_time", endTime.getText().toString());
			setResult(Activity.RESULT_OK, data);
			finishWithAnim();
		}
	}
}
