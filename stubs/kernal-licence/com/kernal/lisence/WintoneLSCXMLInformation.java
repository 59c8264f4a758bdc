// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// the fields of a licence file; the stand-in never fills them.
package com.kernal.lisence;

public class WintoneLSCXMLInformation {
    public String anoString;
    public String snoString;
    public String deviceIdString;
    public String[] typeStrings;
    public String[] duedateStrings;
    public String[] sumStrings;
}
