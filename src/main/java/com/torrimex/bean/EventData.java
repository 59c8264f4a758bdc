/*
 * Holds a schedule list response: a result flag, a return code and a return message, plus a list
 * of days. Each day carries its date text and the events and tasks for that day.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 日程列表：按日期分组的事件和任务
 */
public class EventData {

    public boolean result;
    public String returnCode;
    public String returnInfo;
    /**
     * Days are kept in the order received; nothing here sorts or groups them.
     */
    public List<DateGroup> data;

    public List<DateGroup> getData() {
        return data;
    }

    public void setData(List<DateGroup> data) {
        this.data = data;
    }

    /**
     * 一天：日期（"今天"或日期文字）和当天的事件/任务
     */
    public static class DateGroup {

        public String date;
        /**
         * The events and tasks of this one day, in the order received.
         */
        public List<Item> datas;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<Item> getDatas() {
            return datas;
        }

        public void setDatas(List<Item> datas) {
            this.datas = datas;
        }
    }

    /**
     * 一条事件或任务：is_task "0" 为事件，is_completed "1" 为已完成
     */
    public static class Item {

        public String subject;//标题
        public String remark;//备注
        /**
         * This is a string, not a boolean, so test it with equals against "0" or "1" rather than
         * parsing it.
         */
        public String is_task;
        public String is_completed;//完成状态
        /**
         * The time stays as text exactly as received; nothing here parses or formats it.
         */
        public String time;

        public String getSubject() {
            return subject;
        }

        public String getRemark() {
            return remark;
        }

        public String getIs_task() {
            return is_task;
        }

        public String getIs_completed() {
            return is_completed;
        }

        public String getTime() {
            return time;
        }
    }
}
