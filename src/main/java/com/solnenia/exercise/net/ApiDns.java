/*
 * Resolves host names for OkHttp with the system resolver and reorders the result so IPv4
 * addresses come before IPv6.
 */
package com.solnenia.exercise.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * Dns 解析, IPv4 地址优先
 */
public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> result = new ArrayList<>();
            InetAddress[] addresses = InetAddress.getAllByName(hostname);
            for (InetAddress address : addresses) {
                // Each IPv4 address goes to the front, so IPv4 ends up ahead of IPv6 but in
                // reverse order: v4a, v6, v4b becomes v4b, v4a, v6.
                if (address instanceof Inet4Address) {
                    // 置顶优先
                    result.add(0,address);
                } else {
                    result.add(address);
                }
            }
            return result;
        } catch (NullPointerException e) {
            // A NullPointerException from the resolver is rethrown as UnknownHostException with it
            // as cause, the type the Dns contract lets callers expect.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
