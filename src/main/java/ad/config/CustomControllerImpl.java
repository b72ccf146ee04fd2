package ad.config;

import android.location.Location;

import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsLocation;

import java.util.List;

/**
 * 快手SDK自定义控制器实现。
 * <p>
 * 禁用快手SDK的设备信息采集；Android ID 与 OAID 沿用父类默认行为。
 */
public class CustomControllerImpl extends KsCustomController {

    /**
     * 是否允许获取位置信息。
     *
     * @return 始终返回false
     */
    @Override
    public boolean canReadLocation() {
        return false;
    }

    /**
     * 是否允许使用电话权限。
     *
     * @return 始终返回false
     */
    @Override
    public boolean canUsePhoneState() {
        return false;
    }

    /**
     * 获取IMEI。
     *
     * @return 返回空字符串，表示不提供IMEI
     */
    @Override
    public String getImei() {
        return "";
    }

    /**
     * 获取ANDROID ID。
     *
     * @return 父类默认值
     */
    @Override
    public String getAndroidId() {
        return super.getAndroidId();
    }

    /**
     * 是否允许使用网络状态信息。
     *
     * @return 始终返回false
     */
    @Override
    public boolean canUseNetworkState() {
        return false;
    }

    /**
     * 获取OAID。
     *
     * @return 父类默认值
     */
    @Override
    public String getOaid() {
        return super.getOaid();
    }

    /**
     * 是否允许读取外部存储。
     *
     * @return 始终返回false
     */
    @Override
    public boolean canUseStoragePermission() {
        return false;
    }

    /**
     * 是否允许使用OAID。
     *
     * @return 父类默认值
     */
    @Override
    public boolean canUseOaid() {
        return super.canUseOaid();
    }

    /**
     * 是否允许获取MAC地址。
     *
     * @return 始终返回false
     */
    @Override
    public boolean canUseMacAddress() {
        return false;
    }

    /**
     * 获取所有IMEI。
     *
     * @return 返回null
     */
    @Override
    public String[] getImeis() {
        return null;
    }

    /**
     * 获取MAC地址。
     *
     * @return 返回空字符串
     */
    @Override
    public String getMacAddress() {
        return "";
    }

    /**
     * 是否允许读取已安装应用列表。
     *
     * @return 始终返回false
     */
    @Override
    public boolean canReadInstalledPackages() {
        return false;
    }

    /**
     * 获取已安装应用列表。
     *
     * @return 返回null
     */
    @Override
    public List<String> getInstalledPackages() {
        return null;
    }

    @Override
    public KsLocation getKsLocation() {
        return null;
    }

    /**
     * 获取位置信息。
     *
     * @return 返回null
     */
    @Override
    public Location getLocation() {
        return null;
    }
}
