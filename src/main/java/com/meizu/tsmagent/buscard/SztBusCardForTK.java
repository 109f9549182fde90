/*
 * Concrete bus card that configures itself from a string map and, in execute, issues the card. It
 * checks SE state, runs appletManage, then personalisation through issueCard. Both steps report
 * through callbacks that run synchronously and write the shared resultCode field via
 * setResultCode, which execute reads after each call. Construction fails with
 * IllegalArgumentException for a missing or unknown instance_id.
 */
package com.meizu.tsmagent.buscard;

import android.content.Context;
import android.util.Log;

import com.meizu.tsmagent.buscard.utils.ITaskCallback;
import com.meizu.tsmagent.data.result.BaseResult;
import com.meizu.tsmagent.data.snbdata.GetOrdernoResponse;
import com.meizu.tsmagent.utils.Logger;

import java.util.Map;

class SztBusCardForTK extends BusCardSnbForTK {
	private static final String TAG = "SztBusCardForTK";

	public String bizSerialNo = null;
	public final Map<String, String> params;
	public int resultCode;

	public SztBusCardForTK(Context context, Map<String, String> cardInfo) {
		super(context);
		Logger.logMap(TAG, cardInfo);
		params = cardInfo;
		init();
	}

	@Override
	public int execute(final Object[] output) {
		// Reset so that a failure left over from an earlier execute cannot end this run.
		resultCode = 0;

		String checkCardResults = getSeCardList();

		// "2" means the applet is already personalised. The method returns 0 and writes
		// result_code "0" to output[0], while the message text carries 400405.
		if ("2".equalsIgnoreCase(checkCardResults)) {
			int errCode = 400405;
			BaseResult retResult = new BaseResult();
			retResult.setResult_code("" + 0);
			retResult.setResult_msg(String.format("applyCard: errCode: %d, errMsn: Card has been personal"
					+ "applyCard: Card has been personal", errCode));
			output[0] = retResult.toString();
			Log.i(TAG, "applyCard: applet has been personal, return...");
			return 0;
		}

		setAppletManageParam(buildAppletManageParam());
		appletManage(new ITaskCallback() {
			@Override
			public void onResult(int resultCode, Object data) {
				if (resultCode == 0) {
					Log.i(TAG, "applyCard: appletManage success");
				} else {
					Log.w(TAG, "applyCard: appletManage failed, errorCode = " + resultCode + ", output = " + data);
					// The callback parameter resultCode shadows the field, so setResultCode is
					// needed to write the outer instance's field.
					setResultCode(SztBusCardForTK.this, resultCode);
					output[0] = data;
				}
			}
		});

		// Valid only because appletManage invokes the callback before returning; the field then
		// holds the failure code.
		if (resultCode != 0) {
			Log.w(TAG, "applyCard: appletManage or payment failed, "
					+ "errcode:mApplyCardAppletManageResCode = "
					+ resultCode);
			return resultCode;
		}

		Log.i(TAG, "person2 starting...");
		// The boolean only drives logging; execute's return value comes from the resultCode field.
		if (personAction(output)) {
			Log.i(TAG, "person success");
		}

		return resultCode;
	}

	@Override
	public final void init() {
		// super.init runs before params are read, so the CPLC and headers are fixed before spId is
		// set.
		super.init();
		prependTag("SztBusCardForTK: ");

		// instanceId
		subtitle = params.get("instance_id");
		if (subtitle == null) {
			throw new IllegalArgumentException("instance id is null");
		}

		spId = params.get("sp_id");
		bizSerialNo = params.get("biz_serial_no");

        GetOrdernoResponse ordernoResponse = new GetOrdernoResponse();
		ordernoResponse.setBiz_serial_no(bizSerialNo);
		setOrdernoResponse(ordernoResponse);

		issuer = params.get("city_code");

		// Each known instance id sets display fields and a default issuer. The first two ids both
		// end up stored as the first id.
		switch (subtitle) {
		case "535A542E57414C4C45542E454E56":
		case "F0000000000191452F02230000000081":
			subtitle = "535A542E57414C4C45542E454E56";
			cardDetail = "90000025";

			// A default applies only when the map lacked city_code. The same holds for every case
			// below.
			if (issuer == null) {
				issuer = "2";
			}

			cardImage = "2";
			cardState = "深圳通";
			issueTitle = "深圳通开卡";
			topupTitle = "深圳通圈存";
			break;
		case "5943542E55534552":
			cardDetail = "90000029";

			if (issuer == null) {
				// The only case that takes its default from BusConstants$CityCode, giving "01".
				issuer = BusConstants$CityCode.GuangZhou.value();
			}

			cardImage = "5";
			cardState = "岭南通";
			issueTitle = "岭南通开卡";
			topupTitle = "岭南通圈存";
			break;
		case "315041592E5359532E4444463031":
			cardDetail = "90000021";

			if (issuer == null) {
				issuer = "6";
			}

			cardImage = "6";
			cardState = "台州通";
			issueTitle = "台州通开卡";
			topupTitle = "台州通圈存";
			break;
		case "9156000014010001":
			cardDetail = "90000028";

			if (issuer == null) {
				issuer = "4";
			}

			cardImage = "4";
			cardState = "北京通";
			issueTitle = "北京通开卡";
			topupTitle = "北京通圈存";
			break;
		case "A0000053425748544B":
			cardDetail = "90000026";

			if (issuer == null) {
				issuer = "3";
			}

			cardImage = "3";
			cardState = "武汉通";
			issueTitle = "武汉通开卡";
			topupTitle = "武汉通圈存";
			break;
		case "535558494E2E4D46":
			cardDetail = "90000024";

			if (issuer == null) {
				issuer = "1";
			}

			cardImage = "1";
			cardState = "苏州市民卡B卡";
			issueTitle = "苏州市民卡B卡开卡";
			topupTitle = "苏州市民卡B卡圈存";
			break;
		case "4351515041592E5359533331":
			cardDetail = "90000022";

			if (issuer == null) {
				issuer = "0";
			}

			cardImage = "0";
			cardState = "重庆通";
			issueTitle = "重庆通开卡";
			topupTitle = "重庆通圈存";
			break;
		default:
			// Unknown ids abort construction; BusCardFactory catches this and returns null.
			throw new IllegalArgumentException(String.format("unknown instance id: %s",
					subtitle));
		}
	}

	public final boolean personAction(final Object[] output) {
		setPersoParam(buildPersoParam());
		issueCard(new ITaskCallback() {
			@Override
			public void onResult(int resultCode, Object data) {
				// 400405 counts as success: output[0] is left untouched, resultCode stays 0, and
				// the method returns true.
				if (resultCode == 0) {
					Log.i(TAG, "personAction: person success");
					output[0] = data;
				} else if (resultCode == 400405) {
					Log.i(TAG, "personAction: Had been personal successfully before. resCode = " + resultCode);
				} else {
					Log.w(TAG, "personAction: person failed, errorCode = " + resultCode
							+ ", output = " + data);
					setResultCode(SztBusCardForTK.this, resultCode);
					output[0] = data;
				}
			}
		});

		// Reads the field written by setResultCode, not the callback's parameter.
		return (resultCode == 0);
	}

	/**
	 * Static helper that lets the anonymous callbacks write the field despite the shadowing
	 * parameter; it returns ret unchanged.
	 */
	public static int setResultCode(SztBusCardForTK instance, int ret) {
		instance.resultCode = ret;
		return ret;
	}
}
