/*
 * Shows the deposit owed by the logged-in user and collects it through Alipay or WeChat Pay.
 * initData decides which pay channels appear, fills in the company and the amount, then wires the
 * channel taps. Paying runs as a chain of presenter callbacks: the pay button refreshes the user,
 * and onUserLoaded either shows the result or asks for a charge. onChargeCreated then launches the
 * chosen payment SDK, and onResume later polls the charge by trade number until onQueryResult
 * triggers another refresh. payType, payPending, chargeBean and depositMoney are the state these
 * steps share.
 */
package com.miletro.miletro.ui.deposit.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.LoginStateEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.ui.deposit.contract.DepositContract;
import com.miletro.miletro.ui.deposit.presenter.DepositPresenter;
import com.miletro.miletro.util.AlipayHelper;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringEncodeUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.WeChatPay;
import com.miletro.miletro.util.XmlUtils;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.ChargeBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.dao.BusinessDao;
import com.miletro.miletro.widget.MaxHeightScrollerView;
import com.miletro.miletro.widget.dialog.CommonDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 缴纳保证金
 */
public class DepositActivity extends BaseActivity<DepositPresenter> implements DepositContract.DepositView {

	private final String TAG = "DepositActivity";

	@BindView(R.id.toolBar)
	Toolbar toolBar;
	@BindView(R.id.tv_company_name)
	TextView tvCompanyName;
	@BindView(R.id.tv_money_limit)
	TextView tvMoneyLimit;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.tv_see_more)
	TextView tvSeeMore;
	@BindView(R.id.tv_pay)
	TextView tvPay;
	@BindView(R.id.iv_ali_ck)
	ImageView mAliCheckBox;
	@BindView(R.id.ali_pay_area)
	LinearLayout mAliPayArea;
	@BindView(R.id.iv_wechat_ck)
	ImageView mWeChatCheckBox;
	@BindView(R.id.wechat_pay_area)
	LinearLayout mWeChatPayArea;
	@BindView(R.id.ll_pay_area)
	LinearLayout mPayArea;


	BusinessBean businessBean = null;
	/**
	 * -1 until a channel is chosen; 1 selects Alipay and 2 WeChat Pay, as onChargeCreated
	 * dispatches. The pay button accepts only positive values.
	 */
	int payType = -1;//支付类型

	/**
	 * Set only by the pay button and cleared in onUserLoaded, so refreshes started from onResume
	 * never create a charge on their own.
	 */
	boolean payPending = false;
	/**
	 * True only when opened with from = "user_data"; showDepositResult clears it when it builds
	 * the reminder dialog, so the reminder appears once per activity instance.
	 */
	boolean showReminder = false;//是第一次保证金支付的提示
	/**
	 * Amount as a string, e.g. "1000.0" from a Double. It is sent as money in the charge request
	 * and used for both SDK amounts, and stays "0" if no user is loaded.
	 */
	String depositMoney = "0";// 保证金
	/**
	 * Non-null once a charge exists; from then on onResume checks payment for its trade number
	 * instead of refreshing the user.
	 */
	private ChargeBean chargeBean;

	/**
	 * Set by applyPaySwitches and read by bindPayClickListeners, so the former must run first.
	 */
	boolean wechatEnabled = false;
	boolean alipayEnabled = false;

	CommonDialog explainDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_deposit;
	}

	@Override
	protected void initView() {
		// Fills presenter through the activity's Dagger component; every presenter call later in
		// this class depends on it.
		buildComponent().inject(this);
	}

	@Override
	protected void initData() {
		initToolbar(toolBar, getString(R.string.cash_deposit_title), true);
		// The "user_data" origin enables the reminder flow and the first-visit flag below.
		String from = getIntent().getStringExtra("from");
		if ("user_data".equals(from)) {
			showReminder = true;
			// 记录已进入保证金页面
			String isNewEntryStr = "IS_CLICK_DEPOSIT_" + LoginBean.getInstance().getUid();
			// The flag is stored per user id. The first visit writes 2 and posts
			// LoginStateEvent(true); later visits find 2 and post nothing.
			if (2 != SpUtils.getInt(DepositActivity.this, isNewEntryStr)) {
				SpUtils.putInt(DepositActivity.this, isNewEntryStr, 2);
				EventBusUtils.post(new LoginStateEvent(true));
			}
		}
		// Order matters: the switches set wechatEnabled and alipayEnabled, which
		// bindPayClickListeners needs so it attaches only the enabled handlers.
		this.applyPaySwitches();
		this.showCompanyInfo();
		this.bindPayClickListeners();
	}

	/**
	 * 根据商户配置的支付开关，决定支付区域的整体开关,以及具体那一种支付的开关
	 */
	private void applyPaySwitches() {
		// Reads the merchant record from the DAO. If there is none, nothing below runs, both flags
		// stay false, payType stays -1 and the layout's own visibility stands.
		businessBean = BusinessDao.queryFirstBean();
		if (businessBean != null) {
			// The whole pay area is shown when at least one switch equals 1. Otherwise it is
			// hidden, and the pay button can only show the choose-method toast.
			if (1 == Integer.valueOf(businessBean.getWechat_switch()) || 1 == Integer.valueOf(businessBean.getAlipay_switch())) {
				mPayArea.setVisibility(View.VISIBLE);
			} else {
				mPayArea.setVisibility(View.GONE);
			}
			if (1 == Integer.valueOf(businessBean.getWechat_switch())) {
				mWeChatPayArea.setVisibility(View.VISIBLE);
				wechatEnabled = true;
			} else {
				mWeChatPayArea.setVisibility(View.GONE);
				wechatEnabled = false;
			}
			if (1 == Integer.valueOf(businessBean.getAlipay_switch())) {
				mAliPayArea.setVisibility(View.VISIBLE);
				alipayEnabled = true;
			} else {
				mAliPayArea.setVisibility(View.GONE);
				alipayEnabled = false;
			}
			// With exactly one channel enabled, that channel is preselected. For example, WeChat
			// on and Alipay off sets payType to 2 and hides its checkbox and highlight, since
			// there is nothing to choose between. With both on, payType stays -1 until the user
			// taps one.
			if (wechatEnabled && !alipayEnabled) {
				mWeChatPayArea.setBackground(null);
				mWeChatCheckBox.setVisibility(View.GONE);
				payType = 2;
			}
			if (!wechatEnabled && alipayEnabled) {
				mAliPayArea.setBackground(null);
				mAliCheckBox.setVisibility(View.GONE);
				payType = 1;
			}
		}
	}

	/**
	 * 显示公司名称 规定金额，保证金所说明
	 */
	private void showCompanyInfo() {
		if (BusinessBean.getInstance() != null) {
			tvCompanyName.setText(BusinessBean.getInstance().getCompany_name());
			// 保证金说明
			tvTips.setText(StringUtils.nullToEmpty(BusinessBean.getInstance().getBond_info()));
			// Posted so it runs after layout, when getLayout is available. An ellipsis count above
			// zero on the last visible line means the explanation was cut off, so the see-more
			// link opens the full text in a dialog. Otherwise the link is made invisible but keeps
			// its space.
			tvTips.post(new Runnable() {
				@Override
				public void run() {

					int lineCount = tvTips.getLayout().getEllipsisCount(tvTips.getLineCount() - 1);
					if (lineCount > 0) {
						tvSeeMore.setVisibility(View.VISIBLE);
						tvSeeMore.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								explainDialog = new CommonDialog(activity, R.layout.dialog_deposit_explain);
								MaxHeightScrollerView sl = (MaxHeightScrollerView) explainDialog.getView(R.id.sl_max);
								// The dialog's scroll view is capped at 265dp converted to pixels,
								// so long explanations scroll inside it.
								sl.setMaxHeight(DensityUtils.dp2px(DepositActivity.this, 265.0F));
								TextView tvExplain = (TextView) explainDialog.findViewById(R.id.tv_dialog_deposit_explain);
								tvExplain.setText(StringUtils.nullToEmpty(BusinessBean.getInstance().getBond_info()));
								explainDialog.setCancelable(false);
								explainDialog.setOnClickListener(R.id.iv_close_deposit_dialog, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										explainDialog.dismiss();
									}
								});
								explainDialog.show();
							}
						});
					} else {
						tvSeeMore.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
		// 保证金金额
		if (LoginBean.getInstance() != null) {
			// The pattern groups thousands and keeps two decimals, e.g. 1234.5 formats as
			// 1,234.50.
			DecimalFormat df = new DecimalFormat(",##0.00");
			Double cashDeposit = LoginBean.getInstance().getCash_deposit();
			String depositMoneyStr = "";
			// An existing positive cash_deposit wins. Otherwise need_cash_deposit is used, with
			// null treated as 0, so depositMoney becomes "0.0" and the label shows 0.00.
			if (cashDeposit != null && cashDeposit > 0) {
				depositMoney = cashDeposit + "";
				depositMoneyStr = df.format(cashDeposit);
			} else {
				Double needDepositMoney = LoginBean.getInstance().getNeed_cash_deposit();
				if (needDepositMoney == null) {
					needDepositMoney = .0;
				}
				depositMoney = needDepositMoney + "";
				depositMoneyStr = df.format(needDepositMoney);
			}
			String str=getString(R.string.money_format_str, depositMoneyStr);
			tvMoneyLimit.setText(str);
		}
	}

	private void bindPayClickListeners() {
		// 支付宝支付
		if (alipayEnabled) {
			mAliPayArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When a channel is already chosen, tapping the other one swaps both
					// highlights, and tapping the current one does nothing. With none chosen yet
					// (-1), only the tapped area is highlighted, since the other has no highlight
					// to clear.
					if (payType > 0) {
						if (payType != 1) {
							mAliCheckBox.setImageResource(R.drawable.icon_order_check_bg);
							mAliPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
							mWeChatCheckBox.setImageResource(R.drawable.icon_order_uncheck_bg);
							mWeChatPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_uncheck));
							payType = 1;
						}
					} else {
						mAliCheckBox.setImageResource(R.drawable.icon_order_check_bg);
						mAliPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
						payType = 1;
					}
				}
			});
		}
		// 微信支付
		if (wechatEnabled) {
			mWeChatPayArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirror of the Alipay handler, using payType 2.
					if (payType > 0) {
						if (payType != 2) {
							mWeChatCheckBox.setImageResource(R.drawable.icon_order_check_bg);
							mWeChatPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
							mAliCheckBox.setImageResource(R.drawable.icon_order_uncheck_bg);
							mAliPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_uncheck));
							payType = 2;
						}
					} else {
						mWeChatCheckBox.setImageResource(R.drawable.icon_order_check_bg);
						mWeChatPayArea.setBackground(getResources().getDrawable(R.drawable.shape_recharge_check));
						payType = 2;
					}
				}
			});
		}
	}

	@OnClick(R.id.tv_pay)
	public void onViewClicked() {
		// No charge is made here. payPending marks the intent, and the user refresh result in
		// onUserLoaded decides whether to create the charge.
		if (payType > 0) {
			payPending = true;
			presenter.refreshLogin();
		} else {
			ToastUtils.showToast(R.string.pay_method);
		}
	}

	@Override
	public void onUserLoaded(LoginBean loginBean) {
		if (loginBean != null) {
			// Either is_cash_deposit equal to 1 or cash_deposit equal to 0 leads straight to
			// showDepositResult, even without a pending payment; a null bean does nothing.
			if (loginBean.getIs_cash_deposit() != null && loginBean.getIs_cash_deposit() == 1) {
				showDepositResult();
			} else if (loginBean.getCash_deposit() != null && loginBean.getCash_deposit() == 0) {
				showDepositResult();
			} else {
				if (payPending) {
					// Cleared before the request so a second refresh cannot submit another charge.
					// type sends the payType code (1 or 2).
					payPending = false;
					Map<String, Object> builder = new HashMap<>();
					builder.put("money", depositMoney);
					builder.put("type", payType);
					presenter.rechargeBond(builder);
				}
			}
		}
	}

	@Override
	public void onQueryResult(Integer result) {
		// Only a result of 1 re-reads the user, whose new state then drives showDepositResult.
		// Other values leave the screen as it is, and a null result throws on unboxing.
		if (result == 1) {
			presenter.refreshLogin();
		}
	}

	@Override
	public void onChargeCreated(ChargeBean chargeBean) {
		this.chargeBean = chargeBean;
		// Branches on the payType chosen when the button was tapped. chargeBean is stored first
		// because both pay methods read its trade number.
		if (1 == payType) {
			this.payByAlipay();
		} else if (2 == payType) {
			this.payByWechat();
		}
	}

	CommonDialog reminderDialog;
	CommonDialog successDialog;

	/**
	 * Pass "user_data" as from to get the reminder dialog and the first-visit flag; any other
	 * value ends with a toast and finish on success.
	 */
	public static void start(Context context, String from) {
		Intent intent = new Intent(context, DepositActivity.class);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume. With a charge pending it polls the charge's status by trade
		// number; otherwise it refreshes the user, which also shows the result at once when
		// onUserLoaded finds the deposit settled.
		if (chargeBean != null) {
			Map<String, Object> builder = new HashMap<>();
			builder.put("trade_no", chargeBean.getOut_trade_no());
			presenter.checkPayment(builder);
		} else {
			presenter.refreshLogin();
		}
	}

	public void showDepositResult() {
		String from = getIntent().getStringExtra("from");
		// From user_data, the first result shows a reminder whose confirm opens
		// CheckDepositActivity and finishes. Later results reuse one lazily built success dialog
		// whose close finishes. Other origins toast, post RefreshEvent2 and finish at once.
		if ("user_data".equals(from)) {
			if (showReminder) {
				showReminder = false;
				reminderDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
				reminderDialog.setCancelable(false);
				reminderDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
				reminderDialog.setText(R.id.tv_dialog_describe, getString(R.string.margin_paid));
				reminderDialog.setText(R.id.btn_dialog_confirm, getString(R.string.my_know));
				reminderDialog.findViewById(R.id.ll_dialog_cancel).setVisibility(View.GONE);
				reminderDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (reminderDialog != null) {
							reminderDialog.dismiss();
						}
						Intent intent = new Intent(DepositActivity.this, CheckDepositActivity.class);
						startActivity(intent);
						finish();
					}
				});

				// Results can arrive more than once (SDK success, then resume polling), so a
				// dialog is shown only when neither dialog is already on screen.
				if ( (successDialog == null || !successDialog.isShowing()) && !reminderDialog.isShowing()) {
					reminderDialog.show();
				}
			} else {
				if (successDialog == null) {
					successDialog = new CommonDialog(activity, R.layout.dialog_img_success);
					successDialog.setCancelable(false);
					ImageView ivClose = (ImageView) successDialog.findViewById(R.id.iv_my_know);
					ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icon_popbox_money));
					successDialog.setOnClickListener(R.id.iv_my_know, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							successDialog.dismiss();
							finish();
						}
					});
				}
				if (!successDialog.isShowing() && !reminderDialog.isShowing()) {
					successDialog.show();
				}
			}
		} else {
			ToastUtils.showToast(R.string.paying_success);
			EventBusUtils.post(new RefreshEvent2(true));
			finish();
		}
	}

	/**
	 * 微信支付
	 */
	private void payByWechat() {
		// The amount is multiplied by 100 and kept as an integer: depositMoney "12.5" gives 1250,
		// and intValue drops any remaining fraction.
		int totalFee = new BigDecimal(depositMoney).multiply(new BigDecimal(100)).intValue();
		String body = getString(R.string.paying_margin_order_msg) + StringUtils.nullToEmpty(chargeBean.getOut_trade_no());
		String outTradeNo = chargeBean.getOut_trade_no();
		String createOrderXml = WeChatPay.createOrderXml(String.valueOf(totalFee), body, outTradeNo);
		final MediaType XML = MediaType.parse("text/xml;charset=UTF-8");
		RequestBody requestBody = RequestBody.create(XML, createOrderXml);
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().post(requestBody)
				.url(getString(R.string.wechat_url) + "pay/unifiedorder")
				.build();

		// These callbacks run on an OkHttp worker thread, not the main thread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				ToastUtils.showToast(R.string.pay_error_again);
				Log.e(TAG, e.getMessage());
				EventTracker.reportError(activity, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				ResponseBody responseBody = response.body();
				if (responseBody != null) {
					String result = responseBody.string();
					Map<String, String> xmlMap = null;
					try {
						// A parse failure is only printed. It leaves xmlMap null and sends the
						// flow to the error branch below.
						xmlMap = XmlUtils.xmlToMap(result);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 商户APPID
					String aAppId = StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid());
					String aPartnerId = StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_partner_id());//商户号
					String aNoncestr = WeChatPay.randomNonce();
					String aTimestamp = String.valueOf(WeChatPay.currentTimestamp());

					// Keys go in ascending alphabetical order, and LinkedHashMap keeps that order
					// for signParams. sign is added after signing, so it is not part of the signed
					// fields.
					LinkedHashMap<String, String> aMap = new LinkedHashMap<>();
					if (xmlMap != null) {
						String aPrepayid = xmlMap.get("prepay_id");
						aMap.put("appid", aAppId);
						aMap.put("noncestr", aNoncestr);
						aMap.put("package", "Sign=WXPay");
						aMap.put("partnerid", aPartnerId);
						aMap.put("prepayid", aPrepayid);
						aMap.put("timestamp", aTimestamp);
						String aSign = WeChatPay.signParams(aMap, aPartnerId);
						aMap.put("sign", aSign);
						// init registers the app id before pay hands the signed map to WeChatPay.
						// Success reuses showDepositResult, and error codes other than 1 to 3 show
						// nothing.
						WeChatPay.init(getApplicationContext(), aAppId);
						WeChatPay.getInstance().pay(aMap, new WeChatPay.PayCallback() {
							@Override
							public void onSuccess() {
								showDepositResult();
							}

							@Override
							public void onError(int error_code) {
								switch (error_code) {
									case 1:
										ToastUtils.showToast(R.string.old_weChat);
										break;
									case 2:
										ToastUtils.showToast(R.string.parameter_error);
										break;
									case 3:
										ToastUtils.showToast(R.string.pay_failed);
										break;
								}
							}

							@Override
							public void onCancel() {
								ToastUtils.showToast(R.string.pay_cancel);
							}
						});
					} else {
						ToastUtils.showToast(R.string.pay_error_again);
						Log.e(TAG, "wechatInfoBean is null");
						EventTracker.reportError(activity, "wechatInfoBean is null");
					}
				} else {
					ToastUtils.showToast(R.string.unable_get_data_error);
				}
			}
		});
	}

	/**
	 * 支付宝支付
	 */
	private void payByAlipay() {
		String subject = getString(R.string.paying_margin_order_title);
		String body = getString(R.string.paying_margin_order_msg) + StringUtils.nullToEmpty(chargeBean.getOut_trade_no());
		String price = depositMoney + "";
		String outTradeNo = chargeBean.getOut_trade_no();
		String notifyUrl = chargeBean.getUrl();
		String build = AlipayHelper.buildOrderInfo(subject, body, price, outTradeNo, notifyUrl);
		// The signature is URL-encoded in UTF-8 before being quoted into the order string. UTF-8
		// is always supported, so the catch does not run in practice; if it did, the raw signature
		// would be used.
		String sign = AlipayHelper.sign(build);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String orderInfo = build + "&sign=" + "\"" + sign + "\"" + "&"
				+ AlipayHelper.getSignType();
		new AlipayHelper(this, orderInfo, new AlipayHelper.AlipayCallback() {
			@Override
			public void onSuccess() {
				showDepositResult();
			}

			@Override
			public void onProcessing() {
				ToastUtils.showToast(R.string.pay_processing);
			}

			@Override
			public void onError(int code) {
				// Codes 1 to 3 pick specific messages; any other code falls back to the generic
				// pay_error text.
				switch (code) {
					case 1:
						ToastUtils.showToast(R.string.pay_error_result);
						break;
					case 2:
						ToastUtils.showToast(R.string.pay_error_code);
						break;
					case 3:
						ToastUtils.showToast(R.string.pay_error_network);
						break;
					default:
						ToastUtils.showToast(R.string.pay_error);
						break;
				}
			}

			@Override
			public void onCancel() {
				ToastUtils.showToast(R.string.pay_cancel);
			}
		}).pay();
	}
}
