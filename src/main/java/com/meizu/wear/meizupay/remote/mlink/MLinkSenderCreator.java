/*
 * Builds MLinkSender objects that each carry one protobuf message to a fixed "/wear/..." path, and
 * turns the watch's reply back into a ResponseModel. Every create...Sender method fills a
 * generated Response builder and hands it to send together with a path and a static reply handler.
 * Each handler casts the reply to the matching Request type, reads its Any payload and passes it
 * to one of two helpers. parseBaseResponse keeps only the code and message. parseResponse also
 * maps the data object through an IDataParser. The class has no fields, so instances share no
 * state and the static helpers can be used without one.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.text.TextUtils;

import com.google.protobuf.Any;
import com.google.protobuf.MessageLite;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.BaseResponseParser;
import com.meizu.mznfcpay.message.response.CopyEntranceCardResult;
import com.meizu.mznfcpay.message.response.GetBusCardInfoResult;
import com.meizu.mznfcpay.message.response.OpenEntranceCardResult;
import com.meizu.mznfcpay.message.response.QueryBusCardInfoResult;
import com.meizu.wear.meizupay.DataProto$AddBusCard;
import com.meizu.wear.meizupay.DataProto$AddEntranceCard;
import com.meizu.wear.meizupay.DataProto$BusCardCompTopup;
import com.meizu.wear.meizupay.DataProto$BusCardRecharge;
import com.meizu.wear.meizupay.DataProto$BusCardShiftIn;
import com.meizu.wear.meizupay.DataProto$BusCardShiftOut;
import com.meizu.wear.meizupay.DataProto$CopyEntranceCard;
import com.meizu.wear.meizupay.DataProto$DefaultCard;
import com.meizu.wear.meizupay.DataProto$DeleteEntranceCard;
import com.meizu.wear.meizupay.DataProto$GetBusCardInfo;
import com.meizu.wear.meizupay.DataProto$OpenCloudEntranceCard;
import com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE;
import com.meizu.wear.meizupay.DataProto$RemoveBusCard;
import com.meizu.wear.meizupay.DataProto$UpdateEntranceCard;
import com.meizu.wear.meizupay.remote.ISenderCreator;
import com.meizu.wear.meizupay.remote.ResponseModel;
import com.meizu.wear.meizupay.remote.Sender;
import com.meizu.wear.meizupay.remote.model.CopyEntranceCard;
import com.meizu.wear.meizupay.remote.model.QueryBusCardInfoFromSE;

public class MLinkSenderCreator implements ISenderCreator {
    /**
     * Shorthand for createSender with checkSendRequestEnd set to false. Every create method here
     * goes through it, except the cancel sender.
     */
    public static <Result> MLinkSender<Result> send(MessageLite content, String path, MLinkSender.IMessageLiteHandler<Result> handler) {
        return createSender(content, path, handler, false);
    }

    /**
     * Only wraps its arguments in a new MLinkSender; how checkSendRequestEnd is used is up to
     * MLinkSender. The cancel sender is the only caller here that passes true, and it also passes
     * a null handler.
     */
    public static <Result> MLinkSender<Result> createSender(MessageLite content, String path, MLinkSender.IMessageLiteHandler<Result> handler, boolean checkSendRequestEnd) {
        return new MLinkSender<>(content, path, handler, checkSendRequestEnd);
    }

    /**
     * Reply handler for the open-cloud-entrance-card sender. An AddEntranceCard.Request reply is
     * mapped by toAddEntranceCardModel, and anything else is cast to
     * OpenCloudEntranceCard.Request. A reply of any third type therefore throws ClassCastException
     * instead of giving a model.
     */
    public static ResponseModel parseOpenCardRequest(MessageLite message) {
        if (message instanceof DataProto$AddEntranceCard.Request) {
            return parseResponse(((DataProto$AddEntranceCard.Request) message).getData(), MLinkSenderCreator::toAddEntranceCardModel);
        }
        return parseResponse(((DataProto$OpenCloudEntranceCard.Request) message).getData(), MLinkSenderCreator::toOpenCloudEntranceCardModel);
    }

    /**
     * Copies aid into cardNumber and cardId into cardAid. The three converters below that take an
     * OpenEntranceCardResult fill the model the same way, so all four give the same field layout.
     */
    public static CopyEntranceCard toCopyEntranceCardFromCopyResult(CopyEntranceCardResult result) {
        CopyEntranceCard model = new CopyEntranceCard();
        model.cardNumber = result.aid;
        model.cardAid = result.cardId;
        return model;
    }

    public static CopyEntranceCard toCopyEntranceCardFromOpenResult(OpenEntranceCardResult result) {
        CopyEntranceCard model = new CopyEntranceCard();
        model.cardNumber = result.aid;
        model.cardAid = result.cardId;
        return model;
    }

    public static CopyEntranceCard toAddEntranceCardModel(OpenEntranceCardResult result) {
        CopyEntranceCard model = new CopyEntranceCard();
        model.cardNumber = result.aid;
        model.cardAid = result.cardId;
        return model;
    }

    public static CopyEntranceCard toOpenCloudEntranceCardModel(OpenEntranceCardResult result) {
        CopyEntranceCard model = new CopyEntranceCard();
        model.cardNumber = result.aid;
        model.cardAid = result.cardId;
        return model;
    }

    /**
     * Follows the same dispatch as parseOpenCardRequest. A BusCardShiftOut.Request reply is
     * accepted alongside QueryBusCardInfoFromSE.Request, and a reply of any other type fails on
     * the cast.
     */
    public static ResponseModel parseQueryBusCardInfoRequest(MessageLite message) {
        if (message instanceof DataProto$BusCardShiftOut.Request) {
            return parseResponse(((DataProto$BusCardShiftOut.Request) message).getData(), MLinkSenderCreator::toQueryBusCardInfoFromSEFromShiftOut);
        }
        return parseResponse(((DataProto$QueryBusCardInfoFromSE.Request) message).getData(), MLinkSenderCreator::toQueryBusCardInfoFromSE);
    }

    /**
     * Both bus card converters fill the model identically from installStatus, isInBlackList,
     * startDate and validity. Which one runs depends only on the reply type seen in
     * parseQueryBusCardInfoRequest.
     */
    public static QueryBusCardInfoFromSE toQueryBusCardInfoFromSEFromShiftOut(QueryBusCardInfoResult result) {
        QueryBusCardInfoFromSE model = new QueryBusCardInfoFromSE();
        model.cardAid = result.installStatus;
        model.valid = result.isInBlackList;
        model.cardNumber = result.startDate;
        model.balance = result.validity;
        return model;
    }

    public static QueryBusCardInfoFromSE toQueryBusCardInfoFromSE(QueryBusCardInfoResult result) {
        QueryBusCardInfoFromSE model = new QueryBusCardInfoFromSE();
        model.cardAid = result.installStatus;
        model.valid = result.isInBlackList;
        model.cardNumber = result.startDate;
        model.balance = result.validity;
        return model;
    }

    /**
     * Keeps only code and message: any data inside the BaseResponse is dropped, and the model's
     * data is null. ResponseModelData is inferred from the caller and never filled. If
     * BaseResponseParser cannot turn the payload into a BaseResponse, this throws
     * IllegalArgumentException rather than returning an empty model.
     */
    public static <ResponseModelData> ResponseModel<ResponseModelData> parseBaseResponse(Any data) {
        BaseResponse baseResponse = BaseResponseParser.parseProtoResponse(data);
        if (baseResponse == null) {
            throw new IllegalArgumentException("base response is null from: " + data);
        }
        return new ResponseModel<>(baseResponse.getCode(), baseResponse.getMsg(), null);
    }

    /**
     * Works like parseBaseResponse, but a non-null data object is handed to dataParser. A null
     * data object skips the parser and leaves the model data null, while code and message still
     * pass through.
     */
    public static <Data, ResponseModelData> ResponseModel<ResponseModelData> parseResponse(Any data, IDataParser<Data, ResponseModelData> dataParser) {
        BaseResponse baseResponse = BaseResponseParser.parseProtoResponse(data);
        if (baseResponse == null) {
            throw new IllegalArgumentException("base response is null from: " + data);
        }
        Object resultData = baseResponse.getData();
        // The cast to Data is unchecked because of erasure. A payload of the wrong class therefore
        // fails with ClassCastException only when the parser touches it, not here.
        ResponseModelData modelData = resultData == null ? null : dataParser.parse((Data) resultData);
        return new ResponseModel<>(baseResponse.getCode(), baseResponse.getMsg(), modelData);
    }

    @Override
    public Sender<CopyEntranceCard> createCopyEntranceSender(String cardId, String snString, String mifareData, String name, String userId, String cardImg, int cardType) {
        // The outgoing message is built from a generated Response type, and the reply is read back
        // as the matching Request type. Every sender in this class uses the same pairing.
        DataProto$OpenCloudEntranceCard.Response.Builder builder = DataProto$OpenCloudEntranceCard.Response.newBuilder()
                .setAid(cardId)
                .setCardId(snString)
                .setUserName(name)
                .setUserId(userId)
                .setCardName(cardImg)
                .setCardType(cardType);
        // mifareData is set only when it is non-empty. Generated protobuf setters throw
        // NullPointerException on null, so this check also keeps a null value out of the builder.
        if (!TextUtils.isEmpty(mifareData)) {
            builder.setMifareData(mifareData);
        }
        // Replies go through parseOpenCardRequest, which also accepts an AddEntranceCard reply for
        // this path.
        return send(builder.build(), "/wear/openCloudEntranceCard", MLinkSenderCreator::parseOpenCardRequest);
    }

    @Override
    public Sender<CopyEntranceCard> createCopyEntranceSenderByCard(String cardId, String userName, String userId) {
        DataProto$CopyEntranceCard.Response.Builder builder = DataProto$CopyEntranceCard.Response.newBuilder()
                .setUserName4(userName)
                .setUserId5(userId);
        // cardId is optional for this message: when it is null or empty, the field is left unset.
        if (!TextUtils.isEmpty(cardId)) {
            builder.setCardId5(cardId);
        }
        return send(builder.build(), "/wear/copyEntranceCard", MLinkSenderCreator::parseCopyEntranceCardResponse);
    }

    @Override
    public Sender<CopyEntranceCard> createCopyEntranceSenderByAid(String userId, String aid) {
        // The reply is mapped into a CopyEntranceCard by toCopyEntranceCardFromOpenResult, through
        // parseAddEntranceCardResponse.
        return send(DataProto$AddEntranceCard.Response.newBuilder().setUserId(userId).setAid(aid).build(),
                "/wear/openEntranceCard", MLinkSenderCreator::parseAddEntranceCardResponse);
    }

    @Override
    public Sender<QueryBusCardInfoFromSE> createQueryBusCardInfoSender(String aid) {
        // The reply's QueryBusCardInfoResult payload is converted into a QueryBusCardInfoFromSE
        // model by parseQueryBusCardInfoRequest.
        return send(DataProto$QueryBusCardInfoFromSE.Response.newBuilder().setAid(aid).build(),
                "/wear/queryBusCardInfoFromSE", MLinkSenderCreator::parseQueryBusCardInfoRequest);
    }

    @Override
    public Sender<GetBusCardInfoResult> createGetBusCardInfoSender(String aid) {
        return send(DataProto$GetBusCardInfo.Response.newBuilder().setAid(aid).build(),
                "/wear/getBusCardInfo", MLinkSenderCreator::parseGetBusCardInfoResponse);
    }

    @Override
    public Sender<Void> createCancelEntranceCardSender(String cardId) {
        // The cancel message carries at most a card id. A null or empty cardId sends an empty
        // Cancel message.
        DataProto$CopyEntranceCard.Cancel.Builder builder = DataProto$CopyEntranceCard.Cancel.newBuilder();
        if (!TextUtils.isEmpty(cardId)) {
            builder.setCardId3(cardId);
        }
        // Cancel has no reply handler, so it goes directly through createSender with
        // checkSendRequestEnd set to true, not through send.
        return createSender(builder.build(), "/wear/cancelEntranceCard", null, true);
    }

    @Override
    public Sender<Void> createCompTopupSender(String cardId, String orderNo) {
        return send(DataProto$BusCardCompTopup.Response.newBuilder()
                .setAid(cardId)
                .setOrderNo(orderNo)
                .build(), "/wear/compTopup", MLinkSenderCreator::parseBusCardCompTopupResponse);
    }

    @Override
    public Sender<Void> createAddBusCardSender(String cardId, String ukey, int cardType, String mifareData, String name) {
        // cardType is sent as a string, so 3 becomes "3". A null or empty mifareData or name
        // becomes "", so the protobuf setters never receive null for these two fields.
        return send(DataProto$AddBusCard.Response.newBuilder()
                .setAid(cardId)
                .setCardId(ukey)
                .setCardType(String.valueOf(cardType))
                .setMifareData(TextUtils.isEmpty(mifareData) ? "" : mifareData)
                .setUserName(TextUtils.isEmpty(name) ? "" : name).build(), "/wear/addBusCard", MLinkSenderCreator::parseAddBusCardResponse);
    }

    @Override
    public Sender<Void> createUpdateEntranceCardSender(String aid, String name, int cardType) {
        return send(DataProto$UpdateEntranceCard.Response.newBuilder()
                .setAid(aid)
                .setName(name)
                .setCardType(cardType)
                .build(), "/wear/updateEntranceCard", MLinkSenderCreator::parseUpdateEntranceCardResponse);
    }

    @Override
    public Sender<Void> createShiftOutBusCardSender(String id, int type) {
        // The reply is read by parseBusCardShiftOutResponse, which keeps only code and message. A
        // BusCardShiftOut reply can also be accepted by parseQueryBusCardInfoRequest.
        return send(DataProto$BusCardShiftOut.Response.newBuilder()
                .setAid(id)
                .setCardBalance(type)
                .build(), "/wear/shiftOutBusCard", MLinkSenderCreator::parseBusCardShiftOutResponse);
    }

    @Override
    public Sender<Void> createRechargeBusCardSender(String cardId, String orderNo, int originPrice) {
        // originPrice is written into orderAmount unchanged. As with the other Void senders, the
        // reply keeps only code and message.
        return send(DataProto$BusCardRecharge.Response.newBuilder()
                .setAid(cardId)
                .setOrderNo(orderNo)
                .setOrderAmount(originPrice)
                .build(), "/wear/rechargeBusCard", MLinkSenderCreator::parseBusCardRechargeResponse);
    }

    @Override
    public Sender<Void> createRemoveEntranceCardSender(String aid) {
        return send(DataProto$DeleteEntranceCard.Response.newBuilder().setAid(aid).build(),
                "/wear/removeEntranceCard", MLinkSenderCreator::parseDeleteEntranceCardResponse);
    }

    @Override
    public Sender<Void> createSetDefaultCardSender(String cardId, int cardType) {
        // The card id and card type go into one DefaultCard message. The reply is reduced to code
        // and message by parseDefaultCardResponse.
        return send(DataProto$DefaultCard.Response.newBuilder().setAid(cardId).setCardType(cardType).build(), "/wear/setDefaultCard", MLinkSenderCreator::parseDefaultCardResponse);
    }

    @Override
    public Sender<Void> createRemoveBusCardSender(String aid) {
        return send(DataProto$RemoveBusCard.Response.newBuilder()
                .setAid(aid)
                .build(), "/wear/removeBusCard", MLinkSenderCreator::parseRemoveBusCardResponse);
    }

    @Override
    public Sender<Void> createShiftInBusCardSender(String aid) {
        return send(DataProto$BusCardShiftIn.Response.newBuilder()
                .setAid(aid)
                .build(), "/wear/shiftInBusCard", MLinkSenderCreator::parseBusCardShiftInResponse);
    }

    /**
     * Each handler below casts the reply to the Request type of its own operation. Only the copy
     * and add entrance-card handlers and the bus card info handler keep a data payload.
     */
    public static ResponseModel parseAddBusCardResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$AddBusCard.Request) message).getData());
    }

    public static ResponseModel parseBusCardCompTopupResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$BusCardCompTopup.Request) message).getData());
    }

    public static ResponseModel parseCopyEntranceCardResponse(MessageLite message) {
        // Mapped by toCopyEntranceCardFromCopyResult, which expects the BaseResponse data to be a
        // CopyEntranceCardResult.
        return parseResponse(((DataProto$CopyEntranceCard.Request) message).getData(), MLinkSenderCreator::toCopyEntranceCardFromCopyResult);
    }

    public static ResponseModel parseAddEntranceCardResponse(MessageLite message) {
        // The payload is expected to be an OpenEntranceCardResult and is mapped the same way as
        // the copy result.
        return parseResponse(((DataProto$AddEntranceCard.Request) message).getData(), MLinkSenderCreator::toCopyEntranceCardFromOpenResult);
    }

    public static ResponseModel parseGetBusCardInfoResponse(MessageLite message) {
        // The identity lambda sets the payload type to GetBusCardInfoResult and returns the object
        // itself as the model data.
        return parseResponse(((DataProto$GetBusCardInfo.Request) message).getData(), (GetBusCardInfoResult result) -> result);
    }

    public static ResponseModel parseBusCardRechargeResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$BusCardRecharge.Request) message).getData());
    }

    public static ResponseModel parseRemoveBusCardResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$RemoveBusCard.Request) message).getData());
    }

    public static ResponseModel parseDeleteEntranceCardResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$DeleteEntranceCard.Request) message).getData());
    }

    public static ResponseModel parseDefaultCardResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$DefaultCard.Request) message).getData());
    }

    public static ResponseModel parseBusCardShiftInResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$BusCardShiftIn.Request) message).getData());
    }

    public static ResponseModel parseBusCardShiftOutResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$BusCardShiftOut.Request) message).getData());
    }

    public static ResponseModel parseUpdateEntranceCardResponse(MessageLite message) {
        return parseBaseResponse(((DataProto$UpdateEntranceCard.Request) message).getData());
    }

    /**
     * Turns the BaseResponse data object into the data stored in a ResponseModel. parseResponse
     * calls it only for non-null data, and every implementation in this class is a method
     * reference or lambda.
     */
    public interface IDataParser<Data, ResponseModelData> {
        ResponseModelData parse(Data data);
    }
}
