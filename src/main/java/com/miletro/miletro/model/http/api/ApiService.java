package com.miletro.miletro.model.http.api;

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
import com.miletro.miletro.model.http.response.CommonResponse;

import java.util.Map;

import io.reactivex.Flowable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls: each is {@code index.php?m=Socketv2&a=<name>}, posted with the request map as
 * form fields, and answers in the {@link CommonResponse} envelope.
 */
public interface ApiService {

    /** 可发货的商品列表（发货选商品） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getGoodsList")
    Flowable<CommonResponse<PageBean<com.miletro.miletro.model.bean.DeliverChooseGoodsBean>>> getGoodsList(@FieldMap Map<String, Object> params);

    /** 商品规格 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getGoodsSpec")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.DeliverSpecBean>> getGoodsSpec(@FieldMap Map<String, Object> params);

    /** 发货订单列表（按状态或关键字） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getOrderList")
    Flowable<CommonResponse<PageBean<com.miletro.miletro.model.bean.OrderListBean>>> getOrderList(@FieldMap Map<String, Object> params);

    /** 取消订单 / 撤销取消申请 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=cancelOrder")
    Flowable<CommonResponse> cancelOrder(@FieldMap Map<String, Object> params);

    /** 申请取消订单 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=applyCancelOrder")
    Flowable<CommonResponse> applyCancelOrder(@FieldMap Map<String, Object> params);

    /** 订单详情 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getOrderDetail")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.OrderDetailBean>> getOrderDetail(@FieldMap Map<String, Object> params);

    /** 拆单发货详情 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getPartDeliverGoods")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.DeliverPartGoodsBean>> getPartDeliverGoods(@FieldMap Map<String, Object> params);

    /** 物流轨迹 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getExpress")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.ExpressBean>> getExpress(@FieldMap Map<String, Object> params);

    /** 物流分享 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getExpressShare")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.ExpressShareBean>> getExpressShare(@FieldMap Map<String, Object> params);

    /** 线下提货单列表 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getOfflineOrderList")
    Flowable<CommonResponse<PageBean<com.miletro.miletro.model.bean.OfflineOrderListBean>>> getOfflineOrderList(@FieldMap Map<String, Object> params);

    /** 线下提货扫码添加 / 删除商品（is_del=1） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=scanOfflineGoods")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.ScanDeliverGoodsBean>> scanOfflineGoods(@FieldMap Map<String, Object> params);

    /** 按条码查询商品 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getGoodsByCode")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.ScanDeliverGoodsBean>> getGoodsByCode(@FieldMap Map<String, Object> params);

    /** 上次使用的收货地址 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAddress")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.AddressBean>> getAddress(@FieldMap Map<String, Object> params);

    /** 运费模板列表 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getFreightList")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.FreightBean>>> getFreightList(@FieldMap Map<String, Object> params);

    /** 提交发货订单（返回订单号） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=addOrder")
    Flowable<CommonResponse<String>> addOrder(@FieldMap Map<String, Object> params);

    /** 我的库存商品列表（库存管理） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getStockGoods")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.GoodsBean>>> getStockGoods(@FieldMap Map<String, Object> params);

    /** 可选代理商列表，按字母分组（移库、转账、线下发货选代理） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAgentList")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgentlistBaseBean>>> getAgentList(@FieldMap Map<String, Object> params);

    /** 线下订单交给代理商发货 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=offlineDeliver")
    Flowable<CommonResponse> offlineDeliver(@FieldMap Map<String, Object> params);

    /** 移库：把库存转给代理商 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=moveStock")
    Flowable<CommonResponse> moveStock(@FieldMap Map<String, Object> params);

    /** 移库记录 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getStockHistory")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.StockHistoryBean>>> getStockHistory(@FieldMap Map<String, Object> params);

    /** 团队成员分类标签（人数+名称） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getTeamTabs")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.TeamMemberTabBean>>> getTeamTabs(@FieldMap Map<String, Object> params);

    /** 开通代理商后的邀请分享信息 */
    @POST("index.php?m=Socketv2&a=getOpenAgentShare")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentShareBean>> getOpenAgentShare();

