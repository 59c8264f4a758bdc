/*
 * Event object carrying one finished flag, set by the constructor.
 */
package com.zentario.cloudframe.bus;

/**
 * 文件下载好了后的通知刷新事件
 *
 */
public class FileDownloadEvent {
    public boolean finished;
    public FileDownloadEvent(boolean fini) {
        this.finished = fini;
    }
}
