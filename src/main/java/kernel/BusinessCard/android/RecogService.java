/*
 * Runs as a bound Android service that checks a recognition license, starts a native business-card
 * recognizer, and serves recognition through its Binder. onCreate first copies the bundled
 * recognition resources into the app's files directory if the bundled version.txt differs from the
 * installed one. It then parses authmode.lsc from assets, derives a machine code from device
 * identifiers, picks one authorization path and, if that path passes, calls InitBusinessCard and
 * stores the result code in ReturnInitBuCard. Clients bind, receive recogBinder and call
 * getVicardRecogResult, which authorizes again, recognizes either the static recogBytes or an
 * image file, and collects the fields into a ResultMessage. The binder methods share the outer
 * resultMessage field, so BuCardAuthAndInit must run before BuCardRecogImage and
 * BuCardReturnRecognitionResult.
 */
package kernel.BusinessCard.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.kernal.lisence.CDKey;
import com.kernal.lisence.Common;
import com.kernal.lisence.DateAuthFileOperate;
import com.kernal.lisence.DeviceFP;
import com.kernal.lisence.MachineCode;
import com.kernal.lisence.ModeAuthFileOperate;
import com.kernal.lisence.ModeAuthFileResult;
import com.kernal.lisence.ProcedureAuthOperate;
import com.kernal.lisence.SqliteHelperUtils;
import com.kernal.lisence.VersionAuthFileOperate;
import com.kernal.lisence.WintoneAuthOperateTools;
import com.kernal.lisence.WintoneLSCOperateTools;
import com.kernal.lisence.WintoneLSCXMLInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

public class RecogService extends Service {
	private String TAG="RecogService";
	private recogBinder rgBinder;
	private String mcode;
	static final int RECOGTYPE = 0;
	private Common common = new Common();

	/**
	 * Stays -10012 until onCreate stores the code returned by InitBusinessCard. Every binder gate
	 * tests it against 0, so a failed or skipped init blocks recognition and the detection
	 * helpers.
	 */
	private int ReturnInitBuCard = -10012;
	
	/**
	 * Set in onCreate when the mode file marks this project type as TF. BuCardAuthAndInit then
	 * grants authority without checking any license file.
	 */
	private Boolean isTF=false;
	
	/**
	 * Chooses the input in BuCardRecogImage: 0 recognizes the static recogBytes buffer, 1 or 2
	 * recognize an image file. Any other value runs no recognition, so RecogReturn keeps its
	 * default.
	 */
	public   static int byteDataType;
	
	private String PATH,bucardpath,rootpath;
	/**
	 * Callers fill these static buffers before recognizing. BuCardReturnRecognitionResult sets
	 * them to null, so every frame must be supplied again before the next call.
	 */
	public static byte[] recogBytes ;
	public static int[] recogInts;
	

	/**
	 * Holds the state of the call in progress. Each BuCardAuthAndInit call replaces it, and the
	 * recognition and result methods then write to or read from that same object.
	 */
	private ResultMessage resultMessage;
		
	/**
	 * Replaced in onCreate by the object parsed from authmode.lsc. Its project-type queries (TF,
	 * SIM, project mode, device-type check) steer both onCreate and BuCardAuthAndInit.
	 */
	private ModeAuthFileResult mafr=new ModeAuthFileResult();
	private int ReturnAuthority=-10012;
	
		
	
	private static final String projectType="12";
	/**
	 * Reads row 1 of the old_lsc table in wt.db. A non-empty result is decoded as a
	 * comma-separated license record.
	 */
	private static String query_old_lsc="select * from old_lsc where _id=1";
	/**
	 * Joins the lines of bucard.cfg with no separator, so the lines "a" and "b" give "ab". Returns
	 * an empty string if PATH is unset or the file does not exist.
	 */
	public String readtxt() throws IOException{
		String bucard_cfg=PATH;
		if(bucard_cfg==null || bucard_cfg.equals(""))
		{
			return "";
		}	
		bucard_cfg+="/AndroidWT/bucard.cfg";
		File f = new File(bucard_cfg);
		if (!f.exists()){
			return "";
		}
		
		FileReader fr = new FileReader(bucard_cfg);
		BufferedReader br=new BufferedReader(fr);
		String result="";
		String line=br.readLine();
		while (line != null) {
			result += line;
			line = br.readLine();
		}
		br.close();
		fr.close();
		return result;
	}
	
	public class recogBinder extends Binder{
		BusinessCardAPI BuCard = new BusinessCardAPI();
		
