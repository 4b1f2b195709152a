/*
 * Holds the event ID strings the app reports to the Umeng analytics SDK and wraps MobclickAgent
 * calls for custom events, error reports and page timing. Callers pass one of the static strings
 * to trackEvent; the string value itself is the ID the SDK receives, so changing a value starts a
 * separate count. Page timing comes in two pairs: onPageStart/onPageEnd take a name alone, while
 * startPage/endPage also resume and pause the session for a context. Each start needs a matching
 * end with the same name.
 */
package com.miletro.miletro.util;

import android.content.Context;

import com.miletro.miletro.base.app.MileTroApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * All members are static; apart from the event ID strings, the class keeps no state of its own.
 */
public class EventTracker {//事件追踪
    /**
     * outLogin and mineLogout have different values, so a logout is counted under whichever ID the
     * caller passes.
     */
    public static String outLogin = "outlogin";//登出事件
    public static String share = "share";//分享事件
    public static String addMatter = "addmatter";//添加素材事件
    public static String goToSucaiCenter = "go_to_sucai_center";//进入素材中心

    public static String sucaiComment = "sucai_comment";//素材 【评论】
    public static String sucaiShare = "sucai_share";//素材 【分享】
    public static String sucaiDislike = "sucai_dislike";//素材 【点踩】
    public static String sucaiLike = "sucai_like";//素材 【点赞】
    public static String sucaiDeleteSucai = "sucai_delete_sucai";//素材 【删除】

    public static String centerToNextLevel = "center_to_next_level";//素材中心 晋级
    public static String centerToDetail = "center_to_detail";//素材中心 去素材详情
    public static String centerDownloadSc = "center_download_sc";//素材中心 下载素材
    public static String centerShareSc = "center_share_sc";//素材中心 分享素材


    public static String mineCashAccount = "mine_cash_account";//我的 现金账户
    //下面是我的：
    public static String mineAvatar = "mine_avatar";//头像
    public static String mineReceiveAddress = "mine_receive_address";//收货地址
    public static String mineVersion = "mine_version";//版本
    public static String mineLogout = "mine_logout";//退出
    public static String mineAuthorCer = "mine_author_cer";//授权证书
    public static String mineHelp = "mine_help";//帮助中心
    public static String mineAbount = "mine_abount";//关于我们
    public static String mineShareApp = "mine_share_app";//分享app
    //修改头像：
    public static String userInfoAlbum = "user_info_album";//使用相册
    public static String userInfoCamera = "user_info_camera";//使用相机
    //修改个人信息
    public static String userInfoGoToVerify = "user_info_go_to_verify";//个人资料中 【立即认证】
    public static String userInfoGoToAuthro = "user_info_go_to_authro";//去查看授权
    /**
     * This value has no underscores, like outlogin, addmatter and loginevent, unlike most other
     * IDs. It must stay exactly as it is for counts to line up with events already reported.
     */
    public static String centerButtonClick = "centerbuttonclick";

    public static String download = "download";//下载素材
    public static String loginEvent = "loginevent";//登录

    /**
     * The home_dashboard IDs here run from 3 to 8; 1 and 2 are declared further down beside the
     * home banner events.
     */
    public static String homeDashboard3 = "home_dashboard_3";
    public static String homeDashboard4 = "home_dashboard_4";
    public static String homeDashboard5 = "home_dashboard_5";
    public static String homeDashboard6 = "home_dashboard_6";
    public static String homeDashboard7 = "home_dashboard_7";
    public static String homeDashboard8 = "home_dashboard_8";


    public static String homeAllOperation = "home_all_operation";//查看平台运营情况
    public static String doneOpenAgent = "done_open_agent";
    public static String clickOpenAgent = "click_open_agent";
    public static String teamPie = "team_pie";//团队饼图点击量
    public static String teamOwnAchievement = "team_own_achievement";//我的业绩
    public static String teamOwnTeamAchievement = "team_own_team_achievement";//我的团队业绩
    public static String teamOwnXiaji = "team_own_xiaji";//我的下级
    public static String teamYouxiuXiaji = "team_youxiu_xiaji";//优秀下级
    public static String teamZuijiaXiaji = "team_zuijia_xiaji";//最佳下级
    /**
     * Each filter action has its own ID next to the list's ID, so viewing a list and filtering it
     * are counted as two distinct events.
     */
    public static String teamOwnTeamAchievementShaixuan = "team_own_team_achievement_shaixuan";//我的团队业绩 筛选
    public static String teamOtherAchievement = "team_other_achievement";//别人的业绩
    public static String teamOtherTeamAchievement = "team_other_team_achievement";//别人的团队业绩

