/*
 * Turns a BinaryPayload into a Protocol object. The header id selects a class from
 * ProtocolRegistry, a new instance is made through its no-argument constructor, and that
 * instance's parse decodes the payload. parseAsync runs parse on the caller's thread and passes on
 * only a non-null result.
 */
package com.lorvavik.protocol.filter;

import com.lorvavik.datamodel.bean.BinaryPayload;
import com.lorvavik.protocol.registry.Protocol;
import com.lorvavik.protocol.registry.ProtocolRegistry;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.SocketLog;

public class BinaryPayloadParser {

    public void parseAsync(BinaryPayload msg, final Callback<Protocol> callback) {
        Protocol protocol = parse(msg);
        if (protocol != null) {
            callback.execute(protocol);
        }
    }

    public Protocol parse(BinaryPayload msg) {
        String protocolId = CommonUtil.nullToEmpty(msg.getHeader().getId());
        // findProtocolClass calls toLowerCase on its argument, which throws on null; a null class
        // means nothing is registered under the lowercased id.
        Class clazz = ProtocolRegistry.findProtocolClass(protocolId);
        try {
            if (clazz != null) {
                Protocol protocol = (Protocol) clazz.newInstance();
                return protocol.parse(msg);
            } else {
                SocketLog.logSocket("protocol not found: name:" + "/id:" + protocolId);
            }
        } catch (Exception e) {
            // Failures in instantiation, the cast or the protocol's own parse are printed and end
            // in a null return, which parseAsync treats as no result.
            e.printStackTrace();
        }
        return null;
    }
}
