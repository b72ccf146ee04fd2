/*
 * Fragment whose layout holds one RecyclerView, set up in initViews as a vertical, non-reversed
 * list backed by a new SimpleListAdapter. loadData and setListeners are empty, so this fragment
 * neither feeds the list nor reacts to it.
 */
package com.quasanex.asixucumef.browser;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.listing.adapter.SimpleListAdapter;
import com.welmevex.home.BaseFragment;

import navigate.gnskchdt.gaonengdrive.R;

public class RecyclerListFragment extends BaseFragment {

    private RecyclerView recyclerView;


    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.lllllliill19);

        SimpleListAdapter adapter = new SimpleListAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.liilllili8;
    }
}
