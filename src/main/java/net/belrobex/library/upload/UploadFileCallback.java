package net.belrobex.library.upload;

/**
 * 类说明: 上传的回调; 在上传线程里调用 (不是主线程)
 */
public interface UploadFileCallback {

    /**
     * 已上传 currentSize / 共 totalSize 字节; 每个文件最后一次为 currentSize == totalSize
     */
    void onProgress(long currentSize, long totalSize);

    /**
     * 上传成功, fileUrl 为服务器返回的文件地址
     */
    void onSuccess(String fileUrl);

    void onFailure();
}