		/**
		 * Runs recognition only if both the authority code and the init code are 0. Otherwise it
		 * returns a fresh message that carries just those two codes and no data.
		 */
		public ResultMessage getVicardRecogResult(RecogParameterMessage recogParameter) throws ParserConfigurationException{

			ReturnAuthority =BuCardAuthAndInit( recogParameter );
			
			// -10090 is mapped to 0 again here. A code of -10090 from a branch that does not
			// convert it itself, such as the version-file check, therefore still lets recognition
			// run.
			if(ReturnAuthority == -10090)
				ReturnAuthority = 0;
			
			ResultMessage resultMessage;
			if(ReturnAuthority==0){
				if(BuCardGetInit() == 0){
					BuCardRecogImage( recogParameter );
					resultMessage=BuCardReturnRecognitionResult();
				}else{
					resultMessage = new ResultMessage();
					resultMessage.ReturnAuthority = ReturnAuthority;			
					resultMessage.ReturnInitBuCard = BuCardGetInit();
				}
			}else{
				resultMessage = new ResultMessage();		
				resultMessage.ReturnAuthority = ReturnAuthority;			
				resultMessage.ReturnInitBuCard = BuCardGetInit();
			}	
			return resultMessage;
		}		
		
		/**
		 * Takes the first source that applies, in this order: a version file, a date file, TF
		 * mode, project mode, then the original auth file, the wt.db row and finally wt.lsc. It
		 * returns the authority code and also copies the init code into resultMessage.
		 */
		public int BuCardAuthAndInit(RecogParameterMessage recogParameter) throws ParserConfigurationException{
			resultMessage = new ResultMessage();

				resultMessage.ReturnAuthority = 0;
				MathRandom mr = new MathRandom();
				
				int checkDevReturn = 0; 
				// Computed at the start but applied only at the end of the method. The early
				// returns in the auth-file and database branches skip it.
				if (mafr.isCheckDevType(projectType) || recogParameter.isCheckDevType){
					checkDevReturn = mafr.isAllowDevTypeAndDevCode(projectType, recogParameter.devcode);
				}else{
					checkDevReturn=0;
				}
				
				
				if(recogParameter.versionfile != null && !recogParameter.versionfile.equals("") ){
					// The value "assets" is redirected to wtversion.lsc under AndroidWT/BuCard on
					// external storage.
					if(recogParameter.versionfile.equals("assets"))
						recogParameter.versionfile = Environment.getExternalStorageDirectory().toString() + "/AndroidWT/BuCard/wtversion.lsc";
					VersionAuthFileOperate vafo = new VersionAuthFileOperate();					
					resultMessage.ReturnAuthority = vafo.verifyVersionAuthFile(recogParameter.versionfile, recogParameter.devcode,projectType,"");
				}else if(recogParameter.dateFilePath!=null && !recogParameter.dateFilePath.equals("")){
					File f1 = new File(recogParameter.dateFilePath);
					if(f1.exists())
					{
						// Selects between the current date-file format, verified with the project
						// type, and the older format, verified without it.
						Boolean b = DateAuthFileOperate.judgeDateAuthFileBoolean(recogParameter.dateFilePath);
						DateAuthFileOperate daf=new DateAuthFileOperate();
						if(b){					
							resultMessage.ReturnAuthority = daf.verifyDateAuthFile(recogParameter.dateFilePath, recogParameter.devcode,projectType);
							// -10090 is accepted as success. The expiry toast, which shows
							// mafr.getExpiratioTime(), appears only when PercentageRandom returns
							// 5, so it shows on some calls and not on others.
							if(resultMessage.ReturnAuthority == -10090){
								if(mr.PercentageRandom() == 5)
				    			{
					    			Toast.makeText(getApplicationContext(), "您的授权已于" + mafr.getExpiratioTime() + "到期，请更新授权，否则识别功能将停止使用！", 0).show();
				    			}
								resultMessage.ReturnAuthority = 0;
							}
						}else{
							resultMessage.ReturnAuthority = daf.verifyOldDateAuthFile(recogParameter.dateFilePath, recogParameter.devcode);
							if(resultMessage.ReturnAuthority == -10090){
								if(mr.PercentageRandom() == 5)
				    			{
					    			Toast.makeText(getApplicationContext(), "您的授权已于" + mafr.getExpiratioTime() + "到期，请更新授权，否则识别功能将停止使用！", 0).show();
				    			}
								resultMessage.ReturnAuthority = 0;
							}
						}
					}
					
				}else if(isTF)
				{
					resultMessage.ReturnAuthority = 0;	
				}else{						
					// Project mode compares this app's package name, label and company_name string
					// resource against the mode file through isCheckPRJOK, together with the
					// version info from util.
					if(mafr.isCheckPRJMode(projectType)){
						PackageInfo packageInfo = null;
						String applicationName = null;
						String strCompanyName = null;
						String strPackageName = RecogService.this.getPackageName();
						try {
							packageInfo = RecogService.this.getPackageManager().getPackageInfo(RecogService.this.getApplication().getPackageName(),0);
						} catch (PackageManager.NameNotFoundException e) {					
						}
						applicationName = packageInfo.applicationInfo.loadLabel(RecogService.this.getPackageManager()).toString();
						try{
							int strCompanyNameID = getResources().getIdentifier("company_name", "string", RecogService.this.getPackageName());
							strCompanyName = getResources().getString(strCompanyNameID);
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
							// A missing company_name resource records -10608 and leaves
							// strCompanyName null, so the isCheckPRJOK check below is skipped and
							// -10608 stands.
							resultMessage.ReturnAuthority = -10608;
							Toast.makeText(getApplicationContext(),"在strings文件中未找到company_name字段", 1).show();
						}
						if (applicationName != null && strCompanyName != null){
							resultMessage.ReturnAuthority = mafr.isCheckPRJOK(projectType, recogParameter.devcode, strPackageName, applicationName, strCompanyName, util.getVersionFileInfos());
							// This expiry grace applies only when the device-type check has
							// already passed.
							if(resultMessage.ReturnAuthority == -10090 && checkDevReturn==0)
							{
	    	    	    		if(mr.PercentageRandom() == 5)
			    	    			{
				    	    			Toast.makeText(getApplicationContext(), "您的授权已于" + mafr.getExpiratioTime() + "到期，请更新授权，否则识别功能将停止使用！", 0).show();
			    	    			}
								resultMessage.ReturnAuthority = 0;
							}
						}
					}else{
						// Otherwise the original auth file for this project type is used. Fields 2
						// and 1 are checked against mcode first, and fields 8 and 7 are tried as a
						// second activation pair.
						ProcedureAuthOperate pao = new ProcedureAuthOperate(getApplicationContext());
						String AuthName = pao.getOriginalAuthFilePathByProjectType(projectType);
						File fexist = new File(AuthName);
						String authcode[] = new String[12];
						CDKey cdkey = new CDKey();
						Boolean Flag_Authority = false;
						 if (fexist.exists()) {
							 try {
								 authcode = pao.readOriginalAuthFileContent(AuthName);
							 } catch (Exception e) {
								 authcode[1] = "";
								 authcode[2] = "";
							 }
							 Flag_Authority = cdkey.checkjhm(authcode[2], mcode,authcode[1]);
							 if (!Flag_Authority && authcode.length >= 8) {
								 if(authcode[8] != null && authcode[7] != null)
									 Flag_Authority = cdkey.checkjhm(authcode[8], mcode,authcode[7]);
							 }	
							if (Flag_Authority) {
								resultMessage.ReturnAuthority = 0;
					    		resultMessage.ReturnInitBuCard = ReturnInitBuCard;
							} else {
								resultMessage.ReturnAuthority = -10015;
					    		resultMessage.ReturnInitBuCard = ReturnInitBuCard;
							}
							// Returns straight away, so checkDevReturn is not applied on this
							// path.
							return resultMessage.ReturnAuthority;
						}else{
							// With no auth file, the stored wt.db row is tried. If that row is
							// empty, wt.lsc under the SD path is read, keyed by the device ID, or
							// by ANDROID_ID when the device ID is empty.
							SqliteHelperUtils sdu = new SqliteHelperUtils(getApplicationContext(), "wt.db", 2);
							String str = sdu.queryData(query_old_lsc,null);
							if(str == null || str.equals(""))
							{
								String filePath = common.getSDPath() + "/AndroidWT/wt.lsc";
								File mFile = new File(filePath);
								
								if(mFile.exists()){
									TelephonyManager tm=(TelephonyManager)RecogService.this.getSystemService(TELEPHONY_SERVICE);
									WintoneLSCXMLInformation dateXMLInformation =null;
									
									if(tm.getDeviceId() != null && !tm.getDeviceId().equals("") )
									{
										dateXMLInformation = wintoneLSCOperateTools.ReadAuthFile(tm.getDeviceId());
									}else{
										dateXMLInformation = wintoneLSCOperateTools.ReadAuthFile(android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.ANDROID_ID));
									}
										resultMessage.ReturnAuthority = WintoneAuthOperateTools.accordTypeDateNumber(projectType, dateXMLInformation.typeStrings, dateXMLInformation.duedateStrings, dateXMLInformation.sumStrings);
										if(resultMessage.ReturnAuthority == 0){
											// Only after accordTypeDateNumber returns 0 is the lsc
											// file updated for this project type.
											WintoneLSCOperateTools.ModifyNumberInAuthFileByProjectType(projectType);
										}
									}
							}else{
								try {
									Common pCommon = new Common();
									// The row is decoded with a fixed key and split on commas.
									// Fields 2 and 1 form the activation pair checked against
									// mcode.
									String srcs = pCommon.getSrcPassword(str,"wtversion5_5");
									String srcs2[] = srcs.split(",");
									Flag_Authority = cdkey.checkjhm(srcs2[2], mcode,srcs2[1]);
									File f1 = new File(Environment.getExternalStorageDirectory().toString() +"/wintone/");
									if(!f1.exists())
									{
										f1.mkdirs();
									}
									// Writes the raw row to the original auth file path, so later
									// calls take the file branch above.
									FileOutputStream fos = new FileOutputStream(AuthName);
									fos.write(str.getBytes());
									fos.close();
									if (Flag_Authority) {
										resultMessage.ReturnAuthority = 0;
										resultMessage.ReturnInitBuCard = ReturnInitBuCard;
									} else {
										resultMessage.ReturnAuthority = -10015;
										resultMessage.ReturnInitBuCard = ReturnInitBuCard;
									}
									return resultMessage.ReturnAuthority;
								} catch (Exception e) {
									e.printStackTrace();
								
								}
							}						
						}						
					}
				}
				// The device-type result can only replace a success. A license failure code is
				// kept even if the device check would also fail.
				if(resultMessage.ReturnAuthority == 0){
					resultMessage.ReturnAuthority = checkDevReturn;
				}
				
			
			resultMessage.ReturnInitBuCard = ReturnInitBuCard;
			return resultMessage.ReturnAuthority;
		}
				
