/*
 * Groups strings for the current login and owner, several names and a date, plus three lists. Each
 * value sits behind a getter and setter that store and return the reference unchanged, so nothing
 * is copied or validated.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class LeadConvers {
    /**
     * The field name starts uppercase, so its setter assigns without this. because the parameter
     * is spelled currentLoginId. The two names differ only by case, and renaming either could make
     * the parameter shadow the field.
     */
    private String CurrentLoginId;
    private String CurrentLoginName;
    private String ownId;
    private String ownName;
    private String noteDate;
    private String leadName;
    private String companyName;
    /**
     * Elements are untyped Object, so each must be checked with instanceof before use.
     */
    private List<Object> accountList;
    private List<ConvertState.State> optionList;
    private String oppName;
private List<LabelList> labelList;
    public List<LabelList> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelList> labelList) {
        this.labelList = labelList;
    }

    /**
     * Static nested, so it can be created without an outer LeadConvers instance.
     */
    public static class LabelList{
        private String schemetablename;
        private String label;

        public String getSchemetablename() {
            return schemetablename;
        }

        public void setSchemetablename(String schemetablename) {
            this.schemetablename = schemetablename;
        }
    }


    public String getCurrentLoginId() {
        return CurrentLoginId;
    }

    /**
     * Works only because the field name and the parameter name differ in case.
     */
    public void setCurrentLoginId(String currentLoginId) {
        CurrentLoginId = currentLoginId;
    }
    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public String getCurrentLoginName() {
        return CurrentLoginName;
    }

    public void setCurrentLoginName(String currentLoginName) {
        CurrentLoginName = currentLoginName;
    }

    public String getOwnName() {
        return ownName;
    }

    public void setOwnName(String ownName) {
        this.ownName = ownName;
    }

    public String getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(String noteDate) {
        this.noteDate = noteDate;
    }

    public String getLeadName() {
        return leadName;
    }

    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<Object> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<Object> accountList) {
        this.accountList = accountList;
    }

    public List<ConvertState.State> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<ConvertState.State> optionList) {
        this.optionList = optionList;
    }

    public String getOppName() {
        return oppName;
    }

    public void setOppName(String oppName) {
        this.oppName = oppName;
    }
}
