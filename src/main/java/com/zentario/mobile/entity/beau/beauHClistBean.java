/*
 * Wraps a list of BeauListEntity items in a single public field.
 */
package com.zentario.mobile.entity.beau;

import java.util.List;

public class beauHClistBean {

    public List<BeauListEntity> list;


}
