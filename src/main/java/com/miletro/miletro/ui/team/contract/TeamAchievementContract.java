/*
 * Groups the team achievement views with their presenters. Each Presenter variant is typed with
 * the view it drives, so a presenter for TypeView calls showAchievement and a presenter for
 * DetailView calls showMemberInfo.
 */
package com.miletro.miletro.ui.team.contract;

import com.miletro.miletro.base.mvp.MvpView;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.TeamAchievementBean;
import com.miletro.miletro.model.bean.TeamMemberBean;

/**
 * 团队业绩：业绩页（TeamAchievementActivity 和它的 TeamOtherAchievementTypeFragment）和成员业绩详情页.
 */
public interface TeamAchievementContract {

    /**
     * The page-level View and its Presenter add no methods of their own.
     */
    interface View extends MvpView {
    }

    /** One achievement type's rows, count = the type's total. */
    interface TypeView extends MvpView {

        void showAchievement(PagerBean<TeamAchievementBean> data);
    }

    interface DetailView extends MvpView {

        /**
         * Called with the member the detail presenter loaded; TeamOtherDataDetailActivity returns
         * early when it receives null.
         */
        void showMemberInfo(TeamMemberBean member);
    }

    interface Presenter extends com.miletro.miletro.base.mvp.Presenter<View> {
    }

    interface TypePresenter extends com.miletro.miletro.base.mvp.Presenter<TypeView> {
    }

    interface DetailPresenter extends com.miletro.miletro.base.mvp.Presenter<DetailView> {
    }
}
