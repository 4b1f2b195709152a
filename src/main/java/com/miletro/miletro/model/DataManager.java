/*
 * Wraps the single ApiService so that presenters depend on one class. Every method passes its
 * arguments straight to the ApiService method of the same name and returns that Flowable
 * untouched, adding no caching, threading or error handling. DaggerComponentBuilder creates one
 * instance per AppComponent, and DaggerFragmentComponent hands it to each fragment presenter. The
 * Flowables come from Retrofit with the synchronous RxJava 2 adapter. So nothing is sent until
 * something subscribes, each subscription sends its own request, and that request runs on the
 * subscribing thread.
 */
package com.miletro.miletro.model;

import com.miletro.miletro.model.bean.BindStateBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.ChargeBean;
import com.miletro.miletro.model.bean.DomainBean;
import com.miletro.miletro.model.bean.FinanceBean;
import com.miletro.miletro.model.bean.IsChangePwdBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.MessageBean;
import com.miletro.miletro.model.bean.PageBean;
import com.miletro.miletro.model.bean.PagerBean;
import com.miletro.miletro.model.bean.RecommendAwardBean;
import com.miletro.miletro.model.bean.RecommendAwardInfoBean;
import com.miletro.miletro.model.bean.RecommendRuleBean;
import com.miletro.miletro.model.bean.SafeAuthErrBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.TransferRecordBean;
import com.miletro.miletro.model.bean.UploadTokenBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.model.http.api.ApiService;
import com.miletro.miletro.model.http.response.CommonResponse;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Flowable;

/**
 * The presenters' single entry to the server: one method per call, each handing the request to
 * {@link ApiService} unchanged.
 */
@Singleton
public class DataManager {

    /**
     * Set once by the constructor. It is the same ApiService instance that
     * AppComponent.getApiService() returns, since both come from one cached provider.
     */
    private final ApiService apiService;

