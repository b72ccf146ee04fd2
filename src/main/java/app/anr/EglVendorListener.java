/*
 * Once a TextureView's surface becomes available, this listener opens the default EGL display,
 * writes its vendor string into slot 0 of the caller's array, and closes the display again. The
 * caller keeps the same array and reads the result from it after the callback has run.
 */
package app.anr;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglVendorListener implements TextureView.SurfaceTextureListener {

    public final String[] vendorHolder;

    public EglVendorListener(String[] dst) {
        vendorHolder = dst;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The display must be initialized before it can be queried; null is passed because the EGL
        // version numbers are not needed.
        egl.eglInitialize(display, null);

        vendorHolder[0] = egl.eglQueryString(display, EGL10.EGL_VENDOR);

        egl.eglTerminate(display);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        // Returning true lets the view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
