/*
 * Performs one signed locate lookup for a domain name. It builds request entries, sends them
 * through the manager's executor, and requires a 200 status, a non-empty body and a signature
 * header that verifies against a built-in RSA public key. The parsed body is then wrapped together
 * with the name, key and load time. Every call records the host, status code, elapsed time and any
 * error stack trace in a ServerUsage, which is reported on both success and failure.
 */
package com.meizu.gslb2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.internet.util.Device;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest {
    /**
     * Minimal view of an HTTP response: requestDomain uses it to check the status, read the body
     * and look up the signature header.
     */
    public interface IStringResponse {
        int getStatusCode();
        String getBody();
        String getHeader(String name);
    }
    /**
     * In requestDomain the map named headers is passed as params, and gslbHeaders is passed as
     * headers.
     */
    public interface IExecutor {
        IStringResponse execute(String url, Map<String, String> params, Map<String, String> headers) throws IOException;
    }
    public GslbManager manager;
    /**
     * Parsed on the first response that reaches verification, then reused by later calls on this
     * instance.
     */
    public PublicKey publicKey;

    public ServerRequest(GslbManager manager) {
        this.manager = manager;
    }

    public JSONObject requestDomain(String domainName, String key, Map<String, String> extras) throws InvalidKeySpecException, NoSuchAlgorithmException, JSONException, IOException, SignatureException, InvalidKeyException {
        manager.logger().info("getIpsByDomain: domain = " + domainName);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("version", "2.0");
        // getNetworkType never returns null, so an empty string (no Wi-Fi and no ready SIM) is
        // still sent as sim_card_sp.
        String simCardSp = GslbUtil.getNetworkType(manager.context());
        if(simCardSp != null) {
            headers.put("sim_card_sp", simCardSp);
        }
        headers.put("name", domainName);
        // Extras are copied after the fixed entries, so an extra named version, name or
        // sim_card_sp replaces that entry. Entries with a null key or value are dropped.
        if(extras != null && extras.size() > 0) {
            for (String k : extras.keySet()) {
                String v = extras.get(k);
                if(k != null && v != null) {
                    headers.put(k, v);
                }
            }
        }

        Map<String, String> gslbHeaders = new HashMap<String, String>();
        String imei = Device.getImei(manager.context());
        if(imei != null) {
            gslbHeaders.put("X-IMEI", imei);
        }
        String sn = Device.getSerialNumber();
        if(sn != null) {
            gslbHeaders.put("X-SN", sn);
        }
        gslbHeaders.put("X-MAC", "");
        gslbHeaders.put("X-SDK-VERSION", "2.2.1");

        ServerUsage usage = new ServerUsage(manager.usage());
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the reported request
        // time.
        long start = SystemClock.elapsedRealtime();
        usage.setConvertHost(domainName);

        JSONObject json;
        try {
            IStringResponse response = manager.executor().execute("https://locate-service.example/interface/locate", headers, gslbHeaders);
            // A null response is recorded as code -1 before the null check throws, so the usage
            // report still carries a code.
            usage.setResponseCode(response == null ? -1 : response.getStatusCode());
            if(response == null) {
                throw new IOException("server response is null");
            }
            if(response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http code is not 200");
            }
            String body = response.getBody();
            manager.logger().debug("server response: " + body);
            if(TextUtils.isEmpty(response.getHeader("secrete"))) {
                throw new IOException("server response without a sign");
            }
            if(TextUtils.isEmpty(body)) {
                throw new IOException("server body is empty");
            }
            // The embedded key is parsed at most once per ServerRequest. If parsing throws,
            // publicKey stays null and the next call tries again.
            if (publicKey == null) {
                publicKey = GslbUtil.parsePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFRh6o89BH2bel0G2Fq0BQXc8+QK9HA1M9fytmpjJKxb3MXpQuSdyWkZPfZJavVMURwY9yvc6WzdHO/5dnmh3zR9LVFaAV+R6i1dGWx4/nm2+qC67rP/cjNZ1oDVvdN4nivFtOdnH5cot7sS7laTz7h7t3dMUUrQ+/v+jQnBG1QwIDAQAB");
            }

            // the body must carry a valid signature in the "secrete" header
            if (!GslbUtil.verify(body, response.getHeader("secrete"), publicKey)) {
                throw new IOException("server response sign is invalid");
            }
            // load_time is wall-clock milliseconds because ServerResponseParser compares it with
            // System.currentTimeMillis to decide whether the entry has expired.
            json = new JSONObject();
            json.put("name", domainName);
            json.put("key", key);
            json.put("load_time", System.currentTimeMillis());
            json.put("body", new JSONObject(body));
        }catch (Exception e) {
            String msg = Log.getStackTraceString(e);
            usage.setErrorMessage(msg);
            manager.logger().error(msg);
            throw e;
        }finally {
            usage.setRequestTime(SystemClock.elapsedRealtime() - start);
            usage.report();
        }
        manager.logger().debug("json response:" + json);
        return json;
    }
}
