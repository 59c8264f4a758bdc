/*
 * Uploads several local images in one multipart POST to the uploadImgMany service. Paths whose
 * files do not exist are dropped. The remaining files are described as JSON metadata in the URL's
 * data parameter and attached as file1, file2 and so on. The JSON reply goes to the caller's
 * RequestListener.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.ImageEngine;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ImageEngineImpl extends BaseEngine implements ImageEngine {
    @Override
    public void uploadImage(List<AddImageInfo> list, RequestListener requestListener) {

        List<ManyImage> imageList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getImagePath());
            if (file.exists()) {//如果文件存在
                ManyImage image = new ManyImage();
                image.setImgName(list.get(i).getImagePath());
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                // Every entry is typed jpg, whatever the file's actual format.
                image.setImgType("jpg");
                imageList.add(image);
            }
        }

        String[] imagePaths = new String[imageList.size()];

        // only the paths of existing files, matching imageList
        for (int i = 0, j = 0; i < list.size(); i++) {
            // j counts only the kept paths. For inputs a, b and c with b missing, imagePaths
            // becomes [a, c] and the parts below are file1=a and file2=c.
            if (new File(list.get(i).getImagePath()).exists()) {
                imagePaths[j++] = list.get(i).getImagePath();
            }
        }

        String data = GsonUtil.Object2Json(imageList);
        try {
            // URLEncoder applies form encoding and turns spaces into +. Replacing + with %20 keeps
            // them as spaces in a query string, and a literal + in the JSON is already encoded as
            // %2B, so it is unaffected. If encoding fails, data stays as raw JSON.
            data = URLEncoder.encode(data, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();

        for (int i = 0; i < imagePaths.length; i++) {

            File ringFile = null;
            try {

                ringFile = new File(imagePaths[i]);
                params.put("file" + (i + 1), ringFile, ringFile.getName());

            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        String requetUrl = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding=" + RunTimeManager.getInstance().getServerBinding();
        JsonObjectRequest imageRequest = new JsonObjectRequest();
        imageRequest.setRequestListener(requestListener);
        sendPost(requetUrl, params, imageRequest);
    }
}
