/*
 * Category page. It shows a three-column grid of nine fixed entries and a city label. loadData
 * either runs MapAuthManager's permission checker or, without phone permission, sets the label to
 * a decoded string, and setListeners fills the label from the first user info delivered. A grid
 * tap passes through a permission gate, then an interstitial gate, and only then opens
 * CategoryItemsActivity with the entry's key as an extra.
 */
package com.welmevex.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.MenuItem2;
import com.app.bean.LocationInfo;
import com.quasanex.feature.rid.IconListAdapter;
import com.app.ui.CategoryItemsActivity;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads.InterstitialGate;

import app.map2.MapAuthManager;

import app.resource.PermissionHelper;

import codec.StringDecoder;

/**
 * 分类页
 */
public class CategoryFragment extends BaseFragment {

    private TextView cityView;
    private RecyclerView recyclerView;
    private IconListAdapter gridAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initViews() {
        // rootView is already inflated by BaseFragment when initViews runs, so these lookups
        // succeed if the layout has the ids.
        recyclerView = (RecyclerView) findViewById(R.id.rv_category);
        cityView = (TextView) findViewById(R.id.tv_city);
        // Three columns, so the nine entries fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        gridAdapter = new IconListAdapter(getActivity(), buildItems());
        recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public void loadData() {
        // Without phone permission, no check runs, so the observer below may never fire and the
        // label keeps the decoded text.
        if (PermissionHelper.hasPhonePermission(getActivity())) {
            MapAuthManager.getInstance().getPermissionChecker().check();
        } else {
            cityView.setText(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }));
        }
    }

    @Override
    public void setListeners() {
        // The observer removes itself on its first onChanged, so only the first LocationInfo sets
        // the city. Using the fragment as owner ties it to the fragment lifecycle.
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);
                cityView.setText(locationInfo.city);
            }
        });
        // City label clicks are routed through InterstitialGate before requestLocation runs.
        InterstitialGate.guardViewClick(getActivity(), cityView, CategoryFragment.this::requestLocation);
        gridAdapter.setItemTouchListener(CategoryFragment.this::onItemClick);
    }

    private void onItemClick(View view, int position) {
        // The position is captured here, and the entry is looked up only after both gates pass.
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> handleItemClick(position));
    }

    private void handleItemClick(int position) {
        InterstitialGate.showAdThen(getActivity(), () -> openItemPage(position));
    }

    private void openItemPage(int position) {
        // Reads the adapter's current list when the page finally opens.
        MenuItem2 carView = gridAdapter.getItem(position);
        Intent intent;
        intent = new Intent(getActivity(), CategoryItemsActivity.class);
        // The receiving activity must read the extra with the same decoded key.
        intent.putExtra(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), carView.key);
        startActivity(intent);
    }

    /**
     * Each of the nine entries is built from two decoded strings and one icon; list order sets
     * grid position, so ic_category_1 sits at position 0.
     */
    private List<MenuItem2> buildItems() {
        List<MenuItem2> data = new ArrayList<>();
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), R.mipmap.ic_category_1,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), R.mipmap.ic_category_2,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), R.mipmap.ic_category_3,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), R.mipmap.ic_category_4,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), R.mipmap.ic_category_5,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        }), R.mipmap.ic_category_6,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        }), R.mipmap.ic_category_7,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), R.mipmap.ic_category_8,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        data.add(new MenuItem2(StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        }), R.mipmap.ic_category_9,
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })));
        return data;
    }

    private void requestLocation() {
        // The follow-up action is empty, so any effect comes from runWithPermission itself.
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> {
        });
    }
}
