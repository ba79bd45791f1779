package net.belrobex.library.download;

/**
 * 类说明: 下载文件的类型; 以 ordinal() 传给 DownloadService, 顺序不能变
 */
public enum FileType {
    /**
     * 安装包, 下载完后打开安装
     */
    APK,
    /**
     * 文档, 下载完后用能打开它的应用打开
     */
    OFFICE
}