    @Inject
    public DataManager(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Paged in PageBean. getSumStock returns the same PageBean of DeliverChooseGoodsBean, so code
     * that handles one response type handles both.
     */
    public Flowable<CommonResponse<PageBean<com.miletro.miletro.model.bean.DeliverChooseGoodsBean>>> getGoodsList(Map<String, Object> params) {
        return apiService.getGoodsList(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.DeliverSpecBean>> getGoodsSpec(Map<String, Object> params) {
        return apiService.getGoodsSpec(params);
    }

    public Flowable<CommonResponse<PageBean<com.miletro.miletro.model.bean.OrderListBean>>> getOrderList(Map<String, Object> params) {
        return apiService.getOrderList(params);
    }

    /**
     * This method and the other raw CommonResponse methods (applyCancelOrder, offlineDeliver,
     * moveStock, checkAccount, openAgency, changePwd, checkMobileCode, the matter actions,
     * getVerifyCode, rewardProcess, transferAccounts, unBindThird) give the compiler no payload
     * type. Callers read only the response itself.
     */
    public Flowable<CommonResponse> cancelOrder(Map<String, Object> params) {
        return apiService.cancelOrder(params);
    }

    public Flowable<CommonResponse> applyCancelOrder(Map<String, Object> params) {
        return apiService.applyCancelOrder(params);
    }

    /**
     * Returns a single OrderDetailBean rather than a page, so one order is fetched per call.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.OrderDetailBean>> getOrderDetail(Map<String, Object> params) {
        return apiService.getOrderDetail(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.DeliverPartGoodsBean>> getPartDeliverGoods(Map<String, Object> params) {
        return apiService.getPartDeliverGoods(params);
    }

    /**
     * getExpress and getExpressShare return different beans, ExpressBean and ExpressShareBean,
     * though both take a params map.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.ExpressBean>> getExpress(Map<String, Object> params) {
        return apiService.getExpress(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.ExpressShareBean>> getExpressShare(Map<String, Object> params) {
        return apiService.getExpressShare(params);
    }

    public Flowable<CommonResponse<PageBean<com.miletro.miletro.model.bean.OfflineOrderListBean>>> getOfflineOrderList(Map<String, Object> params) {
        return apiService.getOfflineOrderList(params);
    }

    /**
     * scanOfflineGoods and getGoodsByCode both yield ScanDeliverGoodsBean through different
     * ApiService methods, so their results can be handled alike.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.ScanDeliverGoodsBean>> scanOfflineGoods(Map<String, Object> params) {
        return apiService.scanOfflineGoods(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.ScanDeliverGoodsBean>> getGoodsByCode(Map<String, Object> params) {
        return apiService.getGoodsByCode(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.AddressBean>> getAddress(Map<String, Object> params) {
        return apiService.getAddress(params);
    }

    /**
     * Unpaged result: the data is a java.util.List itself, with no PageBean or PagerBean wrapper.
     * The same holds for getStockGoods, getAgentList, getTeamTabs, getAgencyLevels and the other
     * List-typed methods.
     */
    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.FreightBean>>> getFreightList(Map<String, Object> params) {
        return apiService.getFreightList(params);
    }

    /**
     * addOrder and exchangeStock carry a bare String as their data instead of a bean.
     */
    public Flowable<CommonResponse<String>> addOrder(Map<String, Object> params) {
        return apiService.addOrder(params);
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.GoodsBean>>> getStockGoods(Map<String, Object> params) {
        return apiService.getStockGoods(params);
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgentlistBaseBean>>> getAgentList(Map<String, Object> params) {
        return apiService.getAgentList(params);
    }

    public Flowable<CommonResponse> offlineDeliver(Map<String, Object> params) {
        return apiService.offlineDeliver(params);
    }

    public Flowable<CommonResponse> moveStock(Map<String, Object> params) {
        return apiService.moveStock(params);
    }

    /**
     * PagerBean is a second paging wrapper, a different class from PageBean. A caller must use the
     * wrapper each method declares, because the two are not interchangeable.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.StockHistoryBean>>> getStockHistory(Map<String, Object> params) {
        return apiService.getStockHistory(params);
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.TeamMemberTabBean>>> getTeamTabs(Map<String, Object> params) {
        return apiService.getTeamTabs(params);
    }

    /**
     * Takes no params, so the request carries only what the OkHttpClient interceptors add.
     * getAgentInviteShare returns the same OpenAgentShareBean type but forwards a params map.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentShareBean>> getOpenAgentShare() {
        return apiService.getOpenAgentShare();
    }

    /**
     * Team members come in three shapes: paged here, a plain list from searchTeamMembers and
     * getNearConnections, and a single TeamMemberBean from getMemberInfo.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.TeamMemberBean>>> getTeamMembers(Map<String, Object> params) {
        return apiService.getTeamMembers(params);
    }

    /**
     * Paged AgentlistBean. getAgencyList returns the same element type as a plain list, while
     * getAgentList uses AgentlistBaseBean instead.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.AgentlistBean>>> getTeamAgentList(Map<String, Object> params) {
        return apiService.getTeamAgentList(params);
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.TeamMemberBean>>> searchTeamMembers(Map<String, Object> params) {
        return apiService.searchTeamMembers(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.TeamStockDetailBean>>> getTeamStockDetail(Map<String, Object> params) {
        return apiService.getTeamStockDetail(params);
    }

    /**
     * getTeamLocation returns TeamLocationBean, a different type from the LocationBean of
     * getLocation.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.TeamLocationBean>> getTeamLocation(Map<String, Object> params) {
        return apiService.getTeamLocation(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PageBean<com.miletro.miletro.model.bean.DeliverChooseGoodsBean>>> getSumStock(Map<String, Object> params) {
        return apiService.getSumStock(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.TeamAchievementBean>>> getTeamAchievement(Map<String, Object> params) {
        return apiService.getTeamAchievement(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.TeamMemberBean>> getMemberInfo(Map<String, Object> params) {
        return apiService.getMemberInfo(params);
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgentlistBean>>> getAgencyList(Map<String, Object> params) {
        return apiService.getAgencyList(params);
    }

    /**
     * getAgentAuditList pages AgentAuditBean. getAgentAudit and agentAudit each return a single
     * AgentAuditBean through different ApiService methods.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PageBean<com.miletro.miletro.model.bean.AgentAuditBean>>> getAgentAuditList(Map<String, Object> params) {
        return apiService.getAgentAuditList(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentAuditBean>> getAgentAudit(Map<String, Object> params) {
        return apiService.getAgentAudit(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentShareBean>> getAgentInviteShare(Map<String, Object> params) {
        return apiService.getAgentInviteShare(params);
    }

    /**
     * getAgencyLevels and getAgentPayInfo take nothing from the caller; only the client's
     * interceptors shape the request.
     */
    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgencyLevelBean>>> getAgencyLevels() {
        return apiService.getAgencyLevels();
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.DreAgencyPayBean>> getAgentPayInfo() {
        return apiService.getAgentPayInfo();
    }

    public Flowable<CommonResponse> checkAccount(Map<String, Object> params) {
        return apiService.checkAccount(params);
    }

    /**
     * applyAgent, register and registerUser all answer with OpenAgentWechatShareBean, so their
     * results share one type.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentWechatShareBean>> applyAgent(Map<String, Object> params) {
        return apiService.applyAgent(params);
    }

    public Flowable<CommonResponse> openAgency(Map<String, Object> params) {
        return apiService.openAgency(params);
    }

    /**
     * getAuditLevels returns a plain list of AgentAuditDetailAgentLevelBean, while auditAgent
     * returns an AgentAuditResult.
     */
    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean>>> getAuditLevels(Map<String, Object> params) {
        return apiService.getAuditLevels(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentAuditResult>> auditAgent(Map<String, Object> params) {
        return apiService.auditAgent(params);
    }

    /**
     * changeGoodsMoney, applyMoney, logout, checkIdcode and refreshRead declare their data as
     * Object. Any payload reaches the caller untyped and must be cast before use.
     */
    public Flowable<CommonResponse<Object>> changeGoodsMoney(Map<String, Object> params) {
        return apiService.changeGoodsMoney(params);
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.ExChangeStockBean>>> getExchangeGoodsList(Map<String, Object> params) {
        return apiService.getExchangeGoodsList(params);
    }

    public Flowable<CommonResponse<String>> exchangeStock(Map<String, Object> params) {
        return apiService.exchangeStock(params);
    }

    /**
     * FinanceBean is paged with PageBean here, but with PagerBean in getFinanceList and
     * getMoneylogList.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PageBean<com.miletro.miletro.model.bean.FinanceBean>>> getAccountDepositList(Map<String, Object> params) {
        return apiService.getAccountDepositList(params);
    }

    /**
     * rechargeBond and userRecharge both return ChargeBean, so their results share one type.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.ChargeBean>> rechargeBond(Map<String, Object> params) {
        return apiService.rechargeBond(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.WechatShareBean>> getGoodsPriceShare(Map<String, Object> params) {
        return apiService.getGoodsPriceShare(params);
    }

    public Flowable<CommonResponse<Object>> applyMoney(Map<String, Object> params) {
        return apiService.applyMoney(params);
    }

    /**
     * bindThird, setPaymentPwd, loginByCode, loginByPassword, submitIdentity, refreshLoginData and
     * updateUserInfo all return LoginBean, so their results share one type.
     */
    public Flowable<CommonResponse<LoginBean>> bindThird(Map<String, Object> params) {
        return apiService.bindThird(params);
    }

    public Flowable<CommonResponse> changePwd(Map<String, Object> params) {
        return apiService.changePwd(params);
    }

    public Flowable<CommonResponse> checkMobileCode(Map<String, Object> params) {
        return apiService.checkMobileCode(params);
    }

    /**
     * The data is a boxed Integer, as in getPushNotice, so unboxing a null payload would throw
     * NullPointerException.
     */
    public Flowable<CommonResponse<Integer>> checkPayment(Map<String, Object> params) {
        return apiService.checkPayment(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.UserRemind>> getUserRemind(Map<String, Object> params) {
        return apiService.getUserRemind(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.LocationBean>> getLocation(Map<String, Object> params) {
        return apiService.getLocation(params);
    }

    /**
     * getHomeData is one of twelve no-argument calls here, along with getOrderCancelOptions,
     * getPushNotice, getBusinessConfig, getBusinessData, getDomain, getSwitch, getAreaJson and
     * refreshLoginData.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.MainBannerDataBean>> getHomeData() {
        return apiService.getHomeData();
    }

    /**
     * The data is a String array, so the caller gets a plain sequence of strings with no bean
     * around them.
     */
    public Flowable<CommonResponse<String[]>> getOrderCancelOptions() {
        return apiService.getOrderCancelOptions();
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.UserLogBean>>> getUserLogList(Map<String, Object> params) {
        return apiService.getUserLogList(params);
    }

    public Flowable<CommonResponse<Integer>> getPushNotice() {
        return apiService.getPushNotice();
    }

    /**
     * getBusinessConfig returns BusinessConfigBean, a different type from the BusinessBean of
     * getBusinessData.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.BusinessConfigBean>> getBusinessConfig() {
        return apiService.getBusinessConfig();
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.MessageReadNumBean>>> getMessageReadNum(Map<String, Object> params) {
        return apiService.getMessageReadNum(params);
    }

    public Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.TeamMemberBean>>> getNearConnections(Map<String, Object> params) {
        return apiService.getNearConnections(params);
    }

    /**
     * The matter list is paged in PagerBean, and getMatterDetail returns one MatterBean.
     * addMatter, recordDownload, likeMatter, deleteMatter and shareMatter return raw responses.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.MatterBean>>> getMatterList(Map<String, Object> params) {
        return apiService.getMatterList(params);
    }

    public Flowable<CommonResponse> addMatter(Map<String, Object> params) {
        return apiService.addMatter(params);
    }

    public Flowable<CommonResponse> recordDownload(Map<String, Object> params) {
        return apiService.recordDownload(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.MatterBean>> getMatterDetail(Map<String, Object> params) {
        return apiService.getMatterDetail(params);
    }

    public Flowable<CommonResponse> likeMatter(Map<String, Object> params) {
        return apiService.likeMatter(params);
    }

    public Flowable<CommonResponse> deleteMatter(Map<String, Object> params) {
        return apiService.deleteMatter(params);
    }

    public Flowable<CommonResponse> shareMatter(Map<String, Object> params) {
        return apiService.shareMatter(params);
    }

    /**
     * addComment returns a CommentItemBean as its data rather than a raw response.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.CommentItemBean>> addComment(Map<String, Object> params) {
        return apiService.addComment(params);
    }

    /**
     * checkVersion forwards the caller's params map and returns VersionBean.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.VersionBean>> checkVersion(Map<String, Object> params) {
        return apiService.checkVersion(params);
    }

    public Flowable<CommonResponse<Object>> logout(Map<String, Object> params) {
        return apiService.logout(params);
    }

    public Flowable<CommonResponse<LoginBean>> setPaymentPwd(Map<String, Object> params) {
        return apiService.setPaymentPwd(params);
    }

    /**
     * checkPaymentPwd returns SafeAuthErrBean, unlike setPaymentPwd, which returns LoginBean.
     */
    public Flowable<CommonResponse<SafeAuthErrBean>> checkPaymentPwd(Map<String, Object> params) {
        return apiService.checkPaymentPwd(params);
    }

    public Flowable<CommonResponse<BusinessBean>> getBusinessData() {
        return apiService.getBusinessData();
    }

    /**
     * getDomain takes no params and returns DomainBean.
     */
    public Flowable<CommonResponse<DomainBean>> getDomain() {
        return apiService.getDomain();
    }

    public Flowable<CommonResponse<LoginBean>> loginByCode(Map<String, Object> params) {
        return apiService.loginByCode(params);
    }

    public Flowable<CommonResponse<LoginBean>> loginByPassword(Map<String, Object> params) {
        return apiService.loginByPassword(params);
    }

    public Flowable<CommonResponse<PagerBean<FinanceBean>>> getFinanceList(Map<String, Object> params) {
        return apiService.getFinanceList(params);
    }

    /**
     * getIsChangePwd returns IsChangePwdBean, while changePwd returns a raw response.
     */
    public Flowable<CommonResponse<IsChangePwdBean>> getIsChangePwd(Map<String, Object> params) {
        return apiService.getIsChangePwd(params);
    }

    public Flowable<CommonResponse<PageBean<MessageBean>>> getMessageList(Map<String, Object> params) {
        return apiService.getMessageList(params);
    }

    public Flowable<CommonResponse<PagerBean<FinanceBean>>> getMoneylogList(Map<String, Object> params) {
        return apiService.getMoneylogList(params);
    }

    /**
     * getRecommendRule and getRewardInfo each return one bean, RecommendRuleBean and
     * RecommendAwardInfoBean.
     */
    public Flowable<CommonResponse<RecommendRuleBean>> getRecommendRule(Map<String, Object> params) {
        return apiService.getRecommendRule(params);
    }

    public Flowable<CommonResponse<RecommendAwardInfoBean>> getRewardInfo(Map<String, Object> params) {
        return apiService.getRewardInfo(params);
    }

    /**
     * getRewardList and getRewardList2 fetch the same RecommendAwardBean elements through
     * different ApiService methods and different wrappers: PageBean here, PagerBean in
     * getRewardList2.
     */
    public Flowable<CommonResponse<PageBean<RecommendAwardBean>>> getRewardList(Map<String, Object> params) {
        return apiService.getRewardList(params);
    }

    public Flowable<CommonResponse<PagerBean<RecommendAwardBean>>> getRewardList2(Map<String, Object> params) {
        return apiService.getRewardList2(params);
    }

    /**
     * The data is a boxed Double, so a null payload must be checked before unboxing.
     */
    public Flowable<CommonResponse<Double>> getRewardSum(Map<String, Object> params) {
        return apiService.getRewardSum(params);
    }

    /**
     * getSwitch takes no params and returns SwitchBean.
     */
    public Flowable<CommonResponse<SwitchBean>> getSwitch() {
        return apiService.getSwitch();
    }

    /**
     * getTransferRecord pages TransferRecordBean in PagerBean.
     */
    public Flowable<CommonResponse<PagerBean<TransferRecordBean>>> getTransferRecord(Map<String, Object> params) {
        return apiService.getTransferRecord(params);
    }

    /**
     * Takes no params, and its data is one String rather than parsed objects.
     */
    public Flowable<CommonResponse<String>> getAreaJson() {
        return apiService.getAreaJson();
    }

    public Flowable<CommonResponse<Object>> checkIdcode(Map<String, Object> params) {
        return apiService.checkIdcode(params);
    }

    public Flowable<CommonResponse<LoginBean>> submitIdentity(Map<String, Object> params) {
        return apiService.submitIdentity(params);
    }

    /**
     * agentValidate and checkUserInfo each return one bean: AgentValidateBean and
     * CheckUserInfoBean.
     */
    public Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentValidateBean>> agentValidate(Map<String, Object> params) {
        return apiService.agentValidate(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentAuditBean>> agentAudit(Map<String, Object> params) {
        return apiService.agentAudit(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.CheckUserInfoBean>> checkUserInfo(Map<String, Object> params) {
        return apiService.checkUserInfo(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentWechatShareBean>> register(Map<String, Object> params) {
        return apiService.register(params);
    }

    public Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentWechatShareBean>> registerUser(Map<String, Object> params) {
        return apiService.registerUser(params);
    }

    /**
     * getUpLoadToken returns UploadTokenBean from the caller's params.
     */
    public Flowable<CommonResponse<UploadTokenBean>> getUpLoadToken(Map<String, Object> params) {
        return apiService.getUpLoadToken(params);
    }

    /**
     * getVerifyCode returns a raw response, while getVerifyTime returns VerifyTimeBean.
     */
    public Flowable<CommonResponse> getVerifyCode(Map<String, Object> params) {
        return apiService.getVerifyCode(params);
    }

    public Flowable<CommonResponse<VerifyTimeBean>> getVerifyTime(Map<String, Object> params) {
        return apiService.getVerifyTime(params);
    }

    /**
     * oauthLogin returns BindStateBean, not the LoginBean of the other login calls.
     */
    public Flowable<CommonResponse<BindStateBean>> oauthLogin(Map<String, Object> params) {
        return apiService.oauthLogin(params);
    }

    /**
     * refreshLoginData takes no params and returns LoginBean, like the other login calls.
     */
    public Flowable<CommonResponse<LoginBean>> refreshLoginData() {
        return apiService.refreshLoginData();
    }

    public Flowable<CommonResponse<Object>> refreshRead(Map<String, Object> params) {
        return apiService.refreshRead(params);
    }

    /**
     * rewardProcess, transferAccounts and unBindThird return raw CommonResponse with no payload
     * type.
     */
    public Flowable<CommonResponse> rewardProcess(Map<String, Object> params) {
        return apiService.rewardProcess(params);
    }

    public Flowable<CommonResponse> transferAccounts(Map<String, Object> params) {
        return apiService.transferAccounts(params);
    }

    public Flowable<CommonResponse> unBindThird(Map<String, Object> params) {
        return apiService.unBindThird(params);
    }

    public Flowable<CommonResponse<LoginBean>> updateUserInfo(Map<String, Object> params) {
        return apiService.updateUserInfo(params);
    }

    /**
     * userRecharge returns ChargeBean, the same type as rechargeBond.
     */
    public Flowable<CommonResponse<ChargeBean>> userRecharge(Map<String, Object> params) {
        return apiService.userRecharge(params);
    }
}
