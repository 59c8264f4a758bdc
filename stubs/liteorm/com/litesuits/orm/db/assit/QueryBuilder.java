// Stand-in for LiteOrm (com.litesuits.orm) QueryBuilder: table, WHERE with bound values, order and limit of a query.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private String where;
    private Object[] whereArgs;
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    /** Read by LiteOrm. */
    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** Read by LiteOrm. */
    public String getWhere() {
        return where;
    }

    /** Read by LiteOrm. */
    public String[] getArgs() {
        return toArgs(whereArgs);
    }

    /** Read by LiteOrm. */
    public String getOrderBy() {
        return orderBy;
    }

    /** Read by LiteOrm. */
    public String getLimit() {
        return limit;
    }

    static String[] toArgs(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = String.valueOf(args[i]);
        }
        return out;
    }
}
