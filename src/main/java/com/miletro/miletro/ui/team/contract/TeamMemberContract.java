/*
 * Declares the callbacks one view type must implement to receive tab lists, a paged agent list
 * with its pending-application count, all members, and a share link. The two fragments shown here
 * leave the callbacks they don't use empty.
 */
package com.miletro.miletro.ui.team.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.AgentlistBean;
import com.miletro.miletro.model.bean.TeamMemberBean;
import com.miletro.miletro.model.bean.TeamMemberTabBean;

import java.util.List;

/**
 * 团队成员：标签页（TeamMemberActivity），全部成员页（TeamMemberAllFragment2）和某一级别的代理商页
 * （TeamMemberAgencyFragment）共用的 View.
 */
public interface TeamMemberContract {

    interface View extends MvpView {

        void showTabs(List<TeamMemberTabBean> tabList);

        /**
         * @param agent_apply 待审核的代理申请数
         */
        void showAgentList(List<AgentlistBean> agentlist, int agent_apply);

        void showAllMembers(List<TeamMemberBean> members);

        void showAgentShareDialog(String shareUrl);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {
    }
}
