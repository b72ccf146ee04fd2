package app.context;

import android.content.Context;

import app.platform.PictureConfig;

public interface ContextProvider {

    Context getContext();

    PictureConfig getConfig();

}
