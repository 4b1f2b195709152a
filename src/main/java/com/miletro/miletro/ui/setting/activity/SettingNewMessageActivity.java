/*
 * Screen with one switch icon that shows whether the system allows this app's notifications. A tap
 * opens the system notification settings instead of toggling anything here. onResume reads the
 * state again, so the icon matches whatever the user changed there. initData sets the toolbar, the
 * first icon state and the click handler.
 */
package com.miletro.miletro.ui.setting.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.SimpleActivity;
import com.miletro.miletro.util.NotificationUtils;

public class SettingNewMessageActivity extends SimpleActivity
{
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.iv_setting_new_message)
    ImageView ivSettingNewMessage;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_setting_new_message;
    }

    @Override
    protected void initData()
    {
        initToolbar(toolbar, getString(R.string.setting_new_message), true);
        refreshSwitchState();
        bindSwitchClick();
    }

    private void bindSwitchClick()
    {
        ivSettingNewMessage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NotificationUtils.openNotificationSettings(SettingNewMessageActivity.this);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshSwitchState();
    }

    private void refreshSwitchState()
    {
        // The icon follows the current system notification permission, not any value saved by the
        // app.
        if (NotificationUtils.isNotificationEnabled(SettingNewMessageActivity.this))
        {
            ivSettingNewMessage.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_open));
        }
        else
        {
            ivSettingNewMessage.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_close));
        }
    }
}
