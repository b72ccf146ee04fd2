package callback;

import androidx.fragment.app.Fragment;

/** Lets the app check and ask for the permissions the picker needs, in its own way. */
public interface PermissionHandler {
    boolean hasPermissions(Fragment fragment, String[] permissions);

    void requestPermissions(Fragment fragment, String[] permissions, PermissionResultCallback callback);
}
