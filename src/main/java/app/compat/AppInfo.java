/*
 * Subclass of BaseInfo whose copyOf rebuilds a BaseInfo's token, config and level as a new
 * AppInfo, passing null straight through.
 */
package app.compat;

import app.info.BaseInfo;

public class AppInfo extends BaseInfo {

    public AppInfo(String token, String config, long level) {
        super(token, config, level);
    }

    public static AppInfo copyOf(BaseInfo Universe) {
        if (Universe == null) {
            return null;
        }
        return new AppInfo(Universe.getToken(), Universe.getConfig(), Universe.getLevel());
    }
}