    public static String userProfile = "user_profile";//用户资料
    public static String userWhereabouts = "user_whereabouts";//用户动向
    public static String userStock = "user_stock";//用户库存
    public static String userAchievementShaixuan = "user_achievement_shaixuan";//个人业绩 筛选
    public static String userAchievement = "user_achievement";//个人业绩
    public static String userAchievementTeam = "user_achievement_team";//个人团队业绩
    public static String userAchievementTeamShaixuan = "user_achievement_team_shaixuan";//个人团队业绩 筛选
    public static String userXiajiInfo = "user_xiaji_info";//下级用户信息
    public static String userInfoPasswordModi = "user_info_password_modi";//修改密码按钮
    public static String userInfoGenderModi = "user_info_gender_modi";//修改性别按钮
    public static String userInfoNicknameModi = "user_info_nickname_modi";//修改昵称按钮
    public static String userInfoAvatarModi = "user_info_avatar_modi";//修改头像按钮
    public static String userInfoAddressModi = "user_info_address_modi";//修改地址按钮
    public static String userInfoVerifyNamSuc = "user_info_verify_nam_suc";//【实名成功】
    public static String moneyWithdraw = "money_withdraw";//【提现】
    public static String moneyCharge = "money_charge";//【充值】
    public static String moneySetting = "money_setting";//【设置】
    public static String moneySetAli = "money_set_ali";
    public static String yicangConfirm = "yicang_confirm";//移仓确认
    public static String authorSave = "author_save";//我的授权证书界面 保存图片
    public static String authorRenew = "author_renew";//我的授权证书界面 重新申请
    public static String authorShare = "author_share";//我的授权证书界面 分享
    public static String addressAdd = "address_add";//添加地址
    public static String addressCheckString = "address_check_string";
    public static String addressDelete = "address_delete";//删除地址的按钮

    /**
     * These three IDs record which login method was chosen, separately from loginEvent above.
     */
    public static String loginPhoneCode = "login_phone_code";//验证码登录
    public static String loginPhonePas = "login_phone_pas";//密码登录
    public static String loginWechat = "login_wechat";//微信登录

    //首页
    public static String homeBannerTeam = "home_banner_team";
    public static String homeBannerTongji = "home_banner_tongji";
    public static String homeBannerBus = "home_banner_bus";
    public static String homeBannerTongjiQiehuan = "home_banner_tongji_qiehuan";
    public static String homeDashboard1 = "home_dashboard_1";
    public static String homeDashboard2 = "home_dashboard_2";

    public static String userInout = "user_inout";//个人出入金明细
    public static String userOperation = "user_operation";//运营
    public static String teamOverall = "team_overall";//团队总览
    public static String teamOverallClickSearch = "team_overall_click_search";//团队总览 查询按钮
    public static String stockOverall = "stock_overall";//库存总览
    public static String stockOverallYicang = "stock_overall_yicang";//库存总览 移仓
    public static String stockOverallFahuo = "stock_overall_fahuo";//库存总览 发货
    public static String clickConfirmTransfer = "click_confirm_transfer";//【确认转账】
    public static String clickConfirmFahuo = "click_confirm_fahuo";//【确认发货】
    /**
     * The upper-case constants follow the same rule as the rest: only the string value reaches the
     * SDK, never the field name.
     */
    public static String EVENT_TEAM_SEARCH = "team_search";//团队 搜索
    public static String EVENT_OPEN_AGENT_SHARE = "open_agent_share";//开通代理后 分享

    //Umeng通用Event
    public static void trackEvent(Context context, String eventName) {
        // Sends one occurrence of the event with no attributes. eventName should be one of the
        // constants above so counts match existing IDs.
        MobclickAgent.onEvent(context, eventName);
    }

    //上报异常
    public static void reportError(Context context, String error) {
        // Sends a text error report; the overload below takes a Throwable instead.
        MobclickAgent.reportError(context, error);
    }

    public static void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }

    //页面统计
    public static void onPageStart(String pageName) {
        // Marks only the start of a named page and does not touch session state, unlike startPage.
        // Pair it with onPageEnd using the same name.
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 手动埋点页面统计开始.
     *
     * @param pageName 页面名称 该参数用于识别页面。
     */
    public static void startPage(Context context, String pageName) {
        // Starts the named page and then resumes the session for the context; endPage reverses
        // both steps in the same order.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    /**
     * 手动埋点页面统计结束.
     *
     * @param pageName 页面名称 该参数用于识别页面。
     */
    public static void endPage(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    //关闭Activity自动时长统计
    public static void disableDurationTracking() {
        // Turns off automatic per-Activity duration tracking, leaving page timing to the manual
        // start and end calls above.
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void killProcess() {
        // Tells the SDK the process is being killed. The application-wide context is used, so no
        // Activity is needed.
        MobclickAgent.onKillProcess(MileTroApplication.getContext());
    }

}
