/*
 * Holds the fields of a response message built with the fixed id 45456, which goes to the base
 * class constructor. Per-user entries are kept as UserData records in m_lstData.
 */
package com.syrino.cmf.sdp;

import java.util.ArrayList;

public class SdpMessageCmProcessIMRsp extends SdpMessageBase {
    public final static int SelfMessageId = 45456;

    public int m_nDataType;
    public int m_nResultCode;
    public String m_strResultDescribe;
    public ArrayList<UserData> m_lstData;
    public String m_strData;
    public int m_nSeqNo;
    public int m_nCmProcCmd;
    public int m_nCmSessionId;

    public SdpMessageCmProcessIMRsp() {
        super(SdpMessageCmProcessIMRsp.SelfMessageId);
    }

    public static class UserData {
        public String strUserID;
        public String strUserDomainCode;
        public String strData;
    }
}
