package app.web;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.app.main.WebFragment;
import com.zalsaria.lobe.TabBarItem;

import app.base.FragmentModule;

/**
 * Built-in web tab module: shows the tab's url in a WebFragment (nothing when the tab has no url).
 * Subclasses (app.route.WebFragmentProvider) change the url first.
 */
public class ReportManager extends FragmentModule {

    /** The tab this module shows; set in init. */
    public TabBarItem page;

    @Override
    public void init(Context context, TabBarItem tabBarItem) {
        super.init(context, tabBarItem);
        page = tabBarItem;
    }

    @Override
    public Fragment createFragment() {
        if (page == null || TextUtils.isEmpty(page.getUrl())) {
            return null;
        }
        return WebFragment.newInstance(page);
    }
}
