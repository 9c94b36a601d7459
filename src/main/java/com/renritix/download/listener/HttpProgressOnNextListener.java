package com.renritix.download.listener;

/**
 * 下载回调，均在主线程调用
 */
public abstract class HttpProgressOnNextListener<T> {

    /**
     * 文件已保存
     */
    public abstract void onNext(T t);

    /**
     * 下载结束（onNext 之后）
     */
    public void onComplete() {
    }

    /**
     * 下载进度
     * @param readLength  已下载字节数
     * @param countLength 总字节数
     */
    public abstract void updateProgress(long readLength, long countLength);

    /**
     * 下载失败
     */
    public void onError(Throwable e) {
    }
}
