/*
 * Serializable record of string fields only. It declares no serialVersionUID, so the runtime
 * derives one from the class shape, and adding or removing a field breaks reading instances
 * serialized earlier. GongNiuZiChan holds a list of these.
 */
package com.torrimex.model;

import java.io.Serializable;

public class GongNiuData implements Serializable{
	/**
	 * 资产编号
	 */
	public String zclh;
	/**
	 * 资产名称
	 */
	public String zcmc;
	/**
	 * 资产类型
	 */
	public String zclx;
	/**
	 * 单位
	 */
	public String dw;

    /**
     * Several fields come in pairs where one name ends in ccname, such as createbyid and
     * createbyidccname; each field of a pair is set on its own.
     */
    public String createbyid;
    public String createbyidccname;
    public String createdate;
    public String CCObjectAPI;
    public String recordtype;
    public String recordtypeccname;
    public String lastmodifybyid;
    public String lastmodifybyidccname;
    public String ownerid;
    public String owneridccname;
    public String pfsj;
    public String scsl;
    public String ssjxs;
    public String ssjxsccname;
    public String ssmendian;
    public String ssmendianccname;
    public String tfzb;
    public String zcgg;
    public String zhpdsj;
    public String name;
    public String zt;
    public String ggcz;
    public String ggtfcs;
    public String ggtfsf;
    public String ggtfxq;
    public String ggtfxxdz;
    public String tfdz;
    public String tfsl;
    public String tflx;
    public String tfsj;
    public String lastmodifydate;

    public String id;
}
