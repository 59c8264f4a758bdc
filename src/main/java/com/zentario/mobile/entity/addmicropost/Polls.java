/*
 * Maps one poll option to a row of the Polls table through xUtils annotations. Its text and index
 * are columns, parendId carries a Finder annotation relating parentId to id, and optionUsers is an
 * unannotated String array.
 */
package com.zentario.mobile.entity.addmicropost;

import com.zentario.mobile.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "Polls")
public class Polls extends EntityBase implements Serializable {
    @Column(column = "option")
    public String option;
    /**
     * optionIndex is a string, so sorting by it compares text: "10" sorts before "2" unless the
     * caller parses the values first.
     */
    @Column(column = "optionIndex")
    public String optionIndex;
    @Finder(targetColumn = "parentId", valueColumn = "id")
    public String parendId;

    /**
     * optionUsers has no Column annotation and is an array; callers set and read it, but it is not
     * declared as a column.
     */
    public String[] optionUsers;

    public String[] getOptionUsers() {
        return optionUsers;
    }

    public void setOptionUsers(String[] optionUsers) {
        this.optionUsers = optionUsers;
    }

    public String getParendId() {
        return parendId;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }


    public String getOptionIndex() {
        return optionIndex;
    }
    public void setOptionIndex(String optionIndex) {
        this.optionIndex = optionIndex;
    }
    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

}