    /** 团队全部成员（分页） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getTeamMembers")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.TeamMemberBean>>> getTeamMembers(@FieldMap Map<String, Object> params);

    /** 团队某一级别的代理商（分页，has_process = 待审核的代理申请数） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getTeamAgentList")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.AgentlistBean>>> getTeamAgentList(@FieldMap Map<String, Object> params);

    /** 按关键字搜索团队成员 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=searchTeamMembers")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.TeamMemberBean>>> searchTeamMembers(@FieldMap Map<String, Object> params);

    /** 库存明细（按类型筛选，分页） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getTeamStockDetail")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.TeamStockDetailBean>>> getTeamStockDetail(@FieldMap Map<String, Object> params);

    /** 团队分布（总部+各级别人数） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getTeamLocation")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.TeamLocationBean>> getTeamLocation(@FieldMap Map<String, Object> params);

    /** 库存汇总（按商品，含规格） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getSumStock")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PageBean<com.miletro.miletro.model.bean.DeliverChooseGoodsBean>>> getSumStock(@FieldMap Map<String, Object> params);

    /** 团队业绩（按业绩类型和天数，分页；count = 合计） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getTeamAchievement")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.TeamAchievementBean>>> getTeamAchievement(@FieldMap Map<String, Object> params);

    /** 团队成员资料 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getMemberInfo")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.TeamMemberBean>> getMemberInfo(@FieldMap Map<String, Object> params);

    /** 代理商结构（某人的直属代理商） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAgencyList")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgentlistBean>>> getAgencyList(@FieldMap Map<String, Object> params);

    /** 待我审核的代理申请（分页） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAgentAuditList")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PageBean<com.miletro.miletro.model.bean.AgentAuditBean>>> getAgentAuditList(@FieldMap Map<String, Object> params);

    /** 一条代理申请（按 id 或 mobile[+telcode]） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAgentAudit")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentAuditBean>> getAgentAudit(@FieldMap Map<String, Object> params);

    /** 代理邀请/申请的分享信息（invite=Y 或 id） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAgentInviteShare")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentShareBean>> getAgentInviteShare(@FieldMap Map<String, Object> params);

    /** 可开通的代理级别 */
    @POST("index.php?m=Socketv2&a=getAgencyLevels")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgencyLevelBean>>> getAgencyLevels();

    /** 开通代理的费用 */
    @POST("index.php?m=Socketv2&a=getAgentPayInfo")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.DreAgencyPayBean>> getAgentPayInfo();

    /** 检查手机号能否开通为代理 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=checkAccount")
    Flowable<CommonResponse> checkAccount(@FieldMap Map<String, Object> params);

    /** 提交同级代理申请，等待上级审核 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=applyAgent")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentWechatShareBean>> applyAgent(@FieldMap Map<String, Object> params);

    /** 开通代理商 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=openAgency")
    Flowable<CommonResponse> openAgency(@FieldMap Map<String, Object> params);

    /** 审核代理申请时可选的级别 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAuditLevels")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.AgentAuditDetailAgentLevelBean>>> getAuditLevels(@FieldMap Map<String, Object> params);

    /** 审核代理申请（通过/拒绝） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=auditAgent")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentAuditResult>> auditAgent(@FieldMap Map<String, Object> params);

    /** 余额转入调货金 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=changeGoodsMoney")
    Flowable<CommonResponse<Object>> changeGoodsMoney(@FieldMap Map<String, Object> params);

    /** 可兑换的商品 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getExchangeGoodsList")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.ExChangeStockBean>>> getExchangeGoodsList(@FieldMap Map<String, Object> params);

    /** 余额兑换库存下单 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=exchangeStock")
    Flowable<CommonResponse<String>> exchangeStock(@FieldMap Map<String, Object> params);

    /** 账户明细 (余额/预存款/调货金) */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getAccountDepositList")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PageBean<com.miletro.miletro.model.bean.FinanceBean>>> getAccountDepositList(@FieldMap Map<String, Object> params);

    /** 缴纳保证金下单 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=rechargeBond")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.ChargeBean>> rechargeBond(@FieldMap Map<String, Object> params);

    /** 代理价格表分享信息 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getGoodsPriceShare")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.WechatShareBean>> getGoodsPriceShare(@FieldMap Map<String, Object> params);

    /** 提现申请 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=applyMoney")
    Flowable<CommonResponse<Object>> applyMoney(@FieldMap Map<String, Object> params);

    /** 绑定第三方账号 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=bindThird")
    Flowable<CommonResponse<LoginBean>> bindThird(@FieldMap Map<String, Object> params);

    /** 修改登录密码 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=changePwd")
    Flowable<CommonResponse> changePwd(@FieldMap Map<String, Object> params);

    /** 校验短信验证码 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=checkMobileCode")
    Flowable<CommonResponse> checkMobileCode(@FieldMap Map<String, Object> params);

    /** 查询充值结果 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=checkPayment")
    Flowable<CommonResponse<Integer>> checkPayment(@FieldMap Map<String, Object> params);

    /** 用户提醒（账号待激活） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getUserRemind")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.UserRemind>> getUserRemind(@FieldMap Map<String, Object> params);

    /** 经纬度解析省市（location: "lat,lng"） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getLocation")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.LocationBean>> getLocation(@FieldMap Map<String, Object> params);

    /** 首页轮播数据（商品、业务、团队） */
    @POST("index.php?m=Socketv2&a=getHomeData")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.MainBannerDataBean>> getHomeData();

