/*
 * Lets the user pick a birthday on three linked wheels for year, month and day, and save it as
 * year-month-day text. initData builds the year, month and day string lists from STARTDATE up to
 * the date given by TimeNowUtil. initEvent then hands those lists to the wheels and installs
 * listeners: a year change rebuilds the months and days, a month change rebuilds the days, and
 * every change rewrites tvBirthday through showText. The lists are shared mutable state, cleared
 * and refilled before each setItems, and the last entry of list_year is treated as the max year,
 * whose months and days are capped. Saving sends tvBirthday's text through updateUserInfo, and
 * SaveSuccess stores it and returns it to the caller.
 */
package com.pelvano.fans.ui.mine.user;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;
import com.vdolrm.lrmutils.TimeDateUtils.TimeNowUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.CustomizingDatePickBean;
import com.pelvano.fans.ui.base.BaseUserInfoEditActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.YearsUtil;
import com.pelvano.fans.widget.WheelViewCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户生日.
 */

public class UserBirthdayActivity extends BaseUserInfoEditActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.wheelview_year)
    WheelViewCircle wheelView_year;
    @Bind(R.id.wheelview_month)
    WheelViewCircle wheelView_month;
    @Bind(R.id.wheelview_day)
    WheelViewCircle wheelView_day;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;

    /**
     * Backing lists for the three wheels, with month and day entries zero-padded to two digits.
     * They are cleared and refilled in place, then passed to setItems again after each rebuild.
     */
    private List<String> list_year = new ArrayList<>();
    private List<String> list_month = new ArrayList<>();
    private List<String> list_days = new ArrayList<>();
    /**
     * Earliest selectable date and also the initial tvBirthday text, so saving without touching a
     * wheel sends this value.
     */
    private static final String STARTDATE = "1970-01-01";
    /**
     * Built once in initData from the start date and the current date; the year and month
     * listeners read its month and day strings.
     */
    private CustomizingDatePickBean datePickBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_birthday);
    }

    @Override
    public void init() {
        layoutTitle.setText("生日");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("保存");

        tvBirthday.setText(STARTDATE);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // initData must run before the setItems calls below, because the wheels are given the
        // lists it fills.
        initData();


        // Splits the screen width, minus 20dp, into three equal columns; for example, a 1080px
        // screen where dip2px(20) gives 60 yields 340px per wheel. One LayoutParams instance is
        // shared by all three wheels.
        int width = UIUtils.getScreenWidth(this) - UIUtils.dip2px(20);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        wheelView_year.setLayoutParams(params);
        wheelView_month.setLayoutParams(params);
        wheelView_day.setLayoutParams(params);

        //初始化数据
        //======YEAR======
        wheelView_year.setOffset(1);
        wheelView_year.setItems(list_year);
        wheelView_year.setSeletion(0);
        wheelView_year.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                // Rebuilds the months for the newly selected year: the last entry of list_year
                // gets the capped month range and any other year gets the wider range. An
                // exception is logged and the old list is kept.
                if (datePickBean != null) {
                    try {
                        initMonth(datePickBean.getNowMonth(), datePickBean.getNextMonth(), item.equals(list_year.get(list_year.size() - 1)));
                        wheelView_month.setItems(list_month);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }


                // For an earlier year, the day count follows the first month in the rebuilt list.
                // For the last year, 31 days are capped to the bean's nextDay, but only when
                // list_month has exactly one entry, because selectIndex 1 is compared with the
                // month count.
                if (selectedIndex != list_year.size() - 1) {
                    String nowDay = datePickBean.getNowDay();
                    String nextDay = datePickBean.getNextDay();
                    initDataDays(((getDaysInOneMonth())), list_month.size(), 1, nowDay, nextDay, false);
                    wheelView_day.setItems(list_days);
                }else {
                    String nowDay = datePickBean.getNowDay();
                    String nextDay = datePickBean.getNextDay();
                    initDataDays(31, list_month.size(), 1, nowDay, nextDay, true);
                    wheelView_day.setItems(list_days);
                }
                // Both lower wheels go back to their first item, which matches the index-0 month
                // the day list was just sized for.
                wheelView_month.setSeletion(0);
                wheelView_day.setSeletion(0);

                showText();
            }
        });
        //======MONTH======
        wheelView_month.setOffset(1);
        wheelView_month.setItems(list_month);
        wheelView_month.setSeletion(0);
        wheelView_month.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                Log.d("lrm", "month: selectedIndex: " + selectedIndex + ", item: " + item);
                String nowDay = datePickBean.getNowDay();
                String nextDay = datePickBean.getNextDay();

                // item is a two-digit month such as "04", which is parsed to 4 to pick the month
                // length. A number outside 1–12 matches no case and leaves list_days unchanged.
                // The max-year flag decides whether initDataDays may cap the days at nextDay.
                int itemCount = list_month.size();
                int monthIndex = selectedIndex;
                int monthday = Integer.parseInt(item);
                boolean isTheCurrentYearIsTheMaxYear = wheelView_year.getSeletedItem().equals(list_year.get(list_year.size()-1));

                switch (monthday) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        initDataDays(31, itemCount, monthIndex, nowDay, nextDay,isTheCurrentYearIsTheMaxYear);
                        wheelView_day.setItems(list_days);
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        initDataDays(30, itemCount, monthIndex, nowDay, nextDay,isTheCurrentYearIsTheMaxYear);
                        wheelView_day.setItems(list_days);
                        break;
                    // February's length depends on the selected year through YearsUtil.isRunYear:
                    // 29 when it returns true, otherwise 28. If the year text fails to parse, the
                    // exception is logged and list_days keeps its previous contents.
                    case 2:
                        try {
                            int year = Integer.parseInt(wheelView_year.getSeletedItem());
                            boolean flag = YearsUtil.isRunYear(year);
                            if (flag) {
                                initDataDays(29, itemCount, monthIndex, nowDay, nextDay,isTheCurrentYearIsTheMaxYear);
                            } else {
                                initDataDays(28, itemCount, monthIndex, nowDay, nextDay,isTheCurrentYearIsTheMaxYear);
                            }
                            wheelView_day.setItems(list_days);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // The day wheel always restarts at its first item, so a pick such as the 31st is
                // not carried over into a shorter month.
                wheelView_day.setSeletion(0);

                showText();
            }
        });
        //======DAYS======
        wheelView_day.setOffset(1);
        wheelView_day.setItems(list_days);
        wheelView_day.setSeletion(0);
        // Only the displayed text needs refreshing here; none of the lists depend on the day.
        wheelView_day.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                showText();
            }
        });


    }

    /**
     * date的初始化
     */
    private void initData() {
        //1.用户的开始时间
        String startDate = STARTDATE;
        String startYear = TimeChangeUtil.getYearFromOneDate(startDate);
        String startMonth = TimeChangeUtil.getMonthFromOneDate(startDate);
        String startDay = TimeChangeUtil.getDayFromOneDate(startDate);


        // The end of the range comes from TimeNowUtil.getStringDate() and is split with the same
        // helpers used for STARTDATE.
        String nextDate = TimeNowUtil.getStringDate();
        String nextYear = TimeChangeUtil.getYearFromOneDate(nextDate);
        String nextMonth = TimeChangeUtil.getMonthFromOneDate(nextDate);
        String nextDay = TimeChangeUtil.getDayFromOneDate(nextDate);

        Log.d("lrm", "startDate=" + startDate + ",startYear=" + startYear + ",startMonth=" + startMonth + ",startDay=" + startDay
                + ",nextDate=" + nextDate + ",nextYear=" + nextYear + ",nextMonth=" + nextMonth + ",nextDay=" + nextDay);

        datePickBean = new CustomizingDatePickBean(startDate, startYear, startMonth, startDay, nextDate, nextYear, nextMonth, nextDay);

        //初始化年
        int startYearInt = 1970;
        int nextYearInt = 2016;
        try {
            startYearInt = Integer.parseInt(startYear);
            nextYearInt = Integer.parseInt(nextYear);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The range is inclusive at both ends, and its last entry is the one the listeners treat
        // as the max year.
        for (int i = startYearInt; i <= nextYearInt; i++) {
            list_year.add(i + "");
        }

        //初始化月
        initMonth(startMonth, nextMonth, false);

        //初始化日
        initDataDays(getDaysInOneMonth(), list_month.size(), 1, startDay, nextDay, false);


    }

    /**
     * Returns the length of the first month in list_month, not the selected month, so list_month
     * must be non-empty or get(0) throws. For example, a first entry of "04" gives 30. For "02"
     * the selected year decides between 28 and 29, and a parse failure leaves the default 31.
     */
    private int getDaysInOneMonth() {
        int month = 31;
        int monthday = Integer.parseInt(list_month.get(0));
        switch (monthday) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                month = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                month = 30;
                break;
            case 2:
                try {
                    int year = Integer.parseInt(wheelView_year.getSeletedItem());
                    boolean flag = YearsUtil.isRunYear(year);
                    if (flag) {
                        month = 29;
                    } else {
                        month = 28;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                break;
        }

        return month;

    }

    /**
     * Fills list_month with two-digit months. Empty input returns early and leaves the list as it
     * was, and parse failures fall back to 1 and 3. When nextMonth is not before startMonth, a
     * non-max year widens the end to 12. When nextMonth is before startMonth, the max year lists 1
     * through nextMonth and other years list startMonth through 12. For example, start "01" and
     * next "05" give 01–05 for the max year and 01–12 otherwise.
     */
    private void initMonth(String startMonth, String nextMonth,boolean isTheCurrentYearIsTheMaxYear) {
        if (TextUtils.isEmpty(startMonth) || TextUtils.isEmpty(nextMonth)) {
            return;
        }
        list_month.clear();

        int startMonthInt = 1;
        int nextMonthInt = 3;
        try {
            startMonthInt = Integer.parseInt(startMonth);
            nextMonthInt = Integer.parseInt(nextMonth);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (nextMonthInt >= startMonthInt) {
            if (!isTheCurrentYearIsTheMaxYear){
                nextMonthInt = 12;
            }
            for (int i = startMonthInt; i <= nextMonthInt; i++) {
                if (i < 10) {
                    list_month.add("0" + i);
                } else {
                    list_month.add(i + "");
                }
            }
        } else {
            if (isTheCurrentYearIsTheMaxYear){
                for (int i = 1; i <= nextMonthInt; i++) {
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add(i + "");
                    }
                }
            }else {
                for (int i = startMonthInt; i <= 12; i++) {
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add(i + "");
                    }
                }
            }

        }


    }

    /**
     * Fills list_days from "01" up to typedays. A count outside 28–31 returns at once without
     * clearing, so the wheel keeps its old days. In the max year, when selectIndex equals
     * monthCount, the count is replaced by nextDay, so "15" yields 01–15; if nextDay doesn't
     * parse, typedays stands.
     */
    private void initDataDays(int typedays, int monthCount, int selectIndex, String startDay, String nextDay,boolean isTheCurrentYearIsTheMaxYear) {
        if (typedays != 31 && typedays != 30 && typedays != 29 && typedays != 28) {
            return;
        }
        //初始化初始、结束的时间
        list_days.clear();
        int days = typedays;
        if (isTheCurrentYearIsTheMaxYear&&selectIndex == monthCount) {
            try {
                days = Integer.parseInt(nextDay);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                list_days.add("0" + i);
            } else {
                list_days.add(i + "");
            }
        }

    }

    /**
     * The left title button closes the screen. The right one ("保存") sends only the birthday, as
     * the third argument of updateUserInfo, with every other argument empty.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                updateUserInfo("", "", tvBirthday.getText().toString().trim(), "", "");
                break;
        }
    }

    /**
     * Reads tvBirthday again, so the stored value is whatever the wheels last showed. The value is
     * saved through UserUtil, then handed back under the "birthday" extra with result code 200
     * before the screen closes.
     */
    @Override
    public void SaveSuccess() {
        UserUtil.getInstance().setUserBirthday(this, tvBirthday.getText().toString().trim());
        Intent in=new Intent();
        in.putExtra("birthday",tvBirthday.getText().toString().trim());
        setResult(200,in);
        finishAndAnimation();
    }

    /**
     * An empty result, which getSelecetdTime returns on failure, leaves the previous text on
     * screen.
     */
    private void showText() {
        String time = getSelecetdTime();
        if (StringUtils.isNotEmpty(time)) {
            tvBirthday.setText(time);
        }
    }

    /**
     * Joins the three selected wheel items with "-", so "1990", "04" and "07" give "1990-04-07". A
     * RuntimeException from the wheels is logged and the method returns "".
     */
    private String getSelecetdTime() {
        String time = "";
        try {
            StringBuffer sb = new StringBuffer();
            String year = wheelView_year.getSeletedItem();
            String month = wheelView_month.getSeletedItem();
            String day = wheelView_day.getSeletedItem();

            sb.append(year).append("-").append(month).append("-").append(day);
            time = sb.toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return time;

    }


}
