/*
 * Describes one group by name and _id, plus a select flag that is false by default. All three
 * fields have getters and setters, so the flag can be changed in place through setSelect.
 */
package com.zentario.mobile.entity.group;

public class GroupInfo {
    private boolean select;
    private String name;
    private String _id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
