/*
 * Passes one particular broadcast on to an ActionListener. onReceive calls the listener's onAction
 * only when the intent's action equals a decoded action string and the intent carries extras. Any
 * other intent is ignored.
 */
package com.meltafen.pumubede;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import codec.StringDecoder;

public class ActionReceiver extends BroadcastReceiver {

    private ActionListener listener;

    public ActionReceiver(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The null check comes before equals, so an intent without an action is skipped instead of
        // throwing.
        if (action != null && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Bundle extras = intent.getExtras();
            if (extras != null){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAction();
            }
        }
    }

    public interface ActionListener {
        void onAction();
    }
}
