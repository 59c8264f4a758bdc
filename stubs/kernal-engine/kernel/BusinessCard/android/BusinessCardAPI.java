// Stand-in for the business-card OCR engine (its native recognition library is not available here).
// There is no engine: initialisation always fails, nothing is ever detected or recognised, and no
// result is ever produced.
package kernel.BusinessCard.android;

import android.telephony.TelephonyManager;

import com.kernal.lisence.DeviceFP;

public class BusinessCardAPI {
    /** The code RecogService itself uses when the engine cannot be initialised. */
    private static final int ENGINE_NOT_AVAILABLE = -10003;
    private static final int NOT_RECOGNIZED = -1;

    public int InitBusinessCard(int type, String dataPath, TelephonyManager tm, DeviceFP deviceFP) {
        return ENGINE_NOT_AVAILABLE;
    }

    public String ObtainVersionInfo() {
        return "";
    }

    public void SetSaveImagePath(String path) {
    }

    public int RecogSideLineImage(byte[] data, int width, int height, int channels, int recogType) {
        return NOT_RECOGNIZED;
    }

    public int RecogImage(String path, int recogType) {
        return NOT_RECOGNIZED;
    }

    public int AutoProcessImageBC(String srcPath, String dstPath, int mode) {
        return ENGINE_NOT_AVAILABLE;
    }

    public int CardEnhancementEx(String srcPath, String dstPath, int lightValue) {
        return ENGINE_NOT_AVAILABLE;
    }

    public int ObtainResultCount(int recogType) {
        return 0;
    }

    public String ObtainFieldName(int recogType) {
        return "";
    }

    public String ObtainRecogResult(int recogType, int index) {
        return "";
    }

    public boolean DetectSideLine(byte[] yuv, int width, int height, int picWidth, int[] buffer, int index) {
        return false;
    }

    public int DetectSideLineEx(byte[] yuv, int width, int height, int bigCard) {
        return ENGINE_NOT_AVAILABLE;
    }

    public int SetCardROI(int x, int y, int width, int height) {
        return ENGINE_NOT_AVAILABLE;
    }

    public boolean CheckPicIsClear(byte[] data, int width, int height, int channels) {
        return false;
    }

    public int GetSideLinePosRT(int[] sideLinePos) {
        return ENGINE_NOT_AVAILABLE;
    }

    public void SetVideoStreamCropTypeBC(int otherTrustArea) {
    }

    public void SetBCAreaRatio(float areaRatio) {
    }

    public void SetPixClearBC(int pixelNum) {
    }
}
