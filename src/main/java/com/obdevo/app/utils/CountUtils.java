/*
 * Derives a page count from a numeric string's first two digits and its last digit.
 */
package com.obdevo.app.utils;

public class CountUtils {
    // 取前两位数字作为页数（一位数时为 0，不超过 maxExam），末位不为 0 时再加一
    public static int getMin(String allnum, int maxExam) {
        int allpage = 0;
        try {
            StringBuffer stringBuffer = new StringBuffer(allnum);

            String lastNum = stringBuffer.charAt(stringBuffer.length() - 1) + "";
            // For "235" with maxExam 50: firstTwo "23" gives 23 and the last digit 5 adds one,
            // giving 24; "7" becomes "00", then 0, then 1.
            String firstTwo = stringBuffer.length() < 2 ? "00" : stringBuffer.substring(0, 2);
            int firstDigit = Integer.parseInt(firstTwo.charAt(0) + "");
            if (firstDigit == 0) {
                allpage = Integer.parseInt(firstTwo.charAt(1) + "");
            } else {
                allpage = Integer.parseInt(firstTwo);
            }
            // The cap comes before the increment, so "235" with maxExam 20 gives 20 and then 21.
            allpage = allpage > maxExam || allpage == maxExam ? maxExam : allpage;

            if (!lastNum.equals("0")) {
                allpage = allpage+ 1;
            }
        } catch (Exception e) {
        }
        // An empty string or a non-digit among the first two characters makes a parse fail, and 0
        // is returned.
        return allpage;
    }
}
