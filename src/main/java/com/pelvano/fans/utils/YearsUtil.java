/*
 * Tells whether a year is a Gregorian leap year and prints the verdict: 1900 fails the century
 * test, while 2000 and 2024 pass.
 */
package com.pelvano.fans.utils;

public class YearsUtil {
    public static boolean isRunYear(int year) {
        boolean flag = false;
        try {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                System.out.print(year + "是闰年!");
                flag = true;
            } else {
                System.out.print(year + "不是闰年!");
            }
        } catch (Exception e) {
            System.out.println("你输入的不是有效 的年份");
        }
        return flag;
    }
}
