/*
 * Locks activities to portrait and has a special path on Android 8.0 (API 26). There, when a theme
 * check made through reflection returns true, the stored orientation is reset to unspecified
 * before the base onCreate, and later orientation requests are ignored. It also offers a shared
 * transition.
 */
package com.meltafen.etubuxix;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import navigate.gnskchdt.gaonengdrive.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import StringCipher.StringDecoder;

/**
 * @Describe: activity基类
 */
public class BaseActivity extends AppCompatActivity {


    /**
     * 将activity的屏幕方向重置为未指定
     */
    private boolean unlockOrientation() {
        // Any reflection failure is printed and reported as false; onCreate ignores the result.
        boolean result = false;
        try {
            // The field name is decoded at runtime, and its value is changed in place as this
            // activity's ActivityInfo.
            Field activityInfoField = Activity.class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 读取主题样式属性，并通过反射调用ActivityInfo的静态方法进行判断
     */
    private boolean queryWindowStyleFlag() {
        boolean result = false;
        try {
            // The class and field names are decoded at runtime; the field is read statically and
            // cast to an int array of attribute ids.
            TypedArray styledAttributes = obtainStyledAttributes(
                (int[]) Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {})).getField(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .get(null));
            Method styleCheckMethod = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] {
                TypedArray.class});
            styleCheckMethod.setAccessible(true);
            // The method is invoked with a null receiver, so it must be static; an exception
            // leaves the result false.
            result = (boolean) styleCheckMethod.invoke(null, styledAttributes);
            styleCheckMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the change is already in place when the base class's
        // onCreate executes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (queryWindowStyleFlag()) {
                unlockOrientation();
            }

        }
        super.onCreate(savedInstanceState);
        // On API 26 with the theme check true, the override below drops this portrait request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (queryWindowStyleFlag()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);

    }

    public void applyTransition() {
        overridePendingTransition(R.anim.alpha_in, R.anim.bottom_anim_exit);
    }



}
