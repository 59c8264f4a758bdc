/*
 * Settings that BuCardBean.startRecog fills from its intent-derived fields and passes to the
 * recognition binder for authorisation, initialisation and recognition.
 */
package kernel.BusinessCard.android;

public class RecogParameterMessage
{
	public boolean GetVersionInfo = true;
	public String lpFileName = "";
	public String sn = "";
	public String authfile = "";
	public String dateFilePath = "";
	public boolean isAutoRecog;
	public String devcode = "";
	public String versionfile = "";
	public boolean isCheckDevType = false;

	public int recogBytes_width = 0;
	public int recogBytes_height = 0;

	public String cutPicturePath = "";
	public boolean isSaveCut = false;
	public int nLightValue = 0;
}
