package app.travel;

import androidx.fragment.app.Fragment;

import app.base.FragmentModule;

/**
 * Bottom-tab module registered by TypeRegistry for the travel-tips tab. That page is not part of this
 * program, so the module has no fragment: it is not valid and ModuleManager leaves the tab out.
 */
public class TravelTipsFragmentProvider extends FragmentModule {

    @Override
    public Fragment createFragment() {
        return null;
    }
}
