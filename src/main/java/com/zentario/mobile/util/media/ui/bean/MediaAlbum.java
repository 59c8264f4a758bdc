package com.zentario.mobile.util.media.ui.bean;

import java.io.Serializable;

public class MediaAlbum implements Serializable {
    private boolean all;
    private boolean empty;
    private String id;

    public boolean isAll() {
        return all;
    }

    public boolean isEmpty() {
        return empty;
    }

    public String getId() {
        return id;
    }
}
