/*
 * Process-wide holder for one CallData callback, which receives a list of string maps together
 * with a type string.
 */
package checkauto.camera.com.util;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnData {
	private static ReturnData data;
	public CallData callData;
	public static ReturnData getDefault() {
		if (data == null) {
			synchronized (ReturnData.class) {
				if (data == null) {
					data = new ReturnData();
				}
			}
		}
		return data;
	}
	
	/**
	 * Replaces any earlier callback; passing null clears it.
	 */
	public void setCallData(CallData callData){
		this.callData=callData;
	}
	
	
	public CallData getCallData() {
		return callData;
	}

	public interface CallData {
		void callData(ArrayList<HashMap<String, String>> arrayList,String types);
	}
	
}
