/*
 * Carries a Boolean refresh flag and a delete string, set through one of three constructors.
 */
package com.zentario.mobile.bean;

public class Isshuaxin {
    public Boolean isshua;//判断是否进行 刷新操作
    public String delete;
    public Isshuaxin(){

    }
    public Isshuaxin( Boolean isshua,String delete){
        this.isshua=isshua;
        this.delete=delete;
    }
    /**
     * Sets only the flag; delete stays null.
     */
    public Isshuaxin( Boolean isshua){
        this.isshua=isshua;

    }
}
