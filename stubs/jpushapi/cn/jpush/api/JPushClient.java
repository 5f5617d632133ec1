// Stand-in for the JPush server REST API client (the real one sends to JPush's servers, which can't be reached here): only the members this app calls.
package cn.jpush.api;

import cn.jpush.api.common.resp.APIConnectionException;
import cn.jpush.api.common.resp.APIRequestException;
import cn.jpush.api.push.PushResult;
import cn.jpush.api.push.model.PushPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends pushes. Nothing leaves the process: each payload is kept in memory (see {@link #sent()})
 * and answered like a push the server accepted.
 */
public class JPushClient {
    private static final List<PushPayload> SENT = new ArrayList<PushPayload>();
    private static long nextMsgId = 1000000001L;
    private static int nextSendno = 1;

    private final String masterSecret;
    private final String appKey;

    public JPushClient(String masterSecret, String appKey) {
        this.masterSecret = masterSecret;
        this.appKey = appKey;
    }

    /**
     * This never throws APIConnectionException, because no server is contacted.
     */
    public PushResult sendPush(PushPayload payload) throws APIConnectionException, APIRequestException {
        if (payload == null) {
            throw new APIRequestException("payload is null");
        }
        if (appKey == null || masterSecret == null) {
            throw new APIRequestException("appKey and masterSecret are required");
        }
        synchronized (SENT) {
            SENT.add(payload);
            return new PushResult(nextMsgId++, nextSendno++);
        }
    }

    /** Test access: the payloads sent so far, oldest first (a copy). */
    public static List<PushPayload> sent() {
        synchronized (SENT) {
            return new ArrayList<PushPayload>(SENT);
        }
    }

    /** Test access: forgets the sent payloads. */
    public static void clearSent() {
        synchronized (SENT) {
            SENT.clear();
        }
    }
}
