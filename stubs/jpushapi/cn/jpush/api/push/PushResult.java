// Stand-in for the JPush server REST API client (the real one sends to JPush's servers, which can't be reached here): only the members this app calls.
package cn.jpush.api.push;

/** The answer to a sent push: its message id and send number. */
public class PushResult {
    public long msg_id;
    public int sendno;

    public PushResult(long msgId, int sendno) {
        this.msg_id = msgId;
        this.sendno = sendno;
    }

    @Override
    public String toString() {
        return "{\"msg_id\":" + msg_id + ",\"sendno\":" + sendno + "}";
    }
}