    /** 取消订单的原因选项 */
    @POST("index.php?m=Socketv2&a=getOrderCancelOptions")
    Flowable<CommonResponse<String[]>> getOrderCancelOptions();

    /** 最近操作记录（分页） */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getUserLogList")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.UserLogBean>>> getUserLogList(@FieldMap Map<String, Object> params);

    /** 待处理的移库取消通知数 */
    @POST("index.php?m=Socketv2&a=getPushNotice")
    Flowable<CommonResponse<Integer>> getPushNotice();

    /** 推送配置（小米 app id / key） */
    @POST("index.php?m=Socketv2&a=getBusinessConfig")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.BusinessConfigBean>> getBusinessConfig();

    /** 各消息分类的未读数 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getMessageReadNum")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.MessageReadNumBean>>> getMessageReadNum(@FieldMap Map<String, Object> params);

    /** 近期联系的团队成员 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getNearConnections")
    Flowable<CommonResponse<java.util.List<com.miletro.miletro.model.bean.TeamMemberBean>>> getNearConnections(@FieldMap Map<String, Object> params);

    /** 素材（动态）列表 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getMatterList")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.PagerBean<com.miletro.miletro.model.bean.MatterBean>>> getMatterList(@FieldMap Map<String, Object> params);

    /** 发布素材 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=addMatter")
    Flowable<CommonResponse> addMatter(@FieldMap Map<String, Object> params);

    /** 记录素材中心的下载 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=recordDownload")
    Flowable<CommonResponse> recordDownload(@FieldMap Map<String, Object> params);

    /** 素材详情 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getMatterDetail")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.MatterBean>> getMatterDetail(@FieldMap Map<String, Object> params);

    /** 点赞 / 取消点赞素材 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=likeMatter")
    Flowable<CommonResponse> likeMatter(@FieldMap Map<String, Object> params);

    /** 删除自己的素材 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=deleteMatter")
    Flowable<CommonResponse> deleteMatter(@FieldMap Map<String, Object> params);

    /** 记录素材分享 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=shareMatter")
    Flowable<CommonResponse> shareMatter(@FieldMap Map<String, Object> params);

    /** 评论 / 回复素材，返回新评论 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=addComment")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.CommentItemBean>> addComment(@FieldMap Map<String, Object> params);

    /** 检查版本更新 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=checkVersion")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.VersionBean>> checkVersion(@FieldMap Map<String, Object> params);

    /** 退出登录 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=logout")
    Flowable<CommonResponse<Object>> logout(@FieldMap Map<String, Object> params);

    /** 设置安全(支付)密码 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=setPaymentPwd")
    Flowable<CommonResponse<LoginBean>> setPaymentPwd(@FieldMap Map<String, Object> params);

    /** 校验支付密码 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=checkPaymentPwd")
    Flowable<CommonResponse<SafeAuthErrBean>> checkPaymentPwd(@FieldMap Map<String, Object> params);

    /** 业务配置 */
    @POST("index.php?m=Socketv2&a=getBusinessData")
    Flowable<CommonResponse<BusinessBean>> getBusinessData();

    /** 服务器域名 */
    @POST("index.php?m=Socketv2&a=getDomain")
    Flowable<CommonResponse<DomainBean>> getDomain();

    /** 验证码登录 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=loginByCode")
    Flowable<CommonResponse<LoginBean>> loginByCode(@FieldMap Map<String, Object> params);

    /** 密码登录 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=loginByPassword")
    Flowable<CommonResponse<LoginBean>> loginByPassword(@FieldMap Map<String, Object> params);

    /** 资金账户列表 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getFinanceList")
    Flowable<CommonResponse<PagerBean<FinanceBean>>> getFinanceList(@FieldMap Map<String, Object> params);

    /** 是否已修改初始密码 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getIsChangePwd")
    Flowable<CommonResponse<IsChangePwdBean>> getIsChangePwd(@FieldMap Map<String, Object> params);

    /** 消息列表 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getMessageList")
    Flowable<CommonResponse<PageBean<MessageBean>>> getMessageList(@FieldMap Map<String, Object> params);

    /** 资金明细 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getMoneylogList")
    Flowable<CommonResponse<PagerBean<FinanceBean>>> getMoneylogList(@FieldMap Map<String, Object> params);

    /** 推荐奖励规则 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getRecommendRule")
    Flowable<CommonResponse<RecommendRuleBean>> getRecommendRule(@FieldMap Map<String, Object> params);

    /** 推荐奖励详情 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getRewardInfo")
    Flowable<CommonResponse<RecommendAwardInfoBean>> getRewardInfo(@FieldMap Map<String, Object> params);

    /** 推荐奖励列表 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getRewardList")
    Flowable<CommonResponse<PageBean<RecommendAwardBean>>> getRewardList(@FieldMap Map<String, Object> params);

    /** 推荐奖励月度列表 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getRewardList2")
    Flowable<CommonResponse<PagerBean<RecommendAwardBean>>> getRewardList2(@FieldMap Map<String, Object> params);

    /** 推荐奖励合计 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getRewardSum")
    Flowable<CommonResponse<Double>> getRewardSum(@FieldMap Map<String, Object> params);

    /** 功能开关 */
    @POST("index.php?m=Socketv2&a=getSwitch")
    Flowable<CommonResponse<SwitchBean>> getSwitch();

