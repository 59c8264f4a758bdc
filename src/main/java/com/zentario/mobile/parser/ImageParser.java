/*
 * Reads JSON replies for image operations. One method copies the status fields and data.imgId into
 * an ImageInfo. The boolean methods return just the result flag, or false when parsing fails.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageParser {

	public static ImageInfo getImageInfo(String result) {
		ImageInfo image = new ImageInfo();
		try {
			
			JSONObject imageobjuct = new JSONObject(result);
			image.setResult(imageobjuct.getBoolean("result"));
			image.setReturnCode(imageobjuct.getString("returnCode"));
			image.setReturnInfo(imageobjuct.getString("returnInfo"));
			JSONObject object = imageobjuct.getJSONObject("data");
			// imgId is set last, so when data or imgId is missing the ImageInfo still carries the
			// status fields.
			image.setImgId(object.getString("imgId"));		
			
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return image;
	}

    public static boolean getResult(String result){
    	boolean bol = false;
    	try {
    		JSONObject imageUpLoadObjuct = new JSONObject(result);
			
			bol = imageUpLoadObjuct.getBoolean("result");
    		
    	}catch (JSONException e) {
			Tools.handle(e);
		}
    	return bol;
    }
    
    /**
     * Gives the same result as getResult, but catches any Exception instead of only JSONException.
     */
    public static boolean getUpResult(String result){
    	
    	boolean bol = false;
    	
    	try {
    		JSONObject jsonObject =  new JSONObject(result);
			bol = jsonObject.getBoolean("result");
		} catch (Exception e) {
			Tools.handle(e);
		}
    	
    	return bol;
    	
    }
    
    public static String getManyImageId(String result){
		return null;
    	
    }
}
