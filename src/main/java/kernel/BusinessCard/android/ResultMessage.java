/*
 * Codes and fields passed to ReturnResultToActivity; the codes default to -1, and lpFileName
 * defaults to a placeholder that gets swapped for the real path.
 */
package kernel.BusinessCard.android;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultMessage
{

	public ResultMessage()
	{

	}

	public ArrayList<HashMap<String, String>> data;
	public String time = "";
	public int RecogReturn = -1;
	public String ReturnGetVersionInfo;
	public String lpFileName = "lpFileName";
	public int ReturnInitBuCard = -1;
	public int ReturnAuthority = -1;

}
