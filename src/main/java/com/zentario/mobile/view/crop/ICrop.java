package com.zentario.mobile.view.crop;

public interface ICrop {

    /**
     * Result extra key; its value is SELECT_PIC_BY_TACK_PHOTO or SELECT_PIC_BY_PICK_PHOTO.
     */
    String PIC_OB_MODEL = "pic.type";

    /** 拍照 startActivityForResult 返回标识 */
    int TAKE_CAMERA = 101;
    /** 从相册选中照片 startActivityForResult 返回标识 */
    int PICK_PICTURE = 102;
    /** 拍照 SELECT_PIC_BY_TACK_PHOTO */
    int SELECT_PIC_BY_TACK_PHOTO = 1;
    /** 相册 SELECT_PIC_BY_PICK_PHOTO */
    int SELECT_PIC_BY_PICK_PHOTO = 2;

    int REQUEST_MODEL = 1001;

}
