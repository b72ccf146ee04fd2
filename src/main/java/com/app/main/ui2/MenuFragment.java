/*
 * Adds one entry to the base menu and opens MenuTargetActivity when that entry is clicked.
 * buildItems appends to the list the superclass builds. onItemClick compares the clicked type with
 * a decoded key, and that key must match the type the added entry reports for the launch to
 * happen.
 */
package com.app.main.ui2;

import android.content.Intent;
import android.os.Bundle;

import com.lib.menu.base.BaseMenuFragment;
import com.app.common.MenuTargetActivity;

import java.util.ArrayList;

import navigate.gnskchdt.gaonengdrive.R;

import menu.MenuItem2;

import codec.StringDecoder;

public class MenuFragment extends BaseMenuFragment {

    public static MenuFragment newInstance() {
        Bundle args = new Bundle();
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ArrayList<MenuItem2> buildItems() {
        ArrayList<MenuItem2> list = super.buildItems();
        list.add(new MenuItem2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.ic_menu_entry, ""));
        return list;
    }

    @Override
    public void onItemClick(String type) {
        // The base handling runs for every type first, and the activity launch is an extra step on
        // top of it.
        super.onItemClick(type);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            startActivity(new Intent(getActivity(), MenuTargetActivity.class));
        }
    }
}
