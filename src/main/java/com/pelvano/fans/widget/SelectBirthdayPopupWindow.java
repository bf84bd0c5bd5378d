/*
 * Shows a birthday picker with year, month and day wheels that run from 1970-01-01 up to today's
 * date, and reports each change as a "yyyy-MM-dd" string to the SelectBirthday callback. initData
 * fills the year list and the first month and day lists, and stores the start and current date
 * parts in a CustomizingDatePickBean. The constructor must run it before any wheel gets its items.
 * The three list fields are shared state: initMonth and initDataDays clear and refill them, and
 * the listeners push them back into the wheels. A year change rebuilds months and days, a month
 * change rebuilds days, and every change ends in showText.
 */
package com.pelvano.fans.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;
import com.vdolrm.lrmutils.TimeDateUtils.TimeNowUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.CustomizingDatePickBean;
import com.pelvano.fans.utils.YearsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义日期选择器
 * 最小日期：1970-01-01<br>
 * 最大日期为当前日期<br>
 */
public class SelectBirthdayPopupWindow extends PopupWindow {
    private static final String TAG = SelectBirthdayPopupWindow.class.getSimpleName();
    WheelViewCircle mBirthdayYear, mBirthdayMonth, mBirthdayDay;
    private View mPopupView;
    private Context context;
    /**
     * Lower bound of the picker; initData splits it into year, month and day parts.
     */
    private static final String STARTDATE = "1970-01-01";
    /**
     * Holds the start and current date parts; built once in initData and read by the year and
     * month listeners to bound the months and days.
     */
    private CustomizingDatePickBean datePickBean;
    /**
     * Years are plain strings such as "1970"; the month and day lists hold zero-padded entries
     * such as "04" and are rebuilt on each selection.
     */
    private List<String> list_year = new ArrayList<String>();
    private List<String> list_month = new ArrayList<String>();
    private List<String> list_days = new ArrayList<String>();

    public SelectBirthdayPopupWindow(Activity context, final SelectBirthday selectBirthday) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopupView = inflater.inflate(R.layout.select_birthday_layout, null);

