/*
 * Callback for refresh layout state changes, receiving both the old and new RefreshState. The
 * androidx RestrictTo annotation limits the method to library, library-group and subclass use, so
 * lint flags calls from anywhere else.
 */
package app.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 状态变化监听器
 */
public interface StateChangeListener {
    /**
     * 状态变化监听
     * @param refreshEvent 刷新事件
     * @param oldState 旧状态
     * @param newState 新状态
     */
    @RestrictTo({
            RestrictTo.Scope.LIBRARY,
            RestrictTo.Scope.LIBRARY_GROUP,
            RestrictTo.Scope.SUBCLASSES
    })
    void onStateChanged(@NonNull RefreshLayout refreshEvent, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
