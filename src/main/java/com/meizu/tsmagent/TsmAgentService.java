/*
 * Singleton facade over a TsmService, two providers selected from it, and an SEManagerService. The
 * ISEManagerService methods are forwarded unchanged to seManagerService. Each getCard* method
 * forwards its input string to one snowballProvider method. appletManage picks between the two
 * providers and returns null when the call throws. release destroys both services and clears the
 * singleton, so the next getInstance builds a fresh facade.
 */
package com.meizu.tsmagent;

import android.content.Context;

import com.meizu.business.common.MeizuProvider;
import com.meizu.business.common.SnowballProvider;
import com.meizu.business.common.TsmService;
import com.meizu.cardwallet.IServiceConnCallback;
import com.meizu.tsmagent.se.SEConstants;
import com.meizu.tsmagent.se.service.ISEManagerService;
import com.meizu.tsmagent.se.service.SEManagerService;
import com.meizu.tsmagent.utils.Logger;

import org.simalliance.openmobileapi.Reader;

public final class TsmAgentService implements ISEManagerService {

    /**
     * volatile so the double-checked lock in getInstance publishes only a fully constructed
     * facade.
     */
    public static volatile TsmAgentService instance;

    public TsmService tsmService;
    public com.meizu.business.common.MeizuProvider meizuProvider;
    public com.meizu.business.common.SnowballProvider snowballProvider;
    public SEManagerService seManagerService;

    public TsmAgentService(Context context, IServiceConnCallback connCallback){

        tsmService = TsmService.getInstance(context);
        // Providers are chosen by selector 1 and 2 and cast. A provider of a different type makes
        // the cast throw, and construction fails.
        meizuProvider = (com.meizu.business.common.MeizuProvider) tsmService.selectProvider(1);
        snowballProvider = (com.meizu.business.common.SnowballProvider) tsmService.selectProvider(2);

        // connCallback reaches SEManagerService only when this first construction runs.
        seManagerService = SEManagerService.getInstance(context, connCallback);
    }

    /**
     * After the first call, both arguments are ignored and the existing facade is returned.
     */
    public static TsmAgentService getInstance(Context context, IServiceConnCallback connCallback){
        if (instance == null ){
            synchronized (TsmAgentService.class){
                if (instance == null){
                    instance = new TsmAgentService(context, connCallback);
                }
            }
        }
        return instance;
    }

    public String appletManage(String inParam, boolean isClient){
        Logger.log("TsmAgentService", String.format("appletManage: command = %s", inParam));

        String results = null;
        try {
            // The first provider is used only when the TSM flag from SEConstants is set and
            // isClient is true. For example, flag set with isClient false still goes to
            // snowballProvider.
            if (SEConstants.isMeizuTsm() && isClient) { //使用Meizu通道
                results = meizuProvider.appletManage(inParam, isClient);
            } else { //使用Snb通道
                results = snowballProvider.appletManage(inParam, isClient);
            }
            Logger.log("TsmAgentService", String.format("appletManage: response = %s", results));
        } catch (Exception e) {
            // Exceptions are swallowed, so a provider that throws before assigning results makes
            // this method return null.
            e.printStackTrace();
        }

        return results;
    }

    public void release() {
        // Order: the SE service first, then the TSM service. Clearing instance lets the next
        // getInstance construct new services.
        seManagerService.destroy();
        tsmService.destroy();
        instance = null;
    }

    /**
     * This and the other getCard* methods pass inParam unchanged to one snowballProvider method
     * each and return its reply. The provider method called, not the facade's name, decides the
     * operation.
     */
    public String getCardInfo(String inParam){
        return snowballProvider.cardListLntQuery(inParam);
    }

    public String getCardBalance(String inParam){
        return snowballProvider.cardNoQuery(inParam);
    }

    public String getCardStatus(String inParam){
        return snowballProvider.getInvoiceCode(inParam);
    }

    public String getCardDetail(String inParam){
        return snowballProvider.getOrderDetail(inParam);
    }

    @Override
    public int getAvailableMemory(){
        return seManagerService.getAvailableMemory();
    }

    @Override
    public String getCplc(){
        return seManagerService.getCplc();
    }

    @Override
    public Reader getSEReader(int reader){
        return seManagerService.getSEReader(reader);
    }

    public String getCardOrder(String inParam){
        return snowballProvider.getOrderNo(inParam);
    }

    @Override
    public int hasSD(String appAid){
        return seManagerService.hasSD(appAid);
    }

    public String getCardRecord(String inParam){
        return snowballProvider.getOrderStatus(inParam);
    }

    public String getCardToken(String inParam){
        return snowballProvider.getTransactionFee(inParam);
    }

    public String getCardSecret(String inParam){
        return snowballProvider.installedCardsQuery(inParam);
    }

    public String getCardExtra(String inParam){
        return snowballProvider.refund(inParam);
    }

    @Override
    public String queryCardInfo(String inParam){
        return seManagerService.queryCardInfo(inParam);
    }

    @Override
    public String queryTradingRecords(String inParam){
        return seManagerService.queryTradingRecords(inParam);
    }
}
