/*
 * Declares SE manager operations: card queries by instance id, CPLC, free memory, reader lookup
 * and AID check.
 */
package com.meizu.tsmagent.se.service;

import org.simalliance.openmobileapi.Reader;

public interface ISEManagerService {

    String queryTradingRecords(String instanceId);

    String queryCardInfo(String instanceId);

    String getCplc();

    int getAvailableMemory();

    Reader getSEReader(int slotId);

    int hasSD(String aid);
}
