// Stand-in for the CamCard open API request options: kept as state.
package com.intsig.openapilib;

public class OpenApiParams {
    private String recognizeLanguage;
    private boolean returnCropImage;
    private boolean saveCard;

    public void setRecognizeLanguage(String language) { this.recognizeLanguage = language; }
    public void setReturnCropImage(boolean returnCropImage) { this.returnCropImage = returnCropImage; }
    public void setSaveCard(boolean saveCard) { this.saveCard = saveCard; }
}
