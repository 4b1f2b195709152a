/*
 * Shows the dialing codes listed in a JSON string resource and lets the user pick one. initData
 * parses that list once, then a RecyclerView adapter shows each entry as a country name with its
 * "+number" code. Tapping a row passes that row's bean to choose, which stores it, posts it on the
 * event bus and closes the screen. Nothing is returned to the caller through the activity result.
 */
package com.miletro.miletro.ui.areaNum.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.SimpleActivity;
import com.miletro.miletro.model.bean.AreaNumBean;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;

import java.util.List;

/**
 * 描述 选择国家/地区区号: the picked one is kept as "country:number" under "country_code" (the
 * phone screens read it on start) and posted to the open phone screens as an AreaNumBean.
 */
public class AreaNumActivity extends SimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_num;
    }

    @Override
    protected void initData() {
        Toolbar toolBar = findViewById(R.id.toolBar);
        initToolbar(toolBar, getString(R.string.choose_area_num), true);
        // Gson parses the JSON array into AreaNumBean objects because the TypeToken keeps the List
        // element type that erasure would otherwise lose. The adapter below reads this final list
        // for both the row count and the rows, so the list order is the display order.
        final List<AreaNumBean> areaList = new Gson().fromJson(getString(R.string.area_num_list),
                new TypeToken<List<AreaNumBean>>() {
                }.getType());
        RecyclerView rvAreaNum = findViewById(R.id.rv_area_num);
        rvAreaNum.setLayoutManager(new LinearLayoutManager(this));
        rvAreaNum.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_area_num, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is enough. Child views
                // are looked up by id on every bind, not cached in the holder.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final AreaNumBean bean = areaList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_area)).setText(bean.getCountry());
                ((TextView) holder.itemView.findViewById(R.id.tv_area_num)).setText("+" + bean.getNumber());
                // A new listener is set on every bind, so a recycled row always picks the bean for
                // its current position, not the one it first showed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(bean);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return areaList.size();
            }
        });
    }

    /**
     * Saves first, then posts, then finishes, so a screen handling the event can already read the
     * stored value. Example: country "China", number "86" is saved as "China:86", and the same
     * bean is the event.
     */
    private void choose(AreaNumBean bean) {
        SpUtils.putString(this, "country_code", bean.getCountry() + ":" + bean.getNumber());
        EventBusUtils.post(bean);
        finish();
    }
}
