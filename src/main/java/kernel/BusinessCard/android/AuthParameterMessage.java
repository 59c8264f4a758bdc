/*
 * Holds the inputs that getBuCardAuth reads; an empty versionfile or datefile makes it skip that
 * check.
 */
package kernel.BusinessCard.android;

public class AuthParameterMessage {
	public String datefile = "";
	public String devcode = "";
	public String authfile = "";
	public String versionfile = "";
	public String sn = "";
	public String server = "";
	public boolean isCheckDevType = false;//是否检测devtype授权信息，默认不检测
}
