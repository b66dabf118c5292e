/*
 * Routes notifications to Android Handlers in two ways. They go either by message type to every
 * handler bound through registerSdpNotify, or by hash code to the one handler stored by
 * registerHandler. Both registries match on Handler.hashCode(), and each is guarded by locking on
 * its own collection. Remove drops a handler from both.
 */
package com.syrino.cmf.sdp;

import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SdpMsgDispatcher {
    public SparseArray<Handler> m_mapHandler;
    public List<SdpHandlerBindInfo> m_listBindInfo;

    public SdpMsgDispatcher() {
        m_mapHandler = new SparseArray<Handler>();
        m_listBindInfo = new ArrayList<SdpHandlerBindInfo>();
    }


    /**
     * A handler may be bound to several types, one entry per call. Duplicates are not filtered, so
     * binding the same pair twice sends two messages per dispatch.
     */
    public void registerSdpNotify(Handler notifyHandler, int nMsgType) {
        SdpHandlerBindInfo pBindInfo = new SdpHandlerBindInfo();
        pBindInfo.handler = notifyHandler;
        pBindInfo.nHashCode = notifyHandler.hashCode();
        pBindInfo.nMsgType = nMsgType;
        synchronized (m_listBindInfo) {
            m_listBindInfo.add(pBindInfo);
        }
    }

    public void registerHandler(Handler handler) {
        synchronized (m_mapHandler) {
            // The key is the hash code, so a handler with an equal hash code replaces the earlier
            // one.
            m_mapHandler.put(handler.hashCode(), handler);
        }
    }

    public void Remove(Handler hand) {
        int nHashCode = hand.hashCode();
        synchronized (m_listBindInfo) {
            for (int i = 0; i < m_listBindInfo.size(); ++i) {
                if (nHashCode == m_listBindInfo.get(i).nHashCode) {
                    m_listBindInfo.remove(i);
                    // Steps back so the element shifted into slot i is also checked.
                    i--;
                }
            }
        }
        synchronized (m_mapHandler) {
            m_mapHandler.remove(hand.hashCode());
        }
    }

    /**
     * A hash code of -1 broadcasts to every binding of nMsgType. In that case the result reflects
     * only the last matching send, and it is -1 when nothing matched. Any other value targets a
     * single registered handler and returns -1 if none is stored.
     */
    public int DispatchUINotify(int nHashCode, int nMsgType, int nErrorCode, String strData) {
        int nRetCode = -1;
        if (nHashCode == -1) {
            synchronized (m_listBindInfo) {
                for (int i = 0; i < m_listBindInfo.size(); ++i) {
                    if (nMsgType == m_listBindInfo.get(i).nMsgType) {
                        Handler hdr = m_listBindInfo.get(i).handler;
                        if (hdr.sendMessage(hdr.obtainMessage(nMsgType, nErrorCode, 0, strData))) {
                            nRetCode = 0;
                        } else {
                            nRetCode = -1;
                        }
                    }
                }
            }

        } else {
            synchronized (m_mapHandler) {
                Handler handler = m_mapHandler.get(nHashCode);
                if (handler != null) {
                    if (handler.sendMessage(handler.obtainMessage(nMsgType, nErrorCode, 0, strData))) {
                        nRetCode = 0;
                    } else {
                        nRetCode = -1;
                    }
                } else {
                    nRetCode = -1;
                }
            }
        }

        return nRetCode;
    }
}
