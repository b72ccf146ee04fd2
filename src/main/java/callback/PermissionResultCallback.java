package callback;

/** Answer of a permission request made for the picker: the permissions asked and whether they were granted. */
public interface PermissionResultCallback {
    void onPermissionResult(String[] permissions, boolean granted);
}
