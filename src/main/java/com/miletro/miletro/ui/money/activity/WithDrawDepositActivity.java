/*
 * Runs the withdrawal screen. The amount field is normalized and checked against the usable
 * balance in LoginBean, and canSubmit lets the button open a confirm dialog. Confirming then
 * verifies the user in one of two ways: an SMS code when the payment switch is not 1, or otherwise
 * a fingerprint or safe password. Each verification route sets authStep and then asks the
 * presenter for a verify time. onVerifyTimeGot reads authStep to decide whether to submit the
 * withdrawal or send an SMS code, so authStep must be set before requestPaymentCheck is called.
 */
package com.miletro.miletro.ui.money.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.VerifyTimeBean;
import com.miletro.miletro.ui.money.contract.WithDrawDepositContract;
import com.miletro.miletro.ui.money.presenter.WithDrawDepositPresenter;
import com.miletro.miletro.ui.setting.activity.ForgetSafePasswordActivity;
import com.miletro.miletro.util.AmountFormatter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.ClearEditText;
import com.miletro.miletro.widget.SmsCountDownTimer;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.gridpasswordview.GridPasswordView;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class WithDrawDepositActivity extends BaseActivity<WithDrawDepositPresenter> implements WithDrawDepositContract.View {
	@BindView(R.id.tv_balance)
	TextView tvBalance;
	@BindView(R.id.et_money)
	ClearEditText etMoney;
	@BindView(R.id.tv_deposit_all)
	TextView tvDepositAll;
	@BindView(R.id.btn_top_up)
	Button btnTopUp;
	@BindView(R.id.tv_account)
	TextView tvAccount;
	/**
	 * Map keys shared by verifyCode and startVerifyCountDown for the mobile number and the entered
	 * code.
	 */
	private final String mobileKey = "mobile";
	private final String codeKey = "code";
	private final String moneyKey = "money";
	/**
	 * Balance parsed from LoginBean in refreshView; it feeds the balance label and the deposit-all
	 * shortcut.
	 */
	private double usableBalance;
	/**
	 * Written only by afterTextChanged; onViewClicked opens the confirm dialog only while this is
	 * true.
	 */
	boolean canSubmit;
	boolean fingerprintSupported = false;
	boolean paymentSwitchOn = false;
	// 0: submit the withdrawal once the verify time arrives, 1: send an SMS code
	private int authStep = -1;
	/**
	 * Refreshed only when the business setting is non-null, otherwise it keeps its previous value;
	 * when true and a telcode exists, requests also carry "telcode".
	 */
	private boolean smsVerifyEnabled;
	SmsCountDownTimer countDownTimer;
	CommonDialog safePasswordDialog;
	CommonDialog verifyCodeDialog;
	GridPasswordView safePasswordView;
	CommonDialog safeAuthErrorDialog;
	GridPasswordView verifyCodeView;
	TextView sendCodeView;
	CommonDialog fingerprintDialog;
	FingerprintIdentify fingerprintIdentify;
	CommonDialog passwordErrorDialog;
	/**
	 * Filled by onVerifyTimeGot and encrypted into the "stoken" parameter of both the withdraw
	 * request and the SMS code request.
	 */
	String verifyTime;
	/**
	 * Set when the typed amount is above the usable balance; showWithdrawConfirm stops silently
	 * while it is true.
	 */
	private boolean balanceExceeded;
	/**
	 * Locale.US keeps '.' as the decimal separator, so text written back into etMoney can still be
	 * read by Double.parseDouble; for example 12.5 formats as "12.50".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

	@Override
	protected int getLayoutId() {
		return R.layout.activity_with_draw_deposit;
	}

	@Override
	protected void initView() {
		buildComponent().inject(this);
	}

	@Override
	protected void initStatusBar() {
		StatusBarUtils.setStatusBarColor(this, -1);
	}

	@Override
	protected void initData() {
		// Registered before the first refresh so RefreshEvent2 posts can redraw the screen; it is
		// unregistered in onDestroy.
		EventBusUtils.register(this);
		refreshView();
	}

	private void refreshView() {
		if (BusinessBean.getInstance().getTxsms_enable() != null) {
			smsVerifyEnabled = BusinessBean.getInstance().getTxsms_enable() == 1;
		}
		// Rebuilt on every refresh so fingerprintSupported follows the device's current state.
		initFingerprint();
		// The button colour follows whatever amount is already typed, because a refresh event can
		// arrive after input has started.
		if (!StringUtils.isNull(etMoney.getText().toString())) {
			btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_blue));
		} else {
			btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
		}
		if (!StringUtils.isNull(LoginBean.getInstance().getAlipay())) {
			tvAccount.setText(LoginBean.getInstance().getAlipay());
		} else {
			tvAccount.setText(getString(R.string.with_draw_setting_account));
		}
		usableBalance = Double.valueOf(StringUtils.defaultIfEmpty("" + LoginBean.getInstance().getUsable_money(), "0"));
		tvBalance.setText(String.format(getString(R.string.with_draw_deposit_balance), moneyFormat.format(usableBalance)));
		// Clearing the field restores the normal balance text and colour and greys the button.
		etMoney.setOnClearTextListener(new ClearEditText.OnClearTextListener() {

			@Override
			public void onClearText() {
				balanceExceeded = false;
				String mStr = String.format(getString(R.string.with_draw_deposit_balance), moneyFormat.format(usableBalance));
				tvBalance.setText(mStr);
				tvBalance.setTextColor(getResources().getColor(R.color.text_8c));
				btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
			}
		});
	}

	/**
	 * Normalizes the typed amount, and each setText below re-enters this callback with the
	 * corrected text.
	 */
	@OnTextChanged(value = {R.id.et_money}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged(Editable s) {
		String balance = s.toString();
		boolean isChange = true;
		if (!StringUtils.isNull(balance)) {
			if (balance.contains(".")) {
				// Keeps at most two decimals; for "12.345", indexOf(".") is 2 and 6-1-2=3>2, so
				// the text becomes substring(0,5) = "12.34".
				if (balance.length() - 1 - balance.indexOf(".") > 2) {
					balance = balance.substring(0, balance.indexOf(".") + 3);
					etMoney.setText(balance);
					etMoney.setSelection(balance.length());
				}
			}
			// A lone "." becomes "0." with the cursor after it, at position 2.
			if (balance.trim().substring(0).equals(".")) {
				balance = "0" + balance;
				etMoney.setText(balance);
				etMoney.setSelection(2);
			}
			// A leading zero followed by anything but "." is cut back to "0"; for example "05"
			// becomes "0". The early return leaves the rest of the checks to the re-entered call.
			if (balance.startsWith("0")
					&& balance.trim().length() > 1) {
				if (!balance.substring(1, 2).equals(".")) {
					etMoney.setText(balance.subSequence(0, 1));
					etMoney.setSelection(1);
					return;
				}
			}

			double money = Double.parseDouble(balance);
			// The limit is read again from LoginBean rather than from usableBalance; a null value
			// counts as 0, so any positive amount exceeds it.
			double usable = StringUtils.isNull(LoginBean.getInstance().getUsable_money()) ? 0 : Double.parseDouble("" + LoginBean.getInstance().getUsable_money());
			if (money > usable) {
				isChange = false;
				balanceExceeded = true;
				tvBalance.setText(getString(R.string.yichaoguoketixianjine));
				tvBalance.setTextColor(getResources().getColor(R.color.theme_red));
			} else {
				balanceExceeded = false;
				String mStr = String.format(getString(R.string.with_draw_deposit_balance), "" + moneyFormat.format(usableBalance));
				tvBalance.setText(mStr);
				tvBalance.setTextColor(getResources().getColor(R.color.text_8c));
			}
			if (isChange) {
				canSubmit = true;
			} else {
				canSubmit = false;
			}
			if (canSubmit) {
				btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_blue));
			} else {
				btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
			}
		} else {
			canSubmit = false;
			btnTopUp.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_unclick));
		}
	}

	@Override
	public void showWithdrawSuccess(String data) {
		// The success screen receives the trimmed amount text under the "money" extra.
		finish();
		Intent intent = new Intent(this, WithDrawDepositSuccessActivity.class);
		intent.putExtra("money", etMoney.getText().toString().trim());
		startActivity(intent);
	}

	@OnClick({R.id.btn_top_up, R.id.tv_account, R.id.tv_deposit_all})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_top_up:
				if (canSubmit) {
					showWithdrawConfirm();
				}
				break;
			case R.id.tv_account:
				Intent intentAccount = new Intent(this, ChangeAccountActivity.class);
				startActivity(intentAccount);
				break;
			case R.id.tv_deposit_all:
				// Writes the formatted balance into the field, which runs afterTextChanged and so
				// enables the button.
				etMoney.setText(StringUtils.nullToEmpty("" + moneyFormat.format(usableBalance)));
				break;
		}
	}

	/**
	 * Checks run in order: account set, amount present, amount above zero, at least the business
	 * minimum, and not over the balance; the first failure shows a toast and stops.
	 */
	private void showWithdrawConfirm() {
		if (StringUtils.isNull(LoginBean.getInstance().getAlipay())) {
			ToastUtils.showToast(getString(R.string.setting_alipay_account_tips));
			return;
		}
		if (ViewUtil.isEmpty(etMoney)) {
			ToastUtils.showToast(getString(R.string.input_apply_money));
			return;
		}
		double inputMoney = Double.valueOf(etMoney.getText().toString());
		if (inputMoney <= 0) {
			ToastUtils.showToast(getString(R.string.apply_money_limit));
			return;
		}
		// With no BusinessBean instance the minimum is 0, so only the earlier "> 0" check applies.
		double minWithdrawLimit = (BusinessBean.getInstance() == null ? 0 : BusinessBean.getInstance().getApply_money_min());
		if (Double.valueOf(etMoney.getText().toString()) < minWithdrawLimit) {
			ToastUtils.showToast(getString(R.string.limit_money_tips, (BusinessBean.getInstance() == null ? "0" : AmountFormatter.format(BusinessBean.getInstance().getApply_money_min(), AmountFormatter.DEFAULT_FORMAT))));
			return;
		}
		if (true == balanceExceeded) {
			return;
		}
		String content = String.format(getString(R.string.withdraw_cash_transfer_str), AmountFormatter.format(Double.valueOf(etMoney.getText().toString()), AmountFormatter.DEFAULT_FORMAT), LoginBean.getInstance().getAlipay());
		CommonDialog commonDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
		commonDialog.setCancelable(true);
		commonDialog.setText(R.id.tv_dialog_title, getString(R.string.with_draw_deposit));
		commonDialog.setText(R.id.tv_dialog_describe, content);
		commonDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (commonDialog != null) {
					commonDialog.dismiss();
				}
			}
		});
		commonDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Verification starts before the confirm dialog closes, and its own dialogs open
				// on top.
				verifyAndWithdraw();
				commonDialog.dismiss();
			}
		});
		commonDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
		// Stops the SMS countdown so it cannot keep updating sendCodeView after the screen is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RefreshEvent2 message) {
		if (message.isRefresh()) {
			refreshView();
		}
	}

	@OnClick(R.id.iv_back)
	public void back() {
		finish();
	}

	private void verifyAndWithdraw() {
		// A null payment switch, or any value other than 1, takes the SMS code route; only exactly
		// 1 uses fingerprint or safe password.
		if (StringUtils.isNull(LoginBean.getInstance().getPayment_switch()) || 1 != LoginBean.getInstance().getPayment_switch()) {
			paymentSwitchOn = false;
			verifyCodeDialog = new CommonDialog(activity, R.layout.dialog_verification_code);
			verifyCodeDialog.setCancelable(true);
			sendCodeView = (TextView) verifyCodeDialog.findViewById(R.id.tv_send_code);

			// With SMS verification enabled and a telcode known, the phone label gets the
			// formatted country-code prefix.
			if (smsVerifyEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
				verifyCodeDialog.setText(R.id.tv_user_phone, String.format(getString(R.string.tel_code), StringUtils.nullToEmpty(LoginBean.getInstance().getTelcode())) + LoginBean.getInstance().getMobile());
			} else {
				verifyCodeDialog.setText(R.id.tv_user_phone, LoginBean.getInstance().getMobile());
			}
			verifyCodeDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (verifyCodeDialog != null) {
						verifyCodeDialog.dismiss();
					}
				}
			});
			// Resending sets authStep to 1, so the verify-time reply starts a new countdown
			// instead of a withdrawal.
			sendCodeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					authStep = 1;
					requestPaymentCheck();
				}
			});
			verifyCodeView = (GridPasswordView) verifyCodeDialog.findViewById(R.id.gpv_normail_twice);
			verifyCodeView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

				@Override
				public void onTextChanged(String psw) {

				}

				@Override
				public void onInputFinish(String psw) {
					{
						// A completed code grid is sent to checkMobileCode right away.
						verifyCode(psw);
					}
				}
			});
			verifyCodeDialog.show();
			// The keyboard is requested 100 ms later, after show() has put the dialog on screen.
			verifyCodeView.postDelayed(new Runnable() {
				@Override
				public void run() {
					verifyCodeView.showKeyboard();
				}
			}, 100);
			// The first SMS code is requested as soon as the dialog opens.
			authStep = 1;
			requestPaymentCheck();
		} else {
			paymentSwitchOn = true;
			// Fingerprint is tried only when the stored priority is 1, the device supports it and
			// the user has turned it on; every other case uses the safe password dialog.
			if (1 == SpUtils.getInt(this, "SAFE_AUTH_PRIORITY")) {

				if (fingerprintSupported) {
					if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
						showFingerprintDialog();
						fingerprintIdentify.startIdentify(10, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
							@Override
							public void onSucceed() {
								if (fingerprintDialog != null) {
									fingerprintDialog.dismiss();
								}
								// A matched fingerprint skips the password and goes straight to
								// the withdrawal through the verify-time request.
								authStep = 0;
								requestPaymentCheck();
							}

							@Override
							public void onNotMatch(int state) {
								ToastUtils.showToast(R.string.fingerprint_failed);
							}

							@Override
							public void onFailed(boolean isStart) {
								// Storing priority 2 makes later attempts open the safe password
								// dialog directly until onPasswordAuthPassed sets it back to 1.
								SpUtils.putInt(activity, "SAFE_AUTH_PRIORITY", 2);
								safeAuthErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
								safeAuthErrorDialog.setCancelable(false);
								safeAuthErrorDialog.setText(R.id.tv_dialog_title, getString(R.string.verification_multiple_error));
								safeAuthErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
								safeAuthErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (safeAuthErrorDialog != null) {
											safeAuthErrorDialog.dismiss();
										}
										if (fingerprintDialog != null) {
											fingerprintDialog.dismiss();
										}
										fingerprintIdentify.cancelIdentify();
									}
								});
								safeAuthErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (safeAuthErrorDialog != null) {
											safeAuthErrorDialog.dismiss();
										}
										if (fingerprintDialog != null) {
											fingerprintDialog.dismiss();
										}
										showSafePasswordDialog();
										fingerprintIdentify.cancelIdentify();
									}
								});
								safeAuthErrorDialog.show();
								if (fingerprintDialog != null) {
									fingerprintDialog.dismiss();
								}
							}

							@Override
							public void onStartFailedByDeviceLocked() {
								// A locked device cannot be read, so the flow falls back to the
								// safe password and stops identification.
								showSafePasswordDialog();
								if (fingerprintDialog != null) {
									fingerprintDialog.dismiss();
								}
								fingerprintIdentify.cancelIdentify();
							}
						});
					} else {
						//指纹未开启，弹出输入安全密码dialog
						showSafePasswordDialog();
					}
				} else {
					showSafePasswordDialog();
				}
			} else {
				showSafePasswordDialog();
			}
		}
	}

	private void showFingerprintDialog() {
		// Not cancelable, so identification ends only through the close icon or the listener
		// callbacks.
		fingerprintDialog = new CommonDialog(activity, R.layout.dialog_safe_fingerprint);
		fingerprintDialog.setCancelable(false);
		fingerprintDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fingerprintDialog != null) {
					fingerprintDialog.dismiss();
				}
				fingerprintIdentify.cancelIdentify();
			}
		});
		fingerprintDialog.show();
	}

	private void showSafePasswordDialog() {
		safePasswordDialog = new CommonDialog(activity, R.layout.dialog_safe_password);
		safePasswordDialog.setCancelable(false);
		safePasswordDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden and the dialog dismissed 100 ms after the tap, on the
				// grid's own message queue.
				safePasswordView.postDelayed(new Runnable() {
					@Override
					public void run() {
						safePasswordView.hideKeyboard();
						if (safePasswordDialog != null) {
							safePasswordDialog.dismiss();
						}
					}
				}, 100);
			}
		});
		safePasswordView = (GridPasswordView) safePasswordDialog.findViewById(R.id.gpv_normail_twice);
		safePasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

			@Override
			public void onTextChanged(String psw) {
				// Typing again hides the error message left by onPasswordError.
				safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.INVISIBLE);
			}

			@Override
			public void onInputFinish(String psw) {
				{
					Map<String, Object> publicParams = new HashMap<>();
					// The password goes to the presenter only in encrypted form; the result comes
					// back through onPasswordAuthPassed or onPasswordError.
					publicParams.put("paymentpwd", CryptoUtils.encrypt(psw, "AES_KEY_PLACEHLD", "AES_IV_PLACEHOLD"));
					presenter.checkPaymentPwd(publicParams);
				}
			}
		});
		safePasswordView.postDelayed(new Runnable() {
			@Override
			public void run() {
				safePasswordView.showKeyboard();
			}
		}, 100);
		safePasswordDialog.show();
	}

	private void initFingerprint() {

		// Exceptions from the fingerprint library are ignored; only isFingerprintEnable decides
		// support.
		fingerprintIdentify = new FingerprintIdentify(getApplicationContext(), new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyExceptionListener() {
			@Override
			public void onCatchException(Throwable throwable) {

			}
		});
		if (fingerprintIdentify.isFingerprintEnable()) {
			fingerprintSupported = true;
		} else {
			fingerprintSupported = false;
		}
	}

	private void requestWithdraw() {
		Map<String, Object> publicParams = new HashMap<>();
		// The "mobile" parameter carries the username, while the SMS requests use getMobile.
		publicParams.put("mobile", LoginBean.getInstance().getUsername());
		publicParams.put("money", Double.valueOf(etMoney.getText().toString()));
		// Depends on verifyTime, so this must only run from onVerifyTimeGot.
		publicParams.put("stoken", CryptoUtils.encrypt(verifyTime, "AES_KEY_PLACEHLD", "AES_IV_PLACEHOLD"));

		if (smsVerifyEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
			publicParams.put("telcode", LoginBean.getInstance().getTelcode());
		}
		presenter.applyMoney(publicParams);
	}

	@Override
	public void onPasswordAuthPassed() {
		// A correct password puts fingerprint back as the first method, but only if the user has
		// it turned on.
		if (SpUtils.getInt(this, "IS_OPEN_FINGERPRINT") == 1) {
			SpUtils.putInt(this, "SAFE_AUTH_PRIORITY", 1);
		}
		authStep = 0;
		requestPaymentCheck();
	}

	@Override
	public void onPasswordError(int errorCount, String errorTitle) {
		safePasswordView.clearPassword();
		// A positive count shows the remaining attempts inside the dialog; zero or below closes it
		// and offers a later retry or the forgotten-password screen.
		if (errorCount > 0) {
			safePasswordDialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
			safePasswordDialog.setText(R.id.tv_error, String.format(getString(R.string.password_error_count), errorCount));
		} else {
			if (safePasswordDialog != null) {
				safePasswordDialog.dismiss();
			}
			passwordErrorDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
			passwordErrorDialog.setCancelable(false);
			passwordErrorDialog.setText(R.id.tv_dialog_title, errorTitle);
			passwordErrorDialog.setText(R.id.btn_dialog_cancel, getString(R.string.try_again_later));
			passwordErrorDialog.setText(R.id.btn_dialog_confirm, getString(R.string.forget_password));
			passwordErrorDialog.findViewById(R.id.tv_dialog_describe).setVisibility(View.GONE);
			passwordErrorDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					passwordErrorDialog.dismiss();
				}
			});
			passwordErrorDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (passwordErrorDialog != null) {
						passwordErrorDialog.dismiss();
					}
					Intent intent = new Intent(WithDrawDepositActivity.this, ForgetSafePasswordActivity.class);
					startActivity(intent);
				}
			});
			passwordErrorDialog.show();
		}
	}

	@Override
	public void onSafeAuthPassed() {
		authStep = 0;
		requestPaymentCheck();
	}

	@Override
	public void clearPasswordInput() {
		// Clears the SMS code grid; verifyCodeView is created only on the SMS route.
		verifyCodeView.clearPassword();
	}

	@Override
	public void onCodeSent() {
		ToastUtils.showToast(getString(R.string.activity_login_code_send));
	}

	@Override
	public void stopCountDown() {
		// onFinish is called directly so the timer's finish handling runs at once; cancel then
		// stops further ticks.
		countDownTimer.onFinish();
		countDownTimer.cancel();
	}

	private void verifyCode(String code) {
		Map<String, Object> publicParams = new HashMap<>();
		publicParams.put(mobileKey, LoginBean.getInstance().getMobile());
		publicParams.put(codeKey, code);
		if (smsVerifyEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
			publicParams.put("telcode", LoginBean.getInstance().getTelcode());
		}
		presenter.checkMobileCode(publicParams);
	}

	private void startVerifyCountDown() {
		// A 60000 ms countdown ticking every 1000 ms, so 60 ticks shown on the send button; the
		// code request is sent right after it starts.
		countDownTimer = SmsCountDownTimer.create(60000, 1000, sendCodeView);
		countDownTimer.setTextColor(R.color.black_222);
		countDownTimer.start();
		Map<String, Object> publicParams = new HashMap<>();
		publicParams.put(mobileKey, LoginBean.getInstance().getMobile());
		publicParams.put("stoken", CryptoUtils.encrypt(verifyTime, "AES_KEY_PLACEHLD", "AES_IV_PLACEHOLD"));
		if (smsVerifyEnabled && !StringUtils.isNull(LoginBean.getInstance().getTelcode())) {
			publicParams.put("telcode", LoginBean.getInstance().getTelcode());
		}
		presenter.getVerifyCode(publicParams);
	}

	private void requestPaymentCheck() {
		// The verify-time request sends no parameters; the reply arrives in onVerifyTimeGot.
		HashMap<String, Object> publicParams = new HashMap<>();
		presenter.getVerifyTime(publicParams);
	}

	@Override
	public void onVerifyTimeGot(VerifyTimeBean verifyTime) {
		this.verifyTime = verifyTime.getTime();
		// Only authStep 0 submits the withdrawal; 1 and the initial -1 both start the countdown
		// and request an SMS code.
		if (authStep == 0) {
			requestWithdraw();
		} else {
			startVerifyCountDown();
		}
	}
}
