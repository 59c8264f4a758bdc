/*
 * Holds one static refresh callback that a screen registers with addTaskManageRef and that callers
 * fire through setTaskManageRefence on the shared instance.
 */
package com.zentario.mobile.dao.impl;

/**
 * 类描述：日程刷新的引用
 */
public class TaskmanagerRefImpl {
    private volatile static TaskmanagerRefImpl agent;
    /**
     * Static single slot: each registration replaces the previous one, and firing does nothing
     * while it is null.
     */
    static TaskManagRefence taskManagRefence;
    public interface  TaskManagRefence{
         void ref();
    }
    public static TaskmanagerRefImpl getInstance(){
         if(agent==null){
             synchronized (TaskmanagerRefImpl.class){
                 agent=new TaskmanagerRefImpl();
             }
         }
        return agent;
    }
    public  void setTaskManageRefence(){
        if(null!=taskManagRefence){
              taskManagRefence.ref();
        }
        
    }
    public  void addTaskManageRef(TaskManagRefence ref){
        taskManagRefence=ref;
    }

}
