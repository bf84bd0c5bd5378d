/*
 * Holds one task's id, text fields, cycle settings, reward count, bonus amount and status string.
 */
package com.pelvano.fans.model.vo;

/**
 * 金币任务
 */
public class Task {
    public int id;
    public String name;
    public String description;
    public String action;
    public int cycle_type;
    public int cycle_time;
    public int reward_num;
    public int bonus; // 能得到的金币
    public String status;
}
