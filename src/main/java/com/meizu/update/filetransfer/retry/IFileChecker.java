package com.meizu.update.filetransfer.retry;

/**
 * 文件检查接口
 */
public interface IFileChecker {

    /**
     * @param downloaded 当前下载文件大小
     * @param contentLength 当前收到的内容长度
     */
    FileCheckResult checkLength(long downloaded, long contentLength);
    /**
     * 文件整体md5
     */
    String getWholeMd5();
    /**
     * 检查磁盘文件
     */
    FileCheckResult checkFile(String path);
    /**
     * 文件大小
     */
    long getSize();

    /**
     * 文件名
     */
    String getFilePath();

    /**
     * 头尾1M的文件md5
     */
    String getHeadTailMd5();

    /**
     * 是否开启校验
     */
    void setEnabled(boolean enabled);
}
