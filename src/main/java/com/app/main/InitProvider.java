/*
 * A content provider used only to run start-up work. When declared in the manifest, Android
 * creates it at process start and calls onCreate before Application.onCreate, which gives
 * AppInitializer and then ConfigLoader an early hook with the context. Its data methods serve
 * nothing: queries, type and insert return null, and delete and update report zero rows.
 */
package com.app.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltafen.gococor.efemosuko.ConfigLoader;

import startup.AppInitializer;

public class InitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        AppInitializer.init(getContext());
        ConfigLoader.load(getContext());
        // Returning true tells the system the provider loaded successfully.
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