        mBirthdayYear = (WheelViewCircle) mPopupView.findViewById(R.id.first_login_birthday_year);
        mBirthdayMonth = (WheelViewCircle) mPopupView.findViewById(R.id.first_login_birthday_month);
        mBirthdayDay = (WheelViewCircle) mPopupView.findViewById(R.id.first_login_birthday_day);
        setContentView(mPopupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ARGB colour with alpha 0xb0 over black, which dims the area around the picker.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // On ACTION_UP above the top edge of the first_login_select_birthday view, the popup
        // closes; returning true consumes every touch on the root view.
        mPopupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mPopupView.findViewById(R.id.first_login_select_birthday).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Must run before the setItems calls below, which read the lists it fills.
        initData();
        // Each wheel gets a third of the screen width less 20dp; one LayoutParams instance is
        // shared by all three wheels.
        int screenWidth = UIUtils.getScreenWidth(context) - UIUtils.dip2px(20);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                screenWidth / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        mBirthdayYear.setLayoutParams(lp);
        mBirthdayMonth.setLayoutParams(lp);
        mBirthdayDay.setLayoutParams(lp);
        // year
        mBirthdayYear.setOffset(1);
        mBirthdayYear.setItems(list_year);
        // Index 0 is the first entry, the start year.
        mBirthdayYear.setSeletion(0);
        mBirthdayYear.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // year
                // 刷新month
                if (datePickBean != null) {
                    try {
                        // 获取month
                        String mNowMonthStr = datePickBean.getNowMonth();
                        String mNextMonthStr = datePickBean.getNextMonth();
                        // 判断当前选择的年份是否为最大年份
                        boolean isTheCurrentYearIsTheMaxYear = false;
                        // The last entry of list_year is the current year, and only that year
                        // limits the months.
                        if (item.equals(list_year.get(list_year.size() - 1))) {
                            isTheCurrentYearIsTheMaxYear = true;
                        }
                        // 重新初始化month和days
                        initMonth(mNowMonthStr, mNextMonthStr, isTheCurrentYearIsTheMaxYear);
                        // initMonth refilled list_month in place; passing it again makes the wheel
                        // show the new entries.
                        mBirthdayMonth.setItems(list_month);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                }
                // year
                // 刷新day
                if (selectedIndex != list_year.size() - 1) {
                    //not max year
                    String mNowDayStr = datePickBean.getNowDay();
                    // For an earlier year the days come from the first month of the new list, with
                    // no cap.
                    String mNextDayStr = datePickBean.getNextDay();
                    initDataDays(getDaysInOneMonth(), list_month.size(), 1, mNowDayStr, mNextDayStr, false);
                    mBirthdayDay.setItems(list_days);
                } else {
                    //max year
                    String mNowDayStr = datePickBean.getNowDay();
                    String mNextDayStr = datePickBean.getNextDay();
                    // For the current year 31 days are offered, capped at today's day only when
                    // initDataDays finds position 1 equal to list_month.size(), that is, when the
                    // month list holds a single month.
                    initDataDays(31, list_month.size(), 1, mNowDayStr, mNextDayStr, true);
                    mBirthdayDay.setItems(list_days);
                }
                // Both dependent wheels go back to their first entry, so the reported date matches
                // the rebuilt lists.
                mBirthdayMonth.setSeletion(0);
                mBirthdayDay.setSeletion(0);
                showText(selectBirthday);

            }
        });
        // month
        mBirthdayMonth.setOffset(1);
        mBirthdayMonth.setItems(list_month);
        mBirthdayMonth.setSeletion(0);
        mBirthdayMonth.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // 获取day
                Log.d("lrm", "month: selectedIndex: " + selectedIndex + ", item: " + item);
                String mNowDayStr = datePickBean.getNowDay();
                String mNextDayStr = datePickBean.getNextDay();
                int monthsize = list_month.size();
                int currentmonthIndex = selectedIndex;
                // Month items are zero-padded, so "04" parses to 4, which picks the case below.
                int currentmonth = Integer.parseInt(item);//从1开始
                // 判断当前选择的年份是否为最大年份
                boolean isTheCurrentYearIsTheMaxYear = false;
                // Same current-year test as in the year listener, read from the year wheel's
                // selection.
                if (mBirthdayYear.getSeletedItem().equals(list_year.get(list_year.size() - 1))) {
                    isTheCurrentYearIsTheMaxYear = true;
                }
                // 根据不同的月份，初始化每个月的天数
                switch (currentmonth) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        // The cap to today's day applies only when the current year is chosen and
                        // the selected index equals the month count, as checked in initDataDays.
                        initDataDays(31, monthsize, currentmonthIndex, mNowDayStr, mNextDayStr, isTheCurrentYearIsTheMaxYear);
                        mBirthdayDay.setItems(list_days);
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        initDataDays(30, monthsize, currentmonthIndex, mNowDayStr, mNextDayStr, isTheCurrentYearIsTheMaxYear);
                        mBirthdayDay.setItems(list_days);
                        break;
                    // February's length follows the selected year through YearsUtil.isRunYear; if
                    // parsing or the check throws, list_days and the day wheel keep their previous
                    // contents.
                    case 2:
                        try {
                            // 判断是否为闰年
                            int currentYear = Integer.parseInt(mBirthdayYear.getSeletedItem());
                            boolean isRunYear = YearsUtil.isRunYear(currentYear);
                            if (isRunYear) {
                                initDataDays(29, monthsize, currentmonthIndex, mNowDayStr, mNextDayStr, isTheCurrentYearIsTheMaxYear);
                            } else {
                                initDataDays(28, monthsize, currentmonthIndex, mNowDayStr, mNextDayStr, isTheCurrentYearIsTheMaxYear);
                            }
                            mBirthdayDay.setItems(list_days);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // The day wheel resets to its first entry after every month change.
                mBirthdayDay.setSeletion(0);
                showText(selectBirthday);

            }
        });
        // day
        mBirthdayDay.setOffset(1);
        mBirthdayDay.setItems(list_days);
        mBirthdayDay.setSeletion(0);
        // Day changes only report the date, since no list depends on the day.
        mBirthdayDay.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                showText(selectBirthday);
            }
        });

    }


    /**
     * Lets callers reach views inside the inflated layout without access to mPopupView.
     */
    public View findviewbyid(int id) {
        return mPopupView.findViewById(id);
    }


    /**
     * Receives the date string on every wheel change, for example "2016-04-02".
     */
    public interface SelectBirthday {
        void selectTime(String time);
    }


    /**
     * Calls the callback only with a non-empty string, so a failed read in getSelecetdTime reports
     * nothing.
     */
    private void showText(SelectBirthday selectBirthday) {
        final String time = getSelecetdTime();
        if (StringUtils.isNotEmpty(time)) {
            selectBirthday.selectTime(time);
        }
    }


    /**
     * Joins the three selected items with hyphens; any RuntimeException from a wheel leaves the
     * result as "".
     */
    private String getSelecetdTime() {
        String time = "";
        try {
            final String year = mBirthdayYear.getSeletedItem(); // 2016
            final String month = mBirthdayMonth.getSeletedItem(); // 04
            final String day = mBirthdayDay.getSeletedItem(); // 02

            StringBuffer sb = new StringBuffer();
            sb.append(year).append("-").append(month).append("-").append(day);

            time = sb.toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return time;

    }

    private void initData() {
        // The start date is split into year, month and day strings through TimeChangeUtil.
        String mStartDateStr = STARTDATE;//"1970-01-01"
        String mStartYearStr = TimeChangeUtil.getYearFromOneDate(mStartDateStr);
        String mStartMonthStr = TimeChangeUtil.getMonthFromOneDate(mStartDateStr);
        String mStartDayStr = TimeChangeUtil.getDayFromOneDate(mStartDateStr);
        // Today's date forms the upper bound of every list.
        String mNextDateStr = TimeNowUtil.getStringDate();
        String mNextYearStr = TimeChangeUtil.getYearFromOneDate(mNextDateStr);
        String mNextMonthStr = TimeChangeUtil.getMonthFromOneDate(mNextDateStr);
        String mNextDayStr = TimeChangeUtil.getDayFromOneDate(mNextDateStr);
        Log.d("lrm", "startDate=" + mStartDateStr + ",startYear=" + mStartYearStr
                + ",startMonth=" + mStartMonthStr + ",startDay=" + mStartDayStr
                + ",nextDate=" + mNextDateStr + ",nextYear=" + mNextYearStr + ",nextMonth=" + mNextMonthStr + ",nextDay=" + mNextDayStr);
        datePickBean = new CustomizingDatePickBean(mStartDateStr, mStartYearStr, mStartMonthStr, mStartDayStr,
                mNextDateStr, mNextYearStr, mNextMonthStr, mNextDayStr);
        // These fallback years are kept only if parsing throws.
        int mStartYearInt = 1970;
        int mNextYearInt = 2016;
        try {
            mStartYearInt = Integer.parseInt(mStartYearStr);
            mNextYearInt = Integer.parseInt(mNextYearStr);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }


        // The loop is inclusive, so the current year is the last entry, which both listeners
        // depend on.
        for (int i = mStartYearInt; i <= mNextYearInt; i++) {
            list_year.add(i + "");
        }
        //list_month
        initMonth(mStartMonthStr, mNextMonthStr, false);
        //list_days
        initDataDays(getDaysInOneMonth(), list_month.size(), 1, mStartDayStr, mNextDayStr, false);

    }

    /**
     * 获取month集合中第一个月的天数
     */
    private int getDaysInOneMonth() {
        // Returns the number of days in the first month of list_month; February uses the year
        // wheel's current selection, and 31 remains the result if that case throws.
        int result = 31;
        // list_month must be non-empty here, or get(0) throws.
        String mMinMonthStr = list_month.get(0);
        int minMonth = Integer.parseInt(mMinMonthStr);
        switch (minMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                result = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                result = 30;
                break;
            case 2:
                try {
                    // 判断是否为闰年
                    int currentYear = Integer.parseInt(mBirthdayYear.getSeletedItem());
                    boolean isRunYear = YearsUtil.isRunYear(currentYear);
                    if (isRunYear) {
                        result = 29;
                    } else {
                        result = 28;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
        }
        return result;

    }

    /**
     * 获取当前年份的month集合
     *
     * @param mNowMonthStr 最小month
     * @param mNextMonthStr 最大month
     * @param isTheCurrentYearIsTheMaxYear 是否是最大年份
     */
    private void initMonth(String mNowMonthStr, String mNextMonthStr, boolean isTheCurrentYearIsTheMaxYear) {
        // Empty input returns before clearing, which leaves the previous list_month in place.
        if (TextUtils.isEmpty(mNowMonthStr) || TextUtils.isEmpty(mNextMonthStr)) {
            return;
        }
        list_month.clear();
        // These fallbacks are used only when parsing throws.
        int mStartMonthInt = 1;
        int mNextMonthInt = 3;
        try {
            mStartMonthInt = Integer.parseInt(mNowMonthStr);
            mNextMonthInt = Integer.parseInt(mNextMonthStr);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // For example, with start 4 and end 6 the current year gives 04..06 and any other year
        // gives 04..12.
        if (mNextMonthInt >= mStartMonthInt) {
            //比如，当前month 4，最大month 6
            //比如，当前month 1，最大month 9
            if (isTheCurrentYearIsTheMaxYear) {
                //这个是针对最大年份的状况，比如：最大的month是9月份，就不必显示10、11、12月份了
                for (int i = mStartMonthInt; i <= mNextMonthInt; i++) {
                    // Months below 10 get a leading zero, so 9 becomes "09".
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add("" + i);
                    }
                }
            } else {
                for (int i = mStartMonthInt; i <= 12; i++) {
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add("" + i);
                    }
                }
            }
        } else {
            // For example, with start 10 and end 9 the current year gives 01..09 and any other
            // year gives 10..12.
            if (isTheCurrentYearIsTheMaxYear) {
                //比如，当前month 10，最大month 9
                for (int i = 1; i <= mNextMonthInt; i++) {
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add("" + i);
                    }
                }
            } else {
                //比如，当前month 10，最大month 9，但不是最大年份
                for (int i = mStartMonthInt; i <= 12; i++) {
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add("" + i);
                    }
                }
            }
        }
    }

    /**
     * 获取当前月份的天数集合
     *
     * @param typedays                     // 当月天数
     * @param monthsize                    // month数量
     * @param currentmonth                 // 当前选择的month的位置
     * @param mStartDayStr
     * @param mNextDayStr                  // 最大天数
     * @param isTheCurrentYearIsTheMaxYear // 是否是最大年份
     */
    private void initDataDays(int typedays, int monthsize, int currentmonth, String mStartDayStr, String mNextDayStr, boolean isTheCurrentYearIsTheMaxYear) {
        // Any length outside 28 to 31 returns before clearing, so list_days keeps its old entries.
        if (typedays != 31 && typedays != 30 && typedays != 29 && typedays != 28) {
            return;
        }
        list_days.clear();
        int maxDay = typedays;
        // The cap applies only when the current year and the last month position are both chosen;
        // for example, an end day of "15" gives 01..15 instead of 01..31.
        if (isTheCurrentYearIsTheMaxYear) {
            // 客户选择了最大的年份。选择的月份就有可能达到了最大的月份
            if (currentmonth == monthsize) {
                // 选择了最大的月份
                try {
                    // If parsing throws, maxDay stays at typedays.
                    maxDay = Integer.parseInt(mNextDayStr);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        // Fills 01..maxDay with zero padding, so the wheel items match the month format.
        for (int i = 1; i <= maxDay; i++) {
            if (i < 10) {
                list_days.add("0" + i);
            } else {
                list_days.add("" + i);
            }
        }
    }
}
