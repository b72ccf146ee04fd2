package com.baidu.navisdk.pronavi.page;

import android.app.Activity;

import com.baidu.navisdk.logicframe.LogicFrame;
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.state.RGUiStateFrame;
import com.baidu.navisdk.uiframe.framework.UiFrameBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu navigation SDK's RGAbsPage: a guidance page with one logic frame and a stack of UI frames.
 * onStart shows the main UI frame (made by createMainUiFrame);
 * pushUiFrame creates a frame and puts it on top; showMainUiFrame destroys the frames above the main one;
 * onDestroy destroys them all.
 */
public abstract class RGAbsPage<U extends RGUiStateFrame<?>, L extends RGBaseLogicFrame> {

    private final UiFrameStack<U> uiFrameStack = new UiFrameStack<>();
    private Activity activity;
    private L logicFrame;
    private U mainUiFrame;

    public abstract U createMainUiFrame();

    public abstract L createLogicFrame();

    public void onStart() {
        if (mainUiFrame == null) {
            showMainUiFrame();
        }
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    public void onDestroy() {
        while (uiFrameStack.size() > 0) {
            uiFrameStack.pop().destroy();
        }
        mainUiFrame = null;
        if (logicFrame != null) {
            logicFrame.onDestroy();
            logicFrame = null;
        }
        activity = null;
    }

    public Activity getActivity() {
        return activity;
    }

    public L getLogicFrame() {
        return logicFrame;
    }

    public LogicFrame getLogicContext() {
        return logicFrame;
    }

    public U getMainUiFrame() {
        return mainUiFrame;
    }

    public UiFrameBase getMainUiContext() {
        return mainUiFrame != null ? mainUiFrame.getUiContext() : null;
    }

    public UiFrameStack<U> getUiFrameStack() {
        return uiFrameStack;
    }

    /** Shows the main UI frame (making it when there is none) and destroys the frames above it. */
    public void showMainUiFrame() {
        if (mainUiFrame == null) {
            mainUiFrame = createMainUiFrame();
            mainUiFrame.create();
            uiFrameStack.push(mainUiFrame);
        }
        while (uiFrameStack.size() > 0 && uiFrameStack.peekTop() != mainUiFrame) {
            uiFrameStack.pop().destroy();
        }
    }

    /** Creates the frame (if not yet created) and puts it on top of the stack; flags are not used here. */
    public void pushUiFrame(int flags, U frame) {
        frame.create();
        uiFrameStack.push(frame);
    }

    /** The UI frames of a page, bottom to top. */
    public static final class UiFrameStack<F> {

        private final List<F> frames = new ArrayList<>();

        /** The top frame, or null when empty. */
        public F peekTop() {
            return frames.isEmpty() ? null : frames.get(frames.size() - 1);
        }

        private void push(F frame) {
            frames.add(frame);
        }

        private F pop() {
            return frames.remove(frames.size() - 1);
        }

        private int size() {
            return frames.size();
        }
    }
}
