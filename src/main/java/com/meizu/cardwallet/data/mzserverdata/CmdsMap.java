/*
 * Maps String keys to TsmLibDataDetailResp entries; the map starts null.
 */
package com.meizu.cardwallet.data.mzserverdata;

import java.util.HashMap;

public class CmdsMap
{
    public HashMap<String, TsmLibDataDetailResp> downloadCmdsMap;

    public CmdsMap()
    {
    }
}
