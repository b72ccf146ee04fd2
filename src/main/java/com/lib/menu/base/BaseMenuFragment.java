package com.lib.menu.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.pay.WalletViewModel;
import menu.MenuItem2;

/**
 * The user-centre menu as a page: one row per entry of {@link #buildItems()} (icon, title, second line);
 * a tap calls {@link #onItemClick(String)} with the entry's id.
 */
public class BaseMenuFragment extends Fragment {
    private final List<MenuItem2> shown = new ArrayList<>();

    /** The entries: the user-centre menu that WalletViewModel builds. Subclasses add their own. */
    public ArrayList<MenuItem2> buildItems() {
        WalletViewModel model = WalletViewModel.getInstance();
        model.buildMenuItems(requireContext());
        List<MenuItem2> items = model.getItemsLiveData().getValue();
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** Hands the tapped entry to the menu's item listener (WalletViewModel.setListener), if one is set. */
    public void onItemClick(String type) {
        WalletViewModel.ItemCallback callback = WalletViewModel.getInstance().getListener();
        if (callback == null) {
            return;
        }
        for (int i = 0; i < shown.size(); i++) {
            MenuItem2 item = shown.get(i);
            if (TextUtils.equals(type, item.id)) {
                callback.onItem(i, item);
                return;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        shown.clear();
        shown.addAll(buildItems());
        int pad = dp(context, 16);
        for (MenuItem2 item : shown) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad);
            if (item.icon != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
            }
            String text = item.title == null ? "" : item.title;
            if (!TextUtils.isEmpty(item.subtitle)) {
                text = text + "\n" + item.subtitle;
            }
            row.setText(text);
            row.setOnClickListener(v -> onItemClick(item.id));
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return scroll;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
