/*
 * Callback that reports bytes read so far, the total content length, and whether the download has
 * finished.
 */
package org.ixnorix.lib_net.http.down.listener;

public interface DownloadProgressListener {

    /**
     * 文件下载进度
     */
    void update(long bytesRead, long contentLength, boolean done);
}