		/**
		 * lpFileName is required even for the byte-buffer path: without it RecogReturn is -2 and
		 * nothing is recognized. If no cut path is given, one is derived by dropping the extension
		 * and appending "Cut.jpg", so "/sdcard/a.jpg" becomes "/sdcard/aCut.jpg" and "card"
		 * becomes "cardCut.jpg".
		 */
		public void BuCardRecogImage(RecogParameterMessage recogParameter){
			if(recogParameter.GetVersionInfo){
				resultMessage.ReturnGetVersionInfo = BuCard.ObtainVersionInfo();
			}
			
			if(recogParameter.lpFileName == null || recogParameter.lpFileName.equals("")){
				resultMessage.RecogReturn = -2;
				return;
			}

			
			if(byteDataType==0){
				if(recogParameter.cutPicturePath == null || recogParameter.cutPicturePath.equals(""))
					recogParameter.cutPicturePath = (recogParameter.lpFileName.lastIndexOf('.') < 0 ? recogParameter.lpFileName : recogParameter.lpFileName.substring(0, recogParameter.lpFileName.lastIndexOf('.'))) + "Cut.jpg";
				
				BuCard.SetSaveImagePath(recogParameter.cutPicturePath);
				// The save path is set first so that this buffer recognition writes the cropped
				// card there. CardEnhancementEx then rewrites that file in place.
				resultMessage.RecogReturn = BuCard.RecogSideLineImage(recogBytes, recogParameter.recogBytes_width, recogParameter.recogBytes_height, 12, RECOGTYPE);
				BuCard.CardEnhancementEx(recogParameter.cutPicturePath,recogParameter.cutPicturePath,recogParameter.nLightValue);
			}else if(byteDataType==1 || byteDataType==2){
				if(recogParameter.cutPicturePath == null || recogParameter.cutPicturePath.equals(""))
					recogParameter.cutPicturePath = (recogParameter.lpFileName.lastIndexOf('.') < 0 ? recogParameter.lpFileName : recogParameter.lpFileName.substring(0, recogParameter.lpFileName.lastIndexOf('.'))) + "Cut.jpg";
				// AutoProcessImageBC writes the processed image to cutPicturePath. That file is
				// what gets recognized and then enhanced in place.
				BuCard.AutoProcessImageBC(recogParameter.lpFileName, recogParameter.cutPicturePath,3);
				resultMessage.RecogReturn = BuCard.RecogImage(recogParameter.cutPicturePath, RECOGTYPE);
				BuCard.CardEnhancementEx(recogParameter.cutPicturePath,recogParameter.cutPicturePath,recogParameter.nLightValue);
			}

		}
		
