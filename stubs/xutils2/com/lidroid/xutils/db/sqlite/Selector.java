// Stand-in for xUtils 2 (com.lidroid.xutils) Selector: the table, WHERE clause, order and paging of a DbUtils query.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;
    private int limit = -1;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = '"' + columnName + '"' + (desc ? " DESC" : "");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** The queried entity class; read by DbUtils. */
    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause or null; read by DbUtils. */
    public WhereBuilder whereBuilder() {
        return whereBuilder;
    }

    /** What follows "FROM table WHERE ...": ORDER BY, LIMIT and OFFSET; read by DbUtils. */
    public String tail() {
        StringBuilder sb = new StringBuilder();
        if (orderBy != null) {
            sb.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset > 0) {
            sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sb.toString();
    }
}
