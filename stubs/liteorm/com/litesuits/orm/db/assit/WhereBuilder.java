// Stand-in for LiteOrm (com.litesuits.orm) WhereBuilder: the rows of one table that a delete touches.
package com.litesuits.orm.db.assit;

public class WhereBuilder {

    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    /** Read by LiteOrm. */
    public Class<?> getTableClass() {
        return tableClass;
    }

    /** Read by LiteOrm. */
    public String getWhere() {
        return where;
    }

    /** Read by LiteOrm. */
    public String[] getArgs() {
        return QueryBuilder.toArgs(whereArgs);
    }
}
