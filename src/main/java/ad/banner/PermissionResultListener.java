/*
 * Callback that receives an array of permissions together with an array of grant results.
 */
package ad.banner;

public interface PermissionResultListener {
    void onPermissionResult(String[] permissions, int[] grantResults);
}
