// Stand-in for xUtils 2 (com.lidroid.xutils) @Finder: no column of its own; on reading, the field is filled with the rows
// of its type whose targetColumn equals this row's valueColumn. Read by the DbUtils stand-in.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Finder {
    String valueColumn();

    String targetColumn();
}
