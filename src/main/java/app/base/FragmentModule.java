package app.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zalsaria.lobe.TabBarItem;

import java.util.UUID;

import app.module.BaseModule;

import app.route.ResourceUtils;

import app.text.StringDecoder;

import app.fragment.FragmentHelper;

/**
 * Base module that renders its content inside a Fragment.
 *
 * <p>
 * This class manages Fragment lifecycle, attach/show/hide logic,
 * and also handles status bar updates for Activity hosts.
 * </p>
 */
public abstract class FragmentModule extends BaseModule {

    private Fragment fragment;

    /**
     * Unique session id of this module fragment.
     */
    private String sessionId;

    /**
     * Create the fragment shown by this module, or {@code null} if there is none.
     */
    public abstract Fragment createFragment();

    /**
     * Initialize module and allocate session id.
     */
    @Override
    public void init(Context context, TabBarItem tabBarItem) {
        super.init(context, tabBarItem);
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Show or hide current fragment.
     *
     * @param context Android context
     * @param visible whether current module becomes visible
     */
    private void toggleFragment(Context context, boolean visible) {
        Fragment targetFragment = getFragment();
        if (targetFragment == null) {
            return;
        }

        if (visible) {
            if (!targetFragment.isAdded()) {
                this.attachFragment(context, true);
            } else {
                FragmentHelper.showFragment(context, sessionId);
            }
        } else {
            FragmentHelper.hideFragment(context, sessionId);
        }
    }

    /**
     * Update status bar style for Activity hosts.
     *
     * @param activity     Host Activity
     * @param transparent  Whether to make status bar transparent
     * @param bgColor      Status bar background color (hex string)
     * @param isDark       Whether dark status bar icon style is preferred
     */
    private void applyStatusBar(final Activity activity, boolean transparent,
                                String bgColor, boolean isDark) {
        if (activity == null) return;

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (transparent) {
            if (isDark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (!TextUtils.isEmpty(bgColor)) {
            int color = Color.parseColor(bgColor);
            color = blendColor(color, 0);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Attach fragment into module host.
     *
     * @param context Android context
     * @param visible whether current module becomes visible right away
     */
    @Override
    public void attachFragment(Context context, boolean visible) {
        int containerId = ResourceUtils.getResourceId9(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (containerId == 0) return;

        if (visible) {
            if (isResumeAware()) {
                FragmentHelper.addHidden(Lifecycle.State.CREATED, context, containerId, getFragment(), sessionId);
            } else {
                FragmentHelper.addResumed(context, containerId, getFragment(), sessionId);
            }
        } else {
            FragmentHelper.addHiddenStarted(context, containerId, getFragment(), sessionId);
        }
    }

    /**
     * Whether a fragment attached as visible is added with its lifecycle capped at CREATED.
     */
    public boolean isResumeAware() {
        return false;
    }

    /**
     * Return the fragment instance of current module; create lazily when needed.
     *
     * @return current fragment instance
     */
    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    /**
     * Whether current module is valid.
     */
    @Override
    public boolean isValid() {
        return getFragment() != null;
    }


    /**
     * Called when current module becomes or leaves selected state.
     *
     * @param context  Android context
     * @param selected whether current module is selected
     * @param force    not used by this module
     */
    @Override
    public void onModuleSelected(Context context, boolean selected, boolean force) {
        if (selected == isShowing()) return;
        showing = selected;

        // Show or hide the fragment according to the action type
        if (this.config.getAction() == 0) {
            this.toggleFragment(context, selected);

            if (context instanceof Activity) {
                applyStatusBar((Activity) context, true, null, this.config.isDarkTheme());
            }
        }


    }

    /**
     * Darken a color by the given alpha, producing an opaque color.
     */
    @ColorInt
    private int blendColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }
}