    /** 转账记录 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getTransferRecord")
    Flowable<CommonResponse<PagerBean<TransferRecordBean>>> getTransferRecord(@FieldMap Map<String, Object> params);

    /** 省市数据 (json 文本) */
    @POST("index.php?m=Socketv2&a=getAreaJson")
    Flowable<CommonResponse<String>> getAreaJson();

    /** 校验证件号码 (idcode, type) */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=checkIdcode")
    Flowable<CommonResponse<Object>> checkIdcode(@FieldMap Map<String, Object> params);

    /** 提交实名认证资料 (name, id_number, id_img, id_img_side, id_type)，返回刷新后的用户 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=submitIdentity")
    Flowable<CommonResponse<LoginBean>> submitIdentity(@FieldMap Map<String, Object> params);

    /** 手机号的注册/代理状态 (username[, code]) */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=agentValidate")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentValidateBean>> agentValidate(@FieldMap Map<String, Object> params);

    /** 校验注册验证码并返回代理申请的审核状态 (username, code[, telcode]) */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=agentAudit")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.AgentAuditBean>> agentAudit(@FieldMap Map<String, Object> params);

    /** 查询上级手机号对应的用户 (username) */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=checkUserInfo")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.CheckUserInfoBean>> checkUserInfo(@FieldMap Map<String, Object> params);

    /** 申请成为代理 (username, agent_mobile, nickname, password(AES), sex[, province, city, telcode]) */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=register")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentWechatShareBean>> register(@FieldMap Map<String, Object> params);

    /** 注册用户 (username, nickname, password(明文), sex[, province, city]) */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=registerUser")
    Flowable<CommonResponse<com.miletro.miletro.model.bean.OpenAgentWechatShareBean>> registerUser(@FieldMap Map<String, Object> params);

    /** 上传凭证 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getUpLoadToken")
    Flowable<CommonResponse<UploadTokenBean>> getUpLoadToken(@FieldMap Map<String, Object> params);

    /** 发送短信验证码 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getVerifyCode")
    Flowable<CommonResponse> getVerifyCode(@FieldMap Map<String, Object> params);

    /** 验证码倒计时 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=getVerifyTime")
    Flowable<CommonResponse<VerifyTimeBean>> getVerifyTime(@FieldMap Map<String, Object> params);

    /** 第三方登录 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=oauthLogin")
    Flowable<CommonResponse<BindStateBean>> oauthLogin(@FieldMap Map<String, Object> params);

    /** 刷新登录用户信息 */
    @POST("index.php?m=Socketv2&a=refreshLoginData")
    Flowable<CommonResponse<LoginBean>> refreshLoginData();

    /** 标记已读 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=refreshRead")
    Flowable<CommonResponse<Object>> refreshRead(@FieldMap Map<String, Object> params);

    /** 处理推荐奖励 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=rewardProcess")
    Flowable<CommonResponse> rewardProcess(@FieldMap Map<String, Object> params);

    /** 转账 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=transferAccounts")
    Flowable<CommonResponse> transferAccounts(@FieldMap Map<String, Object> params);

    /** 解绑第三方账号 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=unBindThird")
    Flowable<CommonResponse> unBindThird(@FieldMap Map<String, Object> params);

    /** 修改用户信息 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=updateUserInfo")
    Flowable<CommonResponse<LoginBean>> updateUserInfo(@FieldMap Map<String, Object> params);

    /** 充值下单 */
    @FormUrlEncoded
    @POST("index.php?m=Socketv2&a=userRecharge")
    Flowable<CommonResponse<ChargeBean>> userRecharge(@FieldMap Map<String, Object> params);
}
