/*
 * TextWatcher that keeps a decimal number within a digit budget. Each afterTextChanged call
 * repairs one problem: it adds a 0 before a leading dot, collapses "00", drops a redundant leading
 * zero, or deletes the first surplus digit before or after the dot. Every edit to the Editable
 * fires the watcher again, so repeated passes finish the cleanup.
 */
package com.zentario.mobile.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class MyWatcher implements TextWatcher {
    private int beforeDot;  //小数点前面的位数 ，填-1表示不限制
    private int afterDot;  //小数点后面的位数
    public MyWatcher(int beforeDot, int afterDot) {
        super();
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        judge(s);
    }

    private void judge(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        if (posDot == 0) {//第一个就是小数点 拼接0
            s.insert(0, "0");
            return;
        }
        //判断输入的是否是“00”这样
        if (temp.equals("00")) {
            s.delete(1, 2);
            return;
        }
        // 判断是否是0开头，并且第二个不是小数点，就删掉这个0
        if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1|| posDot > 1)) {
            s.delete(0, 1);
            return;
        }
        //如果没有小数点
        if (posDot < 0 && beforeDot == -1) {//如果不限制
            return;
        }
        //如果没有小数点  但是有位数限制
        if (posDot < 0 && beforeDot != -1) {
            if (temp.length() > beforeDot) {
                // With beforeDot 3, "1234" loses the character at index 3 and becomes "123";
                // "1234.5" is trimmed the same way below, giving "123.5".
                s.delete(beforeDot, beforeDot+1);
                return;
            }
        }else{//如果有小数点
            if (beforeDot != -1 && posDot > beforeDot) {
                s.delete(beforeDot, beforeDot + 1);
                return;
            }
            // With afterDot 2, "1.234" has 3 decimals, so index 4 is deleted, giving "1.23". An
            // afterDot of -1 skips this check.
            if(temp.length() - posDot - 1 >afterDot && afterDot != -1){
                s.delete(posDot+afterDot + 1, posDot+afterDot + 2);
                return;
            }
        }
    }
}
