/*
 * Shows a list of permission explanations handed in through a static field, and starts an activity
 * built from the app's package name when a row is tapped. Callers store the list with
 * setPermissionList before starting the activity. onCreate builds the RecyclerView only if that
 * list is non-null and non-empty. PermissionAdapter reads the same static list on every count and
 * bind call instead of keeping its own copy. PermissionViewHolder holds each row's title and
 * description labels.
 */
package com.app.tools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.keqived.himir.PermissionItem;
import com.meltafen.etubuxix.BaseActivity;
import com.base.module.browser.R;

import ad.jsbridge.AdUtils;

import decrypt.StringDecryptor;

import java.util.List;

// 权限说明列表界面
public class PermissionActivity extends BaseActivity {

    /**
     * Shared by every instance of the activity and by the adapter; it stays set until replaced,
     * because nothing here clears it.
     */
    private static List<PermissionItem> permissionList;

    /**
     * Returns the raw List type, so callers such as onBindViewHolder must cast each element back
     * to PermissionItem.
     */
    public static List getPermissionList() {
        return permissionList;
    }

    public static void setPermissionList(List<PermissionItem> permissionList) {
        PermissionActivity.permissionList = permissionList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, each time this screen is created.
        AdUtils.launchAppStore(this, false, StringDecryptor.decryptString(new byte[]{}, new byte[]{}), false);
        setContentView(R.layout.activity_qfq_permission);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        // With a null or empty list, rv_list and layout_blank keep the visibility the layout
        // declares.
        List<PermissionItem> list = permissionList;
        if (list != null && !list.isEmpty()) {
            initRecyclerView();
        }

    }

    private void initRecyclerView() {
        RecyclerView rvList = findViewById(R.id.rv_list);

        // Shows the list, hides the blank placeholder, then adds vertical dividers between rows.
        rvList.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvList.addItemDecoration(dividerItemDecoration);

        rvList.setAdapter(new PermissionAdapter());

    }

    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        /**
         * Private, so only the enclosing activity can create it.
         */
        private PermissionAdapter() {}

        @Override
        public int getItemCount() {
            // Checks for null, so a list set to null after creation gives zero rows.
            return getPermissionList() == null ? 0 : getPermissionList().size();
        }

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qfq_permission, viewGroup, false);
            return new PermissionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int i) {
            // Looks the row up by position in the current static list each time, so that list must
            // not shrink while it is shown unless the adapter is told.
            PermissionItem permission = (PermissionItem) getPermissionList().get(i);
            holder.titleText.setText(permission.getTitle());
            holder.descText.setText(permission.getDesc());
            holder.itemView.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                    // The target URI is a fixed prefix followed by this app's package name;
                    // NEW_TASK is added because the start goes through the view's context.
                    intent.setData(Uri.parse(StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + v.getContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView descText;

        public PermissionViewHolder(@NonNull View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            descText = view.findViewById(R.id.tv_desc);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

}
