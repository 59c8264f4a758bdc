/*
 * Wraps a network result as an ok flag, a message, typed data and a status code. Since ok defaults
 * to false, new ResultEvent() reports isError() as true until ok is set.
 */
package com.zentario.mobile.event;

/**
 * desc:网络请求返回类
 *
 */
public class ResultEvent<T> {

    //判断成功失败
    public boolean ok;
    public String message = "" ;
    public T data;


    public int statusCode;

    public int page;//传回来的对应loadmore
    public int requestCode;//传回来的

    public ResultEvent() {}

    public ResultEvent(boolean ok, String message) {
        this.ok = ok;
        this.message = message;
    }

    public ResultEvent(boolean ok, String message, int statusCode) {
        this.ok = ok;
        this.message = message;
        this.statusCode = statusCode;
    }

    public boolean isError() {
        return !ok;
    }

    @Override
    public String toString() {
        // Shows only ok and message; data, statusCode, page and requestCode are left out.
        return "isok:"+ok+"##meg:"+message ;
    }

}
