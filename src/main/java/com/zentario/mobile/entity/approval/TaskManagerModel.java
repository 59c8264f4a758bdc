/*
 * Serializable wrapper around one Pagemap; the static getSerialversionuid simply returns this
 * class's serialVersionUID constant.
 */
package com.zentario.mobile.entity.approval;

import java.io.Serializable;

public class TaskManagerModel implements Serializable {

    private static final long serialVersionUID = 8646397408977058176L;

    private Pagemap pagemap;

    public Pagemap getPagemap() {
        return pagemap;
    }

    public void setPagemap(Pagemap pagemap) {
        this.pagemap = pagemap;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
