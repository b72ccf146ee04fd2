package app.travel;

import androidx.fragment.app.Fragment;

import com.app.ui.UserCenterFragment;

import app.base.FragmentModule;

/** Built-in "mine" tab module: the user centre page (coins, cash, menu). */
public class SimpleFragmentProvider extends FragmentModule {

    @Override
    public Fragment createFragment() {
        return UserCenterFragment.newEmptyInstance();
    }
}