		/**
		 * Returns a copy holding only the two codes if authority failed. Otherwise it walks field
		 * types 0 to 12 and adds one map per value, with Index running from 0 to n-1. A type with
		 * no values still gets one map with Index "0" and an empty Val, so every type appears at
		 * least once. For example, a type with two values yields maps with Index "0" and "1".
		 */
		public ResultMessage BuCardReturnRecognitionResult(){
			if(resultMessage.ReturnAuthority != 0) {
				ResultMessage errorMessage = new ResultMessage();
				errorMessage.ReturnAuthority = resultMessage.ReturnAuthority;
				errorMessage.ReturnInitBuCard = resultMessage.ReturnInitBuCard;
				return errorMessage;
			}
			BusinessCardAPI m_SDKTest = new BusinessCardAPI();
			resultMessage.data = new ArrayList<HashMap<String, String>>();
			
			for(int nRecogType = 0; nRecogType < 13; nRecogType++) {
				int nCount = m_SDKTest.ObtainResultCount(nRecogType);
				String strName = m_SDKTest.ObtainFieldName(nRecogType);					
				if(nCount == 0)
				{
					HashMap<String, String> items = new HashMap<String, String>();
					items.put("nId", nRecogType+ "");
					items.put("Index", "0");
					items.put("Name", strName);
					items.put("Val", "");
					resultMessage.data.add(items);
				}
				
				for(int i = 0; i < nCount; i++) {
					String strVal = m_SDKTest.ObtainRecogResult(nRecogType, i);
					HashMap<String, String> items = new HashMap<String, String>();
					items.put("nId", nRecogType+ "");
					items.put("Index", i + "");
					items.put("Name", strName);
					items.put("Val", strVal);
					resultMessage.data.add(items);
				}
			}
			
			recogBytes = null;
			recogInts = null;   
			return resultMessage;
		}
				
		
		public int BuCardGetInit(){
			return ReturnInitBuCard;
		}
				
