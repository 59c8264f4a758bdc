/*
 * An option made of codekey and codevalue with a select flag. codekey has a setter but no getter,
 * so it is read through its public field.
 */
package com.zentario.mobile.bean;

public class SelectValueBean {
    private boolean select;
    public String codevalue;
    public String codekey;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public void setCodekey(String codekey) {
        this.codekey = codekey;
    }
}
