/*
 * Immutable holder for two dates, a current one and a next one. Each is kept as a full date string
 * plus separate year, month and day strings. All eight values come from the constructor and have
 * getters only.
 */
package com.pelvano.fans.bean;

public class CustomizingDatePickBean {

    /**
     * The constructor always replaces these empty-string defaults with its arguments, which may be
     * null.
     */
    String nowDate = "";
    String nowYear = "";
    String nowMonth = "";
    String nowDay = "";
    String nextDate = "";
    String nextYear = "";
    String nextMonth = "";
    String nextDay = "";

    public CustomizingDatePickBean(String nowDate, String nowYear, String nowMonth, String nowDay,
                                   String nextDate, String nextYear, String nextMonth, String nextDay) {
        this.nowDate = nowDate;
        this.nowYear = nowYear;
        this.nowMonth = nowMonth;
        this.nowDay = nowDay;
        this.nextDate = nextDate;
        this.nextYear = nextYear;
        this.nextMonth = nextMonth;
        this.nextDay = nextDay;
    }

    public String getNowDate() {
        return nowDate;
    }

    public String getNowYear() {
        return nowYear;
    }

    public String getNowMonth() {
        return nowMonth;
    }

    public String getNowDay() {
        return nowDay;
    }

    public String getNextDate() {
        return nextDate;
    }

    public String getNextYear() {
        return nextYear;
    }

    public String getNextMonth() {
        return nextMonth;
    }

    public String getNextDay() {
        return nextDay;
    }
}
