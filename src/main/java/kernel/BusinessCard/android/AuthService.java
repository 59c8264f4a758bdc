/*
 * Prepares and answers license checks for the card-recognition engine. onCreate reads the bundled
 * authmode.lsc to decide whether device identifiers are needed. When the bundled version.txt
 * differs from the local copy, it also copies data files from the namecardocr assets into the
 * app's files directory. Clients bind and call getBuCardAuth on the returned binder. That call
 * reuses deviceId, androId and simId from onCreate and picks one check: version file, date file,
 * the mode file's project check, or machine code.
 */
package kernel.BusinessCard.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.kernal.lisence.Common;
import com.kernal.lisence.DateAuthFileOperate;
import com.kernal.lisence.MachineCode;
import com.kernal.lisence.ModeAuthFileOperate;
import com.kernal.lisence.ModeAuthFileResult;
import com.kernal.lisence.ProcedureAuthOperate;
import com.kernal.lisence.VersionAuthFileOperate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AuthService extends Service {
	/**
	 * Created once in onCreate; every onBind returns this same instance.
	 */
	private AuthService.authBinder authBinder;// AuthService端的Binder
	private String PATH;
	private String bucardpath;
	private String rootpath;
	/**
	 * Reset to -1 at the start of each getBuCardAuth and then overwritten by whichever check runs.
	 */
	private int ReturnAuthority;
	private String mcode;
	/**
	 * These identifiers are set only in onCreate and only when the mode file is neither TF nor
	 * project mode. deviceId and simId also stay null on SDK 29 and above, because those telephony
	 * calls are skipped.
	 */
	private String deviceId;
	private String androId;
	private String simId;
	private Util util;
	//产品标识字符串
	private static final String productType = "12";
	private Common common = new Common();
	/**
	 * Set to true in getBuCardAuth and never set back to false, so it stays true for the life of
	 * the service.
	 */
	private Boolean isTF = false;
	
	/**
	 * Replaced by a fresh parse of authmode.lsc in onCreate and again on every getBuCardAuth call.
	 */
	private ModeAuthFileResult mafr = new ModeAuthFileResult();
	@Override
	public void onCreate() {
		super.onCreate();
		
		PATH = this.getApplicationContext().getFilesDir().getPath();
		bucardpath = PATH + "/AndroidWT/BuCard/";
		rootpath = PATH + "/AndroidWT";
		util = new Util();
		
		String MODEASSETSID = "authmode.lsc";
		authBinder = new AuthService.authBinder();
		//读文件并初始化
		String str = readAssetFile(this.getAssets(), MODEASSETSID);
		ModeAuthFileOperate mafo = new ModeAuthFileOperate();
		mafr = mafo.ReadAuthFile(str);
		
		// Same condition under which getBuCardAuth computes mcode from these identifiers.
		if(!mafr.isTF(productType) && !mafr.isCheckPRJMode(productType)){
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// 获取设备Id
			if(Build.VERSION.SDK_INT<29){
				// Appending "" turns a null id into the text "null".
				deviceId = telephonyManager.getDeviceId()+"";
			}
			// 获取Android ID
			androId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)+"";

			// 获取sim卡序列号 
			if(mafr.isSIM(productType) && Build.VERSION.SDK_INT<29){
			    TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			    // Only filled in SIM mode; getBuCardAuth rejects a simId that is null, "" or
			    // "null".
			    simId = tm.getSimSerialNumber()+""; 
			}
		}
		
        try {
        	//如果本地version.txt与asset里面version.txt相同 表示已经创建
			InputStream version_in = getAssets().open("namecardocr/" + "version.txt");
			
			// available() is taken as the whole asset size, and a single read fills the buffer.
			int size = version_in.available();
			byte[] assetCont_version = new byte[size];
			version_in.read(assetCont_version);
			version_in.close();
			
			String myText = new String(assetCont_version);
			String str_path = bucardpath + "version.txt";
			String localText = "";
			File file = new File(str_path);
			if (file.exists()) {    
				FileReader fileInputStream = new FileReader(str_path);
				BufferedReader bs = new BufferedReader(fileInputStream); 
				String content = bs.readLine();
				while (content != null) {
					localText += content;
					content = bs.readLine();
				}
				bs.close();
				fileInputStream.close();
			}
			
			// The copy runs when the local version.txt is absent (localText stays "") or its
			// joined lines differ from the asset. copyDataBase writes the bundled version.txt,
			// which the next start compares against.
			if (!myText.equals(localText)){
	        	File bucard= new File(rootpath);     
		        if  (!bucard.exists()  && !bucard .isDirectory()) {
	            	bucard.mkdirs(); 
		        }
		        
				// copyDataBase must run first: it creates BuCard, and mergeFile does not create
				// directories.
				copyDataBase();
	        	copyBigFile();
			}
         } catch (Exception e) {
             e.printStackTrace();
         }
	}
	
	public void copyBigFile() throws IOException{
		// Both parts are joined in array order into one output file.
		String [] files = new String [2];
		files[0] = "pntWTPENPDABC1.lib";
		files[1] = "pntWTPENPDABC2.lib";
		mergeFile(files, "pntWTPENPDABC.lib");
	}
	
	/**
	 * Deletes any existing output, then appends each named asset in order into one file under
	 * BuCard. A missing asset throws IOException to the caller.
	 */
	public void mergeFile(String [] filenames, String fileout) throws IOException {
		int length;  
		OutputStream myOutput = null;  
		String outfilename = PATH + "/AndroidWT/BuCard/" + fileout;
		
		File file = new File(outfilename);
		if (file.exists() && file.isFile()) {    
			 file.delete();  
		}
			
		myOutput = new FileOutputStream(outfilename); 
		byte[] buffer = null; 
		
		for (int i = 0; i < filenames.length; i++)
		{
			buffer = new byte[1024];
			// 通过open(String fileName)方法获取assets目录下的lib 库文件 
			InputStream myInput = getAssets().open("namecardocr/" 
					+ filenames[i]);
			while((length = myInput.read(buffer)) != -1) {
				myOutput.write(buffer, 0 , length);   
			}
			myOutput.flush();
			myInput.close();  
		}
		myOutput.close();    
	}
	
	public void copyDataBase() throws IOException {
		 String Path = PATH + "/AndroidWT/BuCard/";
		 // An existing copy is deleted before each asset is opened. If an asset is missing, the
		 // catch skips it silently and no file is left for that name.
		 String [] files = new String [11];//文件名
		 files[0] = "Address.txt";
		 files[1] = "thocr_Driver_License.lib";//驾驶证
		 files[2] = "THOCR_LP.lib";//车牌
		 files[3] = "THOCR_pspt.lib";//护照
		 files[4] = "version.txt";
		 files[5] = "wtdate.lsc";//时间授权
		 files[6] = "wtversion.lsc";//版本授权
		 files[7] = "wintonexingkai.lib";
		 files[8] = "BCCompany.lib";
		 files[9] = "dictionary.txt";
		 files[10] = "namedictionary.txt";
		 for(int z = 0; z < files.length; z ++){  
            String outFileName = Path + files[z];  
            File user = new File(Path);  
            if(!user.exists()){  
               user.mkdirs();  
            }			
            File file = new File(outFileName);  
            if (file.exists()) {  
                 file.delete();  
            }    
			try {
				// 通过open(String fileName)方法获取assets目录下的文件 
				InputStream myInput = this.getAssets().open("namecardocr/" + files[z]);  
				OutputStream myOutput = new FileOutputStream(outFileName);  
				byte[] buffer= new byte[1024];  
				int length;  
				// Stops when read returns 0 or -1.
				while ((length = myInput.read(buffer)) > 0) {  
					myOutput.write(buffer, 0, length);  
				}  
				myOutput.flush();  
				myOutput.close();  
				myInput.close();  		
			} catch (Exception e) {
				//没文件
			}  
		}  
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return authBinder;
	}
	
	//title:读取assets文件
	//params:assetManager--当前AndroidAssets管理类;fileName--要读取的文件名
	private String readAssetFile(AssetManager assetManager, String fileName) {

		// Stays null if anything fails; getBuCardAuth treats null as a read failure and returns
		// -10012.
		String fileContent = null;
		try {
			// 通过open(String fileName)方法获取assets目录下的文件 
			InputStream myInput = assetManager.open("namecardocr/" + fileName);  
			// 获取文件的字节数  
			int lenght = myInput.available();  
			// 创建byte数组  
			byte[] buffer = new byte[lenght];  
			// 将文件中的数据读到byte数组中  
			myInput.read(buffer);   
			myInput.close(); 
			fileContent = new String(buffer);
		 }
		  catch (Exception e) {
			  //没文件
		 }
		return fileContent;
	 }
	
	public class authBinder extends Binder {
		/**
		 * Chooses one check in this order: a non-empty versionfile, then a non-empty datefile,
		 * then TF, then project mode, and otherwise machine code. A result of 0 is then replaced
		 * by the devtype flag.
		 */
		public int getBuCardAuth(AuthParameterMessage apm) {
			//用于AuthActivity中调用以实现AuthActivity与AuthService的一次交互
			String sn = apm.sn;
			String datefile = apm.datefile;
			String devcode = apm.devcode;
			String authfile = apm.authfile;
			String versionfile = apm.versionfile;
			String server = apm.server;
			
			boolean isSIMMode = false;
			
			ReturnAuthority = -1;
			// Expiry toasts are shown only when PercentageRandom returns 5.
			MathRandom mr = new MathRandom();
		
			// The mode file is re-read on every call, so a changed asset takes effect without
			// restarting the service.
			String str = readAssetFile(getAssets(), "authmode.lsc");
			//读取失败
			if(str == null){
				ReturnAuthority = -10012;
				return ReturnAuthority;
			}
			ModeAuthFileOperate mafo = new ModeAuthFileOperate();
			mafr = mafo.ReadAuthFile(str);
			
			//判断是否免费，如果免费，返回SDK_OK
			if(str != null){
				if(mafr.isTF(productType)){
					isTF = true;
				}
			}
			
			//判断是否是sim卡序列号激活方式
			if(str != null && mafr.isSIM(productType)){
				//获取sim卡序列号，如果是空（有些手机拿不到,有6.0需要权限的，需要自己申请），那么返回相应的ReturnAuthority
				if(simId == null || simId.equals("") || simId.equals("null")){
					ReturnAuthority = -10501;
					return ReturnAuthority;
				}else{
					//不为空，逻辑与一般的Android系统一样 
					deviceId = simId;
					isSIMMode = true;
					Log.e("Debug__CPY", "SIM激活方式");
				}
			}
			
			if(!mafr.isTF(productType) && !mafr.isCheckPRJMode(productType)){
				MachineCode getMcode = new MachineCode();
				// mcode is only recomputed here, so in TF or project mode it keeps whatever it
				// held before.
				mcode = getMcode.MachineNO("1.0", deviceId, androId, simId);
			}
			int CheckDevCodeFlag = 0;//判断mode文件，true则校验devtype,false则不校验
			// Either the mode file or the caller can request the devtype check; its result later
			// replaces a 0 outcome.
			if(mafr.isCheckDevType(productType) || apm.isCheckDevType){
				CheckDevCodeFlag = mafr.isAllowDevTypeAndDevCode(productType, apm.devcode);
			}
				
			if(versionfile != null && !versionfile.equals("")){
				// "assets" is a keyword that redirects to wtversion.lsc under external storage.
				if(versionfile.equals("assets")){
					versionfile = Environment.getExternalStorageDirectory().toString() 
																			+ "/AndroidWT/BuCard/wtversion.lsc";
				}
				VersionAuthFileOperate vafo = new VersionAuthFileOperate();
				ReturnAuthority = vafo.getVersionAuthFile(versionfile, devcode, productType, "", deviceId);
			}else if(datefile != null && !datefile.equals("")){			
				if(datefile.equals("assets")){
					datefile = Environment.getExternalStorageDirectory().toString() + "/AndroidWT/BuCard/wtdate.lsc";
				}
				// This decides whether the file is read with the new date check or the old one.
				Boolean judge_res = DateAuthFileOperate.judgeDateAuthFileBoolean(datefile);
				
				DateAuthFileOperate dafo = new DateAuthFileOperate();
				if(judge_res){
					//新的时间授权
					ReturnAuthority = dafo.getDateAuth(datefile, devcode, productType, deviceId);
					
					//如果过期，则提示试用到期，保证功能可以使用
					if(ReturnAuthority == -10090){
						int rand = mr.PercentageRandom();
						if(rand == 5){
							Toast.makeText(getApplicationContext(), "您的授权已于" + dafo.getEndDateString() +"到期，请更新授权，否则识别功能将停止使用！",3).show();
						}			
						// -10090 is mapped to 0, so the caller proceeds; the toast shows dafo's
						// end date.
						ReturnAuthority = 0;
					}	
				}else{				
					//老的时间授权
					ReturnAuthority = dafo.getOldDateAuth(datefile, devcode, deviceId);
					
					//如果过期，则提示试用到期，保证功能可以使用
					if(ReturnAuthority == -10090){
						int rand = mr.PercentageRandom();
						if(rand == 5){
							Toast.makeText(getApplicationContext(), "您的授权已于" + dafo.getEndDateString() +"到期，请更新授权，否则识别功能将停止使用！",3).show();
						}			
						ReturnAuthority = 0;
					}
				}
			}else{
				if(isTF){
					ReturnAuthority = 0;
				}else{
				if(mafr.isCheckPRJMode(productType)){
					//获取包名
					String pg = getPackageName();
					PackageInfo packageInfo = null;
					try {
						packageInfo = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					//获取应用名称
					String appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
					//获取公司名称项目
					int id = 0;//strings.xml资源文件的key
					String companyName = null;//公司项目名称
					try{
						 // If company_name is missing, getIdentifier gives 0 and getString(0)
						 // throws. companyName then stays null, so ReturnAuthority stays -1.
						 id = getResources().getIdentifier("company_name", "string", getPackageName());
						 companyName = getResources().getString(id);
					}catch(Exception e){
						//没找到字段
						Toast.makeText(getApplicationContext(), "在strings文件中未找到company_name字段", Toast.LENGTH_LONG).show();
					}
					if(appName != null && companyName != null){
						ReturnAuthority = mafr.isCheckPRJOK(productType, apm.devcode, pg, appName,companyName,util.getVersionFileInfos());
						// -10090 is mapped to 0 only when the devtype flag is also 0.
						if(ReturnAuthority == -10090 && CheckDevCodeFlag == 0){
							int rand = mr.PercentageRandom();
							if(rand == 5){
								Toast.makeText(getApplicationContext(), "您的授权已于" + mafr.getExpiratioTime() +"到期，请更新授权，否则识别功能将停止使用！",Toast.LENGTH_SHORT).show();
							}	
							ReturnAuthority = 0;
						}
					}
				}else{
					//机器码授权
					ProcedureAuthOperate paw = new ProcedureAuthOperate(getApplicationContext());
					if(isSIMMode){
						// In SIM mode the machine-code check gets this marker instead of the SIM
						// serial, which still goes in simId.
						deviceId = "DeviceIdIsNull";
					}
					ReturnAuthority = paw.getWintoneAuth(productType, sn, authfile,
							mcode, deviceId, androId, simId,server);
				}
				}
			}
			//防止检查mode文件的过程中 ReturnAuthority 被修改，如果最后ReturnAuthority过了对应的检查域，返回CheckDevCodeFlag
			if(ReturnAuthority == 0){
				ReturnAuthority = CheckDevCodeFlag;
			}
			return ReturnAuthority;
		}	
	}
}
