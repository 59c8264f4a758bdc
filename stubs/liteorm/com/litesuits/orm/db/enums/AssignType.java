// Stand-in for LiteOrm (com.litesuits.orm) AssignType: who gives a primary key its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF
}
