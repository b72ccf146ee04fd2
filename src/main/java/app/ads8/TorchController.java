/*
 * Switches the camera flash on and off as a torch, and can strobe it from a timer. All state is
 * static: on API 23 and later the torch goes through CameraManager with camera id "0", and a
 * non-null cameraManager field marks it as lit; below that, an open legacy Camera in the camera
 * field does the same job. toggle and turnOffTorch stop any running strobe first, while
 * setTorch(true) and setTorchCompat(true), which the strobe ticks use, leave it running. Strobe
 * ticks run on the Timer thread and post their torch changes through TaskRunner.
 */
package app.ads8;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.widget.Toast;

import com.app.core.App;

import app.task.TaskRunner;
import crypto.StringCipher;

import java.util.Timer;
import java.util.TimerTask;

public class TorchController {

    static {
        try {
            // If the lookup fails, the RuntimeException aborts class initialization, so no member
            // of TorchController can be used afterwards.
            Class.forName(StringCipher.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * strobing, strobeTask and timer are set together by startStrobe and cleared together by
     * stopStrobe.
     */
    private static boolean strobing = false;
    private static TimerTask strobeTask;
    private static Timer timer = null;
    /**
     * Flips between 0 and 1 on each strobe tick; stopStrobe does not reset it.
     */
    private static int strobeState = 0;
    private static Camera camera = null;
    private static CameraManager cameraManager = null;

    public static void toggle() {
        // Always turns the torch on after stopping any strobe; it does not read the current state.
        turnOn(false);
    }

    /**
     * Turns the torch on
     *
     * @param isStrobing true when called from the running strobe, which is then not stopped
     */
    private static void turnOn(boolean isStrobing) {
        if (!isStrobing) stopStrobe();
        if (hasFlash()) {
            if (isAtLeastMarshmallow()) {
                enableTorchApi23();
            } else {
                // Below API 23 the camera stays open while lit, and openCamera does nothing when
                // it is already open, so repeated calls don't reopen it.
                openCamera();
            }
        } else {
            // Devices without the flash feature get a short toast and no camera state changes.
            Toast.makeText(App.instance, StringCipher.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= 23;
    }

    private static void releaseCamera() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(StringCipher.decode(new byte[]{}, new byte[]{}));
            camera.setParameters(parameters);
            camera.release();
            // Clearing the field lets a later openCamera open the camera again and makes
            // isTorchOff report off.
            camera = null;
        }
    }

    public static void setTorchCompat(boolean enabled) {
        applyTorch(enabled);
    }

    public static void turnOffTorch() {
        applyTorch(false);
    }

    public static int getStrobeState() {
        return strobeState;
    }

    public static void startStrobe(final int hz) {
        stopStrobe();
        // hz must be positive; the check comes after stopStrobe, so a bad hz still stops a running
        // strobe.
        if (hz <= 0) throw new RuntimeException(StringCipher.decode(new byte[]{}, new byte[]{}));
        strobing = true;
        strobeTask = new TimerTask() {
            @Override
            public void run() {
                // Flip the torch on every tick
                TaskRunner.post(() -> {
                    // State 0 calls applyTorch(true), which switches the torch off without
                    // stopping the strobe; state 1 calls turnOn(true), which lights it, again
                    // leaving the strobe running.
                    setStrobeState((getStrobeState() == 0) ? 1 : 0);
                    switch (getStrobeState()) {
                        case 0:
                            setTorchCompat(true);
                            break;
                        case 1:
                            setTorch(true);
                            break;
                    }
                });
            }
        };
        timer = new Timer();
        final int delay = 1500;
        // Integer division sets the tick period: hz 3 gives 1500 / 3 = 500 ms between flips, while
        // an hz above 1500 gives 0, which Timer.schedule rejects.
        final long period = delay / hz;
        timer.schedule(strobeTask, 0, period);
    }

    private static void openCamera() {
        if (camera == null) {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(StringCipher.decode(new byte[]{}, new byte[]{}));
            camera.setParameters(parameters);
        }
    }

    public static void setTorch(boolean enabled) {
        turnOn(enabled);
    }

    public static int setStrobeState(int state) {
        return strobeState = state;
    }

    public static boolean isStrobing() {
        return strobing;
    }

    private static void applyTorch(boolean enabled) {
        // Only a false argument stops the strobe; true is how strobe ticks switch the torch off
        // while keeping the timer.
        if (!enabled) {
            stopStrobe();
        }
        if (isAtLeastMarshmallow()) {
            disableTorchApi23();
        } else {
            releaseCamera();
        }
    }

    public static boolean hasFlash() {
        if (App.instance == null) return false;
        return App.instance
                .getPackageManager()
                .hasSystemFeature(StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    @TargetApi(23)
    private static void disableTorchApi23() {
        try {
            // A null manager means the torch is already off as far as this class knows, so there
            // is nothing to switch off.
            if (cameraManager == null) return;
            cameraManager.setTorchMode("0", false);
            // Dropping the manager marks the torch off for isTorchOff and makes enableTorchApi23
            // fetch it again.
            cameraManager = null;
        } catch (Exception ignored) {
        }
    }

    @TargetApi(23)
    private static void enableTorchApi23() {
        try {
            // The manager is fetched anew on every turn-on and kept in the field, which
            // disableTorchApi23 and isTorchOff read.
            cameraManager = (CameraManager) App.instance.getSystemService(StringCipher.decode(new byte[]{}, new byte[]{}));
            cameraManager.setTorchMode("0", true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public static void stopStrobe() {
        strobing = false;
        if (timer != null) {
            timer.cancel();
            // Both the Timer and its task are cancelled and nulled, so calling this when nothing
            // runs is harmless and a later startStrobe starts fresh.
            timer = null;
        }
        if (strobeTask != null) {
            strobeTask.cancel();
            strobeTask = null;
        }
    }

    public boolean isTorchOff() {
        boolean off = false;
        if (isAtLeastMarshmallow()) {
            // The answer comes from the fields this class keeps, not from the hardware.
            off = cameraManager == null;
        } else {
            off = camera == null;
        }
        return off;
    }
}