		/**
		 * Returns false when the recognizer is not initialized, the same value as a failed
		 * detection.
		 */
		public boolean ReturnDetectSideLine(byte[] yuv_data, int w, int h,int nPicWidth, int[] buffer,int index){
			if(this.BuCardGetInit() == 0)
				return BuCard.DetectSideLine(yuv_data,w,h,nPicWidth,buffer,index);
			else
				return false;	
		}
		
		/**
		 * Returns the init code when not initialized, so a non-zero result can be either a
		 * detection result or an init error.
		 */
		public int ReturnDetectSideLineEx(byte[] yuv_data, int w, int h,int bigCard){
			if(this.BuCardGetInit() == 0)
				return BuCard.DetectSideLineEx(yuv_data,w,h,bigCard);
			else
				return this.BuCardGetInit();	
		}
		
		/**
		 * Unlike its neighbours, this forwards to the native API without checking the init code.
		 */
		public int SetCardROI(int roiX,int roiY,int roiW,int roiH){
			return BuCard.SetCardROI(roiX, roiY, roiW, roiH);
		}
		
		public boolean ReturnCheckPicIsClear(byte[] in_Data,int in_Width,int in_Height,int in_Channels){
			if(this.BuCardGetInit() == 0)
				return BuCard.CheckPicIsClear(in_Data,in_Width,in_Height,in_Channels);
			else
				return false;		
	}
		
		/**
		 * The native call fills eight ints as (x, y) pairs in the order top, right, left, bottom.
		 * Each value is mapped into source coordinates through frame.pic_to_src using
		 * preview_to_pic. Returns 0 on success, or the init code without touching frame.
		 */
		public int GetSideLinePosRT(Frame frame,float preview_to_pic){
			int[] sideLinePos = new int[8];
			if(this.BuCardGetInit() == 0){
				BuCard.GetSideLinePosRT(sideLinePos);
				frame.top_x = frame.pic_to_src(sideLinePos[0], preview_to_pic);
				frame.top_y = frame.pic_to_src(sideLinePos[1], preview_to_pic);
				frame.right_x = frame.pic_to_src(sideLinePos[2], preview_to_pic);
				frame.right_y = frame.pic_to_src(sideLinePos[3], preview_to_pic);
				frame.left_x = frame.pic_to_src(sideLinePos[4], preview_to_pic);
				frame.left_y = frame.pic_to_src(sideLinePos[5], preview_to_pic);
				frame.bottom_x = frame.pic_to_src(sideLinePos[6], preview_to_pic);
				frame.bottom_y = frame.pic_to_src(sideLinePos[7], preview_to_pic);
				return 0;
			}else
				return this.BuCardGetInit();			
		}
		
		/**
		 * This setter and the two after it do nothing while the recognizer is not initialized.
		 */
		public void SetVideoStreamCropTypeBC(int otherTrustArea){
			if(this.BuCardGetInit() == 0)
				BuCard.SetVideoStreamCropTypeBC(otherTrustArea);
		}

		
		public void SetBCAreaRatio( float areaRatio){
			if(this.BuCardGetInit() == 0)
				BuCard.SetBCAreaRatio(areaRatio);			
		}
		
