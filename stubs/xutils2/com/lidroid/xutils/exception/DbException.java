// Stand-in for xUtils 2 (com.lidroid.xutils) DbException: thrown by DbUtils when SQLite or reflection fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
