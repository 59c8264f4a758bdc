/*
 * Relays callbacks between screens through one shared instance. Each interface has a single static
 * slot. An add method stores a listener, replacing any earlier one, and the matching set method
 * invokes it, doing nothing while the slot is empty. Because the slots are static, every caller
 * sees the same listeners, and a registered listener stays referenced until another replaces it.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.model.DynamicModel;

public class NewCreateSaveIml {
    private volatile static NewCreateSaveIml agent;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static NewCreateSaveIml getInstance() {
        if (agent == null) {
            synchronized (NewCreateSaveIml.class) {
                agent = new NewCreateSaveIml();
            }
        }
        return agent;
    }

    public interface Refrence {
        void refrence(String objectApiName, String parg);
    }

    //修改对象中引用类型字段的显示值
    static Refrence refrence;

    public void addRefrence(Refrence getRefrence) {
        refrence = getRefrence;
    }

    public void setRefrence(String objectApiName, String parg) {
        if (refrence != null) {
            refrence.refrence(objectApiName, parg);
        }
    }

    //保存对象数据
    public interface NewCreateSave {
        void saveData();
    }

    static NewCreateSave newcreatesave;

    public void addSaveData(NewCreateSave saveData) {
        newcreatesave = saveData;
    }

    public void setSaveData() {
        // The null check turns the call into a no-op when nothing is registered, so callers may
        // fire it at any time.
        if (newcreatesave != null) {
            newcreatesave.saveData();
        }
    }

    public interface Creatgroup {
        void initGroup();
    }

    static Creatgroup creatgroup;

    public void addCreatgroup(Creatgroup saveDataa) {
        creatgroup = saveDataa;
    }

    public void setCreatgroup() {
        if (creatgroup != null) {
            creatgroup.initGroup();
        }
    }

    //保存主从对象数据
    public interface NewCreateSaveMain {
        void saveDataMain();
    }

    static NewCreateSaveMain newcreatesavemain;

    public void addSaveDataMain(NewCreateSaveMain saveDataMain) {
        newcreatesavemain = saveDataMain;
    }

    public void setSaveDataMain() {
        if (newcreatesavemain != null) {
            newcreatesavemain.saveDataMain();
        }
    }


    public interface shoucang {
        void shoucang(String id, DynamicModel objectname);
    }

    /**
     * The field has the same name as the interface shoucang. Inside this class, the simple name
     * refers to the field in an expression and to the interface in a type position.
     */
    static shoucang shoucang;

    public void addshoucang(shoucang savedata1) {
        shoucang = savedata1;
    }

    public void setshoucang(String id, DynamicModel objectname) {
        if (shoucang != null) {
            shoucang.shoucang(id, objectname);
        }
    }


    public interface edit {
        void edit(String objectApiName, String arg);
    }

    static edit edit;

    public void addEdit(edit Edit) {
        edit = Edit;
    }

    public void setEdit(String objectApiName, String arg) {
        if (edit != null) {
            edit.edit(objectApiName, arg);
        }
    }


    public interface delete {
        void delete(String id, String Name, String pName);
    }

    static delete delete;

    public void adddelete(delete Delete) {
        delete = Delete;
    }

    public void setdelete(String id, String Name, String pName) {
        if (delete != null) {
            delete.delete(id, Name, pName);
        }
    }


    public interface editref {
        void editref();
    }

    static editref editref;

    public void addeditref(editref Editref) {
        editref = Editref;
    }

    public void seteditref() {
        if (editref != null) {
            editref.editref();
        }
    }

}
