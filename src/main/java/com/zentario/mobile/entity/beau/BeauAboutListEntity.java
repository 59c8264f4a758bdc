/*
 * Holds a list of relation entries, each carrying a list of LabelItem tags under cloudcctagList.
 */
package com.zentario.mobile.entity.beau;

import com.zentario.mobile.entity.LabelItem;

import java.util.List;

public class BeauAboutListEntity {

    public List<relationDataBean> relationData;

    public static class relationDataBean {

        public List<LabelItem> cloudcctagList;
    }


}
