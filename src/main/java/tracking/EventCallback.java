package tracking;

/**
 * 描述：自定义事件回调
 */
public interface EventCallback {
    /** 自定义事件发送失败
     * @param i 错误码
     * @param msg 错误信息
     */
    void onFailed(int i, String msg);

    /** 发送成功
     */
    void onSuccess();
}
