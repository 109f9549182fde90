/*
 * Wraps an Open Mobile API SEService as a process-wide singleton. It binds to the embedded secure
 * element, keeps the first reader whose name starts with "eSE", and sends APDU command lists over
 * logical channels to read card info, transaction records and free memory. The service callback
 * stores the connected SEService and calls initSEReader, which sets mConnected and wakes threads
 * blocked in checkSEServiceConnected or getSEReader. The query methods must pass
 * checkSEServiceConnected before opening channels. It also fetches AID lists from a TSM provider,
 * saves them to shared preferences and SEConstants, and reports a default card.
 */
package com.meizu.tsmagent.se.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meizu.apdu.request.ApduRequest;
import com.meizu.apdu.request.CardQueryApduCmds;
import com.meizu.apdu.response.CardInfoParser;
import com.meizu.apdu.response.ResponseJson;
import com.meizu.business.bean.AidInfo;
import com.meizu.business.bean.ResponseDefaultOrIgnoreAidInfo;
import com.meizu.business.common.MeizuProvider;
import com.meizu.business.common.TsmService;
import com.meizu.business.util.ApduUtil;
import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.IServiceConnCallback;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.tsmagent.se.SEConstants;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmagent.utils.Logger;
import com.meizu.tsmagent.utils.SharedPreferenceUtil;
import com.meizu.tsmagent.utils.SnbUtils;
import com.meizu.tsmcommon.util.ByteHelperUtil;
import com.mzpay.log.MPLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public final class SEManagerService implements ISEManagerService {
	private static final String TAG = "SEManagerService";
	/**
	 * Set to true only by initSEReader once an eSE reader is found, and set back to false by
	 * destroy. It is read and written under the mSEServiceCallback monitor so waiters see the
	 * change.
	 */
	private boolean mConnected;
	private SEService mSEService;
	private Reader mSEReader;
	/**
	 * Monitor that getSEReader waits on; initSEReader calls notifyAll on it after storing the
	 * reader.
	 */
	private Object mGetSEReaderLock = new Object();
	/**
	 * Static, so it outlives destroy. Once getIgnoredAidList stores AIDs it is cleared, and later
	 * calls in the same process return false without a request.
	 */
	private static boolean okToUpdateIgnoreAids = true;
	private static SEManagerService mInstance;
	private IServiceConnCallback mCallBackImpl;

	/**
	 * Besides receiving the connection, this object is the monitor that checkSEServiceConnected
	 * waits on and that initSEReader notifies.
	 */
	private SEService.CallBack mSEServiceCallback = new SEService.CallBack() {

		@Override
		public void serviceConnected(SEService seService) {
			MPLog.d(TAG, "SEService serviceConnected");
			// The external callback hears about the connection before the reader lookup runs, so
			// mConnected may still be false when it is called.
			if (mCallBackImpl != null) {
				mCallBackImpl.onServiceConnected(seService);
			} else {
				MPLog.info(TAG, "mSEService: serviceConnected: mCallBackImpl is null");
			}
			if (seService != null) {
				synchronized (SEManagerService.class) {
					mSEService = seService;
				}

				// Runs on the callback thread and is the only place that sets mConnected to true.
				initSEReader();
			}
		}
	};

	/**
	 * Binding starts as soon as the instance exists; the connection arrives later through
	 * mSEServiceCallback.
	 */
	private SEManagerService(Context context, IServiceConnCallback callBack) {
		synchronized (SEManagerService.class) {
			if (callBack != null) {
				mCallBackImpl = callBack;
			}
			mSEService = new SEService(getContext(), mSEServiceCallback);
		}
	}

	/**
	 * The first call with a non-null context creates the instance, while a first call with a null
	 * context returns null. On later calls a non-null callBack replaces the stored one. If the
	 * service is already connected, that callback is invoked at once, so a late caller still
	 * receives the service. A thread that loses the creation race in the synchronized branch only
	 * notifies the existing callback and does not install its own.
	 */
	public static SEManagerService getInstance(Context context, IServiceConnCallback callBack) {
		if (mInstance == null) {
			synchronized (SEManagerService.class) {
				if (mInstance == null && context != null) {
					mInstance = new SEManagerService(context, callBack);
				} else if (mInstance != null) {
					if (mInstance.mConnected && mInstance.mCallBackImpl != null && mInstance.mSEService != null) {
						mInstance.mCallBackImpl.onServiceConnected(mInstance.mSEService);
					} else {
						MPLog.verbose(TAG, "1-mConnected = " + mInstance.mConnected + ", mSEService = " + mInstance.mSEService);
					}
				} else {
					MPLog.verbose(TAG, "1-mInstance = " + mInstance + ", context = " + context);
				}
			}
		} else if (mInstance != null) {
			if (callBack != null) {
				mInstance.mCallBackImpl = callBack;
			}
			if (mInstance.mConnected && mInstance.mSEService != null && mInstance.mCallBackImpl != null) {
				mInstance.mCallBackImpl.onServiceConnected(mInstance.mSEService);
			} else {
				MPLog.verbose(TAG, "2-mConnected = " + mInstance.mConnected + ", mSEService = " + mInstance.mSEService + ", mCallBackImpl = "
						+ mInstance.mCallBackImpl);
			}
		} else {
			// should never run to here
			MPLog.verbose(TAG, "2-mInstance = " + mInstance + ", context = " + context);
		}
		return mInstance;
	}

	/**
	 * Only starts a new binding; mSEReader and mConnected keep their old values until the new
	 * connection reaches the shared callback.
	 */
	private void attemptDeadSEServiceRecovery() {
		MPLog.error(TAG, "SEService dead - attempting to recover");
		mSEService = new SEService(getContext(), mSEServiceCallback);
	}

	/**
	 * Waits at most once, for 10 seconds. If there is still no connection, it shuts the service
	 * down and rebinds, yet still returns false. The current call therefore fails with "not bond",
	 * and only a later call can see the new connection.
	 */
	private boolean checkSEServiceConnected() {
		synchronized (mSEServiceCallback) {
			if (!mConnected) {
				// 若未连接上 SEService，则等待
				MPLog.d(TAG, "wait for bind...");
				try {
					// wait releases the monitor, so initSEReader can take it to set mConnected and
					// call notifyAll, which ends the wait early.
					mSEServiceCallback.wait(10000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// 重新尝试获取 SEService 实例
			if (!mConnected) {
				try {
					mSEService.shutdown();
				} catch (Exception e) {
					e.printStackTrace();
				}

				attemptDeadSEServiceRecovery();
			}
		}

		return mConnected;
	}

	/**
	 * 初始化 SEReader
	 *
	 * @return SEReader
	 */
	private Reader initSEReader() {
		// Returns null while no SEService has been created; getReaders failures are logged and
		// treated like a null array.
		if (mSEService == null) {
			return null;
		}

		Reader[] readers = null;
		try {
			readers = mSEService.getReaders();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (readers != null) {
			for (Reader reader : readers) {
				// The first reader whose name starts with "eSE" wins and break stops the scan.
				// Both monitors are notified so that checkSEServiceConnected and getSEReader
				// waiters can continue.
				if (reader.getName().startsWith("eSE")) {
					synchronized (SEManagerService.class) {
						mSEReader = reader;
					}

					// 获取 eSE reader 成功
					synchronized (mSEServiceCallback) {
						mConnected = true;
						mSEServiceCallback.notifyAll();
					}
					synchronized (mGetSEReaderLock) {
						mGetSEReaderLock.notifyAll();
					}
					MPLog.d(TAG, "SEService get eSE reader success");
					break;
				}
			}
			// Only logs the reader names when no eSE reader has ever been stored; mConnected stays
			// false in that case.
			if (mSEReader == null) {
				for (Reader reader : readers) {
					MPLog.d(TAG, "initSEReader() no SE reader found! Skip reader " + reader.getName());
				}
			}
		} else {
			MPLog.error(TAG, "SEService getReaders failed, readers is null");
			return null;
		}
		return mSEReader;
	}

	@Override
	public String getCplc() {
		return SEManager.getInstance(getContext(), null).getCplc();
	}

	/**
	 * The one-element arrays act as out parameters the caller keeps between commands. It returns 0
	 * on success. A null channel returns -1700004 and leaves the session for the caller's
	 * closeChannel. An exception closes both and returns -1500000.
	 */
	private int openChannel(String aid, Session[] sessionRecv, Channel[] channelRecv) {
		try {
			// 使用 aid 创建逻辑通道
			sessionRecv[0] = mSEReader.openSession();
			channelRecv[0] = sessionRecv[0].openLogicalChannel(SnbUtils.hexToBytes(aid));
			if (null == channelRecv[0]) {
				MPLog.error(TAG, "channel == null");
				return -1700004;
			}

			MPLog.info(TAG, "openChannel success " + channelRecv[0]);
			return 0;
		} catch (Exception e) {
			MPLog.info(TAG, "errorMsg = " + e.getMessage());
			e.printStackTrace();
		}
		closeChannel(sessionRecv, channelRecv);
		return -1500000;
	}

	/**
	 * Closes the channel before its session and nulls each slot, so calling it again on cleared
	 * arrays only logs. If a close throws, it returns -1500000 and later slots may stay set.
	 */
	private int closeChannel(Session[] sessionRecv, Channel[] channelRecv) {
		try {
			Channel channel = channelRecv[0];
			MPLog.info(TAG, "closeChannel " + channel);
			if (null != channel && !channel.isClosed()) {
				channel.close();
			}
			channelRecv[0] = null;

			Session session = sessionRecv[0];
			if (null != session && !session.isClosed()) {
				session.close();
			}
			sessionRecv[0] = null;
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1500000;
		}
	}

	/**
	 * params must be JSON with "instance_id" and "type". If instance_id is present but type is
	 * missing, getInt throws after instanceId is set, so the query runs with type 3. For example,
	 * {"instance_id":"X"} queries X with flag 3, while a missing instance_id returns -6000010.
	 */
	@Override
	public String queryCardInfo(String params) {
		if (TextUtils.isEmpty(params)) {
			return ResponseJson.buildJson(-6000010, "params is NULL");
		}
		MPLog.info(TAG, "queryCardInfo() for " + params);

		String instanceId = null;
		int infoTypeFlag = 3;
		try {
			JSONObject jsonObject = new JSONObject(params);
			instanceId = jsonObject.getString("instance_id");
			infoTypeFlag = jsonObject.getInt("type");
		} catch (JSONException e) {
			MPLog.info(TAG, "queryCardInfo() parse params excp: " + e.getMessage());
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(instanceId)) {
			return ResponseJson.buildJson(-6000010, "Failed to parse aid");
		}

		if (!checkSEServiceConnected()) {
			MPLog.info(TAG, "SEService is not bond");
			return ResponseJson.buildJson(-1500002, "SEService is not bond");
		}
		CardInfoParser.loadTestDate(getContext());
		LinkedList<ApduRequest> apduList = CardQueryApduCmds.getApduCmds(instanceId, infoTypeFlag);
		logd("queryCardInfo() reqList: " + apduList);
		// An empty command list returns success without touching the secure element and with no
		// data.
		if (apduList == null || apduList.isEmpty()) {
			return ResponseJson.buildJson(0, "success, apduList is null");
		}

		JsonObject respData = new JsonObject();

		Session[] sessionRecv = new Session[1];
		Channel[] channelRecv = new Channel[1];
		byte[] rsp = null;
		int index = -1;
		for (ApduRequest apduReq : apduList) {
			++index;
			// Commands flagged for reopen close the previous channel first, so at most one channel
			// is open. A failed open is not checked here and shows up as the null channel check
			// below.
			if (apduReq.needReopenChannel) {
				closeChannel(sessionRecv, channelRecv);
				openChannel(apduReq.aid, sessionRecv, channelRecv);
			}
			if (sessionRecv[0] == null) {
				MPLog.error(TAG, "queryCardInfo() session == null");
			}
			if (channelRecv[0] == null) {
				MPLog.error(TAG, "queryCardInfo() channel == null");
				closeChannel(sessionRecv, channelRecv);
				return ResponseJson.buildJson(-1700004, "Channel is NULL");
			}
			try {
				rsp = channelRecv[0].transmit(SnbUtils.hexToBytes(apduReq.apduCmd));
				// Responses shorter than two bytes carry no status word; they are skipped silently
				// and the loop moves on.
				if (rsp != null && rsp.length >= 2) {
					String result = SnbUtils.bytesToHexRange(rsp, 0, rsp.length);
					logd("queryCardInfo() resp: " + result + " len: " + result.length());
					// A response is accepted when it ends in 9000. Responses of commands with
					// cmdType 1 are not parsed into respData.
					if (result.endsWith("9000")) {
						if (apduReq.cmdType != 1) {
							CardInfoParser.parseCardResponse(apduReq.infoDetailType, instanceId, rsp, respData);
						}
						continue;
					} else {
						String msg = "Unexcepted response for cmd " + index + "-" + apduReq.apduCmd + ": "
								+ result;
						// Only a failed ADF select stops the query. 6283 or 6284 returns 430005,
						// and any other status throws to the catch below. Failures of other
						// commands are logged and skipped.
						if (apduReq.isSelectADF) {
							// 6283 / 6284: card is in blacklist
							if (result.endsWith("6283") || result.endsWith("6284")) {
								closeChannel(sessionRecv, channelRecv);
								return ResponseJson.buildJson(430005, "Card In BlackList");
							} else {
								throw new IllegalStateException(msg);
							}
						} else {
							MPLog.info(TAG, msg);
							continue;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Partial results win: if any card info was already parsed, the loop stops and the
				// method still returns success with what was collected.
				if (CardInfoParser.hasCardInfo(respData)) {
					break;
				} else {
					closeChannel(sessionRecv, channelRecv);
					return ResponseJson.buildJson(-1500000, e.getMessage());
				}
			}
		}

		closeChannel(sessionRecv, channelRecv);
		String result = ResponseJson.buildWithData(0, "success", respData).toJson();
		logd("queryCardInfo() return: " + result);
		return result;
	}

	/**
	 * Follows the same flow as queryCardInfo, but it skips loadTestDate and the blacklist check.
	 * It also stops early when a record read reports no record.
	 */
	@Override
	public String queryTradingRecords(String params) {
		if (TextUtils.isEmpty(params)) {
			return ResponseJson.buildJson(-6000010, "params is NULL");
		}
		MPLog.info(TAG, "queryTradingRecords() for " + params);

		String instanceId = null;
		int infoTypeFlag = 3;
		try {
			JSONObject jsonObject = new JSONObject(params);
			instanceId = jsonObject.getString("instance_id");
			infoTypeFlag = jsonObject.getInt("type");
		} catch (JSONException e) {
			MPLog.info(TAG, "queryTradingRecords() parse params excp: " + e.getMessage());
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(instanceId)) {
			return ResponseJson.buildJson(-6000010, "Failed to parse aid");
		}

		if (!checkSEServiceConnected()) {
			MPLog.info(TAG, "SEService is not bond");
			return ResponseJson.buildJson(-1500002, "SEService is not bond");
		}

		LinkedList<ApduRequest> apduList = CardQueryApduCmds.getApduCmds(instanceId, infoTypeFlag);
		logd("queryTradingRecords() reqList: " + apduList);
		if (apduList == null || apduList.isEmpty()) {
			return ResponseJson.buildJson(0, "success, apduList is null");
		}

		JsonObject respData = new JsonObject();

		Session[] sessionRecv = new Session[1];
		Channel[] channelRecv = new Channel[1];
		byte[] rsp = null;
		int index = -1;
		for (ApduRequest apduReq : apduList) {
			++index;
			if (apduReq.needReopenChannel) {
				closeChannel(sessionRecv, channelRecv);
				openChannel(apduReq.aid, sessionRecv, channelRecv);
			}
			if (channelRecv[0] == null) {
				MPLog.error(TAG, "queryTradingRecords() channel == null");
				closeChannel(sessionRecv, channelRecv);
				return ResponseJson.buildJson(-1700004, "Channel is NULL");
			}
			try {
				rsp = channelRecv[0].transmit(SnbUtils.hexToBytes(apduReq.apduCmd));
				if (rsp != null && rsp.length >= 2) {
					String result = SnbUtils.bytesToHexRange(rsp, 0, rsp.length);
					logd("queryTradingRecords() resp: " + result + " len: " + result.length());
					// The comparison is on the whole response, so only a bare two-byte status
					// matches. break skips the remaining commands and still returns the records
					// gathered so far.
					if (apduReq.infoDetailType == 16
							&& result.equalsIgnoreCase("6A83")) {
						// "6A83 : Record not found"
						break;
					}
					if (result.endsWith("9000")) {
						if (apduReq.cmdType != 1) {
							CardInfoParser.parseCardResponse(apduReq.infoDetailType, instanceId, rsp, respData);
						}
						continue;
					} else {
						String msg = "Unexcepted response for cmd" + index + ": " + result;
						if (apduReq.isSelectADF) {
							throw new IllegalStateException(msg);
						} else {
							MPLog.info(TAG, msg);
							continue;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// As in queryCardInfo, a failure after at least one parsed record ends the loop
				// with success instead of an error.
				if (CardInfoParser.hasRecords(respData)) {
					break;
				} else {
					closeChannel(sessionRecv, channelRecv);
					return ResponseJson.buildJson(-1500000, e.getMessage());
				}
			}
		}

		closeChannel(sessionRecv, channelRecv);
		String result = ResponseJson.buildWithData(0, "success", respData).toJson();
		logd("queryTradingRecords() return: " + result);
		return result;
	}

	/**
	 * Clears the reader and the connected flag before shutdown and drops the singleton, so the
	 * next getInstance creates and binds a new one. It also clears every shared preference,
	 * including saved AID lists, but okToUpdateIgnoreAids is not reset.
	 */
	public void destroy() {
		if (Constants.D) {
			MPLog.d(TAG, "clearData");
		}
		synchronized (SEManagerService.class) {
			if (mSEService != null) {
				mSEReader = null;
				mConnected = false;
				try {
					mSEService.shutdown();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mCallBackImpl = null;
			SharedPreferenceUtil.getInstance(getContext()).clear();
			mInstance = null;
		}
	}

	/**
	 * Returns the parsed size, -1500002 when no connection arrives, -1500001 when no reader can be
	 * found, -1700004 when the channel is null, or -1500000 on an exception.
	 */
	@Override
	public int getAvailableMemory() {
		if (!checkSEServiceConnected()) {
			MPLog.info(TAG, "getAvailableMemory: SEService is not bond");
			return -1500002;
		}

		// If the reader is still missing, one more lookup is tried. If that fails, a rebind is
		// started and this call fails with -1500001.
		if (mSEService != null) {
			if (mSEReader == null) {
				initSEReader();
				if (mSEReader == null) {
					attemptDeadSEServiceRecovery();
					return -1500001;
				}
			}
		} else {
			attemptDeadSEServiceRecovery();
			return -1500001;
		}

		int availableMemory;
		Session session = null;
		Channel channel = null;

		try {
			session = mSEReader.openSession();
			// The finally block closes the channel and session on every path, including the early
			// -1700004 return.
			channel = session.openLogicalChannel(SnbUtils.hexToBytes("A00000015153504341534400"));

			if (channel == null) {
				MPLog.error(TAG, "getSEStatus: channel == null");
				return -1700004;
			}

			availableMemory = getAvailableMemory(channel);
		} catch (Exception e) {
			e.printStackTrace();
			availableMemory = -1500000;
		} finally {
			if (null != channel) {
				channel.close();
			}

			if (null != session) {
				session.close();
			}
		}

		return availableMemory;
	}

	/**
	 * Starts from -1500000 and keeps it unless the response ends in status 90 00. Transmit
	 * exceptions are swallowed.
	 */
	private int getAvailableMemory(Channel channel) {
		int availableMemory = -1500000;

		String apdu = "80CA00FE02DF25";
		try {
			byte[] response = channel.transmit(SnbUtils.hexToBytes(apdu));

			String responseStr = SnbUtils.bytesToHex(response, 0);
			MPLog.verbose(TAG, String.format("apdu: %s \nresponseStr: %s", apdu, responseStr));
			if (ApduUtil.checkStatusWord(response, 0x90, 0x00)) {
				availableMemory = parseAvailableMemory(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableMemory;
	}

	/**
	 * Drops the two status bytes, then expects FE, one byte, DF 25 and one more byte, followed by
	 * entries of one tag byte, one length byte and the value. For example, FE 0A DF 25 08 00 02 xx
	 * yy sets size_00 from the two bytes xx yy. Only the tag 0 value is returned; tags 1 to 3 are
	 * only logged, and if the first byte is not FE the result is 0.
	 */
	private int parseAvailableMemory(byte[] response) {
		byte[] temp = new byte[response.length - 2];
		System.arraycopy(response, 0, temp, 0, temp.length);

		int size_00 = 0, size_01 = 0, size_02 = 0, size_03 = 0;

		if ((temp[0] & 0xFF) == 0xFE) {
			int index = 1;
			int value_01 = (temp[index++] & 0xFF);
			if ((temp[index++] & 0xFF) == 0xDF
					&& (temp[index++] & 0xFF) == 0x25) {
				int value_02 = (temp[index++] & 0xFF);
				// TLV entries: tag, one length byte, value
				while (index < temp.length) {
					int tag = (temp[index++] & 0xFF);
					int length = (temp[index++] & 0xFF);
					byte[] value = new byte[length];
					System.arraycopy(temp, index, value, 0, length);
					index += length;
					int memory = ByteHelperUtil.bytesToInt(value, 0);
					switch (tag) {
						case 0:
							size_00 = memory;
							break;
						case 1:
							size_01 = memory;
							break;
						case 2:
							size_02 = memory;
							break;
						case 3:
							size_03 = memory;
							break;
						default:
							break;
					}
				}
			}
		}

		MPLog.verbose(TAG, String.format("size_02: %s, size_01: %s, size_00: %s, size_03: %s",
				size_02, size_01, size_00, size_03));

		return size_00;
	}

	/**
	 * Waits in steps of one second, up to timeoutCount steps, and stops early once the reader is
	 * set. A timeoutCount of zero or less returns the current value, possibly null, without
	 * waiting.
	 */
	@Override
	public Reader getSEReader(int timeoutCount) {
		int count = 0;
		while (count < timeoutCount && mSEReader == null) {
			synchronized (mGetSEReaderLock) {
				try {
					mGetSEReaderLock.wait(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				count++;
			}
		}
		return mSEReader;

	}

	/**
	 * All SE bindings and preference access use this global context, not any context passed in.
	 */
	public static final Context getContext() {
		return CommGlobals.getContext();
	}

	private void logd(String info) {
		MPLog.d(TAG, info);
	}

	private static boolean okToUpdateIgnoreAids() {
		return okToUpdateIgnoreAids;
	}

	/**
	 * Does not wait for a connection. It returns -1700002 without a reader and 1 once
	 * openLogicalChannel returns without throwing. An exception whose message contains 6a82
	 * returns 0, and any other exception returns -1500000.
	 */
	@Override
	public final int hasSD(String aid) {
		Reader seReader = mSEReader;
		if (seReader == null) {
			MPLog.info(TAG, "Cannot get eSE reader");
			return -1700002;
		}
		if (aid == null) {
			aid = "A0000003B0444D53442053425400";
		}
		Session session = null;
		Channel channel = null;
		int result = 0;
		try {
			session = seReader.openSession();
			channel = session.openLogicalChannel(SnbUtils.hexToBytes(aid));
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
			String errMsg = e.getMessage();
			if (errMsg != null && errMsg.toLowerCase().contains("6a82")) {
				result = 0;
			} else {
				result = -1500000;
			}
		} finally {
			if (channel != null) {
				try {
					channel.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (session != null) {
				try {
					session.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Parses the reply and sorts AIDs by category ordinal; other categories are dropped and
	 * duplicates collapse in the sets. It returns false when neither set has entries. Otherwise
	 * both sets and the version are saved, and only the non-empty sets replace the arrays in
	 * SEConstants.
	 */
	private boolean saveAids(String response) {
		ResponseDefaultOrIgnoreAidInfo ignoreAidInfo = JsonUtil.fromJson(response,
				ResponseDefaultOrIgnoreAidInfo.class);
		List<AidInfo> aidInfoList = ignoreAidInfo.getAid_info_list();
		if (aidInfoList != null && aidInfoList.size() > 0) {
			String aidVersion = ignoreAidInfo.getAid_version();
			Set<String> ignoredAids = new HashSet<String>();
			Set<String> busAids = new HashSet<String>();
			for (AidInfo aidInfo : aidInfoList) {
				if (aidInfo.getAidCategory() == AidInfo.AID_CATEGORY.IGNORED_AIDS.ordinal()) {
					ignoredAids.add(aidInfo.getAid());
				} else if (aidInfo.getAidCategory() == AidInfo.AID_CATEGORY.BUS_CARD_AIDS.ordinal()) {
					busAids.add(aidInfo.getAid());
				}
			}
			if (ignoredAids.isEmpty() && busAids.isEmpty()) {
				return false;
			}
			SharedPreferenceUtil.getInstance(SEManagerService.getContext()).saveAids(ignoredAids,
					busAids, aidVersion);
			if (!ignoredAids.isEmpty()) {
				SEConstants.IGNORED_AIDS = ignoredAids.toArray(new String[ignoredAids.size()]);
			}
			if (!busAids.isEmpty()) {
				SEConstants.BUS_AIDS = busAids.toArray(new String[busAids.size()]);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends {"operation":"getignoredaid"} to the provider from selectProvider(1). When saveAids
	 * stores something, further fetches are disabled and it returns true. An exception or a reply
	 * with no usable AIDs returns false.
	 */
	public final boolean getIgnoredAidList() {
		if (!okToUpdateIgnoreAids()) {
			return false;
		}
		HashMap<String, String> jsonMap = new HashMap<>(2);
		String command = "getignoredaid";
		jsonMap.put("operation", command);

		String requestStr = SnbUtils.mapToJson(jsonMap);
		Logger.log(TAG, String.format("getIgnoredAidList: command = %s", command));

		try {
			TsmService tsmService = TsmService.getInstance(SEManagerService.getContext());
			MeizuProvider meizuProvider = (MeizuProvider) tsmService.selectProvider(1);
			String response = meizuProvider.execTsmCommonOta(requestStr);

			Logger.log(TAG,
					String.format("getIgnoredAidList: response = %s", response));

			if (response != null) {
				if (saveAids(response)) {
					okToUpdateIgnoreAids = false;
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Sends the default AID and its version. Any AID lists in the reply are stored through
	 * saveAids, whose result is ignored, so it returns true unless the request throws.
	 */
	public final boolean uploadDefaultCard(String aid, String aidVersion) {
		HashMap<String, String> jsonMap = new HashMap<>(2);
		String command = "uploaddefaultcard";
		jsonMap.put("operation", command);
		jsonMap.put("aid_version", aidVersion);
		jsonMap.put("default_aid", aid);

		String requestStr = SnbUtils.mapToJson(jsonMap);
		Logger.log(TAG, String.format("uploadDefaultCard: command = %s", command));

		try {
			TsmService tsmService = TsmService.getInstance(SEManagerService.getContext());
			MeizuProvider meizuProvider = (MeizuProvider) tsmService.selectProvider(1);
			String response = meizuProvider.execTsmCommonOta(requestStr);

			Logger.log(TAG,
					String.format("uploadDefaultCard: response = %s", response));

			if (response != null) {
				saveAids(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
