package com.learn.drive.mnemonic;

import android.content.Intent;

import com.alvania.ui.page.MnemonicChoiceActivity;
import com.app.base.BaseFragment;

import navigate.gnskchdt.gaonengdrive.R;

/** The driving-mnemonic tab page: its button opens the mnemonic practice (MnemonicChoiceActivity). */
public class DriveMnemonicFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drive_mnemonic;
    }

    @Override
    public void initViews() {
        findView(R.id.tv_start).setOnClickListener(v -> {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), MnemonicChoiceActivity.class));
            }
        });
    }
}
