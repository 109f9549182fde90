/*
 * Models one employee access card backed by a secure-element applet. The constructor fixes the
 * card type, applet ID and name. applyCard first reports a generated order result through the
 * callback, then asks walletProvider to create the applet, and on success makes it the default
 * card. deleteCard removes the applet the same way. Both methods write the raw reply or the
 * exception message into objs[0] and return the parsed result_code, or -1500000 on any exception.
 * The fee lookup reports "0" for both entries.
 */
package com.meizu.cardwallet.mifare;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.buscard.BusCardSnb;
import com.meizu.cardwallet.buscard.utils.CommonUtils;
import com.meizu.cardwallet.buscard.utils.SztUtils;
import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;
import com.meizu.cardwallet.utils.ProgressHandler;

import org.json.JSONObject;

public class MifareCard extends BusCardSnb {

	/**
	 * These fixed values feed the callback bundle and the instance_id of every appletManage
	 * request.
	 */
	public MifareCard(Context context) {
		super(context);
		setType("1000000");
		aid = "A0000003964D344D114D45495A554D46";
		cardName = "示例员工卡";
	}

	/**
	 * The order number is the current time in milliseconds as a string, and the notify URL is
	 * empty; getOrdernoResponse returns this object afterwards.
	 */
	public final void prepareOrdernoResponse() {
		GetOrdernoResponse ordernoResponse = new GetOrdernoResponse();
		ordernoResponse.setSnbOrderNo("" + System.currentTimeMillis());
		ordernoResponse.setNotifyUrl("");
		setOrdernoResponse(ordernoResponse);
	}

	/**
	 * Wraps a result bundle inside the callback bundle, with res as callbackStatus and a fixed
	 * callbackType of 19 and orderStatus of "2". If orderRes is null, the current time in
	 * milliseconds becomes the order number.
	 */
	public final Bundle buildCallbackBundle(int res, GetOrdernoResponse orderRes){
		Bundle cbBundle = new Bundle();
		Bundle resBundle = new Bundle();
		resBundle.putInt("appletSpTsmOwner", 1);
		resBundle.putString("cardReferenceID", type);
		resBundle.putString("appletID", aid);
		resBundle.putString("orderNo", orderRes != null ?
				orderRes.getSnbOrderNo() : System.currentTimeMillis() + "");
		resBundle.putString("orderMoney", paymentMoney);
		resBundle.putString("paymentChannel", paymentChannel);
		resBundle.putString("orderStatus", "2");

		cbBundle.putInt("appletSpTsmOwner", 1);
		cbBundle.putInt("callbackStatus", res);
		cbBundle.putBundle("result", resBundle);
		cbBundle.putString("appletID", aid);
		cbBundle.putInt("callbackType", 19);
		return cbBundle;
	}

	@Override
	public int applyCard(ICardWalletCallback callback, IProgressCallback pgCallback, Object[] objs) {
		ProgressHandler pgHandler = new ProgressHandler(Looper.getMainLooper(), pgCallback);
		pgHandler.notifyStart();

		prepareOrdernoResponse();
		// The callback gets status 0 before the applet exists, so the caller sees the order result
		// whether or not creation later succeeds.
		Bundle bundle = buildCallbackBundle(0, getOrdernoResponse());
		callback.onResult(bundle);
		

		String input = "{\"operation\":createMifare,\"instance_id\": " + aid + "}";
		if (Constants.D) {
			new StringBuilder().append("applyCard: input = ").append(input);
		}
		int res;
		try {
			String result = walletProvider.appletManage(input);
			// The raw reply is stored before parsing, so the caller still gets it if parsing
			// fails.
			objs[0] = result;
			JSONObject json = new JSONObject(result);
			// optString yields "" when result_code is missing, so parseInt throws and the catch
			// turns the result into -1500000.
			res = Integer.parseInt(json.optString("result_code"));
			if(res == 0){
				Log.i("MifareCard", "applyCard: "+ aid +" set default card...");
				// If cardSwitch throws, the catch also sets -1500000, even though the applet was
				// already created.
				walletProvider.cardSwitch(aid);
			} else {
				Log.w("MifareCard", "applyCard failed for "+ aid);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception replaces the stored reply with its message, so objs needs at least one
			// slot.
			objs[0] = e.getMessage();
			res = -1500000;
		}

		// The progress callback reports success only for result 0; every other code counts as
		// failure.
		if (res == 0) {
			pgHandler.notifySuccess();
		} else {
			pgHandler.notifyFailure();
		}

		if (Constants.D) {
			new StringBuilder().append("applyCard: res = ").append(res);
		}
		return res;
	}

	@Override
	public int deleteCard(ICardWalletCallback callback, IProgressCallback pgCallback, Object[] objs) {
		ProgressHandler pgHandler = new ProgressHandler(Looper.getMainLooper(), pgCallback);
		pgHandler.notifyStart();

		// Follows the same flow as applyCard, without the early callback or the card switch.
		String input = "{\"operation\":deleteMifare,\"instance_id\": " + aid + "}";
		if (Constants.D) {
			new StringBuilder().append("deleteCard: input = ").append(input);
		}
		int res;
		try {
			String result = walletProvider.appletManage(input);
			objs[0] = result;
			JSONObject json = new JSONObject(result);
			res = Integer.parseInt(json.optString("result_code"));
		} catch (Exception e) {
			e.printStackTrace();
			objs[0] = e.getMessage();
			res = -1500000;
		}

		if (res == 0) {
			pgHandler.notifySuccess();
		} else {
			pgHandler.notifyFailure();
		}
		
		if (Constants.D) {
			new StringBuilder().append("deleteCard: res = ").append(res);
		}
		return res;
	}

	@Override
	public int eCashTopup(ICardWalletCallback callback, IProgressCallback pgCallback, Object[] objs) {
		return 0;
	}

	@Override
	public Bundle[] buildTransElements(String appendix) {
		// Common elements come first, then the SZT ones. For example, 3 common plus 2 SZT fill
		// indices 0–2 and 3–4 of a 5-slot array.
		Bundle[] commonBundles = CommonUtils.buildCommonTransElements(appendix);
		Bundle[] sztBundles = SztUtils.buildSztTransElements();

		Bundle[] bundles = new Bundle[commonBundles.length + sztBundles.length];
		int count = 0;
		for (Bundle b : commonBundles) {
			bundles[count] = b;
			count++;
		}
		for (Bundle b : sztBundles) {
			bundles[count] = b;
			count++;
		}
		return bundles;
	}

	@Override
	public int getApplyCardFee(Object[] result){
		// result must have at least two slots; both report a zero fee.
		result[0] = "0";
		result[1] = "0";
		return 0;
	}
}