		public void SetPixClear(int pixelNum){
			if(this.BuCardGetInit() == 0)
				BuCard.SetPixClearBC(pixelNum);
		}
	}
	
	/**
	 * Returns the binder created in onCreate, so every client shares one recogBinder and its
	 * resultMessage.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return rgBinder;
	}	
	
	@Override
	public void onCreate() {
		super.onCreate();
		// All resource paths are rooted at the app's internal files directory, while license files
		// are looked up on external storage.
		PATH = this.getApplicationContext().getFilesDir().getPath();
		bucardpath=PATH+"/AndroidWT/BuCard/";
		rootpath=PATH+"/AndroidWT";
		wintoneLSCOperateTools=new WintoneLSCOperateTools(this);
		util=new Util();
		rgBinder = new recogBinder();
		
		InputStream in = null;
		String  strContent = null;
		
			// A missing mode file only shows a toast containing the current init code, which is
			// still -10012. onCreate then continues and passes null to ReadAuthFile.
			strContent = readAssetFile(getAssets(),"authmode.lsc");
			if(strContent == null){
				Toast.makeText(getApplicationContext(), "错误码：" + ReturnInitBuCard + "(授权文件未找到)", Toast.LENGTH_SHORT).show();
			}
		
		mafr=(new ModeAuthFileOperate()).ReadAuthFile(strContent);
		
		String BrandNo=null, MachineNo=null, SIMNo=null;
		
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		// Identifiers are gathered only when the project is in neither TF nor project mode. The
		// device ID is read only below API 29, otherwise BrandNo stays null. Prefixing "" turns a
		// null value into the text "null".
		if (!mafr.isTF(projectType) && !mafr.isCheckPRJMode(projectType)){
			String brand=null,model=null;
			if(Build.VERSION.SDK_INT<29){
				String deviceId=tm.getDeviceId();	
				brand=""+deviceId;
			}else{
				brand=null;
			}
			String androidId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			BrandNo = brand;
			model=""+androidId;
			
			MachineNo = model;
			
			if (mafr.isSIM(projectType) && Build.VERSION.SDK_INT<29){
				String simSerialNumber=tm.getSimSerialNumber();	
				SIMNo = ""+simSerialNumber;
			}
		}
		
		// Re-copy the recognition resources when the bundled version differs from the installed one
		try {
			// Compares the asset namecardocr/version.txt with the installed version.txt, whose
			// lines are joined. Any difference, including a missing installed file that reads as
			// "", recopies every resource.
			String strCheckVer = "";
			in = this.getAssets().open("namecardocr/version.txt");
			int length = in.available();
			byte [] buffer = new byte[length];
			in.read(buffer);
			in.close();
			
			strCheckVer = new String(buffer);
			String bucardcfg = "";
			String BCVersion = this.bucardpath + "version.txt";
			File f1 = new File(BCVersion);
			if(!f1.exists()){
				bucardcfg = "";
			}else{
				FileReader fr = new FileReader(BCVersion);
				BufferedReader br=new BufferedReader(fr);
				String result="";
				String line=br.readLine();
				while (line != null) {
					result += line;
					line = br.readLine();
				}
				br.close();
				fr.close();
				bucardcfg = result;
			}	
			
			if (!strCheckVer.equals(bucardcfg)){
				File destDir = new File(rootpath);
				if (!destDir.exists()){
					destDir.mkdirs();
				}
				copyDataBase();
				copyBigFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 

		// TF mode initializes the recognizer directly, with no license check.
		if(strContent != null && mafr.isTF(projectType)){
			isTF=true;
			BusinessCardAPI BuCard=new BusinessCardAPI();
			DeviceFP defp=new DeviceFP();
			ReturnInitBuCard = BuCard.InitBusinessCard(11,bucardpath, tm, defp);
		}else{
			Common common=new Common();
			String AuthorityCode[]={"","","",""};
			int checkDevFlag=0;
			DeviceFP defp=new DeviceFP();
			TelephonyManager readtm=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			Boolean authflag = false;
			
			try {
				// SIM mode needs a SIM serial that is not null, empty or "null". Otherwise it
				// records -10501 and returns without initializing.
				if (strContent != null && mafr.isSIM(projectType)) {
					if (SIMNo != null && !SIMNo.equals("") && !SIMNo.equals("null")) {
						Log.e(TAG,"SIM激活方式");
						checkDevFlag=1;
						// in SIM mode the SIM serial replaces the device id
						BrandNo = SIMNo;
					}else{
						ReturnInitBuCard = -10501;
						return;
					}
				}			
				// mcode is derived from "1.0" and the three identifiers. CDKey.checkjhm compares
				// activation codes against it both here and in the binder.
				if (!mafr.isTF(projectType) && !mafr.isCheckPRJMode(projectType)) {
					MachineCode mc = new MachineCode();
					this.mcode = mc.MachineNO("1.0", BrandNo,
							 MachineNo, SIMNo);
				}
				

				File f1 = null;
				// Selects the init authorization in this order: project mode, the version init
				// file, the date init files, then the wt.db row or wt.lsc.
				if (strContent != null && mafr.isCheckPRJMode(projectType)){
					authflag = true;
					defp.deviceid = "DeviceIdIsNull";
					Log.e(TAG,"执行项目授权");
				}else{
					String VerFileName = Environment.getExternalStorageDirectory() + "/AndroidWT/wtversioninit.lsc";
					f1 = new File(VerFileName);
					if(f1.exists()){
						Log.e(TAG,"执行版本授权");
						if (null != readtm.getDeviceId()){
							// The init file passes when its decoded content equals the device ID.
							// When the device ID is null it passes without any comparison.
							if (readtm.getDeviceId().equals(readInitFileString(VerFileName))) {
								defp.deviceid = readInitFileString(VerFileName);
								authflag = true;
							}
						}else{
							authflag = true;
						}
					}else{
						String DatefilePath1 = Environment.getExternalStorageDirectory() + "/wintone/bucarddateinit.lsc";
						String DatefilePath2 = Environment.getExternalStorageDirectory() + "/AndroidWT/wtdateinit.lsc";
						f1 = new File(DatefilePath1);
						if(new File(DatefilePath2).exists() || f1.exists()){
							Log.e(TAG,"执行时间授权");
							if (null != readtm.getDeviceId()){
								// If both date init files exist, the old one under /wintone takes
								// precedence.
								if(f1.exists()){
									Log.e(TAG,"执行旧时间授权");
									if (readtm.getDeviceId().equals(readInitFileString(DatefilePath1))) {
										defp.deviceid = readInitFileString(DatefilePath1);
										authflag = true;
									}
								}else{
									Log.e(TAG,"执行新时间授权");
									if (readtm.getDeviceId().equals(readInitFileString(DatefilePath2))) {
										defp.deviceid = readInitFileString(DatefilePath2);
										authflag = true;
									}
								}
							}else{
								authflag = true;
							}
						}else{
							SqliteHelperUtils sdu = new SqliteHelperUtils(this.getApplicationContext(), "wt.db", 2);	
							ProcedureAuthOperate pao = new ProcedureAuthOperate(this.getApplicationContext());
							String Authcode_File = pao.getOriginalAuthFilePathByProjectType(projectType);
							String str = sdu.queryData(query_old_lsc,null);
							
							if(str == null || str.equals(""))
							{
								TelephonyManager tm2 = (TelephonyManager) this
										.getSystemService(Context.TELEPHONY_SERVICE);
								WintoneLSCXMLInformation WIX = null;
								if (tm2.getDeviceId() != null
										&& !tm2.getDeviceId().equals("")) {
									WIX = wintoneLSCOperateTools.ReadAuthFile(tm2
											.getDeviceId());
								} else {
									WIX = wintoneLSCOperateTools.ReadAuthFile(
											android.provider.Settings.Secure
													.getString(
															getContentResolver(),
															android.provider.Settings.Secure.ANDROID_ID));
								}
								if (WIX != null) {
									// If WIX is null, authflag stays false and the recognizer is
									// not initialized.
									authflag = (new CDKey()).checkjhm(WIX.anoString, mcode, WIX.snoString);
									if (defp.deviceid == null || (defp.deviceid.equals(" ") || defp.deviceid.equals("null"))) {
										defp.deviceid = WIX.deviceIdString;
									}
								}
							}
							else
							{
								try {
									Common pCommon = new Common();
									String srcs = pCommon.getSrcPassword(str,"wtversion5_5");
									String srcs2[] = srcs.split(",");
									authflag = (new CDKey()).checkjhm(srcs2[2], mcode,srcs2[1]);
									if (defp.deviceid == null	|| (defp.deviceid.equals(" ") || defp.deviceid.equals("null"))) {
										if (BrandNo.equals(AuthorityCode[3])) {
											defp.deviceid = AuthorityCode[3];
										} else {
											authflag = false;
										}
									}
									if (!authflag && AuthorityCode.length >= 8) {
										if(AuthorityCode[8] != null && AuthorityCode[7] != null)
											authflag = (new CDKey()).checkjhm(AuthorityCode[8],mcode, AuthorityCode[7]);
										if (defp.deviceid == null	|| (defp.deviceid.equals(" ") || defp.deviceid.equals("null"))) {
											if (BrandNo.equals(AuthorityCode[9])) {
												defp.deviceid = AuthorityCode[9];
											} else {
												authflag= false;
											}
										}
									}
								
									File f = new File(Environment.getExternalStorageDirectory().toString() +"/wintone/");
									if(!f.exists())
									{
										f.mkdirs();
									}
									// Saves the database row as the original auth file for this
									// project type.
									FileOutputStream fos = new FileOutputStream(Authcode_File);
									fos.write(str.getBytes());
									fos.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception while choosing the authorization skips init, leaving
				// ReturnInitBuCard at -10012.
				authflag = false;
			}
				
			try {
				// Init runs only when authorization passed. defp.deviceid is set to
				// "DeviceIdIsNull" before the call whatever earlier steps stored in it.
				if (authflag){
					if (Build.VERSION.SDK_INT<29 &&  readtm.getDeviceId()==null)
						defp.deviceid = "DeviceIdIsNull";
					defp.deviceid = "DeviceIdIsNull";
					BusinessCardAPI BuCard=new BusinessCardAPI();
					if(checkDevFlag !=0)
						defp.deviceid = "DeviceIdIsNull";
					
					ReturnInitBuCard = BuCard.InitBusinessCard(11, bucardpath, readtm, defp);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception thrown during init is reported as -10003.
				ReturnInitBuCard = -10003;
			}
		}
	}
	

	private WintoneLSCOperateTools wintoneLSCOperateTools;
	private Util util;

	/**
	 * Rebuilds one library by joining two asset parts, in the order part 1 then part 2.
	 */
	private void copyBigFile() throws IOException {
		String[] fName2 = {"pntWTPENPDABC1.lib", "pntWTPENPDABC2.lib"};
		String strName3 = "pntWTPENPDABC.lib";

		mergeFile(fName2, strName3);
	}	
	/**
	 * Deletes each named file under bucardpath, then copies the asset of the same name in 1 KB
	 * chunks. A failure on one file is swallowed and the loop moves on. If the asset cannot be
	 * opened, the delete has already happened, so that file is absent afterward.
	 */
	private void copyDataBase() {
		String[] fName = {"Address.txt","thocr_Driver_License.lib",
				"THOCR_LP.lib", "THOCR_pspt.lib", "version.txt", "wtdate.lsc", "wtversion.lsc", "wintonexingkai.lib", "BCCompany.lib",
				"dictionary.txt", "namedictionary.txt"};
		for (int i = 0 ; i < fName.length ; i++) {
			String strFilePath = this.bucardpath + fName[i]; 
			File dir = new File(this.bucardpath);
			if(!dir.exists()){
				dir.mkdirs();
			}
			File f = new File(strFilePath);
			if (f.exists()){
				f.delete();
			}
			
	        InputStream myInput;
	        try {
		        myInput = this.getAssets().open(fName[i]);
		        OutputStream myOutput = new FileOutputStream(strFilePath);
		        byte[] buffer = new byte[1024];
		        int length;
		        while ((length = myInput.read(buffer))>0){
		        	myOutput.write(buffer, 0, length);
		        }
		        myOutput.flush();
		        myOutput.close();
		        myInput.close();
	        } catch (Exception e) {
			}
		}
	}
	
	/**
	 * Joins the assets under namecardocr/ in array order into a single file in AndroidWT/BuCard,
	 * deleting any existing file first. A read failure throws IOException, which stops the
	 * caller's copy step and lands in its catch.
	 */
	public void mergeFile(String[] fName2, String strName2) throws IOException {
		String strFileMerge = PATH + "/AndroidWT/BuCard/"+ strName2 ;
		File fileMerge = new File(strFileMerge);
		if (fileMerge.exists() && fileMerge.isFile()) {
			fileMerge.delete() ;
		}
		OutputStream os = new FileOutputStream(strFileMerge);
		byte[] buffer = new byte[1024];

		for(int i = 0 ; i < fName2.length ; i++){
			InputStream input = this.getAssets().open("namecardocr/" + fName2[i]) ;
			int offsest;
			while(true) {
			    offsest = input.read(buffer);
			    if (offsest == -1) {
			            break;
			    }
			    os.write(buffer, 0, offsest);
			}
			os.flush();
			input.close();
		} 
		os.close();
	}
	
	/**
	 * Reads only the first line and decodes it with the fixed key. Returns "" if the file is
	 * missing or any step throws.
	 */
	public String readInitFileString(String filePath) {

		String encode = "";
		File mFile = new File(filePath);
		if (mFile.exists()) {
			try {


				BufferedReader reader = new BufferedReader(new FileReader(
						filePath));
				String lineString = reader.readLine();

				reader.close();
				encode = common.getSrcPassword(lineString, "wtversion5_5");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return encode;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
		
	/**
	 * Reads the whole asset under namecardocr/ into a buffer sized by available() and decodes it
	 * with the platform default charset. Returns null on any failure, which onCreate treats as a
	 * missing mode file.
	 */
	private String readAssetFile(AssetManager am,String path) {
		InputStream in = null;
		String filename = path;
		String  strContent = null;

		try {
			in = am.open("namecardocr/"+filename);
			int length = in.available();
			byte [] buffer = new byte[length];
			in.read(buffer);
			in.close();
			strContent = new String(buffer);
		}
		catch (Exception e) {
		}
		
		return strContent;
	}
}
