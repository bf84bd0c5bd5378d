/*
 * Mutable row model for one daily task. Callers create it and update it through paired getters and
 * setters, and it extends nothing, unlike the reply wrappers. Which fields matter depends on the
 * row: the cooker fields only carry values when a caller sets them.
 */
package com.pelvano.fans.bean;

/**
 * One daily task row: its id (a homepage_task_id_* string), texts, progress number1/number2,
 * and for the cooker task the cooker id and the seconds left.
 */
public class HomePageTaskBean {

    private String id;
    private String title;
    private String content;
    /**
     * False by default, so a new row counts as unfinished until setFinishStatus(true) is called.
     */
    private boolean finishStatus;
    /**
     * Both progress values are strings, so any arithmetic on them needs parsing by the caller. For
     * example, "2" and "5" stay text here.
     */
    private String number1;
    private String number2;
    /**
     * Stays null on every row where setCooker_id is never called.
     */
    private String cooker_id;
    /**
     * Seconds left as a long, 0 by default. This class does not count down by itself, so callers
     * must keep the value current through setCountDownTime.
     */
    private long countDownTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(boolean finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public String getCooker_id() {
        return cooker_id;
    }

    public void setCooker_id(String cooker_id) {
        this.cooker_id = cooker_id;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }
}
