/*
 * Pairs a Data object, which carries the list of Charts, with request and status fields:
 * requestId, returnCode, returnInfo, result, stackTrace and errorSQL. Each member is a bare getter
 * or setter, so nothing is derived or checked.
 */
package com.zentario.mobile.entity.dashboard;

public class DashboardBean{
    private Data data;

    private String requestId;

    private String returnCode;

    private String returnInfo;

    /**
     * A primitive boolean, so it reads false until setResult is called, while every other field
     * here reads null when unset.
     */
    private boolean result;

    private String stackTrace;

    private String errorSQL;

    public void setData(Data data){
        this.data = data;
    }
    public Data getData(){
        return this.data;
    }
    public void setRequestId(String requestId){
        this.requestId = requestId;
    }
    public String getRequestId(){
        return this.requestId;
    }
    public void setReturnCode(String returnCode){
        this.returnCode = returnCode;
    }
    public String getReturnCode(){
        return this.returnCode;
    }
    public void setReturnInfo(String returnInfo){
        this.returnInfo = returnInfo;
    }
    public String getReturnInfo(){
        return this.returnInfo;
    }
    public void setResult(boolean result){
        this.result = result;
    }
    public boolean getResult(){
        return this.result;
    }
    public void setStackTrace(String stackTrace){
        this.stackTrace = stackTrace;
    }
    public String getStackTrace(){
        return this.stackTrace;
    }
    public void setErrorSQL(String errorSQL){
        this.errorSQL = errorSQL;
    }
    public String getErrorSQL(){
        return this.errorSQL;
    }

}
