/*
 * Shows the skin names from the derma_names string array as a list with one name per row. Tapping
 * any row goes through onBackPressed, the same path as the back key. So every exit first checks
 * the launch type: TYPE_LOGIN restarts PhoneLoginActivity, and any other value just finishes.
 */
package com.miletro.miletro.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.SimpleActivity;

/**
 * 描述 选择皮肤: lists the login skins. The skin itself is a build switch (AppSettings), so a pick
 * only returns to the screen that opened this one.
 */
public class ChooseDermaActivity extends SimpleActivity {

    /**
     * 从登录页面打开; the login screen finished itself, so it is started again after the pick.
     */
    public static final int TYPE_LOGIN = 1;

    /**
     * Intent key shared by start and initData. Both must use it, or type reads as the default 0,
     * which matches no launch type.
     */
    private static final String EXTRA_TYPE = "type";

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rl_service)
    RecyclerView rlService;

    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ChooseDermaActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_derma;
    }

    @Override
    protected void initData() {
        // A launch without the extra gets 0, so back only finishes and no login screen is
        // restarted.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        initToolbar(toolBar, getString(R.string.choose_derma), true);
        final String[] dermas = getResources().getStringArray(R.array.derma_names);
        rlService.setLayoutManager(new LinearLayoutManager(this));
        // The adapter captures the dermas array, and both the row count and the row text come from
        // it, so position n shows dermas[n].
        rlService.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_choose_derma, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView nameView = (TextView) holder.itemView.findViewById(R.id.tv_derma_name);
                nameView.setText(dermas[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a row stores nothing here; it leaves exactly as the back key
                        // does.
                        onBackPressed();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dermas.length;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The login screen is started before finish, so the user lands there instead of on
        // whatever is below in the task.
        if (type == TYPE_LOGIN) {
            startActivity(new Intent(this, PhoneLoginActivity.class));
        }
        finish();
    }
}
