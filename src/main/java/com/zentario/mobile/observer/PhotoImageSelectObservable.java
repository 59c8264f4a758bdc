/*
 * Process-wide holder for the images chosen for preview. setSelectImages replaces the list's
 * contents and passes the list itself to every registered observer.
 */
package com.zentario.mobile.observer;

import com.zentario.mobile.bean.ImageFolderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 图片预览前设置要预览的图片列表；设置后通知观察者
 */
public class PhotoImageSelectObservable extends Observable {

    private static PhotoImageSelectObservable instance;

    /**
     * The same list object lives for the whole process, so observers and getSelectImages callers
     * all hold this instance, and a later set clears what they hold.
     */
    private final List<ImageFolderBean> selectImages = new ArrayList<>();

    public static synchronized PhotoImageSelectObservable getInstance() {
        if (instance == null) {
            instance = new PhotoImageSelectObservable();
        }
        return instance;
    }

    public void setSelectImages(List<ImageFolderBean> images) {
        selectImages.clear();
        if (images != null) {
            selectImages.addAll(images);
        }
        // notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers(selectImages);
    }

    public List<ImageFolderBean> getSelectImages() {
        return selectImages;
    }
}
