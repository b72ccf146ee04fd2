package app.location2;

import android.app.Activity;

import java.util.Map;

import app.collect.AppInfoCollector;

/** The ad data of one ad network's full-screen page (chosen by app.ui9.SdkProbe): the page's start extras. */
public class ClickBinder implements AppInfoCollector {
    @Override
    public Map<String, Object> collectInfo(Activity activity) {
        return AppInfoCollector.readExtras(activity);
    }
}
